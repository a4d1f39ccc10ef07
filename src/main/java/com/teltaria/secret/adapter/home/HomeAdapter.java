/*
 * Builds a scrolling home screen from one HomeModel: a banner, a topic panel, a horizontal
 * panic-buying strip, one block per category, a two-column grid of guess items and a footer.
 * setData stores the model's lists and trims the guess items to an even count. getItemCount,
 * getChildItemViewType and the span lookup from setLayoutManager all derive the same row layout
 * from those list sizes. onChildCreateViewHolder builds each row once, scaling heights to screen
 * width and attaching fixed listeners, while onBindViewHolder fills in data by position. Taps go
 * to one OnClickListener, and handlers read adapter fields when tapped, so they act on the latest
 * data.
 */
package com.teltaria.secret.adapter.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.DensityUtil;
import com.like.longshaolib.util.LoadImageUtil;
import com.like.longshaolib.util.ScreenUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.home.HomeModel;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Row data come from the typed lists below rather than the String list of the base class, which is
 * given null, so binding is done per type in onBindViewHolder.
 */
public class HomeAdapter extends BaseRecyleAdapter<String> {
    /**
     * View-type codes returned by getChildItemViewType and switched on in creation, binding and
     * span lookup; their order matches the row order from top to bottom.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_PANIC_BUYING = 2;
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_GUESS = 4;
    public static final int TYPE_BOTTOM = 5;
    /**
     * Each list starts empty so the count and position maths work before setData; setData replaces
     * them with the lists the model returns.
     */
    private List<HomeModel.BannerBean> bannerBeans = new ArrayList<>();
    private List<HomeModel.PanicBuyingBean> panicBuyingBeans = new ArrayList<>();
    private List<HomeModel.CategoryBean> categoryBeans = new ArrayList<>();
    private List<HomeModel.GuessBean> guessBeans = new ArrayList<>();

    /**
     * Set when the panic-buying row is created and filled in onBindViewHolder; only position 2 has
     * that type, so one instance is expected at a time.
     */
    private HomePanicBuyAdapter homePanicBuyAdapter;
    private OnClickListener onClickListener;
    /**
     * hotBean and upmarketBean are read inside click handlers at tap time, so taps use whatever
     * setData stored last and are skipped while the field is null.
     */
    private HomeModel.HotBean hotBean;
    private HomeModel.UpmarketBean upmarketBean;
    /**
     * Captured when the bottom row is created so setBottonMoreVislbe can reveal it later.
     */
    private TextView more_tv;

    /**
     * The list argument is ignored; the base class gets -1 as layout and null as data because each
     * view type inflates its own layout.
     */
    public HomeAdapter(Context context, List<String> list) {
        super(context, -1, null);
    }

    /**
     * Gives the grid a span lookup built on the same position mapping as the rows, so span sizes
     * always agree with what each position shows.
     */
    public void setLayoutManager(GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getChildItemViewType(position);
                // Full-width rows keep 2, which fills a row when the grid has two spans; guess
                // cells take 1 so two sit side by side, and the bottom row stays at 2.
                int spanSize = 2;
                switch (viewType) {
                    case TYPE_BANNER:
                    case TYPE_TOPIC:
                    case TYPE_PANIC_BUYING:
                    case TYPE_CATEGORY:
                        break;
                    case TYPE_GUESS:
                        spanSize = 1;
                        break;
                    case TYPE_BOTTOM:
                        break;
                    default:
                        spanSize = 1;
                        break;
                }
                return spanSize;
            }
        });
    }

    /**
     * Left empty: onBindViewHolder is overridden and binds each type itself, so this per-item hook
     * is not used.
     */
    @Override
    protected void convert(BaseViewHolder holder, String o) {

    }

    /**
     * A null model is ignored and leaves the current rows in place.
     */
    public void setData(HomeModel data) {
        if (data != null) {
            this.hotBean = data.getHot();
            this.upmarketBean = data.getUpmarket();
            bannerBeans = data.getTop();
            panicBuyingBeans = data.getPanic_buying();
            categoryBeans = data.getCategory();
            guessBeans = data.getGuess();
            // Drops an odd last guess item so the grid holds only full pairs and getItemCount adds
            // the bottom row; e.g. 5 items become 4, two rows of two.
            if (guessBeans.size() % 2 != 0) {
                guessBeans.remove(guessBeans.size() - 1);
            }
            // Needed because the item count and every position range depend on the list sizes just
            // replaced.
            notifyDataSetChanged();
        }
    }

    @Override
    protected BaseViewHolder onChildCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row's view is built here: sizes are scaled from screen width and listeners that
        // need no row data are attached, leaving data to onBindViewHolder.
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_BANNER:
                holder = new BaseViewHolder(_context, getItemView(R.layout.recycle_home_banner, parent));
                Banner banner = (Banner) holder.cdFindViewById(R.id.home_banner);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                // Height keeps a 250:360 ratio to screen width; multiplying before dividing keeps
                // precision, e.g. a 1080 px wide screen gives 1080*250/360 = 750 px.
                linearParams.height = ScreenUtil.getScreenWidth(_context) * 250 / 360;
                banner.setLayoutParams(linearParams);
                // 设置banner样式
                banner.setBannerStyle(0);
                // 设置图片加载器
                banner.setImageLoader(new ImageLoader<HomeModel.BannerBean>() {
                    @Override
                    public void displayImage(Context context, HomeModel.BannerBean path, ImageView imageView) {
                        LoadImageUtil.loadImagePlaceholder(context, imageView, path.getImage(), R.drawable.index);
                    }
                });
                // 设置动画
                banner.setBannerAnimation(Transformer.Default);
                banner.isAutoPlay(true);
                banner.setIndicatorGravity(6);
                banner.setBannerStyle(1);
                banner.setDelayTime(3000);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (onClickListener != null) {
                            // bannerBeans is read at click time, so the clicked index maps into
                            // the list most recently given to update in onBindViewHolder.
                            onClickListener.onClickBanner(bannerBeans.get(position));
                        }
                    }
                });
                // Playback starts before any images are given here; onBindViewHolder supplies them
                // through update.
                banner.start();
                break;
            case TYPE_TOPIC:
                holder = new BaseViewHolder(_context, getItemView(R.layout.recycle_home_topic, parent));
                LinearLayout linearLayout = (LinearLayout) holder.cdFindViewById(R.id.ll_root);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                // Topic panel height is 185/360 of screen width, e.g. 555 px on a 1080 px screen.
                layoutParams.height = ScreenUtil.getScreenWidth(_context) * 185 / 360;
                linearLayout.setLayoutParams(layoutParams);
                //女性用品
                holder.cdFindViewById(R.id.tv_topic1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickTopic("2", "女性用品");
                        }
                    }
                });
                //男性用品
                holder.cdFindViewById(R.id.tv_topic2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickTopic("2", "男性用品");
                        }
                    }
                });
                //助情保健
                holder.cdFindViewById(R.id.tv_topic3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickTopic("2", "助情保健");
                        }
                    }
                });
                //性爱润滑
                holder.cdFindViewById(R.id.tv_topic4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickTopic("2", "性爱润滑");
                        }
                    }
                });
                //情趣服饰
                holder.cdFindViewById(R.id.tv_topic6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickTopic("2", "情趣服饰");
                        }
                    }
                });
                //双人情趣
                holder.cdFindViewById(R.id.tv_topic7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickTopic("2", "双人情趣");
                        }
                    }
                });
                //避孕安全
                holder.cdFindViewById(R.id.tv_topic8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickTopic("2", "避孕安全");
                        }
                    }
                });
                // Unlike the fixed topics, this one forwards the model's upmarket type and link,
                // and does nothing until setData has stored a non-null upmarketBean.
                holder.cdFindViewById(R.id.tv_topic9).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null && upmarketBean != null) {
                            onClickListener.onClickTopic(upmarketBean.getType(), upmarketBean.getLink());
                        }
                    }
                });
                //所有商品分类
                holder.cdFindViewById(R.id.tv_topic10).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickTopic("所有商品分类", "");
                        }
                    }
                });
                break;
            case TYPE_PANIC_BUYING:
                holder = new BaseViewHolder(_context, getItemView(R.layout.recycle_home_panic_buying, parent));
                RecyclerView rcv_panic_buying = (RecyclerView) holder.cdFindViewById(R.id.rcv_panic_buying);
                // The nested adapter is created with no data; onBindViewHolder fills it from
                // panicBuyingBeans, and the field is overwritten if this row is ever recreated.
                homePanicBuyAdapter = new HomePanicBuyAdapter(_context, -1, null);
                homePanicBuyAdapter.setOnClickListener(new HomePanicBuyAdapter.OnClickListener() {
                    @Override
                    public void onClickItem(HomeModel.PanicBuyingBean panic) {
                        if (onClickListener != null) {
                            onClickListener.onClickPanicBuy(panic);
                        }
                    }
                });
                homePanicBuyAdapter.setLayoutManager(rcv_panic_buying, LinearLayoutManager.HORIZONTAL);
                // Only the first card gets a 10 dp left inset, giving the strip a leading margin
                // without adding gaps between cards.
                rcv_panic_buying.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildLayoutPosition(view);
                        if (position == 0) {
                            outRect.left = DensityUtil.dpTopx(_context, 10);
                        } else {
                            outRect.left = 0;
                        }
                    }
                });
                rcv_panic_buying.setAdapter(homePanicBuyAdapter);
                break;
            case TYPE_CATEGORY:
                holder = new BaseViewHolder(_context, getItemView(R.layout.recycle_home_category, parent));
                ImageView iv_top = (ImageView) holder.cdFindViewById(R.id.iv_top);
                LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) iv_top.getLayoutParams();
                // The category image and its two icon rows are sized from screen width at 117/360
                // and 133/360, e.g. 351 px and 399 px on a 1080 px screen.
                linear.height = ScreenUtil.getScreenWidth(_context) * 117 / 360;
                iv_top.setLayoutParams(linear);
                LinearLayout ll_top = (LinearLayout) holder.cdFindViewById(R.id.ll_top);
                LinearLayout.LayoutParams linearTop = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
                linearTop.height = ScreenUtil.getScreenWidth(_context) * 133 / 360;
                ll_top.setLayoutParams(linearTop);
                LinearLayout ll_bottom = (LinearLayout) holder.cdFindViewById(R.id.ll_bottom);
                LinearLayout.LayoutParams linearBottom = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
                linearBottom.height = ScreenUtil.getScreenWidth(_context) * 133 / 360;
                ll_bottom.setLayoutParams(linearBottom);
                break;
            case TYPE_GUESS:
                holder = new BaseViewHolder(_context, getItemView(R.layout.recycle_home_guess, parent));
                break;
            case TYPE_BOTTOM:
            // Unknown types fall through to the bottom layout, so any unmatched position still
            // gets a view.
            default:
                holder = new BaseViewHolder(_context, getItemView(R.layout.recycle_home_bottom, parent));
                // Remembered for setBottonMoreVislbe; if the footer is recreated the field points
                // to the newest view.
                more_tv = (TextView) holder.cdFindViewById(R.id.more_tv);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's stored type, set from getChildItemViewType at creation, so the
        // index ranges below match the same mapping.
        int viewType = holder.getItemViewType();
        final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        switch (viewType) {
            case TYPE_BANNER:
                final Banner banner = (Banner) baseViewHolder.cdFindViewById(R.id.home_banner);
                // Pushes the current list into the banner on every bind so it reflects the latest
                // setData.
                banner.update(bannerBeans);
                break;
            case TYPE_TOPIC:
                // These two listeners are attached on each bind, replacing earlier ones; they read
                // hotBean and upmarketBean only when tapped.
                baseViewHolder.cdFindViewById(R.id.ll_topic5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null && hotBean != null) {
                            onClickListener.onClickHot(hotBean.getType(), hotBean.getLink());
                        }
                    }
                });
                baseViewHolder.cdFindViewById(R.id.ll_topic9).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null && upmarketBean != null) {
                            onClickListener.onClickUpmarket(upmarketBean.getType(), upmarketBean.getLink());
                        }
                    }
                });
                break;
            case TYPE_PANIC_BUYING:
                if (homePanicBuyAdapter != null) {
                    // Skipped if the panic row has not been created yet; otherwise the nested
                    // strip gets the latest list.
                    homePanicBuyAdapter.setData(panicBuyingBeans);
                }
                break;
            case TYPE_CATEGORY: {
                // Category rows start at position 3, so position 3 is categoryBeans[0]; each
                // category must hold at least seven items, since indices 0 to 6 are read and
                // clicked below.
                final HomeModel.CategoryBean categoryBean = categoryBeans.get(position - 3);
                baseViewHolder.setText(R.id.tv_title, categoryBean.getTitle());
                setImage((ImageView) baseViewHolder.cdFindViewById(R.id.iv_top), categoryBean.getItems().get(0).getImage());
                setImage((ImageView) baseViewHolder.cdFindViewById(R.id.iv_icon1), categoryBean.getItems().get(1).getImage());
                setImage((ImageView) baseViewHolder.cdFindViewById(R.id.iv_icon2), categoryBean.getItems().get(2).getImage());
                setImage((ImageView) baseViewHolder.cdFindViewById(R.id.iv_icon3), categoryBean.getItems().get(3).getImage());
                setImage((ImageView) baseViewHolder.cdFindViewById(R.id.iv_icon4), categoryBean.getItems().get(4).getImage());
                setImage((ImageView) baseViewHolder.cdFindViewById(R.id.iv_icon5), categoryBean.getItems().get(5).getImage());
                setImage((ImageView) baseViewHolder.cdFindViewById(R.id.iv_icon6), categoryBean.getItems().get(6).getImage());
                // Each listener looks its item up again at tap time from the categoryBean captured
                // for this bind.
                baseViewHolder.cdFindViewById(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            HomeModel.CategoryItemBean category = categoryBean.getItems().get(0);
                            onClickListener.onClickCategory(category.getType(), category.getLink());
                        }
                    }
                });
                baseViewHolder.cdFindViewById(R.id.iv_icon1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            HomeModel.CategoryItemBean category = categoryBean.getItems().get(1);
                            onClickListener.onClickCategory(category.getType(), category.getLink());
                        }
                    }
                });
                baseViewHolder.cdFindViewById(R.id.iv_icon2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            HomeModel.CategoryItemBean category = categoryBean.getItems().get(2);
                            onClickListener.onClickCategory(category.getType(), category.getLink());
                        }
                    }
                });
                baseViewHolder.cdFindViewById(R.id.iv_icon3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            HomeModel.CategoryItemBean category = categoryBean.getItems().get(3);
                            onClickListener.onClickCategory(category.getType(), category.getLink());
                        }
                    }
                });
                baseViewHolder.cdFindViewById(R.id.iv_icon4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            HomeModel.CategoryItemBean category = categoryBean.getItems().get(4);
                            onClickListener.onClickCategory(category.getType(), category.getLink());
                        }
                    }
                });
                baseViewHolder.cdFindViewById(R.id.iv_icon5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            HomeModel.CategoryItemBean category = categoryBean.getItems().get(5);
                            onClickListener.onClickCategory(category.getType(), category.getLink());
                        }
                    }
                });
                baseViewHolder.cdFindViewById(R.id.iv_icon6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            HomeModel.CategoryItemBean category = categoryBean.getItems().get(6);
                            onClickListener.onClickCategory(category.getType(), category.getLink());
                        }
                    }
                });
                // the guess header is shown only below the last category
                if (position == categoryBeans.size() + 2 && categoryBeans.size() > 0) {
                    baseViewHolder.cdFindViewById(R.id.ll_guess).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.cdFindViewById(R.id.ll_guess).setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_GUESS:
                // Guess rows follow the categories: with 2 categories, position 5 is
                // guessBeans[0].
                final HomeModel.GuessBean bean = guessBeans.get(position - categoryBeans.size() - 3);
                LinearLayout ll_root = (LinearLayout) baseViewHolder.cdFindViewById(R.id.ll_root);
                RecyclerView.LayoutParams lay = (RecyclerView.LayoutParams) ll_root.getLayoutParams();
                // Gives the outer side 7 dp and the inner side 2 dp; +3 has the same parity as -3,
                // so the first guess cell gets left-column margins. With 2 categories, position 5
                // gives 6, even, so left 7 dp and right 2 dp; position 6 gives 7, odd, the mirror.
                if ((position - categoryBeans.size() + 3) % 2 == 0) {
                    lay.leftMargin = DensityUtil.dpTopx(_context, 7);
                    lay.rightMargin = DensityUtil.dpTopx(_context, 2);
                } else {
                    lay.leftMargin = DensityUtil.dpTopx(_context, 2);
                    lay.rightMargin = DensityUtil.dpTopx(_context, 7);
                }
                ll_root.setLayoutParams(lay);
                ImageView iv_icon = (ImageView) baseViewHolder.cdFindViewById(R.id.iv_icon);
                setImage(iv_icon, bean.getGoods_thumb());
                // Square image of half the screen width less 9 dp, the same total as the 7 + 2 dp
                // margins set above.
                int width = ScreenUtil.getScreenWidth(_context) / 2 - DensityUtil.dpTopx(_context, (4.5f) * 2);
                iv_icon.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                baseViewHolder.setText(R.id.tv_name, bean.getBrand_name() + "  " + bean.getGoods_name());
                // Price is shown with two decimals, e.g. 12.5 becomes 12.50 after the currency
                // sign.
                baseViewHolder.setText(R.id.tv_price, String.format("￥%.2f", bean.getShop_price()));
                baseViewHolder.setText(R.id.tv_count, "月销" + bean.getSales_count() + "笔");
                // The tap goes to the whole cell and passes the bean captured for this position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickGuess(bean);
                        }
                    }
                });
                break;
            case TYPE_BOTTOM:
                break;
        }
    }

    /**
     * Rows are 0 banner, 1 topic, 2 panic buying, then one per category, then one per guess item,
     * then bottom; with 2 categories and 4 guess items, 3–4 are category, 5–8 guess and 9 bottom.
     */
    @Override
    protected int getChildItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER;
        } else if (position == 1) {
            return TYPE_TOPIC;
        } else if (position == 2) {
            return TYPE_PANIC_BUYING;
        } else if ((position >= 3) && (position <= categoryBeans.size() + 2)) {
            return TYPE_CATEGORY;
        } else if (position > (categoryBeans.size() + 2) && position <= (categoryBeans.size() + 2 + guessBeans.size())) {
            return TYPE_GUESS;
        }
        return TYPE_BOTTOM;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus categories plus guess cells, with the bottom row only when the
        // guess count is even; 2 categories and 4 guess items give 10. Before setData all lists
        // are empty, giving 4 rows: banner, topic, panic buying and bottom.
        if (guessBeans.size() % 2 == 0) {
            return 1 + 1 + 1 + categoryBeans.size() + guessBeans.size() + 1;
        } else {
            return 1 + 1 + 1 + categoryBeans.size() + guessBeans.size();
        }
    }

    /**
     * Handlers read this field when tapped, so a listener set after binding still receives clicks.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives every tap from the home rows; for onClickTopic the meaning of the two arguments
     * depends on which topic fired, as noted at each call.
     */
    public interface OnClickListener {
        void onClickBanner(HomeModel.BannerBean bean);

        void onClickPanicBuy(HomeModel.PanicBuyingBean bean);

        void onClickCategory(String type, String link);

        void onClickGuess(HomeModel.GuessBean bean);

        void onClickTopic(String type, String link);

        void onClickHot(String type, String link);

        void onClickUpmarket(String type, String link);
    }

    /**
     * Shared loader for category and guess images, with the launcher icon as placeholder.
     */
    private void setImage(ImageView view, String url) {
        LoadImageUtil.loadImagePlaceholder(_context, view, url, R.mipmap.ic_launcher);
    }

    /**
     * Does nothing until the bottom row has been created.
     */
    public void setBottonMoreVislbe() {
        if (more_tv == null) {
            return;
        }
        more_tv.setVisibility(View.VISIBLE);
    }
}
