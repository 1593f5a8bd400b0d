package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Stand-in for TopOn's native ad load callback. */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
