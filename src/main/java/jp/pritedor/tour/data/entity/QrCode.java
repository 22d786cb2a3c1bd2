/*
 * Holds one QRCode table row as a serializable object with public fields. copyOf makes a separate
 * QrCode with the same field values.
 */
package jp.pritedor.tour.data.entity;

import java.io.Serializable;

/**
 * QRコード（テーブル QRCode）。
 */
public class QrCode implements Serializable {

    /**
     * Kept at 1 so serialized QrCode objects keep loading. A different value makes Java reject
     * earlier serialized forms.
     */
    private static final long serialVersionUID = 1L;

    public long id;

    public long qrCodeId;

    public String code;

    public String fileName;

    public String salesVenueId;

    public String concertStageId;

    public QrCode() {
    }

    /**
     * Leaves id and qrCodeId at 0 and concertStageId null.
     */
    public QrCode(String code, String fileName, String salesVenueId) {
        this.code = code;
        this.fileName = fileName;
        this.salesVenueId = salesVenueId;
    }

    /** A field-by-field copy. */
    public static QrCode copyOf(QrCode source) {
        // Calls the three-argument constructor, then sets the other three fields. A field added to
        // QrCode must be set here too, or copies keep its default. A null source throws
        // NullPointerException.
        QrCode copy = new QrCode(source.code, source.fileName, source.salesVenueId);
        copy.id = source.id;
        copy.qrCodeId = source.qrCodeId;
        copy.concertStageId = source.concertStageId;
        return copy;
    }
}
