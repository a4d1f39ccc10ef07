/*
 * Wraps a single OrderDetailModel under order, which stays null until setOrder is called.
 */
package com.teltaria.secret.model.order;

public class OrderDetailResultModel {
    private OrderDetailModel order;

    public OrderDetailModel getOrder() {
        return order;
    }

    public void setOrder(OrderDetailModel order) {
        this.order = order;
    }
}
