/*
 * Converts dp to px with rounding: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.like.longshaolib.util;

import android.content.Context;

/**
 * 单位转换
 */
public class DensityUtil {

    /**
     * dp转px
     */
    public static int dpTopx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
