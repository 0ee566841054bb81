/*
 * Stand-in for RePlugin's host callbacks, which are not rebuilt here: they log what they are
 * asked and handle nothing.
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RePluginCallbacks {
    private static final String TAG = "RePluginCallbacks";

    public RePluginCallbacks(Context context) {
    }

    /**
     * Answers false: the missing plugin is not handled.
     */
    public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
        Log.d(TAG, "onPluginNotExistsForActivity: " + plugin);
        return false;
    }
}
