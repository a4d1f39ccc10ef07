package com.teltaria.secret.model.me;

import java.util.List;

/**
 * Wraps the list of order entries; getData returns null until filled.
 */
public class OrderResultModel {
    private List<OrderModel> data;

    public List<OrderModel> getData() {
        return data;
    }
}
