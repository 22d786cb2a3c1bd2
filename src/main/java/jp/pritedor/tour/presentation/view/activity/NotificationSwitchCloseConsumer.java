/*
 * Navigation-event handler for NotificationSwitchActivity that finishes the activity on a CLOSE
 * button event and ignores every other button type.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.NavigationEvent;

final class NotificationSwitchCloseConsumer implements Consumer<NavigationEvent>{

    private final NotificationSwitchActivity activity;

    NotificationSwitchCloseConsumer(NotificationSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(NavigationEvent event) {
        NotificationSwitchActivity activity = this.activity;
        // Types are matched by their numeric code rather than by enum identity, so any type
        // sharing CLOSE's code also closes the screen.
        if (event.type.code == NavigationEvent.ButtonType.CLOSE.code) activity.finish();
    }
}
