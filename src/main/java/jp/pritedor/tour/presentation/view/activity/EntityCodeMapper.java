package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Function;

import jp.pritedor.tour.data.entity.GoodsEntity;

/**
 * Returns the entity id, the same value EntityIdMapper returns.
 */
final class EntityCodeMapper implements Function {

    static final Function INSTANCE = new EntityCodeMapper();

    private EntityCodeMapper() {
    }

    @Override
    public final Object apply(Object goods) {
        return ((GoodsEntity) goods).id;
    }
}
