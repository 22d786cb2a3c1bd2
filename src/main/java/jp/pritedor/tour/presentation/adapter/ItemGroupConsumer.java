/*
 * Builds the adapter's rows from a stream of goods entities, one entity per call. An entity with a
 * category id joins a shared list in goodsByCategory, and a single header row is added to rows for
 * its category. An entity without one gets a row of its own. All calls share the counter array and
 * both maps, so the entities must be fed in their display order to one instance.
 */
package jp.pritedor.tour.presentation.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.detail.ItemData;

final class ItemGroupConsumer implements Consumer {
	private final CategoryGoodsAdapter presenter;
	/**
	 * Maps a category id to the goodsByCategory key that holds that category's entities.
	 */
	private final Map indexByKey;
	/**
	 * This one-element array is the next row index, shared with the caller and raised by one for
	 * each row added to rows.
	 */
	private final int[] counter;
	private final List groups;
	/**
	 * Records which category ids already have a header row in rows.
	 */
	private final Map keyIndex;
	private final List details;

	ItemGroupConsumer(CategoryGoodsAdapter presenter, Map indexByKey, int[] counter, List groups, Map keyIndex, List details) {
		this.presenter = presenter;
		this.indexByKey = indexByKey;
		this.counter = counter;
		this.groups = groups;
		this.keyIndex = keyIndex;
		this.details = details;
	}

	@Override
	public final void accept(Object obj) {
		CategoryGoodsAdapter presenter = this.presenter;
		Map indexByKey = this.indexByKey;
		int[] counter = this.counter;
		List groups = this.groups;
		Map keyIndex = this.keyIndex;
		List details = this.details;
		GoodsEntity entity = (GoodsEntity) obj;

		// Entities sharing a code are grouped under one row; the rest get a row each.
		if (!CommonUtils.isEmpty(entity.categoryId)) {
			if (!indexByKey.containsKey(entity.categoryId)) {
				// Example: the first entity of category A arrives with counter at 0. It is stored
				// under key 0 in goodsByCategory, a header for A is added, and the counter becomes
				// 1. A second A entity is appended to key 0 and adds no row.
				indexByKey.put(entity.categoryId, counter[0]);
				List<LocalRecord> records = CategoryGoodsAdapter.filterSortedByCode(groups, entity.code);
				ItemData data = new ItemData(entity, records);
				List<ItemData> row = new ArrayList<>();
				row.add(data);
				presenter.goodsByCategory.put(counter[0], row);
			} else {
				int index = (Integer) indexByKey.get(entity.categoryId);
				List<ItemData> row = presenter.goodsByCategory.get(index);
				// The records are filtered by the entity's own code, not by its category id.
				List<LocalRecord> records = CategoryGoodsAdapter.filterSortedByCode(groups, entity.code);
				row.add(new ItemData(entity, records));
			}
			// Both maps receive the same counter value on first sight of a category, because the
			// counter is raised only after the header is added.
			if (!keyIndex.containsKey(entity.categoryId)) {
				String code = entity.categoryId;
				GoodsCategory category = (GoodsCategory) io.reactivex.Observable.fromArray(details.toArray(new GoodsCategory[0]))
						.filter(candidate -> CategoryGoodsAdapter.matchesCode(code, (GoodsCategory) candidate))
						.blockingFirst(null);
				int position = entity.position;
				ItemData detail = new ItemData(category, position);
				presenter.rows.add(detail);
				keyIndex.put(entity.categoryId, counter[0]);
				counter[0]++;
			}
		} else {
			List<LocalRecord> records = CategoryGoodsAdapter.filterSortedByCode(groups, entity.code);
			ItemData item = new ItemData(entity, records);
			presenter.rows.add(item);
			// An entity without a category still uses up one index, so later categories get keys
			// that match their positions in rows.
			counter[0]++;
		}
	}
}
