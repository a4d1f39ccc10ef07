/*
 * Shows a splash screen with a tappable skip countdown, then sends the user to the guide, home or
 * login screen. onInitData starts a java.util.Timer that runs BaseTimerTask every second, and each
 * tick calls onTimer. onTimer moves to the UI thread, shows the remaining seconds and decrements
 * mCount. The countdown falling below zero and a tap on the counter both cancel and null mTimer
 * before calling checkIsShowScroll. Because each path first checks that mTimer is non-null, the
 * two paths do not both route. The host activity is reached through ILoginState, which is captured
 * in onAttach.
 */
package com.teltaria.secret.fragment.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.like.longshaolib.base.BaseFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.guide.GuideFragment;
import com.teltaria.secret.inter.ILoginState;
import com.teltaria.secret.util.AppPreference;
import com.teltaria.secret.util.timer.BaseTimerTask;
import com.teltaria.secret.util.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.Timer;

import qiu.niorgai.StatusBarCompat;

public class LauncherFragment extends BaseFragment implements ITimerListener, View.OnClickListener {

    /**
     * Null once the countdown has been cancelled; onTimer, onClick and onDestroy all test it
     * before acting.
     */
    private Timer mTimer = null;
    /**
     * Starting at 3, ticks at 0 s, 1 s, 2 s and 3 s show 3, 2, 1 and 0, leaving mCount at -1 after
     * the fourth tick, which triggers routing about three seconds in.
     */
    private int mCount = 3;
    private AppCompatTextView launcher_timer_tv;

    private ILoginState mILoginState;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Left null if the activity does not implement ILoginState, in which case the home and
        // login routes below do nothing.
        if (activity instanceof ILoginState) {
            mILoginState = (ILoginState) activity;
        }
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_launcher_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        launcher_timer_tv = (AppCompatTextView) findViewById(R.id.launcher_timer_tv);
        launcher_timer_tv.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        mTimer = new Timer();
        BaseTimerTask mTimerTask = new BaseTimerTask(this);
        // A delay of 0 makes the first tick, showing the starting count, fire at once, then every
        // 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Timer tasks run on the timer's own background thread, so the view update and the routing
        // are posted to the UI thread.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (launcher_timer_tv != null) {
                    // The label is the skip text, a line break and the seconds left.
                    launcher_timer_tv.setText(MessageFormat.format("跳过\n{0}s", mCount));
                    mCount--;
                    // mTimer is nulled before routing, so later queued ticks, or a tap, find it
                    // null and cannot route again.
                    if (mCount < 0 && mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                        checkIsShowScroll();
                    }
                }
            }
        });

    }

    /**
     * The first-login flag wins and replaces this fragment with GuideFragment through
     * startWithPop. Otherwise the stored login state picks home or login, both delegated to the
     * host activity.
     */
    private void checkIsShowScroll() {
        if (AppPreference.getIntance().getIsFirstLogin()) {
            startWithPop(new GuideFragment());
        } else if (AppPreference.getIntance().getAccountLonginState()) {
            if (mILoginState != null) {
                mILoginState.enterHomePage();
            }
        } else {
            if (mILoginState != null) {
                mILoginState.enterLoginPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks if the fragment is destroyed before the countdown ends.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.launcher_timer_tv:
                // A tap only acts while the countdown is still running; once routing has happened
                // it does nothing.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;

                    checkIsShowScroll();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The translucent status bar is applied here and again in onHiddenChanged whenever the
        // fragment is shown after being hidden.
        StatusBarCompat.translucentStatusBar(_mActivity, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarCompat.translucentStatusBar(_mActivity, true);
        }
    }
}
