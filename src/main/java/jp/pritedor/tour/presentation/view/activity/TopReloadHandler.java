package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class TopReloadHandler implements Consumer {
    private final TopActivity activity;

    TopReloadHandler(TopActivity topActivity) {
        this.activity = topActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The value (the status load error) is ignored; every emission shows the default error.
        this.activity.showDefaultError();
    }
}
