/*
 * Error callback for CheckInFragment.reload: any error from the ticket load makes the fragment
 * show its default error.
 */
package jp.pritedor.tour.presentation.view.checkin;

final class CheckInErrorConsumer implements io.reactivex.functions.Consumer {
    private final CheckInFragment fragment;

    CheckInErrorConsumer(CheckInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) throws Exception {
        fragment.onError();
    }
}
