/*
 * Maps OrderItem fields onto the QRCodeGoods table. Five ColumnDefs name real columns. Four more
 * are aliases: a loaded row fills goodsCode, key and code from goodsId, and position from
 * orderNum.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.Schema;

/**
 * Schema of table QRCodeGoods (model OrderItem). Alias column defs load a second field from the same column.
 */
public class OrderItem_Schema extends Schema<OrderItem> {

    public static final OrderItem_Schema INSTANCE = new OrderItem_Schema();

    /**
     * Auto-valued primary key, matching INTEGER PRIMARY KEY AUTOINCREMENT in the CREATE text.
     */
    public final ColumnDef<OrderItem, Long> id = new ColumnDef<>(this, "id", long.class, ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE);

    public final ColumnDef<OrderItem, Long> qrCodeId = new ColumnDef<>(this, "qrCodeId", long.class, 0);

    public final ColumnDef<OrderItem, String> goodsId = new ColumnDef<>(this, "goodsId", String.class, 0);

    public final ColumnDef<OrderItem, Integer> quantity = new ColumnDef<>(this, "quantity", int.class, 0);

    public final ColumnDef<OrderItem, Integer> orderNum = new ColumnDef<>(this, "orderNum", int.class, 0);

    /**
     * In alias defs the second argument is the backing column and the last is the field, so
     * goodsCode, key and code all read goodsId.
     */
    public final ColumnDef<OrderItem, String> goodsCode = new ColumnDef<>(this, "goodsId", String.class, ColumnDef.ALIAS, "goodsCode");

    public final ColumnDef<OrderItem, String> key = new ColumnDef<>(this, "goodsId", String.class, ColumnDef.ALIAS, "key");

    public final ColumnDef<OrderItem, String> code = new ColumnDef<>(this, "goodsId", String.class, ColumnDef.ALIAS, "code");

    /**
     * The same pattern applies to orderNum: position is filled from it and has no column of its
     * own.
     */
    public final ColumnDef<OrderItem, Integer> position = new ColumnDef<>(this, "orderNum", int.class, ColumnDef.ALIAS, "position");

    public OrderItem_Schema() {
        super(OrderItem.class, "QRCodeGoods");
    }

    @Override
    public String getCreateTableStatement() {
        // Only the five real columns appear here, and the aliases add none. qrCodeId, quantity and
        // orderNum are primitive, hence NOT NULL DEFAULT 0, while goodsId is nullable TEXT.
        return "CREATE TABLE `QRCodeGoods` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `qrCodeId` INTEGER NOT NULL DEFAULT 0, `goodsId` TEXT, `quantity` INTEGER NOT NULL DEFAULT 0, `orderNum` INTEGER NOT NULL DEFAULT 0)";
    }
}
