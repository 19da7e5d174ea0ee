package com.zentadex.quatetix.ui.component.readview.page;

/**
 * 翻页模式
 * <p>
 * Saved by name in ReadSettings. AUTOSCROLL is never saved; it is only entered for auto reading.
 */
public enum PageMode {
    /** 仿真 */
    SIMULATION,
    /** 覆盖 */
    COVER,
    /** 无动画 */
    NONE,
    /** 上下滚动 */
    SCROLL,
    /** 自动阅读 */
    AUTOSCROLL
}
