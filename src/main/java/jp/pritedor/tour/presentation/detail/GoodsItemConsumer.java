/*
 * Per-record callback for ItemData's entity constructor, which calls it once for each LocalRecord
 * in sorted order. Each record becomes a GoodsItem appended to that ItemData's goods list, with
 * the record's file name as label and its flagged value as selection.
 */
package jp.pritedor.tour.presentation.detail;

import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;

/**
 * Adds each record to the item's goods list; the kind depends on whether the entity has a category.
 */
final class GoodsItemConsumer implements io.reactivex.functions.Consumer {

    GoodsItemConsumer(ItemData data, GoodsEntity entity) {
        this.data = data;
        this.entity = entity;
    }

    @Override
    public final void accept(Object value) {
        Definitions.GoodsKind kind;
        // The kind depends only on the entity, not on the record, so every record from one entity
        // gets the same kind.
        if (CommonUtils.isEmpty(entity.categoryId)) {
            kind = Definitions.GoodsKind.NonCategoryGoods;
        } else {
            kind = Definitions.GoodsKind.CategoryGoods;
        }
        data.goods.add(new GoodsItem(((LocalRecord) value).fileName, ((LocalRecord) value).flagged, kind));
    }

    private final ItemData data;
    private final GoodsEntity entity;
}
