/*
 * Stateless predicate instance for RxJava filters that keeps a goods entity exactly when its
 * selected field is true.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Predicate;

import jp.pritedor.tour.data.entity.GoodsEntity;

final class SelectedItemFilter implements Predicate {

    static final Predicate<GoodsEntity> INSTANCE = new SelectedItemFilter();

    private SelectedItemFilter() {
    }

    @Override
    public final boolean test(Object goods) {
        return ((GoodsEntity) goods).selected;
    }
}
