/*
 * Builds a browse screen of fixed category tiles plus a horizontally scrolling strip of topics
 * loaded through the presenter. onInitView first sizes the blocks from the screen width in
 * findView and then registers this fragment as the click listener for every tile in initListener.
 * Each tile click opens a category screen with a fixed label. The topic strip is filled
 * asynchronously: getTopic is requested whenever the screen becomes visible or a retry is asked
 * for, and getTopicSuccess stores the result in topics. That same list is read back by position
 * when a topic is tapped, so the stored list and the adapter data must stay in step.
 */
package com.teltaria.secret.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.bottom.BottomItemFragment;
import com.like.longshaolib.util.ScreenUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.find.FindTopicAdapter;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.goods.GoodsFirstClassifyFragment;
import com.teltaria.secret.fragment.goods.GoodsSearchFragment;
import com.teltaria.secret.model.find.TopicModel;
import com.teltaria.secret.mvp.presenter.home.FindPresenter;
import com.teltaria.secret.mvp.view.home.IFindView;

import java.util.List;

/**
 * The type parameter ties this fragment to FindPresenter, reached through mPresenter. Implementing
 * IFindView is what lets the presenter deliver results to getTopicSuccess, and
 * View.OnClickListener lets one onClick method serve every tile.
 */
public class FindFragment extends BottomItemFragment<FindPresenter> implements IFindView,View.OnClickListener{

    private FrameLayout flSearch;
    private LinearLayout lltop;
    private LinearLayout llTop1;
    private LinearLayout llTop2;
    private LinearLayout llTop3;
    private LinearLayout llTop4;
    private LinearLayout llTop5;
    private LinearLayout llTop6;
    private RecyclerView rcvTopic;
    private LinearLayout llTopic;
    private RelativeLayout rlMale1;
    private RelativeLayout rlMale2;
    private RelativeLayout rlMale3;
    private RelativeLayout rlMale4;
    private RelativeLayout rlMale5;
    private RelativeLayout rlMale6;
    private RelativeLayout rlMale7;
    private RelativeLayout rlMale8;
    private RelativeLayout rlMale9;
    private RelativeLayout rlFemale1;
    private RelativeLayout rlFemale2;
    private RelativeLayout rlFemale3;
    private RelativeLayout rlFemale4;
    private RelativeLayout rlFemale5;
    private RelativeLayout rlFemale6;
    private RelativeLayout rlFemale7;
    private RelativeLayout rlFemale8;
    private RelativeLayout rlFemale9;
    private RelativeLayout rlDouble1;
    private RelativeLayout rlDouble2;
    private RelativeLayout rlDouble3;
    private RelativeLayout rlDouble4;
    private RelativeLayout rlDouble5;
    private RelativeLayout rlDouble6;
    private RelativeLayout rlDouble7;
    private RelativeLayout rlDouble8;
    private RelativeLayout rlDouble9;
    private RelativeLayout rlShirt1;
    private RelativeLayout rlShirt2;
    private RelativeLayout rlShirt3;
    private RelativeLayout rlShirt4;
    private RelativeLayout rlShirt5;
    private RelativeLayout rlShirt6;
    private RelativeLayout rlShirt7;
    private LinearLayout llMale1,llMale2,llMale3,llMale4;
    private LinearLayout llFemale1,llFemale2,llFemale3,llFemale4;
    private LinearLayout llDouble1,llDouble2,llDouble3,llDouble4;
    private LinearLayout llShirt1,llShirt2,llShirt3;

    /**
     * Created once in onInitData and refilled by getTopicSuccess. It must exist before the first
     * topic result arrives, because getTopicSuccess calls setData on it without a null check.
     */
    private FindTopicAdapter adapter;
    /**
     * Null until the first successful topic load. It is replaced rather than mutated on each load,
     * and the item click handler indexes into whichever list was stored last.
     */
    private List<TopicModel.TopicBean> topics;

    @Override
    public Integer getMainResId() {
        // The inflated layout must contain every id looked up in findView. Each lookup is cast and
        // then dereferenced, so a missing or mistyped view fails as soon as the screen
        // initializes.
        return R.layout.fragment_find_layout;
    }

    /**
     * Intentionally left without an initial request here: topics are fetched from onSupportVisible
     * instead, so loading is tied to the screen being shown.
     */
    @Override
    public void onRequest() {
    }

    @Override
    public void onAgainRequest() {
        // Retry path: it repeats the same presenter call used on visibility, so a retry and a
        // normal show go down one code path into getTopicSuccess.
        mPresenter.getTopic();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Order matters: initListener dereferences the fields assigned in findView, so calling it
        // first would throw a NullPointerException.
        findView();
        initListener();
    }

    // Block heights are scaled proportionally to the screen width.
    private void findView() {
        flSearch = (FrameLayout) findViewById(R.id.fl_search);
        // The cast requires the search box's parent to be a FrameLayout; any other parent type
        // gives LayoutParams of a different class and a ClassCastException.
        FrameLayout.LayoutParams searchParms = (FrameLayout.LayoutParams) flSearch.getLayoutParams();
        // Multiplying before dividing keeps integer precision, and the division truncates.
        // Example: on a 1080-pixel-wide screen, 1080*28 = 30240, and 30240/332 gives 91 pixels.
        searchParms.height = ScreenUtil.getScreenWidth(getContext())*28/332;
        flSearch.setLayoutParams(searchParms);
        lltop = (LinearLayout) findViewById(R.id.ll_top);
        // From here on, each resized block is cast to LinearLayout.LayoutParams, so each of them
        // must sit directly inside a LinearLayout in the layout file.
        LinearLayout.LayoutParams topParms = (LinearLayout.LayoutParams) lltop.getLayoutParams();
        // Example: a 1080-pixel width gives 1080*80/360 = 240 pixels, which is two ninths of the
        // width.
        topParms.height = ScreenUtil.getScreenWidth(getContext())*80/360;
        lltop.setLayoutParams(topParms);

        llTop1 = (LinearLayout) findViewById(R.id.ll_top1);
        llTop2 = (LinearLayout) findViewById(R.id.ll_top2);
        llTop3 = (LinearLayout) findViewById(R.id.ll_top3);
        llTop4 = (LinearLayout) findViewById(R.id.ll_top4);
        llTop5 = (LinearLayout) findViewById(R.id.ll_top5);
        llTop6 = (LinearLayout) findViewById(R.id.ll_top6);
        // Only looked up here; its adapter and layout manager are attached later in onInitData.
        rcvTopic = (RecyclerView) findViewById(R.id.rcv_topic);
        llTopic = (LinearLayout) findViewById(R.id.ll_topic);
        LinearLayout.LayoutParams topicParms = (LinearLayout.LayoutParams) llTopic.getLayoutParams();
        // This is the container of the topic strip. With a 1080-pixel width it gets 1080*110/360 =
        // 330 pixels.
        topicParms.height = ScreenUtil.getScreenWidth(getContext())*110/360;
        llTopic.setLayoutParams(topicParms);

        llMale1 = (LinearLayout) findViewById(R.id.ll_male1);
        LinearLayout.LayoutParams male1Parms = (LinearLayout.LayoutParams) llMale1.getLayoutParams();
        // The first row of each tile group is twice as tall as the rows after it. Example:
        // 1080*180/360 = 540 pixels, half the width, against 270 pixels for the 90/360 rows.
        male1Parms.height = ScreenUtil.getScreenWidth(getContext())*180/360;
        llMale1.setLayoutParams(male1Parms);

        llMale2 = (LinearLayout) findViewById(R.id.ll_male2);
        LinearLayout.LayoutParams male2Parms = (LinearLayout.LayoutParams) llMale2.getLayoutParams();
        male2Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llMale2.setLayoutParams(male2Parms);

        llMale3 = (LinearLayout) findViewById(R.id.ll_male3);
        LinearLayout.LayoutParams male3Parms = (LinearLayout.LayoutParams) llMale3.getLayoutParams();
        male3Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llMale3.setLayoutParams(male3Parms);

        llMale4 = (LinearLayout) findViewById(R.id.ll_male4);
        LinearLayout.LayoutParams male4Parms = (LinearLayout.LayoutParams) llMale4.getLayoutParams();
        male4Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llMale4.setLayoutParams(male4Parms);

        // These nine tiles are the clickable targets inside the resized rows. Their own sizes are
        // left to the layout file.
        rlMale1 = (RelativeLayout) findViewById(R.id.rl_male1);
        rlMale2 = (RelativeLayout) findViewById(R.id.rl_male2);
        rlMale3 = (RelativeLayout) findViewById(R.id.rl_male3);
        rlMale4 = (RelativeLayout) findViewById(R.id.rl_male4);
        rlMale5 = (RelativeLayout) findViewById(R.id.rl_male5);
        rlMale6 = (RelativeLayout) findViewById(R.id.rl_male6);
        rlMale7 = (RelativeLayout) findViewById(R.id.rl_male7);
        rlMale8 = (RelativeLayout) findViewById(R.id.rl_male8);
        rlMale9 = (RelativeLayout) findViewById(R.id.rl_male9);

        // This group repeats the male block's pattern: one half-width-tall row followed by three
        // quarter-width-tall rows.
        llFemale1 = (LinearLayout) findViewById(R.id.ll_female1);
        LinearLayout.LayoutParams female1Parms = (LinearLayout.LayoutParams) llFemale1.getLayoutParams();
        female1Parms.height = ScreenUtil.getScreenWidth(getContext())*180/360;
        llFemale1.setLayoutParams(female1Parms);

        llFemale2 = (LinearLayout) findViewById(R.id.ll_female2);
        LinearLayout.LayoutParams female2Parms = (LinearLayout.LayoutParams) llFemale2.getLayoutParams();
        female2Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llFemale2.setLayoutParams(female2Parms);

        llFemale3 = (LinearLayout) findViewById(R.id.ll_female3);
        LinearLayout.LayoutParams female3Parms = (LinearLayout.LayoutParams) llFemale3.getLayoutParams();
        female3Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llFemale3.setLayoutParams(female3Parms);

        llFemale4 = (LinearLayout) findViewById(R.id.ll_female4);
        LinearLayout.LayoutParams female4Parms = (LinearLayout.LayoutParams) llFemale4.getLayoutParams();
        female4Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llFemale4.setLayoutParams(female4Parms);

        rlFemale1 = (RelativeLayout) findViewById(R.id.rl_female1);
        rlFemale2 = (RelativeLayout) findViewById(R.id.rl_female2);
        rlFemale3 = (RelativeLayout) findViewById(R.id.rl_female3);
        rlFemale4 = (RelativeLayout) findViewById(R.id.rl_female4);
        rlFemale5 = (RelativeLayout) findViewById(R.id.rl_female5);
        rlFemale6 = (RelativeLayout) findViewById(R.id.rl_female6);
        rlFemale7 = (RelativeLayout) findViewById(R.id.rl_female7);
        rlFemale8 = (RelativeLayout) findViewById(R.id.rl_female8);
        rlFemale9 = (RelativeLayout) findViewById(R.id.rl_female9);

        // Same four-row sizing as the two groups above.
        llDouble1 = (LinearLayout) findViewById(R.id.ll_double1);
        LinearLayout.LayoutParams double1Parms = (LinearLayout.LayoutParams) llDouble1.getLayoutParams();
        double1Parms.height = ScreenUtil.getScreenWidth(getContext())*180/360;
        llDouble1.setLayoutParams(double1Parms);

        llDouble2 = (LinearLayout) findViewById(R.id.ll_double2);
        LinearLayout.LayoutParams double2Parms = (LinearLayout.LayoutParams) llDouble2.getLayoutParams();
        double2Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llDouble2.setLayoutParams(double2Parms);

        llDouble3 = (LinearLayout) findViewById(R.id.ll_double3);
        LinearLayout.LayoutParams double3Parms = (LinearLayout.LayoutParams) llDouble3.getLayoutParams();
        double3Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llDouble3.setLayoutParams(double3Parms);

        llDouble4 = (LinearLayout) findViewById(R.id.ll_double4);
        LinearLayout.LayoutParams double4Parms = (LinearLayout.LayoutParams) llDouble4.getLayoutParams();
        double4Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llDouble4.setLayoutParams(double4Parms);

        rlDouble1 = (RelativeLayout) findViewById(R.id.rl_double1);
        rlDouble2 = (RelativeLayout) findViewById(R.id.rl_double2);
        rlDouble3 = (RelativeLayout) findViewById(R.id.rl_double3);
        rlDouble4 = (RelativeLayout) findViewById(R.id.rl_double4);
        rlDouble5 = (RelativeLayout) findViewById(R.id.rl_double5);
        rlDouble6 = (RelativeLayout) findViewById(R.id.rl_double6);
        rlDouble7 = (RelativeLayout) findViewById(R.id.rl_double7);
        rlDouble8 = (RelativeLayout) findViewById(R.id.rl_double8);
        rlDouble9 = (RelativeLayout) findViewById(R.id.rl_double9);

        // This group has only three rows, a 180/360 row and two 90/360 rows, to match its seven
        // tiles rather than nine.
        llShirt1 = (LinearLayout) findViewById(R.id.ll_shirt1);
        LinearLayout.LayoutParams shirt1Parms = (LinearLayout.LayoutParams) llShirt1.getLayoutParams();
        shirt1Parms.height = ScreenUtil.getScreenWidth(getContext())*180/360;
        llShirt1.setLayoutParams(shirt1Parms);

        llShirt2 = (LinearLayout) findViewById(R.id.ll_shirt2);
        LinearLayout.LayoutParams shirt2Parms = (LinearLayout.LayoutParams) llShirt2.getLayoutParams();
        shirt2Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llShirt2.setLayoutParams(shirt2Parms);

        llShirt3 = (LinearLayout) findViewById(R.id.ll_shirt3);
        LinearLayout.LayoutParams shirt3Parms = (LinearLayout.LayoutParams) llShirt3.getLayoutParams();
        shirt3Parms.height = ScreenUtil.getScreenWidth(getContext())*90/360;
        llShirt3.setLayoutParams(shirt3Parms);

        rlShirt1 = (RelativeLayout) findViewById(R.id.rl_shirt1);
        rlShirt2 = (RelativeLayout) findViewById(R.id.rl_shirt2);
        rlShirt3 = (RelativeLayout) findViewById(R.id.rl_shirt3);
        rlShirt4 = (RelativeLayout) findViewById(R.id.rl_shirt4);
        rlShirt5 = (RelativeLayout) findViewById(R.id.rl_shirt5);
        rlShirt6 = (RelativeLayout) findViewById(R.id.rl_shirt6);
        rlShirt7 = (RelativeLayout) findViewById(R.id.rl_shirt7);
    }

    /**
     * Every view registered here has a matching case in onClick. Adding a tile therefore needs
     * three edits: a lookup in findView, a registration here and a case there.
     */
    private void initListener() {
        flSearch.setOnClickListener(this);
        llTop1.setOnClickListener(this);
        llTop2.setOnClickListener(this);
        llTop3.setOnClickListener(this);
        llTop4.setOnClickListener(this);
        llTop5.setOnClickListener(this);
        llTop6.setOnClickListener(this);
        rlMale1.setOnClickListener(this);
        rlMale2.setOnClickListener(this);
        rlMale3.setOnClickListener(this);
        rlMale4.setOnClickListener(this);
        rlMale5.setOnClickListener(this);
        rlMale6.setOnClickListener(this);
        rlMale7.setOnClickListener(this);
        rlMale8.setOnClickListener(this);
        rlMale9.setOnClickListener(this);
        rlFemale1.setOnClickListener(this);
        rlFemale2.setOnClickListener(this);
        rlFemale3.setOnClickListener(this);
        rlFemale4.setOnClickListener(this);
        rlFemale5.setOnClickListener(this);
        rlFemale6.setOnClickListener(this);
        rlFemale7.setOnClickListener(this);
        rlFemale8.setOnClickListener(this);
        rlFemale9.setOnClickListener(this);
        rlDouble1.setOnClickListener(this);
        rlDouble2.setOnClickListener(this);
        rlDouble3.setOnClickListener(this);
        rlDouble4.setOnClickListener(this);
        rlDouble5.setOnClickListener(this);
        rlDouble6.setOnClickListener(this);
        rlDouble7.setOnClickListener(this);
        rlDouble8.setOnClickListener(this);
        rlDouble9.setOnClickListener(this);
        rlShirt1.setOnClickListener(this);
        rlShirt2.setOnClickListener(this);
        rlShirt3.setOnClickListener(this);
        rlShirt4.setOnClickListener(this);
        rlShirt5.setOnClickListener(this);
        rlShirt6.setOnClickListener(this);
        rlShirt7.setOnClickListener(this);

    }

    /**
     * Runs after onInitView, so rcvTopic is already assigned. At this point topics is normally
     * still null, so the adapter starts without data until getTopicSuccess supplies it.
     */
    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        adapter = new FindTopicAdapter(getContext(),topics);
        // Makes the topic strip scroll sideways. Without a layout manager a RecyclerView lays out
        // no items.
        adapter.setLayoutManager(rcvTopic, LinearLayoutManager.HORIZONTAL);
        rcvTopic.setAdapter(adapter);
        // Item taps are detected through a touch listener on the RecyclerView rather than inside
        // the adapter, so the position received here indexes the adapter's current data.
        rcvTopic.addOnItemTouchListener(new OnRecycleItemClickListener(){

            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Reads from the fragment's own topics field, not from the adapter passed in. The
                // position is valid only while topics is the same list last handed to
                // adapter.setData.
                TopicModel.TopicBean bean = topics.get(position);
                // 1: goods detail, 2: goods classify, 4: web page
                switch (bean.getType()) {
                    case 1:
                        // For this type, and for type 2, the link value alone is passed to the
                        // next screen. Only the web page case also passes the title.
                        start(GoodsDetailFragment.newIntance(bean.getLink()));
                        break;
                    case 2:
                        start(GoodsFirstClassifyFragment.newIntance(bean.getLink()));
                        break;
                    // A type-3 topic is accepted but does nothing when tapped. Types outside 1 to
                    // 4 also fall through the switch without effect.
                    case 3:
                        break;
                    case 4:
                        // HomeWebViewFragment is referenced without an import, so it must live in
                        // this same package.
                        start(HomeWebViewFragment.newIntance(bean.getTitle(),bean.getLink()));
                        break;
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetches topics each time this callback fires after the super call, so returning to the
        // screen reloads the strip. Results come back through getTopicSuccess.
        mPresenter.getTopic();
    }
    @Override
    public void onClick(View v) {
        // Each case pushes a new screen with start. An id with no matching case does nothing.
        switch (v.getId()) {
            case R.id.fl_search:
                // Only the search box opens the search screen. Every other tile opens the category
                // screen.
                start(new GoodsSearchFragment());
                break;
            case R.id.ll_top1:
                // The top row holds shortcuts into categories. Several labels here are repeated by
                // tiles further down: ll_top1 matches rl_female2, ll_top2 matches rl_male2,
                // ll_top3 matches rl_shirt1 and ll_top5 matches rl_double2.
                start(GoodsFirstClassifyFragment.newIntance("G点刺激"));
                break;
            case R.id.ll_top2:
                start(GoodsFirstClassifyFragment.newIntance("飞机杯"));
                break;
            case R.id.ll_top3:
                start(GoodsFirstClassifyFragment.newIntance("情趣服饰"));
                break;
            case R.id.ll_top4:
                start(GoodsFirstClassifyFragment.newIntance("避孕安全"));
                break;
            case R.id.ll_top5:
                start(GoodsFirstClassifyFragment.newIntance("双人共震"));
                break;
            case R.id.ll_top6:
                start(GoodsFirstClassifyFragment.newIntance("男用延时"));
                break;
            case R.id.rl_male1:
                // The first tile of each group opens that group's umbrella label. rl_male8 and
                // rl_double5 pass the same label as ll_top6, and rl_male9 shares its label with
                // rl_female8.
                start(GoodsFirstClassifyFragment.newIntance("男性用品"));
                break;
            case R.id.rl_male2:
                start(GoodsFirstClassifyFragment.newIntance("飞机杯"));
                break;
            case R.id.rl_male3:
                start(GoodsFirstClassifyFragment.newIntance("翘臀倒模"));
                break;
            case R.id.rl_male4:
                start(GoodsFirstClassifyFragment.newIntance("女优阴部"));
                break;
            case R.id.rl_male5:
                start(GoodsFirstClassifyFragment.newIntance("男性G点"));
                break;
            case R.id.rl_male6:
                start(GoodsFirstClassifyFragment.newIntance("实体娃娃"));
                break;
            case R.id.rl_male7:
                start(GoodsFirstClassifyFragment.newIntance("延时锁精"));
                break;
            case R.id.rl_male8:
                start(GoodsFirstClassifyFragment.newIntance("男用延时"));
                break;
            case R.id.rl_male9:
                start(GoodsFirstClassifyFragment.newIntance("助情涨欲"));
                break;
            case R.id.rl_female1:
                // Same pattern for the second group: one fixed label per tile, passed unchanged to
                // GoodsFirstClassifyFragment.newIntance.
                start(GoodsFirstClassifyFragment.newIntance("女性用品"));
                break;
            case R.id.rl_female2:
                start(GoodsFirstClassifyFragment.newIntance("G点刺激"));
                break;
            case R.id.rl_female3:
                start(GoodsFirstClassifyFragment.newIntance("情趣跳蛋"));
                break;
            case R.id.rl_female4:
                start(GoodsFirstClassifyFragment.newIntance("逼真阳具"));
                break;
            case R.id.rl_female5:
                start(GoodsFirstClassifyFragment.newIntance("后庭玩具"));
                break;
            case R.id.rl_female6:
                start(GoodsFirstClassifyFragment.newIntance("私处挑逗"));
                break;
            case R.id.rl_female7:
                start(GoodsFirstClassifyFragment.newIntance("私处保养"));
                break;
            case R.id.rl_female8:
                start(GoodsFirstClassifyFragment.newIntance("助情涨欲"));
                break;
            case R.id.rl_female9:
                start(GoodsFirstClassifyFragment.newIntance("多点按摩"));
                break;
            case R.id.rl_double1:
                // The third group maps nine tiles the same way. Labels must match what the
                // category screen expects, because nothing here checks or translates them.
                start(GoodsFirstClassifyFragment.newIntance("双人情趣"));
                break;
            case R.id.rl_double2:
                start(GoodsFirstClassifyFragment.newIntance("双人共震"));
                break;
            case R.id.rl_double3:
                start(GoodsFirstClassifyFragment.newIntance("姿势道具"));
                break;
            case R.id.rl_double4:
                start(GoodsFirstClassifyFragment.newIntance("捆绑游戏"));
                break;
            case R.id.rl_double5:
                start(GoodsFirstClassifyFragment.newIntance("男用延时"));
                break;
            case R.id.rl_double6:
                start(GoodsFirstClassifyFragment.newIntance("超薄体贴"));
                break;
            case R.id.rl_double7:
                start(GoodsFirstClassifyFragment.newIntance("螺纹刺激"));
                break;
            case R.id.rl_double8:
                start(GoodsFirstClassifyFragment.newIntance("人体润滑液"));
                break;
            case R.id.rl_double9:
                start(GoodsFirstClassifyFragment.newIntance("唇吸润滑液"));
                break;
            case R.id.rl_shirt1:
                // The last group has seven tiles and ends the switch. Any new tile needs a case
                // added here.
                start(GoodsFirstClassifyFragment.newIntance("情趣服饰"));
                break;
            case R.id.rl_shirt2:
                start(GoodsFirstClassifyFragment.newIntance("性感裙装"));
                break;
            case R.id.rl_shirt3:
                start(GoodsFirstClassifyFragment.newIntance("制服诱惑"));
                break;
            case R.id.rl_shirt4:
                start(GoodsFirstClassifyFragment.newIntance("激情三点"));
                break;
            case R.id.rl_shirt5:
                start(GoodsFirstClassifyFragment.newIntance("连体网衣"));
                break;
            case R.id.rl_shirt6:
                start(GoodsFirstClassifyFragment.newIntance("丝袜美腿"));
                break;
            case R.id.rl_shirt7:
                start(GoodsFirstClassifyFragment.newIntance("火辣丁字"));
                break;

        }
    }

    @Override
    public void getTopicSuccess(TopicModel topicModel) {
        // A null model or a null topic list is ignored. In that case the strip keeps its previous
        // data and topics keeps its previous value, so earlier item clicks still resolve against
        // the old list.
        if (topicModel != null && topicModel.getTopic() != null) {
            // This must be assigned before the adapter is updated: the click handler reads this
            // field, so the two have to refer to the same list for the positions to match.
            topics = topicModel.getTopic();
            // Requires onInitData to have run already, because adapter is dereferenced here
            // without a check.
            adapter.setData(topics);

        }
    }
}
