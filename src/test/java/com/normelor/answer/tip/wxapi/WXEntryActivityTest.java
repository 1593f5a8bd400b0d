/*
 * Checks that WXEntryActivity forwards a WeChat-shaped reply to the Unity object and method given
 * to Login, and then finishes. This holds whether the reply starts the activity or reaches it as a
 * new intent. Messages to Unity are read back from the log under the tag Unity, and setUp logs in
 * before each test.
 */
package com.normelor.answer.tip.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.cymezo.plugin.WeChatPlugin;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatPlugin.getInstance().Login("LoginManager", "OnWeChatLogin");
    }

    /**
     * Type 1 replies are read as login replies and type 2 as others, going by the expected results
     * below.
     */
    private static Intent reply(int type, int errCode) {
        return new Intent().putExtra(WXAPIFactory.EXTRA_TYPE, type).putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode)
                .putExtra(WXAPIFactory.EXTRA_CODE, "auth-code");
    }

    /** Starts the activity with the reply, as the WeChat app does, and gives what Unity received. */
    private static List<String> deliver(Intent intent) {
        // Clears the log so only this delivery's messages are returned, since one test delivers
        // several replies.
        ShadowLog.reset();
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        return unity();
    }

    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) messages.add(item.msg);
        return messages;
    }

    @Test
    public void loginSendsTheRequestAndTheReplyCodeReachesUnity() {
        // setUp's Login is expected to log its request, with the app id read from the manifest
        // meta-data.
        assertEquals("request type 1 scope snsapi_userinfo for SET_YOUR_WECHAT_APP_ID",
                ShadowLog.getLogsForTag("WeChat").get(0).msg);
        assertEquals(List.of("LoginManager.OnWeChatLogin(auth-code)"), deliver(reply(1, 0)));
    }

    @Test
    public void deniedCancelledAndOtherLoginErrorsAndShareResults() {
        // Error -4 (denied) and -2 (cancelled) are expected to send fixed texts. -5 sends nothing,
        // and a type 2 reply sends its error code 0 instead of a code.
        assertEquals(List.of("LoginManager.OnWeChatLogin(用户拒绝授权)"), deliver(reply(1, -4)));
        assertEquals(List.of("LoginManager.OnWeChatLogin(用户取消授权)"), deliver(reply(1, -2)));
        assertEquals(List.of(), deliver(reply(1, -5)));
        assertEquals(List.of("LoginManager.OnWeChatLogin(0)"), deliver(reply(2, 0)));
    }

    @Test
    public void aReplyToTheRunningActivityIsHandledTheSameWay() {
        // Started with an empty intent, the activity sends nothing. The reply then arrives through
        // newIntent, as it would to an activity already running.
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create();
        assertTrue(unity().isEmpty());
        controller.newIntent(reply(1, 0));
        assertEquals(List.of("LoginManager.OnWeChatLogin(auth-code)"), unity());
        assertTrue(controller.get().isFinishing());
    }
}
