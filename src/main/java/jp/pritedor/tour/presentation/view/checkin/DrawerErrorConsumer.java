/*
 * Error callback for the drawer menu load: any error makes DrawerFragment show its default error.
 */
package jp.pritedor.tour.presentation.view.checkin;

final class DrawerErrorConsumer implements io.reactivex.functions.Consumer {
    private final DrawerFragment fragment;

    DrawerErrorConsumer(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) throws Exception {
        fragment.onLoadError();
    }
}
