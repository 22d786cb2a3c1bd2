/*
 * Scrolls the drawer's outer scroll view to its top; 33 is View.FOCUS_UP, the direction fullScroll
 * expects.
 */
package jp.pritedor.tour.presentation.view.checkin;

final class ScrollToTopRunnable implements Runnable {
    private final DrawerFragment fragment;

    ScrollToTopRunnable(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.binding.scroll.fullScroll(33);
    }
}
