/*
 * Reacts to each LoginSuccessEvent it receives by opening the main screen through Navigator,
 * ignoring the event's contents.
 */
package com.zentadex.quatetix.ui.activity.login

import com.zentadex.quatetix.event.LoginSuccessEvent
import com.zentadex.quatetix.navigation.Navigator
import io.reactivex.functions.Consumer

/**
 * 跳转
 */
internal object NavigateConsumer : Consumer<LoginSuccessEvent> {
    override fun accept(loginSuccessEvent: LoginSuccessEvent) {
        Navigator.toMain()
    }
}
