/*
 * Stand-in for Firebase, which is not served here: it only logs that it was initialised.
 */
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static final String TAG = "FirebaseApp";

    public static void initializeApp(Context context) {
        Log.d(TAG, "initializeApp: " + context.getPackageName());
    }
}
