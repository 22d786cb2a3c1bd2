package jp.pritedor.tour.event;

/** Marker for payload objects published onto the EventBus. */
public interface Event {
}
