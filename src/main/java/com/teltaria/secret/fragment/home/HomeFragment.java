/*
 * Shows the shop's home tab: a two-column RecyclerView fed by HomeAdapter, plus a search bar that
 * opens the search screen. Requests go out through HomePresenter. Its IHomeView callbacks fill the
 * adapter, set the search hint, offer an app update and push the cart count up to the parent
 * HomeRootFragment. Each click the adapter reports becomes a start() of a goods detail,
 * first-level category, type list or web view fragment. Most of them go through goGoods, which
 * acts only on the type strings "1" and "2".
 */
package com.teltaria.secret.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.like.longshaolib.base.bottom.BottomItemFragment;
import com.like.longshaolib.util.AppUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.home.HomeAdapter;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.goods.GoodsFirstClassifyFragment;
import com.teltaria.secret.fragment.goods.GoodsSearchFragment;
import com.teltaria.secret.fragment.type.GoodsTypeFragment;
import com.teltaria.secret.model.home.HomeModel;
import com.teltaria.secret.model.updade.UpdateModel;
import com.teltaria.secret.mvp.presenter.home.HomePresenter;
import com.teltaria.secret.mvp.view.home.IHomeView;
import com.teltaria.secret.update.VersionUpdateManager;

import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends BottomItemFragment<HomePresenter> implements IHomeView, View.OnClickListener {

    private RecyclerView rcvContent;
    /**
     * Bound in onInitView; getHotSearchListSuccess writes a random hot term into it, so the view
     * must exist before that callback arrives.
     */
    private TextView hoome_search_tv;
    /**
     * Built in onInitData with null data; it shows nothing until getHomeDataSuccess hands it a
     * model.
     */
    private HomeAdapter adapter;

    @Override
    public Integer getMainResId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void onRequest() {
        // The cart count is not fetched here; onSupportVisible asks for it each time the tab is
        // shown.
        mPresenter.getHotSearchList();
        mPresenter.getHomeData();
        mPresenter.getUpdateInfo();
    }

    @Override
    public void onAgainRequest() {
        mPresenter.getHotSearchList();
        mPresenter.getHomeData();
        mPresenter.getUpdateInfo();
        // Unlike onRequest, the retry path also refreshes the cart badge count.
        mPresenter.onGetShopNumber();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        rcvContent = (RecyclerView) findViewById(R.id.rcv_content);
        hoome_search_tv = (TextView) findViewById(R.id.hoome_search_tv);
        hoome_search_tv.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        adapter = new HomeAdapter(getContext(), null);
        adapter.setOnClickListener(new HomeAdapter.OnClickListener() {
            @Override
            public void onClickBanner(HomeModel.BannerBean entity) {
                // Banner type and link go straight to goGoods, so a banner whose type is neither
                // "1" nor "2" does nothing when tapped.
                goGoods(entity.getType(), entity.getLink());
            }

            @Override
            public void onClickTopic(String topic, String goodsId) {

                // Only "1", "2" and the literal all-categories label lead anywhere; any other
                // topic is ignored. Unlike goGoods, "1" here opens the detail screen even for an
                // empty goodsId.
                switch (topic) {
                    case "1":
                        start(GoodsDetailFragment.newIntance(goodsId));
                        break;

                    case "2":
                        start(GoodsFirstClassifyFragment.newIntance(goodsId));
                        break;

                    case "所有商品分类":
                        start(new GoodsTypeFragment());
                        break;

                }
            }

            @Override
            public void onClickPanicBuy(HomeModel.PanicBuyingBean entity) {
                // Flash-sale items carry only a goods id, so type "1" is forced; goGoods then
                // drops the tap if that id is empty.
                goGoods("1", entity.getGoods_id());
            }


            @Override
            public void onClickCategory(String type, String goodsId) {
                goGoods(type, goodsId);
            }

            @Override
            public void onClickGuess(HomeModel.GuessBean entity) {
                goGoods("1", entity.getGoods_id());
            }

            @Override
            public void onClickHot(String type, String goodsId) {
                // Same as onClickTopic for "1" and "2"; "4" opens HomeWebViewFragment with this
                // section's fixed title and goodsId as its second argument. onClickUpmarket
                // repeats this with its own title.
                switch (type) {
                    case "1":
                        start(GoodsDetailFragment.newIntance(goodsId));
                        break;

                    case "2":
                        start(GoodsFirstClassifyFragment.newIntance(goodsId));
                        break;

                    case "4":
                        start(HomeWebViewFragment.newIntance("热销推荐", goodsId));
                        break;

                }
            }

            @Override
            public void onClickUpmarket(String type, String goodsId) {
                switch (type) {
                    case "1":
                        start(GoodsDetailFragment.newIntance(goodsId));
                        break;

                    case "2":
                        start(GoodsFirstClassifyFragment.newIntance(goodsId));
                        break;

                    case "4":
                        start(HomeWebViewFragment.newIntance("直降特惠", goodsId));
                        break;

                }
            }
        });
        // Two spans per row; the same manager instance is given to both the RecyclerView and the
        // adapter.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Lets RecyclerView skip re-measuring itself when adapter contents change.
        rcvContent.setHasFixedSize(true);
        rcvContent.setLayoutManager(manager);
        rcvContent.setAdapter(adapter);
        adapter.setLayoutManager(manager);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the tab becomes visible, so the cart badge follows changes made on other
        // screens.
        mPresenter.onGetShopNumber();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hoome_search_tv:
                start(new GoodsSearchFragment());
                break;
        }
    }

    @Override
    public void getHomeDataSuccess(HomeModel data) {
        // A null model leaves whatever the adapter already shows.
        if (data == null)
            return;

        adapter.setData(data);
        adapter.setBottonMoreVislbe();
    }

    @Override
    public void getUpdateSuccess(UpdateModel.UpdateInfoModel updateInfoModel) {
        // The hint is shown whenever the installed version code differs from the reported one.
        if (AppUtil.getVersionCode(getContext()) != updateInfoModel.getVersionCode())
            VersionUpdateManager.getInstance(getContext()).showUpdateHint(getContext(), getFragmentManager(), updateInfoModel);
    }

    /**
     * Assumes this fragment is a tab inside HomeRootFragment; any other parent makes the cast
     * throw ClassCastException.
     */
    @Override
    public void onGetShopCartNumber(int count) {
        // 2: shopping cart tab
        ((HomeRootFragment) getParentFragment()).setShowNumber(2, count);
    }

    @Override
    public void getHotSearchListSuccess(List<String> hotSearchList) {
        // Math.random() is in [0,1), so with 3 terms a draw of 0.7 gives 2.1, truncated to index
        // 2; the size check keeps get() off an empty list.
        if (hotSearchList != null && hotSearchList.size() > 0)
            hoome_search_tv.setText(hotSearchList.get((int) (Math.random() * hotSearchList.size())));
    }

    /**
     * Type "1" needs a non-empty goodsId and opens the detail screen; "2" opens the first-level
     * category even with an empty id; any other type is ignored.
     */
    private void goGoods(String type, String goodsId) {
        switch (type) {
            case "1":
                if (TextUtils.isEmpty(goodsId))
                    return;

                start(GoodsDetailFragment.newIntance(goodsId));
                break;

            case "2":
                start(GoodsFirstClassifyFragment.newIntance(goodsId));
                break;
        }
    }
}
