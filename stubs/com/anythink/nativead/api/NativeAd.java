package com.anythink.nativead.api;

import android.util.Log;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Stand-in for a loaded TopOn native ad: it renders through the app's own renderer, counts the
 * impression when prepared and reports clicks on its view.
 */
public class NativeAd {
    private static final String TAG = "TopOn";
    /** The stand-in's one ad network, handed to the renderer. */
    private static final int NETWORK_TYPE = 0;

    private final String placementId;
    private final CustomNativeAd ad;
    private ATNativeEventListener listener;

    NativeAd(String placementId, CustomNativeAd ad) {
        this.placementId = placementId;
        this.ad = ad;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View adView = renderer.createView(view.getContext(), NETWORK_TYPE);
        view.removeAllViews();
        view.addView(adView);
        renderer.renderAdView(adView, ad);
    }

    public void prepare(final ATNativeAdView view) {
        final ATAdInfo info = new ATAdInfo(placementId, ad.getTitle());
        if (listener != null) listener.onAdImpressed(view, info);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, info);
        });
    }

    public void onPause() {
        Log.i(TAG, "pause " + ad.getTitle());
    }

    public void onResume() {
        Log.i(TAG, "resume " + ad.getTitle());
    }

    public void destory() {
        Log.i(TAG, "destroy " + ad.getTitle());
        listener = null;
    }
}
