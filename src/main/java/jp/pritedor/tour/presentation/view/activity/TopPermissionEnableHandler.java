/*
 * The Boolean reaches appState.setManualVisible only when TopActivity's state is INSIDE; in any
 * other state it is ignored.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class TopPermissionEnableHandler implements Consumer {
    private final TopActivity activity;

    TopPermissionEnableHandler(TopActivity topActivity) {
        this.activity = topActivity;
    }

    @Override
    public final void accept(Object obj) {
        TopActivity topActivity = this.activity;
        Boolean bool = (Boolean) obj;
        // For example, true while INSIDE calls setManualVisible(true), while true in any other
        // state does nothing here.
        if (topActivity.state == TopActivity.VenueState.INSIDE) {
            topActivity.appState.setManualVisible(bool.booleanValue());
        }
    }
}
