/*
 * Application start-up. It fills the base library's configuration with the API host, an empty
 * interceptor list and the WeChat app id, then opens the local database.
 */
package com.teltaria.secret;

import android.app.Application;

import com.like.longshaolib.app.LongshaoAPP;
import com.like.longshaolib.app.config.ConfigType;
import com.teltaria.secret.dbdata.manger.DataBaseManager;

import java.util.ArrayList;

import okhttp3.Interceptor;

/**
 * 应用入口：初始化基础库配置和数据库
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // A system property can override the API host; without it the built-in default is used.
        String host = System.getProperty("shop.api.host", "http://api.shop.example/mobile_interface/v4/");
        LongshaoAPP.init(this);
        LongshaoAPP.setConfiguration(ConfigType.API_HOST, host);
        LongshaoAPP.setConfiguration(ConfigType.INTERCEPTOR, new ArrayList<Interceptor>());
        LongshaoAPP.setConfiguration(ConfigType.WE_CHAT_APP_ID, "wx0000000000000000");
        // DataBaseManager getters read the session created here, so this must run before any DAO
        // access.
        DataBaseManager.getIntance().init(this);
    }
}
