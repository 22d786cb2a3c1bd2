/*
 * Event carrying one flag, which stays false unless a caller sets it.
 */
package jp.pritedor.tour.event;

public class LoadingEvent implements Event {
    public boolean selected;
}
