/*
 * Drives ThinkingDataPlugin against the ThinkingAnalyticsSDK stub, which logs each record as one
 * JSON line under the tag ThinkingAnalytics. The tests then read those records back and check the
 * type, event name, account, properties and debug flag. Each test uses its own app id and clears
 * the static debug switch afterwards.
 */
package cn.cymezo.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThinkingDataPluginTest {
    private Activity activity;
    private String appId;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // nanoTime makes the app id unique per test. The stub keeps one instance per app id in a
        // static map, so a reused id would carry an earlier test's account and mode into this one.
        appId = "app" + System.nanoTime();
    }

    @After
    public void tearDown() {
        // isDebug is static and outlives the test, so it is cleared here to stop the debug mode
        // from reaching later tests.
        ThinkingDataPlugin.isDebug = false;
    }

    /**
     * Parses every line logged under the stub's tag, in log order, so get(0) is the first record
     * sent.
     */
    private static List<JSONObject> records() throws Exception {
        List<JSONObject> records = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThinkingAnalytics")) {
            records.add(new JSONObject(item.msg));
        }
        return records;
    }

    @Test
    public void initLogsTheAccountInForLaterEvents() throws Exception {
        ThinkingDataPlugin.init(activity, appId, "https://receiver.invalid", "player-1");
        // The properties arrive as JSON text and are expected in the record as an object, with
        // level as the number 3.
        ThinkingDataPlugin.track("start", "{\"level\":3}");
        JSONObject record = records().get(0);
        assertEquals("track", record.getString("type"));
        assertEquals("start", record.getString("event_name"));
        assertEquals("player-1", record.getString("account_id"));
        assertEquals(3, record.getJSONObject("properties").getInt("level"));
        // isDebug was left false, so the stub's config stays in NORMAL mode and the record's debug
        // flag is false.
        assertFalse(record.getBoolean("debug"));
    }

    @Test
    public void debugInitBuildsADebugInstanceAndLoginSwitchesTheAccount() throws Exception {
        // This is set before init, because the test expects init to build the instance in debug
        // mode.
        ThinkingDataPlugin.isDebug = true;
        ThinkingDataPlugin.init(activity, appId, "https://receiver.invalid", "player-1");
        // The stub keeps only the latest login, so player-2 replaces the player-1 that init logged
        // in.
        ThinkingDataPlugin.login("player-2");
        ThinkingDataPlugin.track("start", null);
        JSONObject record = records().get(0);
        assertTrue(record.getBoolean("debug"));
        assertEquals("player-2", record.getString("account_id"));
    }

    @Test
    public void userSetSendsPropertiesAndNothingForNullOrMalformedJson() throws Exception {
        ThinkingDataPlugin.init(activity, appId, "https://receiver.invalid", "player-1");
        ThinkingDataPlugin.userSet(null);
        ThinkingDataPlugin.userSet("{not json");
        assertTrue(records().isEmpty());
        // Neither call gives a record, but only the malformed text logs one line under the tag
        // error, so null is expected to be skipped silently.
        assertEquals(1, ShadowLog.getLogsForTag("error").size());
        ThinkingDataPlugin.userSet("{\"vip\":true}");
        JSONObject record = records().get(0);
        assertEquals("user_set", record.getString("type"));
        assertTrue(record.getJSONObject("properties").getBoolean("vip"));
    }

    @Test
    public void trackSendsTheEventWithEmptyPropertiesForNullOrMalformedJson() throws Exception {
        ThinkingDataPlugin.init(activity, appId, "https://receiver.invalid", "player-1");
        ThinkingDataPlugin.track("a", null);
        // "[1,2]" is a JSON array and not an object, so it is treated as malformed. Unlike
        // userSet, the event is still sent, with empty properties.
        ThinkingDataPlugin.track("b", "[1,2]");
        List<JSONObject> records = records();
        assertEquals(2, records.size());
        assertEquals("b", records.get(1).getString("event_name"));
        assertEquals(0, records.get(0).getJSONObject("properties").length());
        assertEquals(0, records.get(1).getJSONObject("properties").length());
    }
}
