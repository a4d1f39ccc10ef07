/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): billing stand-in, not the original library. It never pays: every order is answered unpaid unless a test sets another answer. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付（替身：不连支付宝，回答“未支付”）
 */
public class PayTask {
    private static String sResultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * @return resultStatus / result / memo；默认 resultStatus 4000（订单支付失败）
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // Fixed answer, unlike Alipay's payV2, which runs the payment.
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "4000".equals(sResultStatus) ? "本构建不含支付宝，订单未支付" : "");
        return result;
    }

    /**
     * 仅供测试：设置之后 payV2 回答的 resultStatus（如 "9000"、"6001"）
     */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }
}
