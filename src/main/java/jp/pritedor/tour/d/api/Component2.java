/*
 * Empty interface with no members; ComponentImpl implements it.
 */
package jp.pritedor.tour.d.api;

public interface Component2 {
}
