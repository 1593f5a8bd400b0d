package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request to the WeChat app. */
public abstract class BaseReq {
    public abstract int getType();
}
