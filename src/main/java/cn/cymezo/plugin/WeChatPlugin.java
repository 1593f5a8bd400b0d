package cn.cymezo.plugin;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

/**
 * Starts a WeChat login for the game. WXEntryActivity sends WeChat's reply to the Unity object
 * and method that Login was given.
 */
public class WeChatPlugin {
    public static String APP_ID;
    public String GameObjectName;
    public String unityCallBackFuncName;

    private static WeChatPlugin _instance;
    public static WeChatPlugin getInstance() {
        if (_instance == null) {
            _instance = new WeChatPlugin();
            APP_ID = GamePlugin.getAndroidMetaData("WX_APP_ID");
        }
        return _instance;
    }

    public void Login(String gameObjectName, String callBackFuncName) {
        GameObjectName = gameObjectName;
        unityCallBackFuncName = callBackFuncName;
        IWXAPI api = WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, APP_ID);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }
}
