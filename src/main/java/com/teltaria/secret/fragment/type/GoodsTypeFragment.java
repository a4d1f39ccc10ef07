/*
 * Shows a fixed menu of shop categories and opens a listing for whichever one is tapped. When the
 * view is set up, findViewByIdAndInitListener looks up every banner image and grid cell, scales
 * banner and row heights to the screen width, and registers the fragment itself as the single
 * click listener. onClick then maps the tapped view's id to a category name string and passes a
 * GoodsFirstClassifyFragment built from that string to start. The view fields are filled and used
 * only during that one setup pass.
 */
package com.teltaria.secret.fragment.type;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.like.longshaolib.util.ScreenUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.goods.GoodsFirstClassifyFragment;
import com.teltaria.secret.mvp.presenter.type.GoodsTypePresenter;
import com.teltaria.secret.mvp.view.type.IGoodsTypeFragment;

/**
 * 所有分类界面
 */

public class GoodsTypeFragment extends BaseToolbarFragment<GoodsTypePresenter> implements IGoodsTypeFragment, View.OnClickListener {
    /**
     * Female section views: a banner image, two row containers whose heights get scaled, and eight
     * tappable cells. Every field in this list is assigned only in findViewByIdAndInitListener, so
     * each stays null until that method has run.
     */
    private LinearLayout llFemaleTop;
    private ImageView ivFemale;
    private LinearLayout llFemaleBottom;
    private LinearLayout llFemale1;
    private LinearLayout llFemale2;
    private LinearLayout llFemale3;
    private LinearLayout llFemale4;
    private LinearLayout llFemale5;
    private LinearLayout llFemale6;
    private LinearLayout llFemale7;
    private LinearLayout llFemale8;
    /**
     * Male section: banner, two scaled rows and seven cells, the same shape as the female section
     * with one fewer cell.
     */
    private ImageView ivMale;
    private LinearLayout llMaleTop;
    private LinearLayout llMaleBottom;
    private LinearLayout llMale1;
    private LinearLayout llMale2;
    private LinearLayout llMale3;
    private LinearLayout llMale4;
    private LinearLayout llMale5;
    private LinearLayout llMale6;
    private LinearLayout llMale7;
    /**
     * Sprays section has a single row container, so only one row height is scaled; llSprays holds
     * the view found under ll_sprays_top.
     */
    private ImageView ivSprays;
    private LinearLayout llSprays;
    private LinearLayout llSprays1;
    private LinearLayout llSprays2;
    private LinearLayout llSprays3;
    private LinearLayout llSprays4;
    /**
     * Same single-row shape as the sprays section, with four cells.
     */
    private ImageView ivSadism;
    private LinearLayout llSadism;
    private LinearLayout llSadism1;
    private LinearLayout llSadism2;
    private LinearLayout llSadism3;
    private LinearLayout llSadism4;
    /**
     * Sensual section uses top and bottom rows like the female one, with seven cells.
     */
    private ImageView ivSensual;
    private LinearLayout llSensualTop;
    private LinearLayout llSensualBottom;
    private LinearLayout llSensual1;
    private LinearLayout llSensual2;
    private LinearLayout llSensual3;
    private LinearLayout llSensual4;
    private LinearLayout llSensual5;
    private LinearLayout llSensual6;
    private LinearLayout llSensual7;
    /**
     * Lubrication section: top and bottom rows and six cells.
     */
    private ImageView ivLubrication;
    private LinearLayout llLubricationTop;
    private LinearLayout llLubricationBottom;
    private LinearLayout llLubrication1;
    private LinearLayout llLubrication2;
    private LinearLayout llLubrication3;
    private LinearLayout llLubrication4;
    private LinearLayout llLubrication5;
    private LinearLayout llLubrication6;
    /**
     * Condom section: one row container, looked up under the id ll_comdom_top, and four cells.
     */
    private ImageView ivCondom;
    private LinearLayout llCondom;
    private LinearLayout llCondom1;
    private LinearLayout llCondom2;
    private LinearLayout llCondom3;
    private LinearLayout llCondom4;

    /**
     * Returns the layout resource id boxed as an Object; that layout must contain every id looked
     * up in findViewByIdAndInitListener.
     */
    @Override
    public Object getResId() {
        return R.layout.fragment_goodstype_layout;
    }

    /**
     * Left empty because the screen loads nothing: every category name it can send is a constant
     * written into onClick.
     */
    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("所有商品分类");
        // View lookup, resizing and listener wiring come last, after the base setup, onBack and
        // the title; no other method in this class touches the view fields before this call.
        findViewByIdAndInitListener();
    }

    /**
     * Fetches each section's views, sizes banners and rows, then registers listeners. Every id
     * must exist in the layout: a missing one makes findViewById give null and the next
     * getLayoutParams or setOnClickListener call throws. The casts also require each banner and
     * row to sit directly inside a LinearLayout, or the LayoutParams cast fails at run time.
     */
    private void findViewByIdAndInitListener() {
        ivFemale = (ImageView) findViewById(R.id.iv_female);
        // Banner height is 70/360 of the screen width, tying it to a 360-unit design width.
        // Multiplying before dividing keeps integer precision: width 1080 gives 1080*70/360 = 210
        // px, width 1000 gives 70000/360 = 194 after truncation, whereas dividing first would give
        // 1000/360 = 2 and then 140.
        LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams) ivFemale.getLayoutParams();
        llLayoutParams.height = (ScreenUtil.getScreenWidth(getContext()) * 70) / 360;
        // Writing the changed params back through setLayoutParams is what asks the view to lay out
        // again; only editing the returned object may not be picked up until something else
        // triggers a layout.
        ivFemale.setLayoutParams(llLayoutParams);
        llFemaleTop = (LinearLayout) findViewById(R.id.ll_female_top);
        llFemaleBottom = (LinearLayout) findViewById(R.id.ll_female_bottom);
        // Row containers use 100/360 of the screen width, so a 1080 px wide screen gives 300 px
        // per row and a two-row section takes 600 px.
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) llFemaleTop.getLayoutParams();
        topLayoutParams.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llFemaleTop.setLayoutParams(topLayoutParams);
        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) llFemaleBottom.getLayoutParams();
        // The bottom row gets the same height as the top one, so both rows of a two-row section
        // stay equal at any width.
        bottomLayoutParams.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llFemaleBottom.setLayoutParams(bottomLayoutParams);
        // Cells are only looked up, not resized; their size comes from the layout inside the
        // scaled rows.
        llFemale1 = (LinearLayout) findViewById(R.id.ll_female1);
        llFemale2 = (LinearLayout) findViewById(R.id.ll_female2);
        llFemale3 = (LinearLayout) findViewById(R.id.ll_female3);
        llFemale4 = (LinearLayout) findViewById(R.id.ll_female4);
        llFemale5 = (LinearLayout) findViewById(R.id.ll_female5);
        llFemale6 = (LinearLayout) findViewById(R.id.ll_female6);
        llFemale7 = (LinearLayout) findViewById(R.id.ll_female7);
        llFemale8 = (LinearLayout) findViewById(R.id.ll_female8);
        // Male section repeats the female sizing exactly: 70/360 of the width for the banner and
        // 100/360 for each of the two rows.
        ivMale = (ImageView) findViewById(R.id.iv_male);
        LinearLayout.LayoutParams llLayoutParams2 = (LinearLayout.LayoutParams) ivMale.getLayoutParams();
        llLayoutParams2.height = (ScreenUtil.getScreenWidth(getContext()) * 70) / 360;
        ivMale.setLayoutParams(llLayoutParams2);
        llMaleTop = (LinearLayout) findViewById(R.id.ll_male_top);
        llMaleBottom = (LinearLayout) findViewById(R.id.ll_male_bottom);
        LinearLayout.LayoutParams topLayoutParams2 = (LinearLayout.LayoutParams) llMaleTop.getLayoutParams();
        topLayoutParams2.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llMaleTop.setLayoutParams(topLayoutParams2);
        LinearLayout.LayoutParams bottomLayoutParams2 = (LinearLayout.LayoutParams) llMaleBottom.getLayoutParams();
        bottomLayoutParams2.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llMaleBottom.setLayoutParams(bottomLayoutParams2);
        llMale1 = (LinearLayout) findViewById(R.id.ll_male1);
        llMale2 = (LinearLayout) findViewById(R.id.ll_male2);
        llMale3 = (LinearLayout) findViewById(R.id.ll_male3);
        llMale4 = (LinearLayout) findViewById(R.id.ll_male4);
        llMale5 = (LinearLayout) findViewById(R.id.ll_male5);
        llMale6 = (LinearLayout) findViewById(R.id.ll_male6);
        llMale7 = (LinearLayout) findViewById(R.id.ll_male7);
        // Sprays has one row, so only one container height is set and no bottom row is looked up
        // for this section.
        ivSprays = (ImageView) findViewById(R.id.iv_sprays);
        LinearLayout.LayoutParams llLayoutParams3 = (LinearLayout.LayoutParams) ivSprays.getLayoutParams();
        llLayoutParams3.height = (ScreenUtil.getScreenWidth(getContext()) * 70) / 360;
        ivSprays.setLayoutParams(llLayoutParams3);
        llSprays = (LinearLayout) findViewById(R.id.ll_sprays_top);
        LinearLayout.LayoutParams topLayoutParams3 = (LinearLayout.LayoutParams) llSprays.getLayoutParams();
        topLayoutParams3.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llSprays.setLayoutParams(topLayoutParams3);
        llSprays1 = (LinearLayout) findViewById(R.id.ll_sprays1);
        llSprays2 = (LinearLayout) findViewById(R.id.ll_sprays2);
        llSprays3 = (LinearLayout) findViewById(R.id.ll_sprays3);
        llSprays4 = (LinearLayout) findViewById(R.id.ll_sprays4);
        // Same one-row sizing as the sprays section.
        ivSadism = (ImageView) findViewById(R.id.iv_sadism);
        LinearLayout.LayoutParams llLayoutParams4 = (LinearLayout.LayoutParams) ivSadism.getLayoutParams();
        llLayoutParams4.height = (ScreenUtil.getScreenWidth(getContext()) * 70) / 360;
        ivSadism.setLayoutParams(llLayoutParams4);
        llSadism = (LinearLayout) findViewById(R.id.ll_sadism_top);
        LinearLayout.LayoutParams topLayoutParams4 = (LinearLayout.LayoutParams) llSadism.getLayoutParams();
        topLayoutParams4.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llSadism.setLayoutParams(topLayoutParams4);
        llSadism1 = (LinearLayout) findViewById(R.id.ll_sadism1);
        llSadism2 = (LinearLayout) findViewById(R.id.ll_sadism2);
        llSadism3 = (LinearLayout) findViewById(R.id.ll_sadism3);
        llSadism4 = (LinearLayout) findViewById(R.id.ll_sadism4);
        // Sensual section returns to the two-row pattern, sizing banner, top and bottom.
        ivSensual = (ImageView) findViewById(R.id.iv_sensual);
        LinearLayout.LayoutParams llLayoutParams5 = (LinearLayout.LayoutParams) ivSensual.getLayoutParams();
        llLayoutParams5.height = (ScreenUtil.getScreenWidth(getContext()) * 70) / 360;
        ivSensual.setLayoutParams(llLayoutParams5);
        llSensualTop = (LinearLayout) findViewById(R.id.ll_sensual_top);
        LinearLayout.LayoutParams topLayoutParams5 = (LinearLayout.LayoutParams) llSensualTop.getLayoutParams();
        topLayoutParams5.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llSensualTop.setLayoutParams(topLayoutParams5);
        llSensualBottom = (LinearLayout) findViewById(R.id.ll_sensual_bottom);
        LinearLayout.LayoutParams bottomLayoutParams5 = (LinearLayout.LayoutParams) llSensualBottom.getLayoutParams();
        bottomLayoutParams5.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llSensualBottom.setLayoutParams(bottomLayoutParams5);
        llSensual1 = (LinearLayout) findViewById(R.id.ll_sensual1);
        llSensual2 = (LinearLayout) findViewById(R.id.ll_sensual2);
        llSensual3 = (LinearLayout) findViewById(R.id.ll_sensual3);
        llSensual4 = (LinearLayout) findViewById(R.id.ll_sensual4);
        llSensual5 = (LinearLayout) findViewById(R.id.ll_sensual5);
        llSensual6 = (LinearLayout) findViewById(R.id.ll_sensual6);
        llSensual7 = (LinearLayout) findViewById(R.id.ll_sensual7);
        // Lubrication also uses two rows, each given the same 100/360 height.
        ivLubrication = (ImageView) findViewById(R.id.iv_lubrication);
        LinearLayout.LayoutParams llLayoutParams6 = (LinearLayout.LayoutParams) ivLubrication.getLayoutParams();
        llLayoutParams6.height = (ScreenUtil.getScreenWidth(getContext()) * 70) / 360;
        ivLubrication.setLayoutParams(llLayoutParams6);
        llLubricationTop = (LinearLayout) findViewById(R.id.ll_lubrication_top);
        LinearLayout.LayoutParams topLayoutParams6 = (LinearLayout.LayoutParams) llLubricationTop.getLayoutParams();
        topLayoutParams6.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llLubricationTop.setLayoutParams(topLayoutParams6);
        llLubricationBottom = (LinearLayout) findViewById(R.id.ll_lubrication_bottom);
        LinearLayout.LayoutParams bottomLayoutParams6 = (LinearLayout.LayoutParams) llLubricationBottom.getLayoutParams();
        bottomLayoutParams6.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llLubricationBottom.setLayoutParams(bottomLayoutParams6);
        llLubrication1 = (LinearLayout) findViewById(R.id.ll_lubrication1);
        llLubrication2 = (LinearLayout) findViewById(R.id.ll_lubrication2);
        llLubrication3 = (LinearLayout) findViewById(R.id.ll_lubrication3);
        llLubrication4 = (LinearLayout) findViewById(R.id.ll_lubrication4);
        llLubrication5 = (LinearLayout) findViewById(R.id.ll_lubrication5);
        llLubrication6 = (LinearLayout) findViewById(R.id.ll_lubrication6);
        // Condom section: one row, found under ll_comdom_top; the layout id must keep that exact
        // spelling for the lookup to return a view.
        ivCondom = (ImageView) findViewById(R.id.iv_condom);
        LinearLayout.LayoutParams llLayoutParams7 = (LinearLayout.LayoutParams) ivCondom.getLayoutParams();
        llLayoutParams7.height = (ScreenUtil.getScreenWidth(getContext()) * 70) / 360;
        ivCondom.setLayoutParams(llLayoutParams7);
        llCondom = (LinearLayout) findViewById(R.id.ll_comdom_top);
        LinearLayout.LayoutParams topLayoutParams7 = (LinearLayout.LayoutParams) llCondom.getLayoutParams();
        topLayoutParams7.height = (ScreenUtil.getScreenWidth(getContext()) * 100) / 360;
        llCondom.setLayoutParams(topLayoutParams7);
        llCondom1 = (LinearLayout) findViewById(R.id.ll_condom1);
        llCondom2 = (LinearLayout) findViewById(R.id.ll_condom2);
        llCondom3 = (LinearLayout) findViewById(R.id.ll_condom3);
        llCondom4 = (LinearLayout) findViewById(R.id.ll_condom4);
        // Only banners and cells get the listener; row containers get none. Each view registered
        // here needs a matching case in onClick, and each case needs its view registered here, or
        // a tap on it does nothing.
        ivFemale.setOnClickListener(this);
        llFemale1.setOnClickListener(this);
        llFemale2.setOnClickListener(this);
        llFemale3.setOnClickListener(this);
        llFemale4.setOnClickListener(this);
        llFemale5.setOnClickListener(this);
        llFemale6.setOnClickListener(this);
        llFemale7.setOnClickListener(this);
        llFemale8.setOnClickListener(this);
        ivMale.setOnClickListener(this);
        llMale1.setOnClickListener(this);
        llMale2.setOnClickListener(this);
        llMale3.setOnClickListener(this);
        llMale4.setOnClickListener(this);
        llMale5.setOnClickListener(this);
        llMale6.setOnClickListener(this);
        llMale7.setOnClickListener(this);
        ivSprays.setOnClickListener(this);
        llSprays1.setOnClickListener(this);
        llSprays2.setOnClickListener(this);
        llSprays3.setOnClickListener(this);
        llSprays4.setOnClickListener(this);
        ivSadism.setOnClickListener(this);
        llSadism1.setOnClickListener(this);
        llSadism2.setOnClickListener(this);
        llSadism3.setOnClickListener(this);
        llSadism4.setOnClickListener(this);
        ivSensual.setOnClickListener(this);
        llSensual1.setOnClickListener(this);
        llSensual2.setOnClickListener(this);
        llSensual3.setOnClickListener(this);
        llSensual4.setOnClickListener(this);
        llSensual5.setOnClickListener(this);
        llSensual6.setOnClickListener(this);
        llSensual7.setOnClickListener(this);
        ivLubrication.setOnClickListener(this);
        llLubrication1.setOnClickListener(this);
        llLubrication2.setOnClickListener(this);
        llLubrication3.setOnClickListener(this);
        llLubrication4.setOnClickListener(this);
        llLubrication5.setOnClickListener(this);
        llLubrication6.setOnClickListener(this);
        ivCondom.setOnClickListener(this);
        llCondom1.setOnClickListener(this);
        llCondom2.setOnClickListener(this);
        llCondom3.setOnClickListener(this);
        llCondom4.setOnClickListener(this);
    }

    /**
     * Routes a tap to a listing screen. The view id selects a fixed category string, which is the
     * only argument given to GoodsFirstClassifyFragment.newIntance, and the fragment it returns is
     * handed to start. An id with no case falls through the switch and nothing happens.
     */
    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants, which resource ids are
        // in an application module.
        switch (v.getId()) {
            //女用
            case R.id.iv_female:
                // A banner sends its section's overall name, while the cells below send narrower
                // sub-category names; for example, tapping ll_female1 sends "G点刺激" instead of
                // "女性用品".
                start(GoodsFirstClassifyFragment.newIntance("女性用品"));
                break;
            case R.id.ll_female1:
                start(GoodsFirstClassifyFragment.newIntance("G点刺激"));
                break;
            case R.id.ll_female2:
                start(GoodsFirstClassifyFragment.newIntance("多点按摩"));
                break;
            case R.id.ll_female3:
                start(GoodsFirstClassifyFragment.newIntance("逼真阳具"));
                break;
            case R.id.ll_female4:
                start(GoodsFirstClassifyFragment.newIntance("情趣跳蛋"));
                break;
            case R.id.ll_female5:
                start(GoodsFirstClassifyFragment.newIntance("伸缩转珠"));
                break;
            case R.id.ll_female6:
                start(GoodsFirstClassifyFragment.newIntance("私处挑逗"));
                break;
            case R.id.ll_female7:
                start(GoodsFirstClassifyFragment.newIntance("双乳刺激"));
                break;
            case R.id.ll_female8:
                start(GoodsFirstClassifyFragment.newIntance("后庭玩具"));
                break;

            //男用
            case R.id.iv_male:
                // Male banner and its seven cells, ll_male1 through ll_male7, one string each.
                start(GoodsFirstClassifyFragment.newIntance("男性用品"));
                break;
            case R.id.ll_male1:
                start(GoodsFirstClassifyFragment.newIntance("飞机杯"));
                break;
            case R.id.ll_male2:
                start(GoodsFirstClassifyFragment.newIntance("女优阴部"));
                break;
            case R.id.ll_male3:
                start(GoodsFirstClassifyFragment.newIntance("翘臀倒模"));
                break;
            case R.id.ll_male4:
                start(GoodsFirstClassifyFragment.newIntance("延时锁精"));
                break;
            case R.id.ll_male5:
                start(GoodsFirstClassifyFragment.newIntance("男性G点"));
                break;
            case R.id.ll_male6:
                start(GoodsFirstClassifyFragment.newIntance("充气娃娃"));
                break;
            case R.id.ll_male7:
                start(GoodsFirstClassifyFragment.newIntance("实体玩偶"));
                break;

            //喷剂保健
            case R.id.iv_sprays:
                // The sprays banner sends "助情保健"; the string passed here, not the section label
                // above, is what the next screen receives.
                start(GoodsFirstClassifyFragment.newIntance("助情保健"));
                break;
            case R.id.ll_sprays1:
                start(GoodsFirstClassifyFragment.newIntance("男用延时"));
                break;
            case R.id.ll_sprays2:
                start(GoodsFirstClassifyFragment.newIntance("私处保养"));
                break;
            case R.id.ll_sprays3:
                start(GoodsFirstClassifyFragment.newIntance("助情涨欲"));
                break;
            case R.id.ll_sprays4:
                start(GoodsFirstClassifyFragment.newIntance("丰胸缩阴"));
                break;

            //双人情趣
            case R.id.iv_sadism:
                // Same banner-then-cells pattern as the earlier sections, with four cells.
                start(GoodsFirstClassifyFragment.newIntance("双人情趣"));
                break;
            case R.id.ll_sadism1:
                start(GoodsFirstClassifyFragment.newIntance("双人共震"));
                break;
            case R.id.ll_sadism2:
                start(GoodsFirstClassifyFragment.newIntance("姿势道具"));
                break;
            case R.id.ll_sadism3:
                start(GoodsFirstClassifyFragment.newIntance("捆绑游戏"));
                break;
            case R.id.ll_sadism4:
                start(GoodsFirstClassifyFragment.newIntance("情趣配件"));
                break;

            //情趣服饰
            case R.id.iv_sensual:
                // Sensual section: banner plus seven cells, ll_sensual1 through ll_sensual7.
                start(GoodsFirstClassifyFragment.newIntance("情趣服饰"));
                break;
            case R.id.ll_sensual1:
                start(GoodsFirstClassifyFragment.newIntance("性感裙装"));
                break;
            case R.id.ll_sensual2:
                start(GoodsFirstClassifyFragment.newIntance("制服诱惑"));
                break;
            case R.id.ll_sensual3:
                start(GoodsFirstClassifyFragment.newIntance("丝袜美腿"));
                break;
            case R.id.ll_sensual4:
                start(GoodsFirstClassifyFragment.newIntance("连体网衣"));
                break;
            case R.id.ll_sensual5:
                start(GoodsFirstClassifyFragment.newIntance("激情三点"));
                break;
            case R.id.ll_sensual6:
                start(GoodsFirstClassifyFragment.newIntance("火辣丁字"));
                break;
            case R.id.ll_sensual7:
                start(GoodsFirstClassifyFragment.newIntance("男士情趣"));
                break;

            //润滑清洁
            case R.id.iv_lubrication:
                // Lubrication: the banner sends "性爱润滑", then six cells each send their own name.
                start(GoodsFirstClassifyFragment.newIntance("性爱润滑"));
                break;
            case R.id.ll_lubrication1:
                start(GoodsFirstClassifyFragment.newIntance("催情润滑液"));
                break;
            case R.id.ll_lubrication2:
                start(GoodsFirstClassifyFragment.newIntance("人体润滑液"));
                break;
            case R.id.ll_lubrication3:
                start(GoodsFirstClassifyFragment.newIntance("后庭润滑液"));
                break;
            case R.id.ll_lubrication4:
                start(GoodsFirstClassifyFragment.newIntance("防过敏润滑液"));
                break;
            case R.id.ll_lubrication5:
                start(GoodsFirstClassifyFragment.newIntance("唇吸润滑液"));
                break;
            case R.id.ll_lubrication6:
                start(GoodsFirstClassifyFragment.newIntance("玩具清洁液"));
                break;

            //避孕安全
            case R.id.iv_condom:
                // Condom banner and four cells form the last group, so an id outside every group
                // reaches no branch.
                start(GoodsFirstClassifyFragment.newIntance("避孕安全"));
                break;
            case R.id.ll_condom1:
                start(GoodsFirstClassifyFragment.newIntance("超薄体贴"));
                break;
            case R.id.ll_condom2:
                start(GoodsFirstClassifyFragment.newIntance("超凡持久"));
                break;
            case R.id.ll_condom3:
                start(GoodsFirstClassifyFragment.newIntance("浮点颗粒"));
                break;
            case R.id.ll_condom4:
                start(GoodsFirstClassifyFragment.newIntance("果味花香"));
                break;
        }
    }

}
