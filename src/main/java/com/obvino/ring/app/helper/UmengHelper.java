/*
 * Singleton that initialises the Umeng analytics SDK in two phases and reports process exit, and
 * each call is a no-op when LocaleHelper.isOverseas() is true. init with preInit true only
 * pre-initialises; a call with false does the full setup, and both store application so that
 * onAppExit can pass it to MobclickAgent.
 */
package com.obvino.ring.app.helper;

import android.app.Application;

import app.util.ChannelUtil;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import ring.api.LocaleHelper;

public class UmengHelper {
    public Application application;

    public static final UmengHelper instance = new UmengHelper();

    public static UmengHelper getInstance() {
        return instance;
    }

    public void onAppExit() {
        if (LocaleHelper.isOverseas()){
            return;
        }
        MobclickAgent.onKillProcess(application);
    }

    public void init(Application application, boolean preInit) {
        if (LocaleHelper.isOverseas()) {
            return;
        }
        this.application = application;
        if(preInit){
            UMConfigure.preInit(application, ChannelUtil.getMetaData(application,"UMENG_APPKEY",""), ChannelUtil.getChannel(this.application));
        }else{
            UMConfigure.init(this.application, ChannelUtil.getMetaData(application,"UMENG_APPKEY",""), ChannelUtil.getChannel(this.application), UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // The analytics SDK is told not to capture uncaught exceptions, and its logging is
            // turned off.
            MobclickAgent.setCatchUncaughtExceptions(false);
            UMConfigure.setLogEnabled(false);
        }
    }
}
