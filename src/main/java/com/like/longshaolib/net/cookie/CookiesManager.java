/*
 * OkHttp CookieJar that keeps cookies per host in memory and mirrors each host's set as strings in
 * the longshao_cookies SharedPreferences file. The constructor restores that file,
 * saveFromResponse merges new cookies and writes the host back, and loadForRequest returns live
 * matching cookies and rewrites the host when it meets expired ones. It reads LongshaoAPP's
 * context, so LongshaoAPP.init must run first.
 */
package com.like.longshaolib.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.like.longshaolib.app.LongshaoAPP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 按host保存cookie，内存一份，SharedPreferences一份（重启后会话仍在）
 */
public class CookiesManager implements CookieJar {

    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    private final SharedPreferences preferences;

    public CookiesManager() {
        preferences = LongshaoAPP.getApplicationContext().getSharedPreferences("longshao_cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Only the host is stored, so a plain http URL for it is rebuilt as the origin that
            // Cookie.parse needs.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(entry.getKey()).build();
            Map<String, Cookie> map = new LinkedHashMap<>();
            for (Object value : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, value.toString());
                if (cookie != null)
                    map.put(key(cookie), cookie);
            }
            cookies.put(entry.getKey(), map);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> map = cookies.get(url.host());
        if (map == null) {
            map = new LinkedHashMap<>();
            cookies.put(url.host(), map);
        }
        for (Cookie cookie : list) {
            // A cookie with the same name, domain and path replaces the stored one.
            map.put(key(cookie), cookie);
        }
        save(url.host(), map);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(url.host());
        if (map == null)
            return result;
        boolean expired = false;
        for (Cookie cookie : map.values()) {
            // Expired cookies are skipped here and removed by save, which edits the shared map
            // after the loop.
            if (cookie.expiresAt() < System.currentTimeMillis())
                expired = true;
            else if (cookie.matches(url))
                result.add(cookie);
        }
        if (expired)
            save(url.host(), map);
        return result;
    }

    /**
     * 清除所有cookie
     */
    public synchronized void clearCookie() {
        cookies.clear();
        preferences.edit().clear().apply();
    }

    /**
     * 去掉过期的，再写入SharedPreferences
     */
    private void save(String host, Map<String, Cookie> map) {
        Set<String> values = new HashSet<>();
        Iterator<Cookie> it = map.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis())
                it.remove();
            else
                values.add(cookie.toString());
        }
        // apply writes asynchronously; a host whose cookies all expired is stored as an empty set.
        preferences.edit().putStringSet(host, values).apply();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
