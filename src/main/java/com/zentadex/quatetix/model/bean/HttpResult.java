/*
 * A generic envelope whose status sits in a nested Header rather than at the top level, so callers
 * inspect getHeader before using getBody.
 */
package com.zentadex.quatetix.model.bean;

/**
 * header/body 形式的接口返回，header.result 为 0 表示成功
 */
public class HttpResult<T> {
    private Header header;
    private T body;

    public Header getHeader() {
        return header;
    }

    public T getBody() {
        return body;
    }

    /**
     * Because Header is static, it carries no hidden reference to the enclosing HttpResult and can
     * be built on its own.
     */
    public static class Header {
        private int result;
        private String message;

        public int getResult() {
            return result;
        }

        public String getMessage() {
            return message;
        }
    }
}
