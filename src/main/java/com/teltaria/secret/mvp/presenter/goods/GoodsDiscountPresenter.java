/*
 * Backs the suit goods screen. It loads a suit's details, adds a suit to the cart and reads the
 * cart count, each through a separate onRequestData call. Each listener builds its map on demand
 * and hands the result to IGoodsDiscountView. The addcart service is the same one that
 * GoodsDetailPresenter uses for single goods, but here the id is sent under suit_id instead of
 * goods_id.
 */
package com.teltaria.secret.mvp.presenter.goods;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.goods.GoodSuitModel;
import com.teltaria.secret.model.goods.GoodsShopCartNumberModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.goods.IGoodsDiscountView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 套装商品界面任务执行者
 */

public class GoodsDiscountPresenter extends APPresenter<IGoodsDiscountView> {



    /**
     * 套装加入购物车
     */
    public void onAddShopCart(final String goodsId, final int number, final String spec){
        // This uses the one-argument form of onRequestData, as getGoodsDetail does, while
        // onGetShopNumber passes false first.
        onRequestData(new IRequestListener<Object>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> map = new HashMap<>();
                map.put("service", "addcart");
                // The goodsId parameter is sent as suit_id, so callers must pass a suit id here,
                // not a goods id.
                map.put("suit_id", goodsId);
                map.put("number", number);
                map.put("spec",spec);
                return goodsApi.onAddShopCart(map);
            }

            @Override
            public void onSuccess(Object result) {
                // Success passes no data to the view, and the Object result is never read.
                getView().onAddShopCartResultSuccess();
            }

            @Override
            public void onFail(String message){
            }
        });
    }

    /**
     * 获取套装详情
     */
    public  void getGoodsDetail(final String suid_id){

        onRequestData(new IRequestListener<GoodSuitModel>() {
            @Override
            public Observable onCreateObservable() {

                // suid_id is sent as suit_id to the suit service through onGetGoodsZuHeDetail.
                Map<String, Object> map = new HashMap<>();
                map.put("service", "suit");
                map.put("suit_id", suid_id);
                return goodsApi.onGetGoodsZuHeDetail(map);
            }

            @Override
            public void onSuccess(GoodSuitModel model) {
                // The suit model goes to the view unchanged.
                getView().onGetGoodsZuHeDetail(model);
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

        // This is the same cart_number request as on the detail screen, with false as the first
        // argument to onRequestData.
        onRequestData(false,new IRequestListener<GoodsShopCartNumberModel>() {

            @Override
            public Observable onCreateObservable() {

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
