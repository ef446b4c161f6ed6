/*
 * Singleton around the WeChat OpenSDK's IWXAPI for login, and each entry point returns early when
 * LocaleHelper.isOverseas() is true. registerApp creates wxApi and must run before
 * sendLoginRequest or handleWxResponse, which both use it. sendLoginRequest sends the auth
 * request; handleWxResponse later parses the result intent and posts the auth code as a
 * WxLoginEvent on the default EventBus.
 */
package com.obvino.ring.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.LogUtils;
import app.util.ToastUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvino.ring.app.mode.event.WxLoginEvent;

import ring.api.LocaleHelper;

import org.greenrobot.eventbus.EventBus;

public class WxLoginHelper {

    public static final WxLoginHelper instance = new WxLoginHelper();

    public static WxLoginHelper getInstance() {
        return instance;
    }

    public IWXAPI wxApi;


    public void handleWxResponse(Activity activity, Intent intent) {
        if (LocaleHelper.isOverseas()) {
            return;
        }
        wxApi.handleIntent(intent ,new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                LogUtils.logDebug("---wxlogin---","onReq = "+ baseReq);
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Only a successful response is cast to SendAuth.Resp and posted; failures and
                // cancellations produce no event.
                if(baseResp!=null&&baseResp.errCode== BaseResp.ErrCode.ERR_OK){
                    SendAuth.Resp authResp = (SendAuth.Resp)baseResp;
                    LogUtils.logDebug("---wxlogin---","onResp = "+ authResp.code);
                    EventBus.getDefault().post(new WxLoginEvent(authResp.code));
                }
                // The activity is finished whatever the outcome, unless it is already finishing or
                // destroyed.
                if(!activity.isFinishing()&&!activity.isDestroyed()) {
                    activity.finish();
                }
            }
        });
    }




    public void registerApp(Context context) {
        if (LocaleHelper.isOverseas()) {
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void sendLoginRequest() {
        if (LocaleHelper.isOverseas()) {
            return;
        }
        // If the app is not installed, a toast is shown and no request is sent.
        if(!wxApi.isWXAppInstalled()){
            ToastUtils.show("\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef\uff01");
            return;
        }
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is sent with the request; the response handler here does not check it.
        req.state = "app_wechat";

        wxApi.sendReq(req);
    }
}
