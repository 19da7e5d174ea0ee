/*
 * Immutable pair of the platform's error code and message, built by the GDT listeners from an
 * AdError and passed to each ad listener's onAdError.
 */
package com.quatetix.admanager.model;

/**
 * 广告错误信息：平台返回的错误码和错误描述
 */
public class AdErrorInfo {
    private final int code;
    private final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
