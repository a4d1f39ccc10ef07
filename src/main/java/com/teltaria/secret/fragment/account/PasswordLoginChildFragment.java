/*
 * Phone-number and password login shown inside a parent fragment. The login button checks for a
 * valid mobile number and a non-empty password, keeps both in fields and hands them to the
 * presenter. onLoginResult saves the returned user with the kept number and password in
 * AppPreference, sets the logged-in flag and pops this fragment. The forgot-password link opens
 * ForgetFragment with the number typed so far.
 */
package com.teltaria.secret.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.util.RegexUtil;
import com.like.longshaolib.widget.ClearEditText;
import com.teltaria.secret.R;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.mvp.presenter.account.PasswordLoginPresenter;
import com.teltaria.secret.mvp.view.account.IPasswordLoginView;
import com.teltaria.secret.util.AppPreference;

public class PasswordLoginChildFragment extends BaseFragment<PasswordLoginPresenter> implements IPasswordLoginView, View.OnClickListener {
    private ClearEditText password_edt, account_edt;
    private TextView froget_password_tv;
    private Button password_login_btn;
    /**
     * userName and passwordContent are set in onLogin before the request, so onLoginResult stores
     * the values that were actually sent.
     */
    private String userName;
    private String passwordContent;

    @Override
    public Object getResId() {
        return R.layout.fragment_login_password_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        password_edt = (ClearEditText) findViewById(R.id.password_edt);
        account_edt = (ClearEditText) findViewById(R.id.account_edt);
        froget_password_tv = (TextView) findViewById(R.id.froget_password_tv);
        password_login_btn = (Button) findViewById(R.id.password_login_btn);

        froget_password_tv.setOnClickListener(this);
        password_login_btn.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.froget_password_tv:
                // The number is passed as typed, possibly empty or not a valid mobile.
                // ForgetFragment is started through the parent fragment, which must be a
                // BaseFragment or the cast throws.
                userName = account_edt.getText().toString().trim();
                ((BaseFragment) getParentFragment()).start(ForgetFragment.newIntance(userName));
                break;
            case R.id.password_login_btn:
                onLogin();
                break;
        }
    }

    @Override
    public void onLoginResult(UserRegisterResultModel resultModel) {
        AppPreference.getIntance().setAccountData(resultModel.getUser());
        AppPreference.getIntance().setAccountPassword(passwordContent);
        AppPreference.getIntance().setAccountName(userName);
        AppPreference.getIntance().setAccountLonginState(true);
        pop();
    }

    private void onLogin() {
        userName = account_edt.getText().toString().trim();
        passwordContent = password_edt.getText().toString().trim();
        if (!RegexUtil.checkMobile(userName)) {
            showToast("手机号码错误");
            return;
        }
        // Checks run in order, number then password; the first failure shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(passwordContent)) {
            showToast("密码不能为空");
            return;
        }
        // The presenter takes the password first, then the number.
        mPresenter.onLogin(passwordContent, userName);
    }

}
