/*
 * Registration with a phone number, a code sent to it and a password, all checked here before
 * reaching the presenter. Sending a code validates the number; once the presenter reports success,
 * a Timer shared with onTimer and onDestroy counts the send button down from 60. A non-null
 * registration result saves the user, number and password in AppPreference, sets the logged-in
 * flag, opens HomeActivity and finishes the hosting activity. A null result only shows a toast.
 * The close control pops the fragment.
 */
package com.teltaria.secret.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.util.RegexUtil;
import com.like.longshaolib.widget.ClearEditText;
import com.teltaria.secret.R;
import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.mvp.presenter.account.RegisterPresenter;
import com.teltaria.secret.mvp.view.account.IRegisterView;
import com.teltaria.secret.util.AppPreference;
import com.teltaria.secret.util.timer.BaseTimerTask;
import com.teltaria.secret.util.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.Timer;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class RegisterFragment extends BaseFragment<RegisterPresenter> implements IRegisterView, View.OnClickListener, ITimerListener {
    private ClearEditText name_et, passwrod_et, code_et;
    private Button send_code_btn, password_register_btn;
    private LinearLayout close_layout;
    private Timer mTimer = null;
    /**
     * Seconds left on the send button; reset to 60 for each countdown.
     */
    private int mCount = 60;
    /**
     * Captured in onRegister so onRegisterResult saves the values that were sent; phoneNumber
     * starts as an empty string rather than null.
     */
    private String passwordContent, phoneNumber = "";
    @Override
    public Object getResId() {
        return R.layout.fragment_register_layout;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        name_et = (ClearEditText) findViewById(R.id.name_et);
        passwrod_et = (ClearEditText) findViewById(R.id.passwrod_et);
        code_et = (ClearEditText) findViewById(R.id.code_et);
        send_code_btn = (Button) findViewById(R.id.send_code_btn);
        password_register_btn = (Button) findViewById(R.id.password_register_btn);
        close_layout = (LinearLayout) findViewById(R.id.close_layout);

        password_register_btn.setOnClickListener(this);
        send_code_btn.setOnClickListener(this);
        close_layout.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        mTimer = new Timer();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Replaces the default enter and exit animations for this fragment.
        return new FragmentAnimator(R.anim.button_in, R.anim.button_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.password_register_btn:
                onRegister();
                break;
            case R.id.send_code_btn:
                onSendCode();
                break;
            case R.id.close_layout:
                pop();
                break;
        }
    }

    @Override
    public void onShowSendCodeResult(boolean success) {
        if (success) {
            BaseTimerTask mTimerTask = new BaseTimerTask(RegisterFragment.this);
            // Cancels any earlier countdown so a repeated successful send restarts at 60 with a
            // single task.
            if (mTimer != null) mTimer.cancel();
            mTimer = new Timer();
            mCount = 60;
            mTimer.schedule(mTimerTask, 0, 1000);
        }else {
            send_code_btn.setText("发送失败");
        }
    }

    @Override
    public void onRegisterResult(UserRegisterResultModel resultModel) {
        // A null model counts as failure, and nothing is saved.
        if (resultModel == null) {
            showToast("用户注册失败");
        }else {
            AppPreference.getIntance().setAccountData(resultModel.getUser());
            AppPreference.getIntance().setAccountPassword(passwordContent);
            AppPreference.getIntance().setAccountName(phoneNumber);
            AppPreference.getIntance().setAccountLonginState(true);
            // Finishing the host activity after starting HomeActivity removes the registration
            // screen from the back stack.
            startActivity(new Intent(getBaseActivity(), HomeActivity.class));
            getBaseActivity().finish();
        }
    }

    @Override
    public void onTimer() {
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (send_code_btn != null) {
                    send_code_btn.setClickable(false);
                    // The ticks show 60 down to 0, which is 61 ticks at one per second. When
                    // mCount drops to -1, the timer is cancelled and the button becomes clickable
                    // again with its send label.
                    send_code_btn.setText(MessageFormat.format("重发{0}s", mCount));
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

    private void onSendCode() {
        // This local variable shadows the field, so sending a code does not change the number that
        // onRegisterResult will save.
        String phoneNumber = name_et.getText().toString().trim();
        if (!RegexUtil.checkMobile(phoneNumber)) {
            showToast("手机号码格式错误");
            return;
        }
        mPresenter.toSendCode(phoneNumber);
    }

    private void onRegister() {
        phoneNumber = name_et.getText().toString().trim();
        // Checks run in order: number, then code, then password. The first failure shows its toast
        // and returns without calling the presenter.
        if (!RegexUtil.checkMobile(phoneNumber)) {
            showToast("手机号码格式错误");
            return;
        }
        String codeContent = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(codeContent)) {
            showToast("请输入验证码");
            return;
        }
        passwordContent = passwrod_et.getText().toString().trim();
        // Only the minimum length is enforced here: a 5-character password such as abc12 is
        // rejected, and abc123 passes.
        if (TextUtils.isEmpty(passwordContent) || passwordContent.length() < 6) {
            showToast("请输入6-16位密码");
            return;
        }
        // The presenter takes the number, then the code, then the password.
        mPresenter.onRegister(phoneNumber, codeContent, passwordContent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no ticks reach the UI after destruction.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
