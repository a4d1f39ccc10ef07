/*
 * Registers the configured WeChat app id with the WeChat SDK whenever this receiver gets a
 * broadcast.
 */
package com.like.longshaolib.wechat.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.like.longshaolib.app.LongshaoAPP;
import com.like.longshaolib.app.config.ConfigType;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 向微信注册app id
 */
public class AppRegisterTemplate extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The API object is created without an app id, and the id from the library configuration
        // goes to registerApp instead; App.onCreate sets that value.
        WXAPIFactory.createWXAPI(context, null)
                .registerApp((String) LongshaoAPP.getConfiguration(ConfigType.WE_CHAT_APP_ID));
    }
}
