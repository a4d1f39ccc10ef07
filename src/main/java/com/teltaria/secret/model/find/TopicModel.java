/*
 * Read-only list of topic entries, each with an int type, link, title and image string. Having no
 * setters or constructors, they can only be filled by reflection, and getTopic returns null until
 * then.
 */
package com.teltaria.secret.model.find;

import java.util.List;

/**
 * 发现页专题
 */
public class TopicModel {
    private List<TopicBean> topic;

    public List<TopicBean> getTopic() {
        return topic;
    }

    public static class TopicBean {
        private int type;
        private String link;
        private String title;
        private String image;

        public int getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
