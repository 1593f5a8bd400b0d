/*
 * Acts as the Unity side under Robolectric: a started activity is the player, and game-script
 * calls are made to each plugin, with every log line printed. Ads come from the ATNative stub's
 * queue, and a reply intent imitates WeChat's answer to the login. Nothing is asserted. The
 * printed numbers label the jobs but don't follow the run order: readiness (8) is asked before the
 * show (7), and pause (11) comes before destroy (10).
 */
package com.normelor.answer.tip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.cymezo.plugin.GamePlugin;
import cn.cymezo.plugin.ThinkingDataPlugin;
import cn.cymezo.plugin.TopOnNativePlugin;
import cn.cymezo.plugin.WeChatPlugin;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.normelor.answer.tip.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part (the player activity, and the calls a game script makes) and
 * calls every job once, printing what comes back and the log. Run with
 * mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private static final String PLACEMENT = "b5ddc8686b7db3";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CustomNativeAd ad(String title) {
        return new CustomNativeAd(title, "Answer one more question", "Play", "network",
                "res:///" + com.normelor.answer.tip.resources.R.drawable.ad_logo, null, null, null, null, false);
    }

    @Test
    public void runEveryJob() {
        // Sends every Log line to standard output, so the stubs' records print among the numbered
        // labels.
        ShadowLog.stream = System.out;
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        player.getApplicationInfo().nativeLibraryDir = player.getCacheDir().getPath();
        UnityPlayer.currentActivity = player;
        ViewGroup content = player.findViewById(android.R.id.content);

        System.out.println("1. language " + GamePlugin.getInstance().GetLanguage() + ", country "
                + GamePlugin.getInstance().GetCountry() + ", OS " + GamePlugin.getInstance().GetOSVersion());
        System.out.println("2. meta-data WX_APP_ID = " + GamePlugin.getAndroidMetaData("WX_APP_ID"));

        System.out.println("3. analytics init and login");
        ThinkingDataPlugin.init(player, "demo-app", "https://receiver.invalid", "player-1");
        ThinkingDataPlugin.login("player-2");
        System.out.println("4. analytics user properties");
        ThinkingDataPlugin.userSet("{\"vip\":true}");
        System.out.println("5. analytics event");
        ThinkingDataPlugin.track("level_start", "{\"level\":3}");

        TopOnNativePlugin ads = TopOnNativePlugin.getInstance();
        System.out.println("6. native ad init and preload");
        // Queued before Init, so Init's request takes this ad and caches it when idle delivers the
        // answer.
        ATNative.queueAd(PLACEMENT, ad("Preloaded ad"));
        ads.Init(PLACEMENT);
        idle();
        System.out.println("8. native ad ready");
        // The ad is already cached, so true is expected to print at once.
        ads.IsNativeReady(ready -> System.out.println("   onNativeLoadOver(" + ready + ")"));

        System.out.println("7. native ad shown at width 640 (SetADWidth), height 850, top 100, left 40");
        // 640 replaces the 700 passed next. Style 0 keeps the height at 850, and top 100 and left
        // 40 place the view.
        ads.SetADWidth(640);
        ads.LoadNativeADAutoShow(700, 850, 100, 40, 0, "home");
        idle();
        // The last child of content is the ad container the show just added.
        View shown = content.getChildAt(content.getChildCount() - 1);
        System.out.println("   shown: " + shown.getClass().getSimpleName() + " " + shown.getLayoutParams().width
                + " x " + shown.getLayoutParams().height);
        System.out.println("9. native ad click");
        shown.performClick();

        System.out.println("11. native ad pause and resume");
        ads.PauseNative();
        ads.ResumeNative();
        // Nothing is left queued, so the preload that follows destroy fails, and that failure is
        // logged.
        System.out.println("10. native ad destroyed, next preloaded (nothing queued: load fails)");
        ads.DestroyNative();
        idle();
        System.out.println("   views over the game: " + content.getChildCount());

        System.out.println("12. 10 dp = " + TopOnNativePlugin.pxFromDp(player, 10) + " px");
        TopOnNativePlugin.setAllParentsClip(shown, false);

        System.out.println("13. WeChat login, and WeChat's reply to WXEntryActivity");
        // Login records LoginManager and OnWeChatLogin as the target. The intent then imitates
        // WeChat's login reply (type 1, error 0, a code), so WXEntryActivity sends the code there.
        WeChatPlugin.getInstance().Login("LoginManager", "OnWeChatLogin");
        Intent reply = new Intent().putExtra(WXAPIFactory.EXTRA_TYPE, 1).putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0)
                .putExtra(WXAPIFactory.EXTRA_CODE, "code-from-wechat");
        Robolectric.buildActivity(WXEntryActivity.class, reply).create();
    }
}
