/*
 * Receives the WeChat SDK response and, for pay responses only, passes errCode and errStr to the
 * static listener held by FasePay.
 */
package com.like.longshaolib.wechat.template;

import com.like.longshaolib.pay.FasePay;
import com.like.longshaolib.pay.IWXPayResultListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调页面，app中的wxapi.WXPayEntryActivity继承它
 */
public class WXPayEntryTemplate extends WXEntryTemplate {

    /**
     * errCode 0 成功，其他失败
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            IWXPayResultListener listener = FasePay.getWXPayResultListener();
            if (listener != null) {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK)
                    listener.onSuccess(baseResp.errStr);
                else
                    listener.onFail(baseResp.errStr);
            }
        }
        // Called for every response type, pay or not, so this screen closes after any response.
        finish();
    }
}
