/*
 * Static bridge to an analytics SDK. init builds the shared SDK instance and logs the given
 * account in; in debug mode it first builds a config set to DEBUG. After that, login, userSet and
 * track forward to that one instance. thinkingAnalytics is shared state, so init must run before
 * any other method.
 */
package cn.cymezo.plugin;

import android.app.Activity;
import android.util.Log;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import java.util.Iterator;

import org.json.JSONObject;

public class ThinkingDataPlugin {
    /**
     * Fixed at false here, so init takes the plain sharedInstance path and userSet skips logging
     * the raw JSON.
     */
    static boolean isDebug = false;
    static ThinkingAnalyticsSDK thinkingAnalytics;

    public static void init(Activity context, String appID, String serverUrl, String account_id) {
        // 初始化配置
        if(isDebug){
            TDConfig config = TDConfig.getInstance(context, appID, serverUrl);
            config.setMode(TDConfig.ModeEnum.DEBUG);
            thinkingAnalytics = ThinkingAnalyticsSDK.sharedInstance(config);
        }
        else
            thinkingAnalytics = ThinkingAnalyticsSDK.sharedInstance(context, appID, serverUrl);
        thinkingAnalytics.login(account_id);
        Log.v("==login==", appID + "===" + serverUrl + "==" + account_id);
    }

    public static void login(String account_id) {
        thinkingAnalytics.login(account_id);
    }

    /**
     * Null input is ignored. Malformed JSON is caught and logged, so no user properties are set
     * for that call.
     */
    public static void userSet(String json) {
        if (json != null) {
            try {
                if(isDebug) Log.v("ThinkingData", json);
                JSONObject jsonObject = new JSONObject(json);
                thinkingAnalytics.user_set(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("error", e.getLocalizedMessage());
            }
        }
    }

    /**
     * The event is still sent when json is null or cannot be parsed. In that case the empty object
     * made first becomes its properties, and a parse failure is only logged.
     */
    public static void track(String event_name, String json) {
        JSONObject jsonObject = new JSONObject();
        if (json != null) {
            try {
                jsonObject = new JSONObject(json);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = jsonObject.getString(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("error", e.getLocalizedMessage());
            }
        }
        thinkingAnalytics.track(event_name, jsonObject);
    }
}
