package com.anythink.unitybridge;

import com.unity3d.player.UnityPlayer;

/** Stand-in for TopOn's Unity bridge helper: runs work on the game activity's UI thread. */
public class UnityPluginUtils {
    public static void runOnUiThread(Runnable runnable) {
        UnityPlayer.currentActivity.runOnUiThread(runnable);
    }
}
