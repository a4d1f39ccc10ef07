/* Stand-in for youth banner 1.4.x (com.youth.banner), in the customised form this project uses: small own replacement written from this project's callers, not the original library. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 把一页的数据加载进ImageView
 */
public abstract class ImageLoader<T> {
    public abstract void displayImage(Context context, T path, ImageView imageView);
}
