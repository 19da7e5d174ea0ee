package com.zentadex.quatetix.model.bean;

import java.io.Serializable;

/**
 * 新版本信息
 */
public class VersionBean implements Serializable {
    private int version_code;    // 最新版本号，与 AppConfig.VERSION_CODE 比较
    private String content;      // 更新说明
    private int is_force;        // 1 为强制更新
    private String download_url; // 安装包地址

    public int getVersion_code() {
        return version_code;
    }

    public String getContent() {
        return content;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getDownload_url() {
        return download_url;
    }
}
