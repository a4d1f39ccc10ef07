/*
 * Read-only container for one home-screen payload: lists of banners, panic-buying items,
 * categories and guess items, plus one hot and one upmarket entry. The nested beans share fields
 * through inheritance. HotBean supplies type and link, BannerBean adds image, CategoryItemBean and
 * UpmarketBean reuse their parents unchanged, and GuessBean adds a sales count to PanicBuyingBean.
 * A field added to a base bean therefore appears in every subclass.
 */
package com.teltaria.secret.model.home;

import java.util.List;

/**
 * 首页数据
 */
public class HomeModel {
    private List<BannerBean> top;
    private List<PanicBuyingBean> panic_buying;
    private List<CategoryBean> category;
    private List<GuessBean> guess;
    private HotBean hot;
    private UpmarketBean upmarket;

    public List<BannerBean> getTop() {
        return top;
    }

    public List<PanicBuyingBean> getPanic_buying() {
        return panic_buying;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<GuessBean> getGuess() {
        return guess;
    }

    public HotBean getHot() {
        return hot;
    }

    public UpmarketBean getUpmarket() {
        return upmarket;
    }

    /**
     * Extends HotBean, so every banner also carries type and link.
     */
    public static class BannerBean extends HotBean {
        private String image;

        public String getImage() {
            return image;
        }
    }

    public static class PanicBuyingBean {
        private String goods_id;
        private String goods_thumb;
        private String brand_name;
        private String goods_name;
        /**
         * Primitive floats; a missing price reads 0.0.
         */
        private float shop_price;
        private float market_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public float getShop_price() {
            return shop_price;
        }

        public float getMarket_price() {
            return market_price;
        }
    }

    public static class CategoryBean {
        private String title;
        private List<CategoryItemBean> items;

        public String getTitle() {
            return title;
        }

        public List<CategoryItemBean> getItems() {
            return items;
        }
    }

    /**
     * Adds nothing: a category item is a banner with type, link and image.
     */
    public static class CategoryItemBean extends BannerBean {
    }

    /**
     * Adds sales_count to all PanicBuyingBean fields.
     */
    public static class GuessBean extends PanicBuyingBean {
        private int sales_count;

        public int getSales_count() {
            return sales_count;
        }
    }

    /**
     * Base for BannerBean, CategoryItemBean and UpmarketBean. Its type is a String, unlike
     * TopicBean's int type.
     */
    public static class HotBean {
        private String type;
        private String link;

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * Adds nothing: an upmarket entry has only type and link, no image.
     */
    public static class UpmarketBean extends HotBean {
    }
}
