/*
 * Exercises TopOnNativePlugin and TopOnNativeRender against the ATNative stub. Its static queueAd
 * fills a placement, and each request takes the next queued ad at once but answers on the main
 * looper. Each test queues ads, calls the plugin as the game would, runs idle, and then checks the
 * views added to the activity's content and the lines logged under TopOn, TCAgent and Unity.
 * Answers arrive only on idle, so the order of queueing, calling and idling decides which ad each
 * request gets.
 */
package cn.cymezo.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.normelor.answer.tip.resources.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TopOnNativePluginTest {
    private Activity activity;
    private ViewGroup content;
    private TopOnNativePlugin plugin;
    private String placement;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getApplicationInfo().nativeLibraryDir = activity.getCacheDir().getPath();
        UnityPlayer.currentActivity = activity;
        content = activity.findViewById(android.R.id.content);
        // Clears the plugin's static singleton by reflection, so each test gets a new instance
        // bound to this test's activity instead of the previous test's instance and cached ad.
        Field instance = TopOnNativePlugin.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        plugin = TopOnNativePlugin.getInstance();
        // A placement unique per test keeps ads left in ATNative's static queue map from being
        // served to another test.
        placement = "placement" + System.nanoTime();
    }

    /**
     * Express ads carry a FrameLayout as their media view; normal ads carry null there.
     */
    private void queue(String title, boolean express) {
        View media = express ? new FrameLayout(activity) : null;
        ATNative.queueAd(placement, new CustomNativeAd(title, title + " desc", title + " cta", "network",
                null, null, null, media, null, express));
    }

    /**
     * Runs the tasks posted to the main looper, which is where the ATNative stub delivers each
     * load success or failure.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View shown() {
        // Asserting exactly one child catches an ad view stacked on top of an earlier one.
        assertEquals(1, content.getChildCount());
        return content.getChildAt(0);
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /**
     * Reads the last Unity line, which must look like DataTrackingManager.NativeTrackEvent(json),
     * and parses the text between the first '(' and the final character.
     */
    private static JSONObject lastUnityEvent() throws Exception {
        List<String> messages = log("Unity");
        String last = messages.get(messages.size() - 1);
        assertTrue(last, last.startsWith("DataTrackingManager.NativeTrackEvent("));
        return new JSONObject(last.substring(last.indexOf('(') + 1, last.length() - 1));
    }

    @Test
    public void initPreloadsWithoutShowing() {
        queue("first", false);
        plugin.Init(placement);
        idle();
        // The ad loaded by Init is cached, but Init alone is expected to add nothing to the
        // screen.
        assertEquals(0, content.getChildCount());
        assertTrue(plugin.upArpuNatives.getNativeAd() != null);
    }

    @Test
    public void autoShowOfAnUnknownStyleShowsTheCachedAdAsStyleZeroAtItsSizeAndMargins() {
        queue("first", false);
        plugin.Init(placement);
        idle();
        // Style 5 is expected to fall back to style 0. Size 700 x 850, top 30 and left 40 are used
        // as given. The first description and the second install button show, and their
        // counterparts are invisible.
        plugin.LoadNativeADAutoShow(700, 850, 30, 40, 5, "home");
        View view = shown();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(700, params.width);
        assertEquals(850, params.height);
        assertEquals(30, params.topMargin);
        assertEquals(40, params.leftMargin);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("first", ((TextView) view.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.native_ad_desc).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_ad_desc2).getVisibility());
        assertEquals("first cta", ((TextView) view.findViewById(R.id.native_ad_install_btn2)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.native_ad_install_btn2).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_ad_install_btn).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.native_ad_from).getVisibility());
    }

    @Test
    public void autoShowStyleOneLoadsWhenNothingIsCachedAndGrowsByHalf() {
        queue("first", false);
        plugin.Init(placement);
        // A width override set before any load; 600 is expected to win over the 700 passed later.
        plugin.SetADWidth(600);
        // Init's request has already taken "first" from the queue, but its answer still waits on
        // the looper. So nothing is cached when the show call comes, and its own request takes
        // "second".
        queue("second", false);
        plugin.LoadNativeADAutoShow(700, 800, 0, 0, 1, "level");
        assertEquals(0, content.getChildCount());
        idle();
        View view = shown();
        assertEquals(600, view.getLayoutParams().width);
        // Style 1 scales the height by half again: the 800 passed gives 1200. The width stays at
        // the 600 override.
        assertEquals(1200, view.getLayoutParams().height);
        assertEquals(View.VISIBLE, view.findViewById(R.id.native_ad_desc2).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_ad_desc).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.native_ad_install_btn).getVisibility());
        ImageView background = view.findViewById(R.id.native_ad_install_btnBG);
        assertEquals(View.VISIBLE, background.getVisibility());
        RelativeLayout.LayoutParams button = (RelativeLayout.LayoutParams) background.getLayoutParams();
        assertEquals(200, button.height);
        // The install button background is expected 200 high and 960 from the top of the 1200-high
        // view.
        assertEquals(960, button.topMargin);
    }

    @Test
    public void overridesAlsoPlaceACachedAdShownAtOnce() {
        queue("first", false);
        plugin.Init(placement);
        idle();
        // Overrides set after the ad is cached still apply to the immediate show: left 90 replaces
        // 40, and height 600 becomes 900 under style 1.
        plugin.SetADLeft(90);
        plugin.SetADHeight(600);
        plugin.LoadNativeADAutoShow(700, 850, 0, 40, 1, "home");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shown().getLayoutParams();
        assertEquals(90, params.leftMargin);
        assertEquals(900, params.height);
    }

    @Test
    public void aReusedRenderViewKeepsOneIconAndShowsANormalAdAfterAnExpressOne() {
        plugin.Init(placement);
        // Renders twice into one view. Style is static, so the value set here applies to every
        // renderer.
        TopOnNativeRender render = new TopOnNativeRender(activity);
        View view = render.createView(activity, 0);
        TopOnNativeRender.Style = 1;
        render.renderAdView(view, new CustomNativeAd("express", "d", "c", "n", null, null, null,
                new FrameLayout(activity), null, true));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_ad_desc2).getVisibility());
        // Back to style 0; being static, it would otherwise stay 1 for later tests too.
        TopOnNativeRender.Style = 0;
        render.renderAdView(view, new CustomNativeAd("normal", "d", "c", "n", null, null, null, null, null, false));
        // After the express render, the normal render is expected to leave one icon view, not one
        // per render, and to show the image area and ad logo again.
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.native_ad_image)).getChildCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.native_ad_content_image_area).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.native_self_adlogo).getVisibility());
    }

    @Test
    public void expressAdShowsItsMediaInTheFillAreaAndHidesCustomTexts() {
        queue("express", true);
        plugin.Init(placement);
        idle();
        plugin.LoadNativeADAutoShow(700, 850, 0, 0, 0, "home");
        View view = shown();
        FrameLayout fill = view.findViewById(R.id.native_ad_content_image_Fill);
        assertEquals(View.VISIBLE, fill.getVisibility());
        // The express ad's media view is expected as the single child of the fill area, with the
        // custom image area and texts hidden.
        assertEquals(1, fill.getChildCount());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_ad_content_image_area).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_ad_desc).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_ad_install_btn2).getVisibility());
    }

    @Test
    public void secondShowReplacesTheShownAdInsteadOfStacking() {
        queue("first", false);
        plugin.Init(placement);
        idle();
        plugin.LoadNativeADAutoShow(700, 850, 0, 0, 0, "home");
        // "preload" feeds the request the plugin is expected to make after the first show, so the
        // second show's request receives "second".
        queue("preload", false);
        queue("second", false);
        plugin.LoadNativeADAutoShow(700, 850, 0, 0, 0, "home");
        idle();
        View view = shown();
        assertEquals("second", ((TextView) view.findViewById(R.id.native_ad_title)).getText().toString());
        // The stub logs "destroy <title>", so this shows the replaced ad was released.
        assertTrue(log("TopOn").contains("destroy first"));
    }

    @Test
    public void readinessIsAnsweredAtOnceAndAfterLaterLoads() {
        final List<Boolean> answers = new ArrayList<>();
        plugin.Init(placement);
        plugin.IsNativeReady(answers::add);
        idle();
        queue("later", false);
        plugin.LoadNativeAD("preload");
        idle();
        plugin.IsNativeReady(answers::add);
        // Traced: false at once; false when Init's empty load fails on idle; true when "later"
        // loads; true at once on the second ask.
        assertEquals(List.of(false, false, true, true), answers);
    }

    @Test
    public void loadFailImpressionAndClickReachTalkingDataAndUnity() throws Exception {
        plugin.Init(placement);
        // Nothing is queued, so the request fails on idle. The position "shop" is expected in both
        // the TCAgent log and the Unity event, which has no ad info.
        plugin.LoadNativeADAutoShow(700, 850, 0, 0, 0, "shop");
        idle();
        assertTrue(log("TCAgent").contains("Uparpu_NativeLoadFail [UserNative] {position=shop}"));
        JSONObject failed = lastUnityEvent();
        assertEquals("Uparpu_NativeLoadFail", failed.getString("eventName"));
        assertEquals("shop", failed.getJSONObject("parameters").getString("position"));
        assertFalse(failed.has("atadInfoParameters"));

        queue("clicked", false);
        // After this load, one view is expected on screen. Its impression event's callbackInfo
        // names the ad, and clicking the container gives a click event.
        plugin.LoadNativeAD("shop");
        idle();
        JSONObject impressed = lastUnityEvent();
        assertEquals("Uparpu_Native_Show", impressed.getString("eventName"));
        assertTrue(impressed.getJSONObject("atadInfoParameters").getString("callbackInfo").contains("clicked"));
        shown().performClick();
        assertEquals("Uparpu_Native_Click", lastUnityEvent().getString("eventName"));
    }

    @Test
    public void destroyRemovesTheViewPreloadsAndReleasesTheOldAd() {
        queue("first", false);
        plugin.Init(placement);
        idle();
        plugin.LoadNativeADAutoShow(700, 850, 0, 0, 0, "home");
        View view = shown();
        // "next" is for the preload that DestroyNative is expected to start, which is checked by
        // the cached ad at the end.
        queue("next", false);
        plugin.DestroyNative();
        idle();
        assertEquals(0, content.getChildCount());
        assertNull(view.getParent());
        assertTrue(log("TopOn").contains("destroy first"));
        assertTrue(plugin.upArpuNatives.getNativeAd() != null);
    }

    @Test
    public void pauseAndResumeReachOnlyAShownAd() {
        plugin.PauseNative();
        plugin.ResumeNative();
        // With no ad shown, pause and resume are expected to log nothing.
        assertTrue(log("TopOn").isEmpty());
        queue("first", false);
        plugin.Init(placement);
        idle();
        plugin.LoadNativeADAutoShow(700, 850, 0, 0, 0, "home");
        plugin.PauseNative();
        plugin.ResumeNative();
        assertTrue(log("TopOn").containsAll(List.of("pause first", "resume first")));
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void viewHelpersConvertDpAndClipEveryParent() {
        // At 440 dpi the density is 2.75, so 10 dp is 27.5 px; 27 is expected, with the fraction
        // dropped.
        assertEquals(27, TopOnNativePlugin.pxFromDp(activity, 10));
        FrameLayout outer = new FrameLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        View leaf = new View(activity);
        outer.addView(inner);
        inner.addView(leaf);
        // Called on the leaf, this is expected to turn off clipping on each ancestor; inner is
        // checked for children and outer for padding.
        TopOnNativePlugin.setAllParentsClip(leaf, false);
        assertFalse(inner.getClipChildren());
        assertFalse(outer.getClipToPadding());
    }
}
