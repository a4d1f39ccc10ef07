/*
 * Serializable group of specification options, each a Values entry with id, label, float price and
 * a select flag.
 */
package com.teltaria.secret.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格
 */
public class GoodsDetailSpecificationModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Values> values;

    public List<Values> getValues() {
        return values;
    }

    /**
     * Values is the only type here with a setter. select is the one field that can be changed
     * after loading, and it starts false.
     */
    public static class Values implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String label;
        /**
         * Primitive float; an option with no price reads 0.0.
         */
        private float price;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public float getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
