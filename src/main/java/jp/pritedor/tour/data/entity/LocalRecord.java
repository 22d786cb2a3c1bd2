/*
 * Holds one image record as a serializable plain object, with a local id, a remote id and the
 * fields copied from a response image entry.
 */
package jp.pritedor.tour.data.entity;

import java.io.Serializable;

/**
 * fileName 以降の各フィールドはレスポンスデータをそのまま格納する。
 *
 */
public class LocalRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	public long localId;

	public long remoteId;

	public String fileName;

	public long updateDate;

	public boolean flagged;

	public String filePath;

	public int status;

	public String goodsId;

	public Integer orderNo;

	public int type;

	public LocalRecord() {
		// Empty
	}

	/**
	 * Copies only the response fields; localId, remoteId and type stay 0, and orderNo may stay
	 * null.
	 */
	public LocalRecord(jp.pritedor.tour.data.api.GoodsInfoResponse.ImageDto dto) {
		fileName = dto.fileName;
		updateDate = dto.updateDate;
		flagged = dto.flagged;
		filePath = dto.filePath;
		status = dto.status;
		goodsId = dto.goodsId;
		orderNo = dto.orderNo;
	}
}
