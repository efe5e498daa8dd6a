/*
 * Declares a no-argument callback signalled on bottom over-scroll; implementers decide the
 * reaction.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller;

public interface OverScrolledRecycler {
    void isBottomOverScrolled();
}
