package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * Stand-in for TopOn's native ad loader, with the ad server's part: queueAd fills a placement,
 * and each request takes the next ad queued for its placement. The answer is posted to the main
 * looper, as a network answer would come.
 */
public class ATNative {
    private static final String TAG = "TopOn";
    private static final Map<String, Queue<CustomNativeAd>> served = new HashMap<>();

    /** The server's side, called by the host and tests only. */
    public static void queueAd(String placementId, CustomNativeAd ad) {
        served.computeIfAbsent(placementId, id -> new ArrayDeque<>()).add(ad);
    }

    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest(Map<String, String> targeting) {
        Log.i(TAG, "request " + placementId + " " + targeting + " " + localExtra);
        Queue<CustomNativeAd> queue = served.get(placementId);
        final CustomNativeAd ad = queue == null ? null : queue.poll();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                listener.onNativeAdLoadFail(new AdError("no_fill", "no ad for placement " + placementId));
            } else {
                nativeAd = new NativeAd(placementId, ad);
                listener.onNativeAdLoaded();
            }
        });
    }

    /** The loaded ad, on every call, or null before a load. */
    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
