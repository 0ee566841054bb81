/*
 * Stand-in for the Adjust analytics SDK, which is not rebuilt here: it logs what it is told and
 * sends nothing.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.d(TAG, "onCreate: " + config);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }
}
