/*
 * Describes an available app update; implementing Serializable lets it go into an Intent or Bundle
 * as a single extra, and version_code is an int so it can be compared directly with an installed
 * version code.
 */
package com.zentadex.quatetix.model.bean;

import java.io.Serializable;

/**
 * 新版本信息
 */
public class VersionBean implements Serializable {
    private int version_code;
    private int is_force; // 1 表示强制更新
    private String content; // 更新说明
    private String download_url;

    public int getVersion_code() {
        return version_code;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }
}
