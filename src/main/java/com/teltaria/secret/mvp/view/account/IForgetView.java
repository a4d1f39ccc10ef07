/*
 * Callbacks that report a send-code flag and a password-change success flag.
 */
package com.teltaria.secret.mvp.view.account;

public interface IForgetView {
    void onShowSendCodeResult(boolean isShow);
    
    void onModityPasswordResult(boolean isSuccess);
}
