/*
 * Replacement for EasyHttp (com.hjq.http), not served: marks a field of an API descriptor that is no request
 * parameter. The descriptors mark all their fields, so no field becomes a parameter.
 */
package com.hjq.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface HttpIgnore {
}
