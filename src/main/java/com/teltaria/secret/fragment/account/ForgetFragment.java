/*
 * Password reset screen: the user enters a mobile number, asks for a verification code, then sends
 * the code and a new password through ForgetPresenter. Input is checked here before each presenter
 * call, and the presenter answers through onShowSendCodeResult and onModityPasswordResult. A
 * successful send starts a one-second Timer; its ticks go through BaseTimerTask to onTimer, which
 * counts the send button down from 60 and then turns it back on. The timer is cancelled on a
 * restart and in onDestroy.
 */
package com.teltaria.secret.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.like.longshaolib.util.RegexUtil;
import com.like.longshaolib.widget.ClearEditText;
import com.teltaria.secret.R;
import com.teltaria.secret.mvp.presenter.account.ForgetPresenter;
import com.teltaria.secret.mvp.view.account.IForgetView;
import com.teltaria.secret.util.timer.BaseTimerTask;
import com.teltaria.secret.util.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.Timer;

/**
 * 忘记密码：验证码修改密码
 */
public class ForgetFragment extends BaseToolbarFragment<ForgetPresenter> implements IForgetView, View.OnClickListener, ITimerListener {
    private static final String PARAMS_MOBILE = "PARAMS_MOBILE";
    private ClearEditText name_et, passwrod_et, code_et;
    private Button send_code_btn, sure_btn;
    /**
     * Non-null only while a countdown runs; cleared when the count runs out or the fragment is
     * destroyed.
     */
    private Timer mTimer = null;
    /**
     * Seconds shown on the button: reset to 60 on each successful send and lowered on the UI
     * thread at each tick.
     */
    private int mCount = 60;

    public static ForgetFragment newIntance(String mobile) {
        ForgetFragment fragment = new ForgetFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_MOBILE, mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_forget_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("忘记密码");
        name_et = (ClearEditText) findViewById(R.id.name_et);
        passwrod_et = (ClearEditText) findViewById(R.id.passwrod_et);
        code_et = (ClearEditText) findViewById(R.id.code_et);
        send_code_btn = (Button) findViewById(R.id.send_code_btn);
        sure_btn = (Button) findViewById(R.id.sure_btn);

        send_code_btn.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A mobile passed through newIntance fills the number field; with no argument the field
        // stays empty.
        if (bundle != null && bundle.getString(PARAMS_MOBILE) != null) {
            name_et.setText(bundle.getString(PARAMS_MOBILE));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_btn:
                onSendCode();
                break;
            case R.id.sure_btn:
                onModifyPassword();
                break;
        }
    }

    @Override
    public void onShowSendCodeResult(boolean isShow) {
        if (isShow) {
            // A running countdown is cancelled first, so a repeated send does not leave two timers
            // ticking the same counter.
            if (mTimer != null) mTimer.cancel();
            mTimer = new Timer();
            mCount = 60;
            // Delay 0 makes the first tick show 60s at once; later ticks come every 1000 ms.
            mTimer.schedule(new BaseTimerTask(this), 0, 1000);
        } else {
            send_code_btn.setText("发送失败");
        }
    }

    @Override
    public void onModityPasswordResult(boolean isSuccess) {
        if (isSuccess) {
            // Leaves the screen only on success; on failure the form stays.
            pop();
        }
    }

    @Override
    public void onTimer() {
        // Ticks arrive on the Timer's thread, so the button changes and the count update are
        // posted to the UI thread.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (send_code_btn != null) {
                    send_code_btn.setClickable(false);
                    send_code_btn.setText(MessageFormat.format("重发{0}s", mCount));
                    // The count is shown before the decrement: ticks show 60s down to 1s, and on
                    // the 61st tick the count reaches -1, so the timer stops and the button text
                    // and clicks come back in the same run.
                    mCount--;
                    if (mCount < 0 && mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                        send_code_btn.setClickable(true);
                        send_code_btn.setText("发送验证码");
                    }
                }
            }
        });
    }

    private void onSendCode() {
        String phoneNumber = name_et.getText().toString().trim();
        // Both actions check the trimmed number with RegexUtil before the presenter is called.
        if (!RegexUtil.checkMobile(phoneNumber)) {
            showToast("手机号码格式错误");
            return;
        }
        mPresenter.toSendCode(phoneNumber);
    }

    private void onModifyPassword() {
        String phoneNumber = name_et.getText().toString().trim();
        if (!RegexUtil.checkMobile(phoneNumber)) {
            showToast("手机号码格式错误");
            return;
        }
        String codeContent = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(codeContent)) {
            showToast("请输入验证码");
            return;
        }
        String passwordContent = passwrod_et.getText().toString().trim();
        // Empty input, or fewer than 6 characters after trimming, is rejected: "12345" fails.
        if (TextUtils.isEmpty(passwordContent) || passwordContent.length() < 6) {
            showToast("请输入6-16位密码");
            return;
        }
        mPresenter.onModifyPassword(phoneNumber, codeContent, passwordContent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
