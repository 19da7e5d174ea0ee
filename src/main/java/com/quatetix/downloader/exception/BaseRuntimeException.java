/*
 * Unchecked exception with an int code, so callers can branch on getCode instead of on the message
 * text.
 */
package com.quatetix.downloader.exception;

/**
 * 下载模块的运行时异常，带错误码
 */
public class BaseRuntimeException extends RuntimeException {
    private final int code;

    public BaseRuntimeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
