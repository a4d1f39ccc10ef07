/*
 * Delivers a ClassifyListModel with an isFrist flag, plus a call that stops refresh or load-more.
 */
package com.teltaria.secret.mvp.view.goods;

import com.teltaria.secret.model.goods.ClassifyListModel;

public interface IGoodsFristClassifyView {
    void onGetClassifyListResult(boolean isFrist, ClassifyListModel model);

    void onStopRefreshOrLoadmore();
}
