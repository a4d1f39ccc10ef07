/*
 * Phone-number login with a one-time code. The send button checks the number and asks the
 * presenter to send a code; the login button checks the number and a non-empty code, then hands
 * both to the presenter. Replies come back through the view callbacks. A successful send starts a
 * one-second Timer whose ticks count the button down from 60 while it cannot be clicked. A login
 * result saves the account, the entered number and the code in AppPreference, marks the user
 * logged in and pops this fragment. mTimer and mCount are shared between these callbacks, the
 * timer thread and onDestroy.
 */
package com.teltaria.secret.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.util.RegexUtil;
import com.like.longshaolib.widget.ClearEditText;
import com.teltaria.secret.R;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.mvp.presenter.account.MessageLoginPresenter;
import com.teltaria.secret.mvp.view.account.IMessageLoginView;
import com.teltaria.secret.util.AppPreference;
import com.teltaria.secret.util.timer.BaseTimerTask;
import com.teltaria.secret.util.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.Timer;

public class MessageLoginChildFragment extends BaseFragment<MessageLoginPresenter> implements IMessageLoginView, View.OnClickListener, ITimerListener {

    private ClearEditText account_edt, password_edt;
    private Button password_login_btn, send_code_btn;
    /**
     * Null when no countdown is running; it is replaced on each successful send, so this fragment
     * keeps at most one live timer.
     */
    private Timer mTimer = null;
    /**
     * Seconds left to show on the send button; reset to 60 before each countdown and lowered once
     * per tick.
     */
    private int mCount = 60;

    @Override
    public Object getResId() {
        return R.layout.fragment_login_message_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        account_edt = (ClearEditText) findViewById(R.id.account_edt);
        password_edt = (ClearEditText) findViewById(R.id.password_edt);
        send_code_btn = (Button) findViewById(R.id.send_code_btn);
        password_login_btn = (Button) findViewById(R.id.password_login_btn);

        send_code_btn.setOnClickListener(this);
        password_login_btn.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        mTimer = new Timer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_btn:
                onSendCode();
                break;
            case R.id.password_login_btn:
                onLogin();
                break;
        }
    }

    @Override
    public void onLoginResult(UserRegisterResultModel resultModel) {
        String userName = account_edt.getText().toString().trim();
        String passwordContent = password_edt.getText().toString().trim();
        // Saves the returned user first, then the entered number as the account name and the code
        // as the password, and sets the logged-in flag before leaving the screen.
        AppPreference.getIntance().setAccountData(resultModel.getUser());
        AppPreference.getIntance().setAccountPassword(passwordContent);
        AppPreference.getIntance().setAccountName(userName);
        AppPreference.getIntance().setAccountLonginState(true);
        pop();
    }

    @Override
    public void onShowSendCodeResult(boolean success) {
        if (success) {
            BaseTimerTask mTimerTask = new BaseTimerTask(MessageLoginChildFragment.this);
            // Cancels any running countdown first, so a second successful send restarts at 60
            // instead of leaving two tasks that both decrement mCount.
            if (mTimer != null) mTimer.cancel();
            mTimer = new Timer();
            mCount = 60;
            // The first tick runs at once, then one every 1000 ms.
            mTimer.schedule(mTimerTask, 0, 1000);
        } else {
            send_code_btn.setText("发送失败");
        }
    }

    private void onSendCode() {
        String phoneNumber = account_edt.getText().toString().trim();
        if (!RegexUtil.checkMobile(phoneNumber)) {
            showToast("手机号码错误");
            return;
        }
        mPresenter.onSendCode(phoneNumber);
    }

    private void onLogin() {
        String userName = account_edt.getText().toString().trim();
        String passwordContent = password_edt.getText().toString().trim();
        if (!RegexUtil.checkMobile(userName)) {
            showToast("手机号码错误");
            return;
        }
        if (TextUtils.isEmpty(passwordContent)) {
            showToast("验证码不能为空");
            return;
        }
        // The presenter takes the code first, then the number.
        mPresenter.onLogin(passwordContent, userName);
    }

    @Override
    public void onTimer() {
        // Timer calls onTimer on its own background thread, so the button is only changed on the
        // UI thread.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (send_code_btn != null) {
                    send_code_btn.setClickable(false);
                    send_code_btn.setText(MessageFormat.format("重发{0}s", mCount));
                    // The ticks show 60, 59, and so on down to 0. After the tick that shows 0, the
                    // count becomes -1, so 61 ticks pass before the timer stops and the button is
                    // clickable again with its send label.
                    mCount--;
                    if (mCount < 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                            send_code_btn.setClickable(true);
                            send_code_btn.setText("发送验证码");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so no tick reaches the UI after the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
