/*
 * Holds one saved search entry: an optional Long id, the searched text, and a time kept as a plain
 * string, with setters that store whatever they are given.
 */
package com.teltaria.secret.model.db;

/**
 * 搜索历史(数据库实体)
 */
public class SearchHistoryModel {
    private Long id;
    private String content;
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
