package com.obvino.ring.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvino.ring.app.helper.WxLoginHelper;

/**
 * WeChat's callback activity (WeChat starts "<package>.wxapi.WXEntryActivity" with its reply).
 * It hands the reply to WxLoginHelper, which posts the login code and closes this activity.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxLoginHelper.getInstance().handleWxResponse(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxLoginHelper.getInstance().handleWxResponse(this, intent);
    }
}
