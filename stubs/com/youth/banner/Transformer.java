/* Stand-in for youth banner 1.4.x (com.youth.banner), in the customised form this project uses: small own replacement written from this project's callers, not the original library. */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页动画
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * 普通平移，不加效果
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
