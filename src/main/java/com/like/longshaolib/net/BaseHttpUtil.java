/*
 * Sets up HTTP for the whole process through one lazily created instance. It holds a Retrofit
 * built on an OkHttp client with configured interceptors, a User-Agent interceptor, a cookie jar,
 * Gson conversion, RxJava2 call adapters and a base URL from app configuration. Callers get it
 * through getIntance and create service interfaces with createApi. The same builder is reused to
 * reach the dispatcher when cancelling calls.
 */
package com.like.longshaolib.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.like.longshaolib.app.LongshaoAPP;
import com.like.longshaolib.app.config.ConfigType;
import com.like.longshaolib.net.cookie.CookiesManager;
import com.like.longshaolib.util.AppUtil;
import com.like.longshaolib.util.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseHttpUtil {

    private Retrofit mRetrofit;

    private OkHttpClient.Builder mHttpBuilder = new OkHttpClient.Builder();

    private CookiesManager manager;

    /**
     * Seconds, applied only to the connect timeout, so read and write keep the OkHttp defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;

    private static final String DEVICE_ID = "device_id";

    private BaseHttpUtil() {
        mHttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        @SuppressWarnings("unchecked")
        ArrayList<Interceptor> interceptors = (ArrayList<Interceptor>) LongshaoAPP.getConfiguration(ConfigType.INTERCEPTOR);
        // Configured interceptors are added first, so in OkHttp's order they see each request
        // before the User-Agent header is added below.
        if (interceptors != null && !interceptors.isEmpty()) {
            for (Interceptor intercetor : interceptors) {
                mHttpBuilder.addInterceptor(intercetor);
            }
        }
        //修改User-Agent
        mHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                try {
                    // addHeader appends instead of replacing. The header string, including the
                    // device id lookup, is rebuilt for every request from app version, OS, device
                    // and channel data.
                    Request request = chain.request().newBuilder()
                            .addHeader("User-Agent", getUserAgent(LongshaoAPP.getApplicationContext())).build();
                    return chain.proceed(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        });
        // The CookiesManager is kept in a field so that clearCookie reaches the same jar the
        // client uses.
        manager = new CookiesManager();
        mHttpBuilder.cookieJar(manager);
        mRetrofit = new Retrofit.Builder()
                .client(mHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(LongshaoAPP.getConfiguration(ConfigType.API_HOST).toString())
                .build();
    }

    public static final BaseHttpUtil getIntance() {
        return BaseHolder.INTANCE;
    }

    public <T> T createApi(Class<T> api) {
        T service = mRetrofit.create(api);
        Log.i("TAG,", "createApi:" + service);
        return service;
    }

    /**
     * 获取User-Agent
     */
    @SuppressLint("WrongConstant")
    private String getUserAgent(Context context) {
        // app名称
        StringBuilder sbUserAgent = new StringBuilder("app.example");
        // app版本
        sbUserAgent.append("/" + AppUtil.getVersionName(context) + "_" + AppUtil.getVersionCode(context));
        // 操作系统
        sbUserAgent.append("/Android");
        // 系统版本
        sbUserAgent.append("/" + Build.VERSION.RELEASE);
        // 设备型号
        sbUserAgent.append("/" + Build.MODEL);
        // 设备ID
        sbUserAgent.append("/" + getIMMI(context));
        // 用户号占位
        sbUserAgent.append("/" + "nonumber");
        // 渠道号
        String channel = "nochannel";
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo != null) {
                if (appInfo.metaData != null) {
                    // If the channel key is missing, get returns null and toString throws, and the
                    // catch then keeps the default nochannel.
                    channel = appInfo.metaData.get("UMENG_CHANNEL").toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sbUserAgent.append("/" + channel);
        // 签名
        sbUserAgent.append("/secret");
        return sbUserAgent.toString();
    }

    /**
     * 获取设备ID，取不到时使用保存下来的随机UUID
     */
    @SuppressLint("MissingPermission")
    public String getIMMI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = null;
        try {
            // getDeviceId may throw when the phone permission is not granted. The exception is
            // swallowed and id stays null, so the fallback runs.
            id = tm.getDeviceId();
        } catch (Exception e) {
        }
        if (id == null) {
            //随机UUID存起来，以后都用它
            id = PreferenceUtil.getIntance().getString(DEVICE_ID, null);
            // The first call with no stored id generates a random UUID and saves it, so later
            // calls return that same value.
            if (id == null) {
                id = UUID.randomUUID().toString();
                PreferenceUtil.getIntance().putString(DEVICE_ID, id);
            }
        }
        return id;
    }

    public void clearCookie() {
        manager.clearCookie();
    }

    public void onCancelAll() {
        // OkHttp clients built from one builder share its Dispatcher, so this cancels calls made
        // through the Retrofit client even though a new client object is built.
        mHttpBuilder.build().dispatcher().cancelAll();
    }

    /**
     * The holder class is initialized on the first getIntance call, so the instance and its
     * Retrofit are created once, lazily.
     */
    private static class BaseHolder {
        private static final BaseHttpUtil INTANCE = new BaseHttpUtil();
    }

}
