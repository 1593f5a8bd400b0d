package com.anythink.core.api;

import android.util.Log;

/** Stand-in for the TopOn ad SDK's global settings. */
public class ATSDK {
    static final String TAG = "TopOn";

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "network log debug " + debug);
    }
}
