package com.teltaria.secret.mvp.view.me;

/**
 * 我的帐号
 */

public interface IAccountInfoView {
}
