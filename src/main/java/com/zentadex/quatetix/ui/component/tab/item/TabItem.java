package com.zentadex.quatetix.ui.component.tab.item;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Tab 元素的功能接口
 */
public interface TabItem {
    // 构建 TabHost 的 indicator
    View builder();

    /**
     * Switches the item between its normal and selected look.
     */
    void setChecked(boolean isChecked);

    // 需要启动的页面
    Class<? extends Fragment> getFragmentClass();

    // Tab 的标记，用作 TabSpec 的 tag
    String getTag();
}
