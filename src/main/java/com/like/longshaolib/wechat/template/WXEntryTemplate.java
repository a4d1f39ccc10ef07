/*
 * Activity that receives WeChat SDK callbacks. It builds an API object with the configured app id,
 * passes each incoming intent to it, and closes itself once a response arrives.
 */
package com.like.longshaolib.wechat.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.like.longshaolib.app.LongshaoAPP;
import com.like.longshaolib.app.config.ConfigType;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面，app中的wxapi.WXEntryActivity继承它
 */
public class WXEntryTemplate extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, (String) LongshaoAPP.getConfiguration(ConfigType.WE_CHAT_APP_ID));
        // handleIntent parses the launch intent and calls back onReq or onResp on this activity.
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the intent just handled when
        // the activity is reused.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response, successful or not, ends the activity; a subclass overrides this to read
        // the result before finishing.
        finish();
    }
}
