package com.anythink.core.api;

/** Stand-in for a TopOn ad load error: a code and its description. */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String printStackTrace() {
        return "code: " + code + ", desc: " + desc;
    }
}
