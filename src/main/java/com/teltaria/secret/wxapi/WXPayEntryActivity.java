/*
 * A final subclass with no members, so everything is inherited from WXPayEntryTemplate.
 */
package com.teltaria.secret.wxapi;

import com.like.longshaolib.wechat.template.WXPayEntryTemplate;

public final class WXPayEntryActivity extends WXPayEntryTemplate {
}
