/*
 * Generic envelope that Gson fills from each JSON answer; T is the per-request data type, and Gson
 * sets the fields directly, so only getters exist.
 */
package com.it.nystore.api;

/**
 * The server's answer to every request: a status code ("200" is success), a message and the data.
 */
public class BaseReponse<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
