/*
 * Holds one carousel entry as a mutable bean: text fields for its id, image, link, title and
 * content, two int settings and a long time value. Each is read and written unchanged, with no
 * checks or logic.
 */
package com.teltaria.secret.model.home;

public class HomeBannerModel {
    private String carousel_id;
    private String carousel_img;
    private String carousel_url;
    private String carousel_title;
    private String carousel_content;
    /**
     * carousel_type and carousel_show are plain ints with no values defined here; when never set,
     * they read as 0.
     */
    private int carousel_type;
    private int carousel_show;
    /**
     * A long, so values beyond int range fit; this class does not define the unit. Unlike
     * GoodSuitModel, this bean is not Serializable.
     */
    private long carousel_time;

    public String getCarousel_id() {
        return carousel_id;
    }

    public void setCarousel_id(String carousel_id) {
        this.carousel_id = carousel_id;
    }

    public String getCarousel_img() {
        return carousel_img;
    }

    public void setCarousel_img(String carousel_img) {
        this.carousel_img = carousel_img;
    }

    public String getCarousel_url() {
        return carousel_url;
    }

    public void setCarousel_url(String carousel_url) {
        this.carousel_url = carousel_url;
    }

    public String getCarousel_title() {
        return carousel_title;
    }

    public void setCarousel_title(String carousel_title) {
        this.carousel_title = carousel_title;
    }

    public String getCarousel_content() {
        return carousel_content;
    }

    public void setCarousel_content(String carousel_content) {
        this.carousel_content = carousel_content;
    }

    public int getCarousel_type() {
        return carousel_type;
    }

    public void setCarousel_type(int carousel_type) {
        this.carousel_type = carousel_type;
    }

    public int getCarousel_show() {
        return carousel_show;
    }

    public void setCarousel_show(int carousel_show) {
        this.carousel_show = carousel_show;
    }

    public long getCarousel_time() {
        return carousel_time;
    }

    public void setCarousel_time(long carousel_time) {
        this.carousel_time = carousel_time;
    }
}
