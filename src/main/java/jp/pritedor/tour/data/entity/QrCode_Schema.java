/*
 * Maps QrCode fields onto the QRCode table, with six ColumnDefs, one per stored field, and the
 * matching CREATE TABLE text.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table QRCode (model QrCode). Alias column defs load a second field from the same column.
 */
public class QrCode_Schema extends Schema<QrCode> {

    /**
     * The single shared schema that OrmaDatabase passes to the connection and to all QRCode
     * builders.
     */
    public static final QrCode_Schema INSTANCE = new QrCode_Schema();

    public final ColumnDef<QrCode, Long> id = new ColumnDef<>(this, "id", long.class, ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE);

    /**
     * A plain long column separate from the auto-assigned id. It is not a key and defaults to 0.
     */
    public final ColumnDef<QrCode, Long> qrCodeId = new ColumnDef<>(this, "qrCodeId", long.class, 0);

    public final ColumnDef<QrCode, String> code = new ColumnDef<>(this, "code", String.class, 0);

    public final ColumnDef<QrCode, String> fileName = new ColumnDef<>(this, "fileName", String.class, 0);

    public final ColumnDef<QrCode, String> salesVenueId = new ColumnDef<>(this, "salesVenueId", String.class, 0);

    public final ColumnDef<QrCode, String> concertStageId = new ColumnDef<>(this, "concertStageId", String.class, 0);

    public QrCode_Schema() {
        super(QrCode.class, "QRCode");
    }

    @Override
    public String getCreateTableStatement() {
        // id is the only key and qrCodeId the only other NOT NULL column, with DEFAULT 0. The four
        // TEXT columns allow null.
        return "CREATE TABLE `QRCode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `qrCodeId` INTEGER NOT NULL DEFAULT 0, `code` TEXT, `fileName` TEXT, `salesVenueId` TEXT, `concertStageId` TEXT)";
    }
}
