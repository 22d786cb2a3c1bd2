/*
 * Navigation-event handler for PrivacyPolicyActivity that finishes the activity on a CLOSE button
 * event and ignores all other types.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.NavigationEvent;

final class PrivacyPolicyCloseConsumer implements Consumer<NavigationEvent>{

    private final PrivacyPolicyActivity activity;

    PrivacyPolicyCloseConsumer(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(NavigationEvent event) {
        PrivacyPolicyActivity activity = this.activity;
        // This compares the enum constant itself, so only CLOSE matches, not another type that
        // merely shares its code.
        if (event.type == NavigationEvent.ButtonType.CLOSE) activity.finish();
    }
}
