package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's reply from the WeChat app: its type and error code. */
public class BaseResp {
    private final int type;
    public int errCode;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
