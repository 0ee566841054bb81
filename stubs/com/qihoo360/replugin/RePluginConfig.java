/*
 * Stand-in for RePlugin's host configuration, which is not rebuilt here: it only logs what it is
 * given.
 */
package com.qihoo360.replugin;

import android.util.Log;

public class RePluginConfig {
    private static final String TAG = "RePluginConfig";

    public void FGsE(boolean value) {
        Log.d(TAG, "FGsE: " + value);
    }

    public void IaanhC(boolean value) {
        Log.d(TAG, "IaanhC: " + value);
    }

    public void setEventCallbacks(RePluginEventCallbacks callbacks) {
        Log.d(TAG, "setEventCallbacks: " + callbacks.getClass().getName());
    }
}
