/*
 * Common response envelope of status code, message and typed data; status 0 means success.
 */
package com.like.longshaolib.net.model;

/**
 * 接口统一返回：status为0时成功
 */
public class HttpResult<T> {

    private int status;

    private String msg;

    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
