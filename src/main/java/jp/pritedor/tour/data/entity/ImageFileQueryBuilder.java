/*
 * Builds an Orma update over the GoodsCategory schema: each where… setter except whereIdEquals
 * stores a column value in contents, the values the update writes, while whereIdEquals adds the
 * row condition. Calls chain because each returns this.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;

/**
 * 画像ファイルモデルの自動生成クエリ生成ビルダ。
 *
 */
public final class ImageFileQueryBuilder extends
		com.github.gfx.android.orma.Updater<GoodsCategory, ImageFileQueryBuilder> {
	/**
	 * Returned by getSchema(); set once in the constructor and never reassigned.
	 */
	final GoodsCategorySchema schema;

	public ImageFileQueryBuilder(OrmaConnection conn, GoodsCategorySchema schema) {
		super(conn);
		this.schema = schema;
	}

	@Override
	public final GoodsCategorySchema getSchema() {
		return schema;
	}

	/**
	 * Despite the name, this sets the value written, not a condition; the backtick-quoted column
	 * key is passed as it stands.
	 */
	public final ImageFileQueryBuilder whereImageFileUpdateDate(long imageFileUpdateDate) {
		contents.put("`image_file_update_date`", imageFileUpdateDate);
		return this;
	}

	/**
	 * A null name stores SQL NULL through putNull instead of a string.
	 */
	public final ImageFileQueryBuilder whereImageFileName(String imageFileName) {
		if (imageFileName == null) {
			contents.putNull("`image_file_name`");
		} else {
			contents.put("`image_file_name`", imageFileName);
		}
		return this;
	}

	public final ImageFileQueryBuilder whereImageFileUpdateDateBefore(long imageFileUpdateDate) {
		contents.put("`image_file_update_date_before`", imageFileUpdateDate);
		return this;
	}

	/**
	 * アイテムの名前。
	 *
	 * @param name アイテムの名前。
	 */
	public final ImageFileQueryBuilder whereName(String name) {
		if (name == null) {
			contents.putNull("`name`");
		} else {
			contents.put("`name`", name);
		}
		return this;
	}

	/**
	 * 会場ID。
	 *
	 * @param salesVenueId 会場ID。
	 */
	public final ImageFileQueryBuilder whereSalesVenueId(String salesVenueId) {
		// Unlike the name setters, this has no null branch: the id goes straight to put.
		contents.put("`sales_venue_id`", salesVenueId);
		return this;
	}

	public final ImageFileQueryBuilder whereIdEquals(String id) {
		return where(schema.id, "=", id);
	}

}
