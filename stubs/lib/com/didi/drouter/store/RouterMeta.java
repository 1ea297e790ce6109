/*
 * Replacement for DRouter (com.didi.drouter): one route of the table, the activity class it names.
 */
package com.didi.drouter.store;

public class RouterMeta {
    public static final int ACTIVITY = 1;

    private final int type;
    private String path;
    private String className;

    private RouterMeta(int type) {
        this.type = type;
    }

    public static RouterMeta build(int type) {
        return new RouterMeta(type);
    }

    /** The arguments besides path and class name (scheme, host, interceptors, priority...) are not used here. */
    public RouterMeta assembleRouter(String scheme, String host, String path, String className, Object interceptors,
                                     Object interceptorNames, Object thread, int priority, int flags, boolean hold) {
        this.path = path;
        this.className = className;
        return this;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getClassName() {
        return className;
    }
}
