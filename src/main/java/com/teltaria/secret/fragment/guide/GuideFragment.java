/*
 * First-run guide: a ViewPager of three solid-colour pages, with an enter button shown only on the
 * last page. Tapping the button marks the guide as seen. It then asks the host, through
 * ILoginState, for the home page if the user is logged in or the login page otherwise. The host
 * listener is captured in onAttach and stays null when the activity does not implement the
 * interface.
 */
package com.teltaria.secret.fragment.guide;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.like.longshaolib.base.BaseFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.inter.ILoginState;
import com.teltaria.secret.util.AppPreference;

import qiu.niorgai.StatusBarCompat;

/**
 * 首次启动的引导页
 */
public class GuideFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One page per colour, so both the page count and the last-page index (2) come from this
     * array.
     */
    private static final int[] PAGE_COLORS = {Color.parseColor("#f5d0d8"), Color.parseColor("#f8e1c4"), Color.parseColor("#d6e6f5")};
    private ViewPager guide_vp;
    private Button guide_enter_btn;
    private ILoginState mILoginState;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is kept only when the host implements ILoginState, as HomeActivity does.
        if (activity instanceof ILoginState) {
            mILoginState = (ILoginState) activity;
        }
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_guide_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        guide_vp = (ViewPager) findViewById(R.id.guide_vp);
        guide_enter_btn = (Button) findViewById(R.id.guide_enter_btn);
        guide_enter_btn.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        guide_vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COLORS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so a plain identity check matches
                // a page to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView with only a background colour; destroyItem removes
                // it from the container again.
                ImageView imageView = new ImageView(getContext());
                imageView.setBackgroundColor(PAGE_COLORS[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        guide_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages only position 2 shows the enter button; every other position
                // hides it.
                guide_enter_btn.setVisibility(position == PAGE_COLORS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The first-launch flag is cleared before the null check, so it is recorded even when no
        // host listener is available.
        AppPreference.getIntance().setFirstLogin(false);
        if (mILoginState == null) {
            return;
        }
        // Logged-in users go straight to home; others get home with login opened on top of it.
        if (AppPreference.getIntance().getAccountLonginState()) {
            mILoginState.enterHomePage();
        } else {
            mILoginState.enterLoginPage();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the status bar translucent so the coloured pages extend under it.
        StatusBarCompat.translucentStatusBar(_mActivity, true);
    }
}
