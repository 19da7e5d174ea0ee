/*
 * Rx error consumer that swallows every Throwable without any reaction.
 */
package com.zentadex.quatetix.ui.activity.mine

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {}
}
