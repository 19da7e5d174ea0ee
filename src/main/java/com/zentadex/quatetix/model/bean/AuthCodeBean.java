/*
 * Plain holder for the cached auth code and its row id. The empty constructor plus setters let it
 * be filled field by field, and the two-argument constructor fills it in one step.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 登录授权码的本地缓存（数据库表 AUTH_CODE_BEAN，只保存一条，id 固定为 1）
 */
public class AuthCodeBean {
    private Long id;
    private String authCode; // 授权码

    public AuthCodeBean(Long id, String authCode) {
        this.id = id;
        this.authCode = authCode;
    }

    public AuthCodeBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
