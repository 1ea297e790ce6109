/*
 * Delivers a query's typed result together with a success flag.
 */
package com.melrelix.radar.interfaces;

public interface OnQueryResultListener<T> {

    void OnQueryResult(boolean isSuccess, T t);
}
