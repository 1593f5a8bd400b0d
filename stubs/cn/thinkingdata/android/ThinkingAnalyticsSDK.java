package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for ThinkingData's analytics SDK: one shared instance an app id builds the records
 * that the SDK would send to its server and, as that server can't be had here, logs each as one
 * line of JSON under the tag "ThinkingAnalytics".
 */
public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingAnalytics";
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    private final TDConfig config;
    private String accountId;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return sharedInstance(TDConfig.getInstance(context, appId, serverUrl));
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return instances.computeIfAbsent(config.appId, id -> new ThinkingAnalyticsSDK(config));
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void user_set(JSONObject properties) {
        send("user_set", null, properties);
    }

    public void track(String eventName, JSONObject properties) {
        send("track", eventName, properties);
    }

    private void send(String type, String eventName, JSONObject properties) {
        try {
            JSONObject record = new JSONObject();
            record.put("type", type);
            record.put("event_name", eventName);
            record.put("account_id", accountId);
            record.put("properties", properties);
            record.put("debug", config.mode == TDConfig.ModeEnum.DEBUG);
            Log.i(TAG, record.toString());
        } catch (JSONException e) {
            Log.e(TAG, "record not built for " + config.serverUrl, e);
        }
    }
}
