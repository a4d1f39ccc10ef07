/*
 * Thin Glide wrappers that load a URL into an ImageView, optionally with one drawable for both
 * placeholder and error, and skip loading when canLoad rejects the context.
 */
package com.like.longshaolib.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载(Glide)
 */
public class LoadImageUtil {

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (canLoad(context))
            Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片，加载中与失败时显示placeholder
     */
    public static void loadImagePlaceholder(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        if (canLoad(context))
            Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * context为空或Activity已销毁时不加载
     */
    private static boolean canLoad(Context context) {
        // Glide.with throws for a destroyed Activity, so that case and a null context are filtered
        // out first.
        return context != null && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }

}
