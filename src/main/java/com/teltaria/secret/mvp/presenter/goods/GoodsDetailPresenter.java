/*
 * Backs the goods detail screen with three independent requests, each made through onRequestData:
 * the goods detail, adding a quantity of one spec to the cart, and the current cart count. Each
 * listener builds its parameter map only when onCreateObservable is called. On success, each
 * listener forwards the result, or a value taken from it, to IGoodsDetailView.
 */
package com.teltaria.secret.mvp.presenter.goods;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.goods.GoodsDetailModel;
import com.teltaria.secret.model.goods.GoodsShopCartNumberModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.goods.IGoodsDetailView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情界面任务执行者
 */

public class GoodsDetailPresenter extends APPresenter<IGoodsDetailView> {


    /**
     * 商品详情
     */
    public void getGoodsDetail(final String goodsId) {
        // This uses the one-argument form of onRequestData, unlike the two calls below, which pass
        // false first.
        onRequestData(new IRequestListener<GoodsDetailModel>() {
            @Override
            public Observable onCreateObservable() {
                // The map sends goods_id and the getIMMI value, and the returned model goes to the
                // view unchanged.
                Map<String, Object> map = new HashMap<>();
                map.put("service", "goods");
                map.put("goods_id", goodsId);
                map.put("device_id",getIMMI());
                return goodsApi.onGetGoodsDetail(map);
            }

            @Override
            public void onSuccess(GoodsDetailModel model) {
                getView().onGetGoodsDetailResult(model);
            }

            @Override
            public void onFail(String message){
            }


        });
    }


    /**
     * 加入购物车
     */
    public void getAddShopCart(final String goodsId, final int number, final String spec) {
        // false is passed as the first argument here and in onGetShopNumber, unlike
        // getGoodsDetail.
        onRequestData(false, new IRequestListener<Object>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> map = new HashMap<>();
                map.put("service", "addcart");
                map.put("goods_id", goodsId);
                // number and spec are sent as given. On success, the view receives this same
                // number rather than anything read from the Object result.
                map.put("number", number);
                map.put("spec",spec);
                return goodsApi.onAddShopCart(map);
            }
            @Override
            public void onSuccess(Object result) {
                getView().onAddShopCartReusltSuccess(number);
            }
            @Override
            public void onFail(String message){
            }
        });
    }

    /**
     * 获取商品数量
     */
    public void onGetShopNumber(){

        onRequestData(false,new IRequestListener<GoodsShopCartNumberModel>() {

            @Override
            public Observable onCreateObservable() {

                // Only the service name is sent, with no goods id.
                Map<String, Object> map = new HashMap<>();
                map.put("service", "cart_number");
                return goodsApi.onGetShopCartNumber(map);
            }

            @Override
            public void onSuccess(GoodsShopCartNumberModel model) {
                // Only the number field of the model reaches the view.
                getView().onGetShopCartNumber(model.getNumber());
            }

            @Override
            public void onFail(String message){
            }
        });
    }

}
