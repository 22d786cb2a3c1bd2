/*
 * Forwards an emitted Boolean to appState.setManualVisible only while TopActivity's state is
 * OUTSIDE; in any other state the value is dropped.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class TopPermissionDisableHandler implements Consumer {
    private final TopActivity activity;

    TopPermissionDisableHandler(TopActivity topActivity) {
        this.activity = topActivity;
    }

    @Override
    public final void accept(Object obj) {
        TopActivity topActivity = this.activity;
        // A null Boolean throws on unboxing, but only when the state is OUTSIDE.
        Boolean bool = (Boolean) obj;
        if (topActivity.state == TopActivity.VenueState.OUTSIDE) {
            topActivity.appState.setManualVisible(bool.booleanValue());
        }
    }
}
