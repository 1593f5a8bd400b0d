package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** Stand-in for TopOn's custom renderer contract: make the ad's view, then fill it from the ad. */
public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
