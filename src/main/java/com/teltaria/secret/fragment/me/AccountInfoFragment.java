/*
 * Shows the signed-in user's profile from AppPreference and offers password reset and sign-out.
 * onInitView binds the views and click handling, then onInitData fills them from the stored
 * UserModel, leaving the layout's defaults when no account is stored. After confirmation in a
 * dialog, sign-out wipes the locally stored search history, receive addresses, preferences and
 * HTTP cookies, then pops back.
 */
package com.teltaria.secret.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.like.longshaolib.net.BaseHttpUtil;
import com.like.longshaolib.util.PreferenceUtil;
import com.like.longshaolib.widget.dialog.AlertDialog;
import com.teltaria.secret.R;
import com.teltaria.secret.dbdata.ReceiveAddressDb;
import com.teltaria.secret.dbdata.SearchHistoryDb;
import com.teltaria.secret.fragment.account.ForgetFragment;
import com.teltaria.secret.model.account.UserModel;
import com.teltaria.secret.mvp.presenter.me.AccountInfoPresenter;
import com.teltaria.secret.mvp.view.me.IAccountInfoView;
import com.teltaria.secret.util.AppCommonUtil;
import com.teltaria.secret.util.AppPreference;

/**
 * @Desc 账户信息
 **/
public class AccountInfoFragment extends BaseToolbarFragment<AccountInfoPresenter> implements IAccountInfoView, View.OnClickListener {

    private RelativeLayout forget_password_rl;
    private TextView account_name_tv;
    private TextView account_sex_tv;
    private TextView account_xing_tv;
    private TextView account_phone_tv;
    private Button quit_btn;
    /**
     * Stored account, or null when none is saved; onInitData and the password-reset click both
     * allow for null.
     */
    private UserModel model;

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("个人资料");
        forget_password_rl = (RelativeLayout) findViewById(R.id.forget_password_rl);
        account_name_tv = (TextView) findViewById(R.id.account_name_tv);
        account_sex_tv = (TextView) findViewById(R.id.account_sex_tv);
        account_xing_tv = (TextView) findViewById(R.id.account_xing_tv);
        account_phone_tv = (TextView) findViewById(R.id.account_phone_tv);
        quit_btn = (Button) findViewById(R.id.quit_btn);
        forget_password_rl.setOnClickListener(this);
        quit_btn.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        model = AppPreference.getIntance().getAccountData();
        if (model == null) {
            return;
        }
        account_name_tv.setText(model.getName());
        // Sex and hl are stored as codes and turned into display text by AppCommonUtil.
        account_sex_tv.setText(AppCommonUtil.getSexStr(model.getSex()));
        account_xing_tv.setText(AppCommonUtil.getHlStr(model.getHl()));
        account_phone_tv.setText(model.getMobile());
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_account_info_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forget_password_rl:
                // Hands the stored mobile number to the reset screen, or null when no account was
                // loaded.
                start(ForgetFragment.newIntance(model == null ? null : model.getMobile()));
                break;
            case R.id.quit_btn:
                // The cancel button has no listener and only closes the dialog; only the confirm
                // button clears data.
                new AlertDialog(getContext()).builder().setMsg("是否退出登录？").setNegativeButton("取消",null).setPositiveButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchHistoryDb.getIntance().deleteAll();
                        ReceiveAddressDb.getIntance().deleteAll();
                        PreferenceUtil.getIntance().removePreference();
                        // Written after the preference wipe. LauncherFragment shows the guide only
                        // while this flag is true.
                        AppPreference.getIntance().setFirstLogin(false);
                        BaseHttpUtil.getIntance().clearCookie();
                        // Leaves the profile screen once the local session data is gone.
                        pop();
                    }
                }).show();
                break;
        }
    }
}
