/*
 * A generic reply envelope in which T is the payload type chosen per call. The class does no
 * checking itself, so callers read getCode before trusting getData.
 */
package com.zentadex.quatetix.model.bean;

/**
 * code/message/data 形式的接口返回，code 为 0 表示成功
 */
public class HttpResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
