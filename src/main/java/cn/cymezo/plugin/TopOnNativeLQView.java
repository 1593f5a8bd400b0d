package cn.cymezo.plugin;

import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * The ad container that TopOnNativePlugin adds over the game's activity.
 */
public class TopOnNativeLQView extends ATNativeAdView {
    public TopOnNativeLQView(Context context) {
        super(context);
    }
}
