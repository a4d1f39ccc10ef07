/*
 * Fetches the shopping cart item count for the profile screen. When the device is online,
 * onGetCartList sends the cart_number request through the inherited onRequestData helper and hands
 * only the count from GoodsShopCartNumberModel to IMeView; it returns no list.
 */
package com.teltaria.secret.mvp.presenter.home;

import com.like.longshaolib.base.inter.IRequestListener;
import com.like.longshaolib.util.NetUtil;
import com.teltaria.secret.model.goods.GoodsShopCartNumberModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.home.IMeView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MePresenter extends APPresenter<IMeView> {

    /**
     * 获取购物车商品数量
     */
    public void onGetCartList() {
        // Offline, the method returns before any request is made, and failures are ignored, so the
        // view gets no callback in either case.
        if (!NetUtil.isConnected(context)) {
            return;
        }
        onRequestData(false, new IRequestListener<GoodsShopCartNumberModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "cart_number");
                return goodsApi.onGetShopCartNumber(params);
            }

            @Override
            public void onSuccess(GoodsShopCartNumberModel goodsShopCartNumberModel) {
                getView().onGetShopCartNumber(goodsShopCartNumberModel.getNumber());
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
