package com.like.longshaolib.wechat.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.like.longshaolib.app.LongshaoAPP;
import com.like.longshaolib.app.config.ConfigType;
import com.like.longshaolib.pay.FasePay;
import com.like.longshaolib.pay.IWXPayResultListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页面，app中的wxapi.WXPayEntryActivity继承它
 */
public class WXPayEntryTemplate extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, (String) LongshaoAPP.getConfiguration(ConfigType.WE_CHAT_APP_ID));
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * errCode 0 成功，其他失败
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            IWXPayResultListener listener = FasePay.getWXPayResultListener();
            if (listener != null) {
                if (baseResp.errCode == 0)
                    listener.onSuccess(baseResp.errStr);
                else
                    listener.onFail(baseResp.errStr);
            }
        }
        finish();
    }
}
