/*
 * Base presenter that subclasses extend to reach the server and build request data. It shares one
 * set of API clients across all presenters and returns a fresh key-sorted parameter map for each
 * request. It reads the token and user id from the account data saved in AppPreference. It also
 * supplies a device identifier, falling back to a stored value when the telephony id cannot be
 * read.
 */
package com.teltaria.secret.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.like.longshaolib.base.presenter.BaseStatusPresenter;
import com.like.longshaolib.net.BaseHttpUtil;
import com.teltaria.secret.api.AccountApi;
import com.teltaria.secret.api.ApiFactory;
import com.teltaria.secret.api.CommonApi;
import com.teltaria.secret.api.FindApi;
import com.teltaria.secret.api.GoodsApi;
import com.teltaria.secret.api.HomeApi;
import com.teltaria.secret.api.OrderApi;
import com.teltaria.secret.api.ShopCartApi;
import com.teltaria.secret.api.UpdateApi;
import com.teltaria.secret.model.account.UserModel;
import com.teltaria.secret.util.AppPreference;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class APPresenter<V> extends BaseStatusPresenter<V> {
    /**
     * Static final, so these clients are created once when APPresenter is first initialized and
     * are shared by every subclass instance.
     */
    public final static AccountApi accountApi = ApiFactory.getAccountApiSingleton();
    public final static GoodsApi goodsApi = ApiFactory.getGoodsApiSingleton();
    public final static ShopCartApi shopCartApi = ApiFactory.getShopCartApi();
    public final static OrderApi orderApi = ApiFactory.getOrderApi();
    public final static FindApi findApi = ApiFactory.getFindApi();
    public final static HomeApi homeApi = ApiFactory.getHomeApi();
    public final static CommonApi commonApi = ApiFactory.getCommonApi();
    public final static UpdateApi updateApi = ApiFactory.getUpdateApi();

    /**
     * Each call returns a new empty TreeMap ordered by String.compareTo, so keys come out
     * ascending. If token, mobile and service are put in that order, iteration yields mobile,
     * service, token. A null key throws NullPointerException.
     */
    protected  Map<String, Object> getParams() {
        return new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
    }


    protected String getToken() {
        UserModel model = AppPreference.getIntance().getAccountData();
        // Returns an empty string rather than null when no account is saved. A saved account with
        // no token still yields null.
        if (model == null) {
            return "";
        }
        return model.getToken();
    }

    protected String getUserId() {
        UserModel model = AppPreference.getIntance().getAccountData();
        if (model == null) {
            return "";
        }
        return model.getUser_id();
    }

    @SuppressLint("MissingPermission")
    protected String getIMMI() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String immi = null;
        // Without the phone-state permission, getDeviceId throws SecurityException, and a null
        // TelephonyManager throws NullPointerException here. Both are caught and leave immi null,
        // so the fallback below applies.
        try {
            immi = tm.getDeviceId();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (immi == null) {
            //取不到时和请求头用同一个保存下来的随机UUID
            return BaseHttpUtil.getIntance().getIMMI(context);
        }
        return immi;
    }
}
