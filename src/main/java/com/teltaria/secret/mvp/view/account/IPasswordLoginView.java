/*
 * Single callback that receives a UserRegisterResultModel as the login result.
 */
package com.teltaria.secret.mvp.view.account;

import com.teltaria.secret.model.account.UserRegisterResultModel;

public interface IPasswordLoginView {
    
    void onLoginResult(UserRegisterResultModel model);
}
