/*
 * Stand-in for RePlugin's event callbacks, which are not rebuilt here: they only log the events.
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.util.Log;

public class RePluginEventCallbacks {
    private static final String TAG = "RePluginEventCallbacks";

    public RePluginEventCallbacks(Context context) {
    }

    public void onInstallPluginFailed(String path, InstallResult code) {
        Log.d(TAG, "onInstallPluginFailed: " + path + " " + code);
    }

    public void onStartActivityCompleted(String plugin, String activity, boolean result) {
        Log.d(TAG, "onStartActivityCompleted: " + plugin + " " + activity + " " + result);
    }

    public enum InstallResult {
    }
}
