/*
 * Stand-in for RePlugin's host application, which is not rebuilt here. It extends Sugar's
 * SugarApp, through which Sugar ORM reaches its database, takes the host's configuration and
 * callbacks when its base context is attached, and logs what it is asked.
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.util.Log;

import com.orm.SugarApp;

public class RePluginApplication extends SugarApp {
    private static final String TAG = "RePluginApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RePluginConfig config = createConfig();
        RePluginCallbacks callbacks = createCallbacks();
        Log.d(TAG, "attachBaseContext: host configured, callbacks " + callbacks.getClass().getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: host started");
    }

    protected RePluginConfig createConfig() {
        return new RePluginConfig();
    }

    protected RePluginCallbacks createCallbacks() {
        return new RePluginCallbacks(this);
    }
}
