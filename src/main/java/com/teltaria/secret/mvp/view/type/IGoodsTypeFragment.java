/*
 * Empty contract that GoodsTypePresenter is typed on; it declares no callbacks.
 */
package com.teltaria.secret.mvp.view.type;

public interface IGoodsTypeFragment {
}
