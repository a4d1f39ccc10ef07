/*
 * Static holder for the application Context and for configuration values keyed by ConfigType; init
 * must run before getApplicationContext is used, as CookiesManager and PreferenceUtil read it.
 */
package com.like.longshaolib.app;

import android.content.Context;

import com.like.longshaolib.app.config.ConfigType;

import java.util.EnumMap;

/**
 * 库的全局入口：在Application.onCreate中先init再设置配置
 */
public final class LongshaoAPP {

    private static final EnumMap<ConfigType, Object> CONFIGS = new EnumMap<>(ConfigType.class);

    private static Context mContext;

    private LongshaoAPP() {
    }

    /**
     * 保存Application的context
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void setConfiguration(ConfigType type, Object value) {
        CONFIGS.put(type, value);
    }

    public static Object getConfiguration(ConfigType type) {
        // Returns null for a type never set; callers cast the Object themselves.
        return CONFIGS.get(type);
    }

    public static Context getApplicationContext() {
        return mContext;
    }
}
