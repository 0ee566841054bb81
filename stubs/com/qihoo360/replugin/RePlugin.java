/*
 * Stand-in for RePlugin's RePlugin entry point, which is not rebuilt here: it only logs what it
 * is asked.
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.util.Log;

public class RePlugin {
    private static final String TAG = "RePlugin";

    public static void enableDebugger(Context context, boolean enable) {
        Log.d(TAG, "enableDebugger: " + enable);
    }
}
