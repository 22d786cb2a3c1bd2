/*
 * Schedules the splash screen's next step: the emitted Boolean is captured and handed to
 * navigateAfterSplash after delayMillis, through the activity's handler.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class SplashDelayedStartHandler implements Consumer {
    private final SplashActivity activity;
    private final long delayMillis;

    SplashDelayedStartHandler(SplashActivity splashActivity, long j) {
        this.activity = splashActivity;
        this.delayMillis = j;
    }

    @Override
    public final void accept(Object obj) {
        SplashActivity splashActivity = this.activity;
        long j = this.delayMillis;
        Boolean bool = (Boolean) obj;
        // With delayMillis 1500, navigation runs no sooner than 1.5 s after the value arrives.
        splashActivity.handler.postDelayed(() -> splashActivity.navigateAfterSplash(bool), j);
    }
}
