/*
 * Field-less event; subscribers react to its type alone.
 */
package jp.pritedor.tour.event;

public class ErrorEvent implements Event {
}
