/*
 * Shared stateless RxJava predicate that passes only goods entities whose selected flag is true,
 * used through the single INSTANCE.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Predicate;

import jp.pritedor.tour.data.entity.GoodsEntity;

final class SelectedEntityFilter implements Predicate {

    static final Predicate<GoodsEntity> INSTANCE = new SelectedEntityFilter();

    private SelectedEntityFilter() {
    }

    @Override
    public final boolean test(Object goods) {
        return ((GoodsEntity) goods).selected;
    }
}
