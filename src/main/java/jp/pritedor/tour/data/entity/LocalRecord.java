package jp.pritedor.tour.data.entity;

/**
 * fileName 以降の各フィールドはレスポンスデータをそのまま格納する。
 *
 */
public class LocalRecord {

	public long localId;

	public long remoteId;

	public String fileName;

	public long updateDate;

	public boolean flagged;

	public String filePath;

	public int status;

	public LocalRecord() {
		// Empty
	}

	/**
	 * Copies only the response fields. localId and remoteId keep their default value of 0 here.
	 */
	public LocalRecord(jp.pritedor.tour.data.dto.GoodsInfoResponse.ImageDto dto) {
		fileName = dto.fileName;
		updateDate = dto.updateDate;
		flagged = dto.flagged;
		filePath = dto.filePath;
		status = dto.status;
	}
}
