/*
 * Serializable result pairing a list of ClassifyItemModel entries with a list of category strings.
 * Both are read-only and null until filled by reflection.
 */
package com.teltaria.secret.model.goods;

import com.teltaria.secret.model.db.ClassifyItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表
 */
public class ClassifyListModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ClassifyItemModel> data;
    private List<String> cat;

    public List<ClassifyItemModel> getData() {
        return data;
    }

    public List<String> getCat() {
        return cat;
    }
}
