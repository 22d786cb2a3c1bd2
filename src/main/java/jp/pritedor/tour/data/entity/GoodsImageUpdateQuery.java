/*
 * Builds UPDATE statements over LocalRecord rows described by LocalRecord_Schema. Three condition
 * methods select rows by goodsId, fileName or localId, and the setters record new values in the
 * inherited contents map under backquoted column names. Every method returns this, so one chain
 * can narrow the rows and set several columns.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table GoodsImage.
 */
public class GoodsImageUpdateQuery extends Updater<LocalRecord, GoodsImageUpdateQuery> {

    public final LocalRecord_Schema schema;

    public GoodsImageUpdateQuery(OrmaConnection conn, LocalRecord_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public LocalRecord_Schema getSchema() {
        return schema;
    }

    /**
     * The conditions chain, so goodsIdEq and fileNameEq can both be applied on one builder to
     * narrow the rows further.
     */
    public GoodsImageUpdateQuery goodsIdEq(String goodsId) {
        return where(schema.goodsId, "=", goodsId);
    }

    public GoodsImageUpdateQuery fileNameEq(String fileName) {
        return where(schema.fileName, "=", fileName);
    }

    /**
     * localId is compared as a long, unlike the string values of the other two conditions.
     */
    public GoodsImageUpdateQuery localIdEq(long localId) {
        return where(schema.localId, "=", localId);
    }

    public GoodsImageUpdateQuery remoteId(long remoteId) {
        contents.put("`remoteId`", remoteId);
        return this;
    }

    public GoodsImageUpdateQuery fileName(String fileName) {
        contents.put("`fileName`", fileName);
        return this;
    }

    public GoodsImageUpdateQuery updateDate(long updateDate) {
        contents.put("`updateDate`", updateDate);
        return this;
    }

    public GoodsImageUpdateQuery flagged(boolean flagged) {
        contents.put("`flagged`", flagged);
        return this;
    }

    public GoodsImageUpdateQuery filePath(String filePath) {
        contents.put("`filePath`", filePath);
        return this;
    }

    public GoodsImageUpdateQuery status(int status) {
        contents.put("`status`", status);
        return this;
    }

    /**
     * Takes a boxed Integer, so null can be passed here, unlike the primitive setters status and
     * type.
     */
    public GoodsImageUpdateQuery orderNo(Integer orderNo) {
        contents.put("`orderNo`", orderNo);
        return this;
    }

    public GoodsImageUpdateQuery type(int type) {
        contents.put("`type`", type);
        return this;
    }
}
