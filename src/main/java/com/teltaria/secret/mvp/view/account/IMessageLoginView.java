/*
 * Callbacks for a send-code flag and the login result model.
 */
package com.teltaria.secret.mvp.view.account;

import com.teltaria.secret.model.account.UserRegisterResultModel;

public interface IMessageLoginView {
    
    void onShowSendCodeResult(boolean isShow);
    
    void onLoginResult(UserRegisterResultModel model);
}
