/*
 * Gives the Unity side some device facts, read from the current Unity activity and the OS: the
 * primary locale's language and country codes, the SDK level as text, and string values from the
 * app's manifest meta-data. The instance methods go through one lazily created instance, while the
 * meta-data reader is static. All of them except GetOSVersion read UnityPlayer.currentActivity, so
 * that must be set before they are called.
 */
package cn.cymezo.plugin;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public class GamePlugin {
    private static String TAG = "GamePlugin";

    /**
     * Created by the first getInstance call and kept for the life of the class.
     */
    private static GamePlugin _instance;
    public static GamePlugin getInstance() {
        if (_instance == null) {
            _instance = new GamePlugin();
        }
        return _instance;
    }

    public String GetLanguage(){
        final Locale systemLocale;
        // From API 24 the configuration holds a locale list, and its first entry is the user's top
        // choice. Older releases expose a single locale field. GetCountry below makes the same
        // split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLocale = UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0);
        } else {
            systemLocale = UnityPlayer.currentActivity.getResources().getConfiguration().locale;
        }

        return systemLocale.getLanguage();
    }

    public String GetOSVersion(){
        // Concatenating with an empty string turns the API level int into text, so level 30
        // becomes "30".
        return ""+Build.VERSION.SDK_INT;
    }

    public String GetCountry(){
        final Locale systemLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLocale = UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0);
        } else {
            systemLocale = UnityPlayer.currentActivity.getResources().getConfiguration().locale;
        }

        return systemLocale.getCountry();
    }

    /**
     * Reads a string from the manifest <meta-data> entries. It gives null when the lookup fails,
     * the app has no meta-data, the key is absent or its value is not a string.
     */
    public static String getAndroidMetaData(String key) {
        Activity a = UnityPlayer.currentActivity;
        ApplicationInfo appInfo = null;
        try {
            appInfo = a.getPackageManager().getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "getAndroidMetaData " + key + " fail!", e);
        }
        return appInfo == null || appInfo.metaData == null ? null : appInfo.metaData.getString(key);
    }
}
