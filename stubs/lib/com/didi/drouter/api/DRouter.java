/*
 * Replacement for DRouter (com.didi.drouter): served drouter-api lacks Request.setActivityResultLauncher and
 * expects plugin-generated loaders. This one reads the tree's route table (RouterLoader) at init and starts
 * the activity a path names.
 */
package com.didi.drouter.api;

import android.app.Application;
import android.util.Log;

import com.didi.drouter.router.Request;
import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.HashMap;
import java.util.Map;

public final class DRouter {
    private static final String TAG = "DRouter";
    private static final String LOADER = "com.didi.drouter.loader.host.RouterLoader";
    private static final Map<String, RouterMeta> ROUTES = new HashMap<>();

    private DRouter() {
    }

    /** Loads the route table once; every module init calls it. */
    public static synchronized void init(Application application) {
        if (!ROUTES.isEmpty()) {
            return;
        }
        try {
            MetaLoader loader = (MetaLoader) Class.forName(LOADER).getDeclaredConstructor().newInstance();
            Map<String, RouterMeta> map = new HashMap<>();
            loader.load(map);
            ROUTES.putAll(map);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no route table " + LOADER, e);
        }
    }

    public static Request build(String path) {
        return new Request(path);
    }

    /** The route of a path, or null when the table has none. */
    public static synchronized RouterMeta find(String path) {
        return ROUTES.get("@@$$" + path);
    }
}
