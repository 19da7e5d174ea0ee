/*
 * Maps the AppBarLayout offset callback to three states and forwards only the transitions to
 * subclasses. Making onOffsetChanged final keeps subclasses from bypassing that filtering.
 */
package com.zentadex.quatetix.event;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 展开/折叠状态监听
 * Turns the raw offset callbacks into state changes: EXPANDED at offset 0, COLLAPSED at the full
 * scroll range, IDLE in between. onStateChanged is called only when the state changes.
 */
public abstract class AppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Because the state starts at IDLE, a first callback at a middle offset reports nothing, while
     * a first callback at offset 0 reports EXPANDED.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    /**
     * @param offset the vertical offset of the bar when the state changed
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
