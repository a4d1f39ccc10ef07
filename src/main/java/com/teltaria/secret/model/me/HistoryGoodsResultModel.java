package com.teltaria.secret.model.me;

import java.util.List;

/**
 * Wraps the list of browsed goods entries; getData returns null until filled.
 */
public class HistoryGoodsResultModel {
    private List<HistoryGoodsModel> data;

    public List<HistoryGoodsModel> getData() {
        return data;
    }
}
