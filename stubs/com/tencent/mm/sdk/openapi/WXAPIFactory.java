package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK, which opens the WeChat app: a request is logged under the tag
 * "WeChat", and the WeChat app's reply is read from an intent's extras under the keys below.
 */
public class WXAPIFactory {
    public static final String EXTRA_TYPE = "wechat_reply_type";
    public static final String EXTRA_ERR_CODE = "wechat_reply_err_code";
    public static final String EXTRA_CODE = "wechat_reply_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only logs the request and reports success, whereas the real SDK hands the
                // request to the WeChat app and fails when that app is missing.
                String scope = req instanceof SendAuth.Req ? ((SendAuth.Req) req).scope : "";
                Log.i("WeChat", "request type " + req.getType() + " scope " + scope + " for " + registeredId);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) return false;
                int type = intent.getIntExtra(EXTRA_TYPE, 0);
                BaseResp resp;
                if (type == SendAuth.TYPE) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    resp = auth;
                } else {
                    resp = new BaseResp(type);
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                // Only replies reach the handler here, whereas the real SDK also passes requests
                // sent from WeChat to onReq.
                handler.onResp(resp);
                return true;
            }
        };
    }
}
