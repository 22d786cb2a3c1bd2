/*
 * Field-less generic event; at runtime ofType matches it by its raw class only.
 */
package jp.pritedor.tour.event;

public class GenericEvent <T> implements Event {
}
