/*
 * Relays WeChat responses to a Unity object and then closes. onCreate and onNewIntent both pass
 * their intent to one API client built with the plugin's app ID, which calls back onResp; onResp
 * picks the Unity message by response type and error code.
 */
package com.normelor.answer.tip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cymezo.plugin.WeChatPlugin;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(null == api)
		{
			WeChatPlugin.getInstance();
			api = WXAPIFactory.createWXAPI(this, WeChatPlugin.APP_ID);
			api.handleIntent(this.getIntent(), this);			
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the intent now being handled.
		this.setIntent(intent);
		api.handleIntent(intent, this);			
	}

	@Override
	public void onReq(BaseReq req) {
		req.getType();
	}

	@Override
	public void onResp(BaseResp resp) {
		int type = resp.getType();
		switch(type)
		{
			// Handled as an authorization reply, so the cast to SendAuth.Resp holds: errCode 0
			// sends the auth code, -4 and -2 each send a fixed text, and other codes send nothing.
			case 1:
				if(resp.errCode == 0)
					UnityPlayer.UnitySendMessage(WeChatPlugin.getInstance().GameObjectName, WeChatPlugin.getInstance().unityCallBackFuncName, ((SendAuth.Resp)resp).code);
				else if(resp.errCode == -4)
					UnityPlayer.UnitySendMessage(WeChatPlugin.getInstance().GameObjectName, WeChatPlugin.getInstance().unityCallBackFuncName, "用户拒绝授权");
				else if(resp.errCode == -2)
					UnityPlayer.UnitySendMessage(WeChatPlugin.getInstance().GameObjectName, WeChatPlugin.getInstance().unityCallBackFuncName, "用户取消授权");

				break;
			case 2:
				// Forwards only the error code as text, so 0 becomes "0".
				UnityPlayer.UnitySendMessage(WeChatPlugin.getInstance().GameObjectName, WeChatPlugin.getInstance().unityCallBackFuncName, "" + resp.errCode);
				break;
		}

		// Runs for every response type, matched or not.
		finish();			
	}

}
