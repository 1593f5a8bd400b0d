/*
 * Loads, shows and tears down one native ad at a time for the Unity game, placing it as an overlay
 * view on the current activity. Init stores the placement and context, starts the image and debug
 * libraries, and preloads an ad. LoadNativeADAutoShow sets the geometry and then either shows a
 * cached ad or loads one, and a finished load calls ShowNativeAD itself. IsCanShow gates showing,
 * and IsShow marks an ad on screen. DestroyNative clears both flags, removes the view and preloads
 * again. Impressions, clicks and load failures reach an event SDK and a Unity object through
 * EventAgent.
 */
package cn.cymezo.plugin;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.normelor.answer.tip.resources.R;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.unitybridge.UnityPluginUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.tendcloud.tenddata.TCAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopOnNativePlugin {
    private static TopOnNativePlugin _instance;
    public static TopOnNativePlugin getInstance() {
        if (_instance == null) {
            _instance = new TopOnNativePlugin();
        }
        return _instance;
    }

    /**
     * Replaced by the id passed to Init.
     */
    String nativePlacementId = "b5ddc8686b7db3";
    /**
     * IsCanShow is set only by LoadNativeADAutoShow and cleared by DestroyNative. A preload that
     * finishes before any auto-show request therefore stays cached and is not displayed.
     */
    Boolean IsCanShow = false, IsShow = false;
    Boolean IsDebug;
    Boolean isNativeExpress = true;// 原生广告位是否为模板广告
    /**
     * Forced sizes override the caller's values in CheckADSize, and 0 means no override.
     */
    int forceAdWidth = 0, forceAdHeight = 0, forceAdLeft = 0;
    /**
     * Pixel geometry of the ad container. With adStyle 1 the container is made half again as tall;
     * ShowNativeAD resets any other style value to 0.
     */
    int adwidth = 700, adheight = 850, adtop, adleft, adStyle;
    ATNative upArpuNatives;
    ATNativeAdView anyThinkNativeAdView;
    TopOnNativeRender anyThinkRender;
    NativeAd mNativeAd;
    private Context showContext;
    TopOnNativeListener readyCallBack;

    /**
     * Must run first. It sets showContext, which LoadNativeAD, EventAgent and the renderer use,
     * and it starts the image library before any SimpleDraweeView is created. Its preload fills
     * the cache without showing, because IsCanShow is still false.
     */
    public void Init(String placementId) {
        nativePlacementId = placementId;
        showContext = UnityPlayer.currentActivity;
        IsDebug = false;
        ATSDK.setNetworkLogDebug(IsDebug);
        Stetho.initializeWithDefaults(showContext);
        Fresco.initialize(showContext);
        LoadNativeAD("preload");
    }

    public void SetADHeight(int height) {
        forceAdHeight = height;
    }

    public void SetADWidth(int width) {
        forceAdWidth = width;
    }

    public void SetADLeft(int left) {
        forceAdLeft = left;
    }

    /**
     * A zero forced value keeps the current one. For example, forceAdWidth 0 and forceAdHeight 600
     * applied to a 700 by 850 request give 700 by 600.
     */
    private void CheckADSize() {
        //检查广告尺寸
        if (forceAdWidth != 0) {
            adwidth = forceAdWidth;
        }

        if (forceAdHeight != 0) {
            adheight = forceAdHeight;
        }

        if (forceAdLeft != 0) {
            adleft = forceAdLeft;
        }
    }

    /**
     * Allows showing, stores the requested geometry and lets forced values from the setters win.
     * Then, on the UI thread, it either shows a cached ad or starts a load whose success shows it.
     */
    public void LoadNativeADAutoShow(final int _width, final int _height, final int _top, final int _left, final int style, final String position) {
        IsCanShow = true;
        adwidth = _width;
        adheight = _height;
        adtop = _top;
        adleft = _left;
        adStyle = style;
        CheckADSize();
        UnityPluginUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (upArpuNatives == null || upArpuNatives.getNativeAd() == null) {
                    LoadNativeAD(position);
                } else {
                    ShowNativeAD(adwidth, adheight, adtop, adleft, position);
                }
            }
        });
    }


    /**
     * Each call replaces upArpuNatives with a new loader, so an ad cached by the old loader can
     * no longer be reached. The ad view is created once and reused across loads.
     */
    public void LoadNativeAD(final String position) {
        // Forced sizes are applied here before adwidth and adheight are put into the template size
        // extra below.
        CheckADSize();
        // A fresh renderer is made for each load. Its Style is read from the static field at
        // render time.
        anyThinkRender = new TopOnNativeRender(showContext);
        upArpuNatives = new ATNative(showContext, nativePlacementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                if (IsDebug) {
                    Log.i("ywb", "onNativeAdLoaded");
                    Toast.makeText(showContext, "load success...", Toast.LENGTH_LONG).show();
                }
                // readyCallBack is whichever listener IsNativeReady stored last, so load results
                // reach it after IsNativeReady's immediate answer.
                if (readyCallBack != null) readyCallBack.onNativeLoadOver(true);
                //加载成功自动show
                ShowNativeAD(adwidth, adheight, adtop, adleft, position);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (IsDebug) {
                    Log.i("ywb", "onNativeAdLoadFail, " + adError.printStackTrace());
                    Toast.makeText(showContext, "load fail...：" + adError.printStackTrace(), Toast.LENGTH_LONG).show();
                }
                if (readyCallBack != null) readyCallBack.onNativeLoadOver(false);
                EventAgent("Uparpu_NativeLoadFail", position, null); //加载失败、拿不到广告
            }
        });

        // The view is created once and kept. DestroyNative only detaches it, so later shows reuse
        // this same view.
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new TopOnNativeLQView(showContext);
            anyThinkNativeAdView.setClipChildren(false);
        }

        // 先隐藏广告View
        UnityPluginUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                anyThinkNativeAdView.setVisibility(View.GONE);
            }
        });


        HashMap<String, String> localMap = new HashMap<>();
        localMap.put("age", "22");
        localMap.put("sex", "lady");
        if (upArpuNatives != null) {
            if (isNativeExpress) {
                //如果是原生模板广告位，则使用此方法
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put("tt_image_width", adwidth); //设置模板广告使用宽高
                // The template image height is 20 less than the container, so a height of 850
                // sends 830.
                localExtra.put("tt_image_height", adheight - 20);
                upArpuNatives.setLocalExtra(localExtra);
            }
            upArpuNatives.makeAdRequest(localMap);
        } else {
            UnityPluginUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadNativeAD(position);
                }
            });
        }
    }

    /**
     * Converts dp to whole pixels by multiplying by the screen density and truncating, so 10 dp at
     * density 2.75 gives 27.
     */
    public static int pxFromDp(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Walks up from v through each ViewGroup ancestor and sets both clipping flags on every one.
     * It stops at the first parent that is not a ViewGroup, such as the view root.
     */
    public static void setAllParentsClip(View v, boolean enabled) {
        while (v.getParent() != null && v.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v.getParent();
            viewGroup.setClipChildren(enabled);
            viewGroup.setClipToPadding(enabled);
            v = viewGroup;
        }
    }

    /**
     * Reports an ad event twice: once to the event SDK with the position as its only parameter,
     * and once to Unity as JSON sent to NativeTrackEvent on DataTrackingManager. The JSON holds
     * eventName, parameters.position and, when info is given, atadInfoParameters.callbackInfo.
     * Nothing is sent before Init sets showContext.
     */
    public void EventAgent(String eventName, String position, ATAdInfo info) {
        if (showContext == null) return;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("position", position);
        TCAgent.onEvent(showContext, eventName, "UserNative", map);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);

            JSONObject _Parameters = new JSONObject();
            _Parameters.put("position", position);
            jsonObject.put("parameters", _Parameters);

            if (info != null) {
                JSONObject _atadInfoParameters = new JSONObject();
                // The ad info object is stored as it is, and org.json writes it out as its
                // toString text when the JSON is serialised.
                _atadInfoParameters.put("callbackInfo", info);
                jsonObject.put("atadInfoParameters", _atadInfoParameters);
            }

            // 执行回调方法
            UnityPlayer.UnitySendMessage("DataTrackingManager", "NativeTrackEvent", jsonObject.toString());
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * The _width argument is not read, and _height only sizes the style-1 extra. The container
     * itself takes the adwidth and adheight fields.
     */
    public void ShowNativeAD(final int _width, final int _height, final int _top, final int _left, final String position) {
        if (!IsCanShow) return;
        int addHeight = 0;
        // The extra half comes from _height, so style 1 with a height of 400 gives a container 600
        // tall.
        if (adStyle == 1) {
            addHeight = _height / 2;
        } else adStyle = 0;
        TopOnNativeRender.Style = adStyle;
        // An ad already on screen is destroyed and the request restarts through
        // LoadNativeADAutoShow with the current geometry. This keeps only one ad view attached.
        if (IsShow) {
            DestroyNative();
            LoadNativeADAutoShow(adwidth, adheight, _top, _left, adStyle, position);
            return;
        }
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adwidth, adheight + addHeight);
        adParams.topMargin = _top; //广告container的margin
        adParams.leftMargin = _left;
        // With no cached ad, a toast is shown and nothing is attached.
        NativeAd nativeAd = upArpuNatives.getNativeAd();
        if (nativeAd != null) {
            // Attaches the shared view to the activity's content area, using the margins as its
            // position.
            UnityPlayer.currentActivity.addContentView(anyThinkNativeAdView, adParams);
            anyThinkNativeAdView.setLayoutParams(adParams);
            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                public void onAdImpressed(final ATNativeAdView view, final ATAdInfo entity) {
                    //这里是广告展示callback
                    Log.i("ywb", "native ad onAdImpressed--------\n" + entity.printInfo());
                    EventAgent("Uparpu_Native_Show", position, entity);
                }

                public void onAdClicked(final ATNativeAdView view, final ATAdInfo entity) {
                    //这里是广告点击 callback
                    Log.i("ywb", "native ad onAdClicked--------\n" + entity.printInfo());
                    EventAgent("Uparpu_Native_Click", position, entity);
                }

                public void onAdVideoStart(final ATNativeAdView view) {
                    //这里是广告视频播放 callback
                    Log.i("ywb", "native ad onAdVideoStart--------");
                }

                public void onAdVideoEnd(final ATNativeAdView view) {
                    //这里是广告视频结束 callback
                    Log.i("ywb", "native ad onAdVideoEnd--------");
                }

                public void onAdVideoProgress(final ATNativeAdView view, final int progress) {
                    //这里是广告视频进度 callback
                    Log.i("ywb", "native ad onAdVideoProgress--------:" + progress);
                }
            });
            //不需要设置createView方法进行渲染，自定义Render继承后方法已进行实现。

            mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
            // The view is made visible after rendering, and prepare is then called on the visible
            // view.
            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            mNativeAd.prepare(anyThinkNativeAdView);

            // The background spans the full width and adheight, without the style-1 extra height.
            RelativeLayout.LayoutParams bgFillScreenParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adheight);
            FrameLayout ADBG = anyThinkNativeAdView.findViewById(R.id.native_self_adBG);
            ADBG.setLayoutParams(bgFillScreenParam);

            // For style 1 the install button background sits below the ad. With adheight 400 it is
            // 100 tall and starts 480 from the top.
            if (adStyle == 1) {
                RelativeLayout.LayoutParams installBtnParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adheight / 4);
                installBtnParam.topMargin = adheight + adheight / 5;
                anyThinkNativeAdView.findViewById(R.id.native_ad_install_btnBG)
                        .setLayoutParams(installBtnParam);
            }

            // Marks an ad as on screen, so the next ShowNativeAD replaces it.
            IsShow = true;
        } else {
            Toast.makeText(showContext, "this placement no cache!", Toast.LENGTH_LONG).show(); //此广告位无填充时展示
        }
    }

    /**
     * Answers at once from the loader's cache. It also keeps callBack, so later load results reach
     * it too.
     */
    public void IsNativeReady(TopOnNativeListener callBack) {
        readyCallBack = callBack;
        if (upArpuNatives != null && upArpuNatives.getNativeAd() != null) {
            callBack.onNativeLoadOver(true);
        } else callBack.onNativeLoadOver(false);
    }

    /**
     * Clears the loader and both flags at once. Then, on the UI thread, it hides and detaches the
     * view, starts a preload that will not show because IsCanShow is false, and destroys the old
     * ad.
     */
    public void DestroyNative() {
        upArpuNatives = null;
        IsShow = IsCanShow = false;
        UnityPluginUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 隐藏并移除anyThinkNativeAdView
                if (anyThinkNativeAdView != null) {
                    anyThinkNativeAdView.setVisibility(View.INVISIBLE);
                    ViewParent viewParent = anyThinkNativeAdView.getParent();
                    if (viewParent != null) {
                        ((ViewGroup) viewParent).removeView(anyThinkNativeAdView);
                    }
                    LoadNativeAD("preload");
                }

                if (mNativeAd != null) mNativeAd.destory();
            }
        });
    }

    /**
     * Pause and resume act only on the ad last shown, and do nothing before the first show.
     */
    public void PauseNative() {
        if (mNativeAd != null) mNativeAd.onPause();
    }

    public void ResumeNative() {
        if (mNativeAd != null) mNativeAd.onResume();
    }
}
