/*
 * Singleton wrapper over the longshao_preference SharedPreferences file for strings, booleans and
 * Serializable objects; each call fetches the file through LongshaoAPP's context, so
 * LongshaoAPP.init must run first.
 */
package com.like.longshaolib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.like.longshaolib.app.LongshaoAPP;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences存储(文件 longshao_preference)
 */
public class PreferenceUtil {

    private static final PreferenceUtil INTANCE = new PreferenceUtil();

    private PreferenceUtil() {
    }

    public static PreferenceUtil getIntance() {
        return INTANCE;
    }

    private SharedPreferences getPreferences() {
        return LongshaoAPP.getApplicationContext().getSharedPreferences("longshao_preference", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply saves to disk asynchronously, but a get right after already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * 保存对象(序列化后Base64)
     */
    public void putObject(String key, Serializable object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // Objects are stored as Base64 strings of Java serialization under the same keys as
            // putString, so either can overwrite the other; on failure the stack trace is printed
            // and nothing is saved.
            putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象，不存在时返回null
     */
    public Object getObject(String key) {
        String value = getString(key, null);
        if (value == null)
            return null;
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            // The caller casts the result; a missing key, bad Base64 or unreadable class data all
            // give null.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清除全部
     */
    public void removePreference() {
        // Clears every key in this file, objects included; cookies live in a separate file and are
        // kept.
        getPreferences().edit().clear().apply();
    }

}
