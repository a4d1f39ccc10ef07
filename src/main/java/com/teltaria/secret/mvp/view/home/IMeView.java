/*
 * Single callback that reports the shopping cart count as an int.
 */
package com.teltaria.secret.mvp.view.home;

public interface IMeView {
    void onGetShopCartNumber(int cartNumber);
}
