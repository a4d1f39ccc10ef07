/*
 * Serializable record of the signed-in user: a database id, user id, token, name, mobile, sex and
 * hl, each with a plain getter and setter.
 */
package com.teltaria.secret.model.account;

import java.io.Serializable;

/**
 * 用户信息(数据库实体)
 */
public class UserModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so unlike the int fields it can be null.
     */
    private Long id;
    private String user_id;
    private String token;
    private String name;
    private String mobile;
    /**
     * Stored as a plain int, so it reads 0 until it is set.
     */
    private int sex;
    private int hl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHl() {
        return hl;
    }

    public void setHl(int hl) {
        this.hl = hl;
    }
}
