package com.anythink.core.api;

/** Stand-in for TopOn's description of a shown ad: its placement and the ad's title. */
public class ATAdInfo {
    private final String placementId;
    private final String title;

    public ATAdInfo(String placementId, String title) {
        this.placementId = placementId;
        this.title = title;
    }

    public String printInfo() {
        return "placementId: " + placementId + ", title: " + title;
    }

    @Override
    public String toString() {
        return printInfo();
    }
}
