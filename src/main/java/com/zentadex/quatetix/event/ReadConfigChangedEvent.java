package com.zentadex.quatetix.event;

/**
 * 阅读配置（字号、行距等）变化事件
 * Carries nothing; subscribers read the new values from ReadSettings.
 */
public class ReadConfigChangedEvent {
}
