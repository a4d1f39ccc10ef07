/*
 * Wraps the shared PreferenceUtil store behind one eagerly created instance. It gives typed
 * getters and setters for the logged-in user object, account name, login flag and first-login flag
 * under fixed keys. Each call fetches PreferenceUtil again rather than caching it.
 * setAccountPassword saves a salted PBKDF2 digest under its key rather than the password itself.
 */
package com.teltaria.secret.util;

import android.util.Base64;

import com.like.longshaolib.util.PreferenceUtil;
import com.teltaria.secret.model.account.UserModel;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 应用配置，全部存在 PreferenceUtil 中(退出登录时一起清除)
 */
public class AppPreference {
    private static final String ACCOUNT_DATA = "account_data";
    private static final String ACCOUNT_PASSWORD = "account_password";
    private static final String ACCOUNT_NAME = "account_name";
    private static final String ACCOUNT_LOGIN_STATE = "account_login_state";
    private static final String FIRST_LOGIN = "first_login";

    private static final AppPreference INTANCE = new AppPreference();

    private AppPreference() {
    }

    public static AppPreference getIntance() {
        return INTANCE;
    }

    private PreferenceUtil pref() {
        return PreferenceUtil.getIntance();
    }

    /**
     * 登录用户，未登录为null
     */
    public UserModel getAccountData() {
        return (UserModel) pref().getObject(ACCOUNT_DATA);
    }

    public void setAccountData(UserModel model) {
        pref().putObject(ACCOUNT_DATA, model);
    }

    /**
     * 只存密码加盐后的摘要(PBKDF2)，不存明文
     */
    public void setAccountPassword(String password) {
        try {
            // A fresh 16-byte random salt on every call means saving the same password twice gives
            // different stored values.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // 10000 iterations and a 256-bit key length give a 32-byte hash; a null password
            // throws NullPointerException at toCharArray.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // Stored as salt:hash in Base64 without line breaks, e.g. 24 characters of salt, a
            // colon and 44 characters of hash, 69 in total.
            pref().putString(ACCOUNT_PASSWORD, Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            // An unavailable algorithm surfaces as an unchecked exception, so callers need no try
            // block.
            throw new RuntimeException(e);
        }
    }

    public String getAccountName() {
        return pref().getString(ACCOUNT_NAME, "");
    }

    public void setAccountName(String name) {
        pref().putString(ACCOUNT_NAME, name);
    }

    public boolean getAccountLonginState() {
        return pref().getBoolean(ACCOUNT_LOGIN_STATE, false);
    }

    public void setAccountLonginState(boolean state) {
        pref().putBoolean(ACCOUNT_LOGIN_STATE, state);
    }

    public boolean getIsFirstLogin() {
        // Defaults to true, so a fresh install counts as a first login until setFirstLogin(false)
        // is called.
        return pref().getBoolean(FIRST_LOGIN, true);
    }

    public void setFirstLogin(boolean first) {
        pref().putBoolean(FIRST_LOGIN, first);
    }
}
