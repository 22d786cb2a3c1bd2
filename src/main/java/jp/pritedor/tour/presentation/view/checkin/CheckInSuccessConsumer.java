/*
 * Error callback of CheckInFragment's first ticket load: it calls onLoadSuccess, which shows the
 * default error and marks the fragment as loaded.
 */
package jp.pritedor.tour.presentation.view.checkin;

final class CheckInSuccessConsumer implements io.reactivex.functions.Consumer {
    private final CheckInFragment fragment;

    CheckInSuccessConsumer(CheckInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) throws Exception {
        fragment.onLoadSuccess();
    }
}
