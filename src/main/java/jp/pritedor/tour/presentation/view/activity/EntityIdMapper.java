/*
 * Shared stateless RxJava mapping function that turns a goods entity into its id string, used
 * through the single INSTANCE.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Function;

import jp.pritedor.tour.data.entity.GoodsEntity;

final class EntityIdMapper implements Function {

    static final Function<GoodsEntity, String> INSTANCE = new EntityIdMapper();

    private EntityIdMapper() {
    }

    @Override
    public final Object apply(Object goods) {
        return ((GoodsEntity) goods).id;
    }
}
