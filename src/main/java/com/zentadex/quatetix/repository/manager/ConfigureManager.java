/*
 * Forwards both reads to the ConfigManager singleton on every call and keeps no state of its own.
 * It therefore returns whatever ConfigManager holds at that moment, including null before any
 * config is saved.
 */
package com.zentadex.quatetix.repository.manager;

import com.zentadex.quatetix.model.bean.ConfigInfoBean;

/**
 * 配置读取（ConfigManager 的只读入口）
 */
public class ConfigureManager {

    private static final ConfigureManager instance = new ConfigureManager();

    private ConfigureManager() {
    }

    public static ConfigureManager getInstance() {
        return instance;
    }

    public String getSubsite() {
        return ConfigManager.getInstance().getSubsite();
    }

    public ConfigInfoBean getConfigInfo() {
        return ConfigManager.getInstance().getConfigInfo();
    }
}
