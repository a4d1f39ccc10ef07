/*
 * Handles the cart screen's requests: listing the cart goods, changing an item's quantity, and
 * loading guess-you-like recommendations. Each method passes true to the inherited onRequestData
 * helper, with a listener that builds a service-keyed parameter map for shopCartApi and forwards
 * the parsed result to IShopCartView. None of them checks connectivity first, and all the failure
 * callbacks are empty.
 */
package com.teltaria.secret.mvp.presenter.home;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.shopcar.ShopCarGuessLikeModel;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;
import com.teltaria.secret.model.shopcar.ShopModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.home.IShopCartView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartPresenter extends APPresenter<IShopCartView> {


    /**
     * shopcar
     */
    public void onGetCartList() {
        onRequestData(true, new IRequestListener<ShopModel>() {

            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "cart_list");
                return shopCartApi.onGetCartList(params);
            }

            @Override
            public void onSuccess(ShopModel shopModel) {
                // Only the goods part of ShopModel reaches the view.
                getView().onGetCartListResult(shopModel.getGoods());
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 更新购物车
     *
     * @param itemModel
     * @param position
     * @param num
     */
    public void updataCart(final ShopCarItemModel itemModel, final int position, final int num) {
        // The response is typed as Object and never read; on success the view receives the same
        // item, position and quantity that were captured when the call was made.
        onRequestData(true, new IRequestListener<Object>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "update_cart");
                // ids holds the single item's rec_id, and values holds the quantity passed in as
                // num.
                params.put("ids", itemModel.getRec_id());
                params.put("values", num);
                return shopCartApi.updataCart(params);
            }

            @Override
            public void onSuccess(Object o) {
                getView().updataCartSuccess(position, itemModel, num);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void getGuessLike() {
        onRequestData(true, new IRequestListener<List<ShopCarGuessLikeModel>>() {

            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "guess");
                params.put("app", "secret");
                return shopCartApi.getGuessLike(params);
            }

            @Override
            public void onSuccess(List<ShopCarGuessLikeModel> shopCarGuessLikeModels) {
                // The recommendation list is forwarded as parsed, with no filtering or merging
                // with the cart contents.
                getView().getGuessLikeSuccess(shopCarGuessLikeModels);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
