/*
 * A search result model arrives with its keywords string, and a second callback delivers a keyword
 * list.
 */
package com.teltaria.secret.mvp.view.goods;

import com.teltaria.secret.model.goods.ClassifyListModel;

import java.util.List;

public interface IGoodsSearchView {
    void onSearchResult(String keywords, ClassifyListModel model);

    void onChangeResult(List<String> keywords);
}
