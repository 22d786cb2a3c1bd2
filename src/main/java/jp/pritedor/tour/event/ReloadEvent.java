package jp.pritedor.tour.event;

/**
 * Asks the screen showing it to load its data again.
 */
public class ReloadEvent implements Event {
}
