package com.app.daldenix.nvolv.Utils;

import android.support.design.widget.AppBarLayout;

/**
 * Tells a collapsing header when it has become fully expanded, fully collapsed or is in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Fires on transitions only, not on every offset. The start is IDLE, so the first callback
        // comes on reaching EXPANDED or COLLAPSED.
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    // Called each time the state changes.
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
