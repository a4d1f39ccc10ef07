package com.teltaria.secret.wxapi;

import com.like.longshaolib.wechat.template.AppRegisterTemplate;

/***
 * 向微信注册自己的app id
 */
public final class AppRegister extends AppRegisterTemplate {
}
