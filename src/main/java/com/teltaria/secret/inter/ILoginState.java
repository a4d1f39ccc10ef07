/*
 * Navigation callbacks, implemented by HomeActivity and called by GuideFragment.
 */
package com.teltaria.secret.inter;

/**
 * 启动后进入首页或登录页
 */
public interface ILoginState {
    void enterHomePage();

    void enterLoginPage();
}
