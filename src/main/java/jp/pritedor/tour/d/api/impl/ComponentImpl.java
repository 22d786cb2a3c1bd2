/*
 * Empty final class whose only role here is to implement the member-less Component2.
 */
package jp.pritedor.tour.d.api.impl;

import jp.pritedor.tour.d.api.Component2;

public final class ComponentImpl implements Component2 {
}
