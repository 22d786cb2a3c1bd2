package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class TopReloadHandler implements Consumer {
    private final TopActivity activity;

    TopReloadHandler(TopActivity topActivity) {
        this.activity = topActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The value is ignored; every emission re-queries the venue status.
        this.activity.refreshVenueStatus();
    }
}
