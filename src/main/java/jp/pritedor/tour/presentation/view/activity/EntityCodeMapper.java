package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Function;

import jp.pritedor.tour.data.entity.GoodsEntity;

/**
 * Stateless shared function that maps a goods entity to its code.
 */
final class EntityCodeMapper implements Function {

    static final Function<GoodsEntity, String> INSTANCE = new EntityCodeMapper();

    private EntityCodeMapper() {
    }

    @Override
    public final Object apply(Object goods) {
        return ((GoodsEntity) goods).code;
    }
}
