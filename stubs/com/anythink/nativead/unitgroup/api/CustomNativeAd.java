package com.anythink.nativead.unitgroup.api;

import android.view.View;

/** Stand-in for one native ad's content as an ad network delivers it. */
public class CustomNativeAd {
    private final String title, descriptionText, callToActionText, adFrom;
    private final String iconImageUrl, mainImageUrl, adChoiceIconUrl;
    private final View adMediaView, adIconView;
    private final boolean nativeExpress;

    /**
     * All content is fixed at construction here, whereas in TopOn each network adapter fills a
     * native ad's fields through setters.
     */
    public CustomNativeAd(String title, String descriptionText, String callToActionText, String adFrom,
                          String iconImageUrl, String mainImageUrl, String adChoiceIconUrl,
                          View adMediaView, View adIconView, boolean nativeExpress) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
        this.adFrom = adFrom;
        this.iconImageUrl = iconImageUrl;
        this.mainImageUrl = mainImageUrl;
        this.adChoiceIconUrl = adChoiceIconUrl;
        this.adMediaView = adMediaView;
        this.adIconView = adIconView;
        this.nativeExpress = nativeExpress;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    /** The ad's own media (video or express) view, or null when it has only a main image. */
    public View getAdMediaView(Object... args) {
        return adMediaView;
    }

    public View getAdIconView() {
        return adIconView;
    }

    public boolean isNativeExpress() {
        return nativeExpress;
    }
}
