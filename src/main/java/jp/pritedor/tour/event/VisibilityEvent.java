/*
 * Event whose only state, a private flag, starts out true.
 */
package jp.pritedor.tour.event;

public class VisibilityEvent implements Event {
    private boolean visible;

    public VisibilityEvent() {
        visible = true;
    }
}
