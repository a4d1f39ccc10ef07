package com.teltaria.secret.mvp.presenter.me;

import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.me.IAccountInfoView;

/**
 * @Description : 账号信息
 */
public class AccountInfoPresenter extends APPresenter<IAccountInfoView> {
}
