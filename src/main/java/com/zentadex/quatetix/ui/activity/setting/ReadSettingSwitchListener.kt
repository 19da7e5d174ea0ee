/*
 * Saves a read setting from a SwitchButton toggle. Each callback stores the new flag in
 * ReadSettings, posts the same RxEvent(7) on RxBus, and then sets the button's checked state to
 * match the stored value.
 */
package com.zentadex.quatetix.ui.activity.setting

import com.zentadex.quatetix.repository.manager.ReadSettings
import com.zentadex.quatetix.rx.RxBus
import com.zentadex.quatetix.rx.RxEvent
import com.zentadex.quatetix.widget.SwitchButton

/**
 * 阅读设置开关：保存开关状态并通知阅读页刷新
 */
class ReadSettingSwitchListener internal constructor() : SwitchButton.OnSwitchListener {

    override fun onSwitchOff(view: SwitchButton) {
        ReadSettings.getInstance().setEnabled(false)
        RxBus.getInstance().post(RxEvent(7))
        view.setChecked(false)
    }

    override fun onSwitchOn(view: SwitchButton) {
        ReadSettings.getInstance().setEnabled(true)
        RxBus.getInstance().post(RxEvent(7))
        view.setChecked(true)
    }

}
