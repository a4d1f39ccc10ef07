/*
 * Callbacks for a send-code flag and the registration result model.
 */
package com.teltaria.secret.mvp.view.account;

import com.teltaria.secret.model.account.UserRegisterResultModel;

/**
 * 用户注册
 */

public interface IRegisterView {
    void onShowSendCodeResult(boolean isShow);
    
    void onRegisterResult(UserRegisterResultModel model);
}
