package jp.pritedor.tour.presentation.checkin;

import io.reactivex.functions.Predicate;

import java.util.Objects;

import jp.pritedor.tour.data.entity.OrderItem;

/**
 * Keeps the order items whose key equals the label given at construction. A null label matches a
 * null key.
 */
public final class KeyMatchPredicate implements Predicate<OrderItem> {
    private final String label;

    public KeyMatchPredicate(String label) {
        this.label = label;
    }

    @Override
    public boolean test(OrderItem item) {
        return Objects.equals(item.key, label);
    }
}
