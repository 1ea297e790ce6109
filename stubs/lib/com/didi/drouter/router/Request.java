/*
 * Replacement for DRouter (com.didi.drouter): a navigation request. Extras go into the Intent; start() opens
 * the routed activity, through the ActivityResultLauncher when one is set.
 */
package com.didi.drouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.store.RouterMeta;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gathers extras in its own Intent; start looks the path up in DRouter, targets that class in the
 * caller's package, and opens it through the result launcher if one is set, else through
 * startActivity with FLAG_ACTIVITY_NEW_TASK for a non-Activity context.
 */
public class Request {
    private static final String TAG = "DRouter";
    private final String path;
    private final Intent intent = new Intent();
    private ActivityResultLauncher<Intent> launcher;

    public Request(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Request putExtra(String key, String value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, int value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, long value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, float value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, double value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, boolean value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, byte[] value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, String[] value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, Parcelable value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, Serializable value) { intent.putExtra(key, value); return this; }
    public Request putExtra(String key, Bundle value) { intent.putExtra(key, value); return this; }

    public Request putStringArrayList(String key, ArrayList<String> value) {
        intent.putStringArrayListExtra(key, value);
        return this;
    }

    public Request setActivityResultLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
        return this;
    }

    /** Opens the activity the path names; an unknown path opens nothing. */
    public void start(Context context) {
        RouterMeta meta = DRouter.find(path);
        if (meta == null) {
            Log.w(TAG, "no route for " + path);
            return;
        }
        intent.setClassName(context.getPackageName(), meta.getClassName());
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
