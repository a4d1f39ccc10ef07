/* Stand-in for youth banner 1.4.x (com.youth.banner), in the customised form this project uses: small own replacement written from this project's callers, not the original library. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position 被点的页（从0开始）
     */
    void OnBannerClick(int position);
}
