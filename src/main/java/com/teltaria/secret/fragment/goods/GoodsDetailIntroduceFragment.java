/*
 * Fills the introduce tab of a goods detail screen from one GoodsDetailModel passed in as a
 * serialized argument. onCreate reads the model and the parent GoodsDetailFragment. onInitView
 * binds the views and sizes the bundle-offer row in proportion to screen width. onInitData writes
 * the model into the banner, the price texts, the bundle offer, one comment, the recommendation
 * list and a WebView description page. Taps and recommendation clicks open new pages through the
 * parent's start. SlideDetailsLayout open and close changes switch the parent between a fixed
 * title and swipeable tabs by writing its public fields directly.
 */
package com.teltaria.secret.fragment.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.util.CommonUtil;
import com.like.longshaolib.util.LoadImageUtil;
import com.like.longshaolib.util.ScreenUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.goods.GoodsCommentAdapter;
import com.teltaria.secret.adapter.goods.GoodsRecommendAdapter;
import com.teltaria.secret.model.goods.GoodSuitModel;
import com.teltaria.secret.model.goods.GoodsDetailModel;
import com.teltaria.secret.widget.SlideDetailsLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailIntroduceFragment extends BaseFragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {

    /**
     * Bundle key shared by newIntance and onCreate; both must use it for the model to survive the
     * argument round trip.
     */
    private static final String PARAMS_MODEL = "PARAMS_MODEL";
    private ImageView discount_first_goods_img,discount_second_goods_img,buy_discont_iv;
    private BGABanner goods_header_banner;
    /**
     * Reports open and close changes to onStatucChanged once the listener is registered in
     * onInitView.
     */
    public SlideDetailsLayout sv_switch;
    private TextView goods_name_tv,market_value_tv,price_tv,goods_number_tv,sale_number_tv
            ,zuhe_price_tv,salse_price_tv,more_evaluate_tv,discount_first_goods_price_tv,discount_second_goods_price_tv;
    private ImageButton discount_add_ib,discount_equal_ib;
    private FrameLayout discount_rightcontent_fl;
    /**
     * Set in onCreate; all navigation and the title and tab switching go through it, so this
     * fragment has to be nested inside a GoodsDetailFragment.
     */
    private GoodsDetailFragment parentFragment;
    private GoodsDetailModel mModel;
    private GoodsCommentAdapter commentAdapter;
    private RecyclerView goods_evaluate_recycle,goods_recommend_recycle;
    private GoodsRecommendAdapter recommendAdapter;
    private WebView common_webview;
    private LinearLayout youhui_layout;

    /**
     * Stores the model as Serializable so onCreate can read it back, which is why GoodsDetailModel
     * has to be Serializable.
     */
    public static GoodsDetailIntroduceFragment newIntance(GoodsDetailModel model){
        GoodsDetailIntroduceFragment detailIntroduceFragment = new GoodsDetailIntroduceFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAMS_MODEL,model);
        detailIntroduceFragment.setArguments(args);
        return detailIntroduceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // mModel is only assigned here; onInitData and the click handlers all depend on it.
            mModel = (GoodsDetailModel) bundle.getSerializable(PARAMS_MODEL);
        }
        // The cast throws ClassCastException if the parent is another fragment type, and stores
        // null when there is no parent.
        parentFragment = (GoodsDetailFragment) getParentFragment();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        sv_switch = (SlideDetailsLayout) findViewById(R.id.sv_switch);
        goods_header_banner = (BGABanner) findViewById(R.id.goods_header_banner);
        goods_name_tv = (TextView) findViewById(R.id.goods_name_tv);
        market_value_tv = (TextView) findViewById(R.id.market_value_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        goods_number_tv = (TextView) findViewById(R.id.goods_number_tv);
        sale_number_tv = (TextView) findViewById(R.id.sale_number_tv);
        buy_discont_iv = (ImageView) findViewById(R.id.buy_discont_iv);
        zuhe_price_tv = (TextView) findViewById(R.id.zuhe_price_tv);
        youhui_layout = (LinearLayout) findViewById(R.id.youhui_layout);
        salse_price_tv = (TextView) findViewById(R.id.salse_price_tv);
        more_evaluate_tv = (TextView) findViewById(R.id.more_evaluate_tv);
        goods_evaluate_recycle = (RecyclerView) findViewById(R.id.goods_evaluate_recycle);
        goods_recommend_recycle = (RecyclerView) findViewById(R.id.goods_recommend_recycle);
        discount_first_goods_img = (ImageView) findViewById(R.id.discount_first_goods_img);
        // The square image side is 72/360 of the screen width. Multiplying before dividing keeps
        // integer math from truncating 72/360 to 0, e.g. 1080*72/360 = 216 px on a 1080 px wide
        // screen.
        LinearLayout.LayoutParams holder = (LinearLayout.LayoutParams) discount_first_goods_img.getLayoutParams();
        holder.width = ScreenUtil.getScreenWidth(getContext()) * 72/360;
        holder.height = ScreenUtil.getScreenWidth(getContext()) * 72/360;
        discount_first_goods_img.setLayoutParams(holder);
        discount_second_goods_img = (ImageView) findViewById(R.id.discount_second_goods_img);
        // Reuses the same LayoutParams object, so both images share one instance and any later
        // change to either one's params applies to both.
        discount_second_goods_img.setLayoutParams(holder);
        discount_add_ib = (ImageButton) findViewById(R.id.discount_add_ib);
        // The plus and equal buttons are as tall as the images and 34/360 of the width wide, e.g.
        // 102 px on a 1080 px screen; they also share one params object.
        LinearLayout.LayoutParams holderButton = (LinearLayout.LayoutParams) discount_add_ib.getLayoutParams();
        holderButton.height = ScreenUtil.getScreenWidth(getContext()) * 72/360;
        holderButton.width = ScreenUtil.getScreenWidth(getContext()) * 34/360;
        discount_add_ib.setLayoutParams(holderButton);
        discount_equal_ib = (ImageButton) findViewById(R.id.discount_equal_ib);
        discount_equal_ib.setLayoutParams(holderButton);
        discount_rightcontent_fl = (FrameLayout) findViewById(R.id.discount_rightcontent_fl);
        // Only the height is set, so this block lines up with the 72/360 image row; its width
        // comes from the layout.
        LinearLayout.LayoutParams holderLayout = (LinearLayout.LayoutParams) discount_rightcontent_fl.getLayoutParams();
        holderLayout.height = ScreenUtil.getScreenWidth(getContext()) * 72/360;
        discount_rightcontent_fl.setLayoutParams(holderLayout);
        discount_first_goods_price_tv = (TextView) findViewById(R.id.discount_first_goods_price_tv);
        // The price labels match the image width and are half as tall: 216 by 108 px on a 1080 px
        // screen. Both labels share this params object.
        LinearLayout.LayoutParams haPrice =
                (LinearLayout.LayoutParams) discount_first_goods_price_tv.getLayoutParams();
        haPrice.width = ScreenUtil.getScreenWidth(getContext())*72/360;
        haPrice.height = ScreenUtil.getScreenWidth(getContext())*36/360;
        discount_first_goods_price_tv.setLayoutParams(haPrice);
        discount_second_goods_price_tv = (TextView) findViewById(R.id.discount_second_goods_price_tv);
        discount_second_goods_price_tv.setLayoutParams(haPrice);
        common_webview = (WebView) findViewById(R.id.common_webview);
        // A fresh params object whose height equals the screen width makes the banner square.
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getContext()));
        goods_header_banner.setLayoutParams(bannerParams);
        buy_discont_iv.setOnClickListener(this);
        more_evaluate_tv.setOnClickListener(this);
        sv_switch.setOnSlideDetailsListener(this);
        // The WebView settings must be in place before onInitData calls loadUrl.
        setWebSetting(common_webview);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // Sized to the image count so that the tips list passed to setData has one entry per
        // image; each entry is null because the array is never filled.
        String[] imgs = new String[mModel.getImages().size()];
        goods_header_banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // getContext returns null once the fragment is detached, and banner items can
                // still be filled then, so the image load is skipped in that case.
                if(getContext() != null){
                    LoadImageUtil.loadImagePlaceholder(getContext(),
                            itemView,model,R.mipmap.ic_launcher);
                }
            }
        });
        goods_header_banner.setData(mModel.getImages(),Arrays.asList(imgs));
        // With a brand the title reads brand, two spaces, then name; a null or empty brand shows
        // the name alone.
        if(TextUtils.isEmpty(mModel.getGoods_brand())){
            goods_name_tv.setText(mModel.getGoods_name());
        } else {
            goods_name_tv.setText(mModel.getGoods_brand()+"  "+mModel.getGoods_name());
        }
        market_value_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // %.2f rounds to two decimals, e.g. a market price of 99.5 shows as 99.50.
        market_value_tv.setText(String.format("市场价：￥%.2f",mModel.getMarket_price()));
        // Only the amount is wrapped in the red font tag, so Html.fromHtml colours the price and
        // leaves the label plain.
        price_tv.setText(Html.fromHtml("售价："+"<font color=\"#d82626\">"+String.format("￥%.2f",mModel.getShop_price())+"</font>"));
        goods_number_tv.setText(String.format("货号：%s",mModel.getGoods_sn()));
        sale_number_tv.setText(String.format("已有%s人购买",mModel.getClick_count()));
        GoodSuitModel suitModel = mModel.getSuit();
        // The whole bundle-offer block is hidden when there is no suit or the suit id is empty, so
        // the views in the else branch are filled only for a real suit.
        if(suitModel == null || TextUtils.isEmpty(suitModel.getSuit_id())){
            youhui_layout.setVisibility(View.GONE);
        } else {
            zuhe_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            zuhe_price_tv.setText(String.format("￥%.2f",
                    suitModel.getOld_price()));
            salse_price_tv.setText(String.format("套餐价：￥%.2f",suitModel.getSuit_price()));
            LoadImageUtil.loadImage(getContext(),
                    discount_first_goods_img,suitModel.getGoods1_img());
            LoadImageUtil.loadImage(getContext(),
                    discount_second_goods_img,suitModel.getGoods2_img());
            discount_first_goods_price_tv.setText(String.format("￥%.2f",suitModel.getShop_price1()));
            discount_second_goods_price_tv.setText(String.format("￥%.2f",suitModel.getShop_price2()));
        }
        // 最新评论
        if(mModel.getComments().size() > 0){
            // Only the first entry of the comments list is shown, copied into a one-item list.
            // With no comments the evaluate list gets no adapter at all.
            List newDatas = new ArrayList<>();
            newDatas.add(mModel.getComments().get(0));
            commentAdapter = new GoodsCommentAdapter(getContext(),newDatas);
            commentAdapter.setLayoutManager(goods_evaluate_recycle,OrientationHelper.VERTICAL);
            goods_evaluate_recycle.setAdapter(commentAdapter);
        }
        // 商品推荐
        recommendAdapter = new GoodsRecommendAdapter(getContext(),mModel.getLinks());
        recommendAdapter.setLayoutManager(goods_recommend_recycle,OrientationHelper.HORIZONTAL);
        goods_recommend_recycle.addItemDecoration(new DividerItemDecoration(getContext(),
                OrientationHelper.HORIZONTAL,R.drawable.listdivider_white_6));
        goods_recommend_recycle.setAdapter(recommendAdapter);
        goods_recommend_recycle.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter baseRecyleAdapter, View view, int position) {
                // Opens a new detail page for the tapped recommendation on the parent's stack, not
                // this child fragment's.
                parentFragment.start(GoodsDetailFragment.newIntance(
                        mModel.getLinks().get(position).getGoods_id()));
            }
        });
        // WebView加载内容
        common_webview.loadUrl("https://api.shop.example/mobile_interface/v4/desc.php?goods_id="
                +mModel.getGoods_id());
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_detail_introduce_layout;
    }

    @Override
    public void onClick(View v) {
        // Returns early on a rapid repeat tap so that one double tap does not push two pages.
        if(CommonUtil.isFastDoubleClick()){return;}
        switch (v.getId()){
            case R.id.buy_discont_iv:
                // Passes true so the discount page shows its cart entry and its add-to-cart
                // button.
                parentFragment.start(GoodsDiscountFragment.newIntance(
                        mModel.getSuit().getSuit_id(),true
                ));
                break;
           case R.id.more_evaluate_tv:
               parentFragment.start(GoodsCommentFragment.newIntance(mModel.getGoods_id()));
               break;
        }
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if(status == SlideDetailsLayout.Status.OPEN){
            parentFragment.vp_content.setNoScroll(true);
            parentFragment.title_tv.setVisibility(View.VISIBLE);
            parentFragment.psts_tabs.setVisibility(View.GONE);
        } else {
            parentFragment.vp_content.setNoScroll(false);
            parentFragment.title_tv.setVisibility(View.GONE);
            parentFragment.psts_tabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A wide viewport with overview mode fits the page to the screen width, SINGLE_COLUMN puts the
     * content in one column, and all zooming is turned off.
     */
    private void setWebSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Uses a cached copy whenever one exists, even if it has expired, and goes to the network
        // only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

}
