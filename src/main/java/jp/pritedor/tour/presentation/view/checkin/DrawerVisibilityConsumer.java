/*
 * Applies a drawer visibility change: once the menu adapter exists, it scrolls the list and the
 * outer scroll view to the top, then starts the adapter's shaking when visible and stops it when
 * hidden.
 */
package jp.pritedor.tour.presentation.view.checkin;

final class DrawerVisibilityConsumer implements io.reactivex.functions.Consumer {
    private final DrawerFragment fragment;

    DrawerVisibilityConsumer(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        DrawerFragment drawerFragment = this.fragment;
        Boolean visible = (Boolean) o;
        if (drawerFragment.adapter != null) {
            drawerFragment.binding.drawerList.scrollToPosition(0);
            // Posted to the scroll view's queue, so the outer scroll runs after this call returns
            // rather than inside it.
            drawerFragment.binding.scroll.post(new ScrollToTopRunnable(drawerFragment));
            if (visible) {
                drawerFragment.adapter.startShaking();
            } else {
                drawerFragment.adapter.stopShaking();
            }
        }
    }
}
