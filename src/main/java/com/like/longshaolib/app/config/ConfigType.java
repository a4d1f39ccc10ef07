/*
 * Keys for the values stored with LongshaoAPP.setConfiguration.
 */
package com.like.longshaolib.app.config;

/**
 * 库的配置项
 */
public enum ConfigType {
    API_HOST,
    INTERCEPTOR,
    WE_CHAT_APP_ID
}
