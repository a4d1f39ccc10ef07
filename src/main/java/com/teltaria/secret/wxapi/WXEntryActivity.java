/*
 * Adds no members of its own, so all its behavior comes from WXEntryTemplate.
 */
package com.teltaria.secret.wxapi;

import com.like.longshaolib.wechat.template.WXEntryTemplate;

public final class WXEntryActivity extends WXEntryTemplate{
}
