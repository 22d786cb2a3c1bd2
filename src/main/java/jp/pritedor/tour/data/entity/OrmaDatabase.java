/*
 * Opens the app's SQLite database through Orma. The constructor registers every table schema with
 * one OrmaConnection. Each factory method pairs that connection with one table's shared schema
 * INSTANCE and returns a new selector, updater, deleter or inserter. Callers build one query
 * object per operation, chain conditions or values on it, then execute it. Nothing is cached
 * between calls, so state set on one builder never reaches another. Instances come from Builder,
 * which the constructor takes.
 */
package jp.pritedor.tour.data.entity;

import android.content.Context;

import com.github.gfx.android.orma.Inserter;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.OrmaDatabaseBuilderBase;

/**
 * The app's Orma database: one selector, updater, deleter and inserter per table.
 */
public class OrmaDatabase {

    /** Hash of the tables' CREATE statements, for the schema-diff migration. */
    public static final String SCHEMA_HASH = "f51e60c5993c7df9732a2aa6e62c0ef1f82326312e57149b8931e924e2032f54";

    /**
     * Set once in the constructor and shared by every query object this class returns. It is
     * package-private, so same-package code can reach it without getConnection.
     */
    final OrmaConnection connection;

    public OrmaDatabase(Builder builder) {
        // Registers thirteen schemas. The connection knows only the tables listed here, so a new
        // table needs its INSTANCE added to this list as well as its factory methods.
        connection = new OrmaConnection(builder,
                ConcertStage_Schema.INSTANCE,
                Brand_Schema.INSTANCE,
                GoodsSalesDate_Schema.INSTANCE,
                GoodsCategorySchema.INSTANCE,
                GoodsEntity_Schema.INSTANCE,
                LocalRecord_Schema.INSTANCE,
                QrCode_Schema.INSTANCE,
                OrderItem_Schema.INSTANCE,
                User_Schema.INSTANCE,
                CreditCard_Schema.INSTANCE,
                DictionaryEntry_Schema.INSTANCE,
                Information_Schema.INSTANCE,
                AppInformation_Schema.INSTANCE);
    }

    /**
     * Starting point of the usual chain: builder(context), then any options inherited from
     * OrmaDatabaseBuilderBase, then build().
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Exposes the shared connection for work the generated builders do not cover.
     */
    public OrmaConnection getConnection() {
        return connection;
    }

    public void transactionSync(Runnable task) {
        // Runs task synchronously on the calling thread inside one transaction of the shared
        // connection. Builders taken from this object during task use that same connection.
        connection.transactionSync(task);
    }

    // ConcertStage (ConcertStage)

    public ConcertStage_Selector selectFromConcertStage() {
        // A new selector on each call keeps one query's conditions out of the next.
        return new ConcertStage_Selector(connection, ConcertStage_Schema.INSTANCE);
    }

    public ConcertStage_Updater updateConcertStage() {
        // Values and filters set on the returned updater take effect only when it is executed.
        return new ConcertStage_Updater(connection, ConcertStage_Schema.INSTANCE);
    }

    public ConcertStage_Deleter deleteFromConcertStage() {
        // If no condition is added to the returned deleter, its execution is not limited to
        // particular rows.
        return new ConcertStage_Deleter(connection, ConcertStage_Schema.INSTANCE);
    }

    public Inserter<ConcertStage> prepareInsertIntoConcertStage() {
        // The returned Inserter can execute many models. Keep one for bulk inserts rather than
        // calling insertIntoConcertStage in a loop, which builds a new Inserter each time.
        return new Inserter<>(connection, ConcertStage_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoConcertStage(ConcertStage model) {
        // Builds a fresh Inserter and executes it once for model.
        return prepareInsertIntoConcertStage().execute(model);
    }

    // GoodsSalesVenue (Brand)

    public Brand_Selector selectFromGoodsSalesVenue() {
        // Reads the GoodsSalesVenue table as Brand objects. Method names here follow the table,
        // while types follow the model.
        return new Brand_Selector(connection, Brand_Schema.INSTANCE);
    }

    public Brand_Updater updateGoodsSalesVenue() {
        // The updater is bound to Brand_Schema, so its column keys are that schema's columns.
        return new Brand_Updater(connection, Brand_Schema.INSTANCE);
    }

    public Brand_Deleter deleteFromGoodsSalesVenue() {
        return new Brand_Deleter(connection, Brand_Schema.INSTANCE);
    }

    public Inserter<Brand> prepareInsertIntoGoodsSalesVenue() {
        return new Inserter<>(connection, Brand_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoGoodsSalesVenue(Brand model) {
        // One-shot insert of a Brand row into GoodsSalesVenue, returning the id from
        // Inserter.execute.
        return prepareInsertIntoGoodsSalesVenue().execute(model);
    }

    // GoodsSalesDate (GoodsSalesDate)

    public GoodsSalesDate_Selector selectFromGoodsSalesDate() {
        return new GoodsSalesDate_Selector(connection, GoodsSalesDate_Schema.INSTANCE);
    }

    public GoodsSalesDateUpdateQuery updateGoodsSalesDate() {
        // This table's updater is GoodsSalesDateUpdateQuery rather than a _Updater class. It still
        // receives the shared connection and schema.
        return new GoodsSalesDateUpdateQuery(connection, GoodsSalesDate_Schema.INSTANCE);
    }

    public GoodsSalesDate_Deleter deleteFromGoodsSalesDate() {
        return new GoodsSalesDate_Deleter(connection, GoodsSalesDate_Schema.INSTANCE);
    }

    public Inserter<GoodsSalesDate> prepareInsertIntoGoodsSalesDate() {
        return new Inserter<>(connection, GoodsSalesDate_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoGoodsSalesDate(GoodsSalesDate model) {
        return prepareInsertIntoGoodsSalesDate().execute(model);
    }

    // GoodsCategory (GoodsCategory)

    public GoodsCategory_Selector selectFromGoodsCategory() {
        // The schema class for this table is GoodsCategorySchema, named without the underscore the
        // other schemas use.
        return new GoodsCategory_Selector(connection, GoodsCategorySchema.INSTANCE);
    }

    public GoodsCategory_Updater updateGoodsCategory() {
        return new GoodsCategory_Updater(connection, GoodsCategorySchema.INSTANCE);
    }

    public GoodsCategory_Deleter deleteFromGoodsCategory() {
        return new GoodsCategory_Deleter(connection, GoodsCategorySchema.INSTANCE);
    }

    public Inserter<GoodsCategory> prepareInsertIntoGoodsCategory() {
        return new Inserter<>(connection, GoodsCategorySchema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoGoodsCategory(GoodsCategory model) {
        return prepareInsertIntoGoodsCategory().execute(model);
    }

    // Goods (GoodsEntity)

    public GoodsEntity_Selector selectFromGoods() {
        // Rows of the Goods table are read as GoodsEntity models.
        return new GoodsEntity_Selector(connection, GoodsEntity_Schema.INSTANCE);
    }

    public GoodsEntity_Updater updateGoods() {
        return new GoodsEntity_Updater(connection, GoodsEntity_Schema.INSTANCE);
    }

    public GoodsEntity_Deleter deleteFromGoods() {
        return new GoodsEntity_Deleter(connection, GoodsEntity_Schema.INSTANCE);
    }

    public Inserter<GoodsEntity> prepareInsertIntoGoods() {
        // A reusable Inserter for the Goods table, bound to GoodsEntity_Schema.
        return new Inserter<>(connection, GoodsEntity_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoGoods(GoodsEntity model) {
        return prepareInsertIntoGoods().execute(model);
    }

    // GoodsImage (LocalRecord)

    public LocalRecord_Selector selectFromGoodsImage() {
        // Reads the GoodsImage table as LocalRecord objects, with helpers for goodsId, fileName
        // and localId.
        return new LocalRecord_Selector(connection, LocalRecord_Schema.INSTANCE);
    }

    public GoodsImageUpdateQuery updateGoodsImage() {
        // Updates go through GoodsImageUpdateQuery, while selects and deletes use the LocalRecord_
        // classes.
        return new GoodsImageUpdateQuery(connection, LocalRecord_Schema.INSTANCE);
    }

    public LocalRecord_Deleter deleteFromGoodsImage() {
        // LocalRecord_Deleter offers localIdEq to remove one image row by key.
        return new LocalRecord_Deleter(connection, LocalRecord_Schema.INSTANCE);
    }

    public Inserter<LocalRecord> prepareInsertIntoGoodsImage() {
        return new Inserter<>(connection, LocalRecord_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoGoodsImage(LocalRecord model) {
        return prepareInsertIntoGoodsImage().execute(model);
    }

    // QRCode (QrCode)

    public SelectQRCodeQuery selectFromQRCode() {
        // SelectQRCodeQuery offers id, qrCodeId, code and salesVenueId filters.
        return new SelectQRCodeQuery(connection, QrCode_Schema.INSTANCE);
    }

    public UpdateQRCodeQuery updateQRCode() {
        // UpdateQRCodeQuery filters only by id and writes only fileName.
        return new UpdateQRCodeQuery(connection, QrCode_Schema.INSTANCE);
    }

    public DeleteQRCodeQuery deleteFromQRCode() {
        // DeleteQRCodeQuery is bound to QrCode_Schema like the other QRCode builders.
        return new DeleteQRCodeQuery(connection, QrCode_Schema.INSTANCE);
    }

    public Inserter<QrCode> prepareInsertIntoQRCode() {
        return new Inserter<>(connection, QrCode_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoQRCode(QrCode model) {
        return prepareInsertIntoQRCode().execute(model);
    }

    // QRCodeGoods (OrderItem)

    public QrCodeGoodsQuery selectFromQRCodeGoods() {
        // QRCodeGoods rows are OrderItem models. Selects go through QrCodeGoodsQuery and updates
        // through OrderItem_Updater.
        return new QrCodeGoodsQuery(connection, OrderItem_Schema.INSTANCE);
    }

    public OrderItem_Updater updateQRCodeGoods() {
        return new OrderItem_Updater(connection, OrderItem_Schema.INSTANCE);
    }

    public DeleteQRCodeGoodsQuery deleteFromQRCodeGoods() {
        // Deletes go through DeleteQRCodeGoodsQuery, again bound to OrderItem_Schema.
        return new DeleteQRCodeGoodsQuery(connection, OrderItem_Schema.INSTANCE);
    }

    public Inserter<OrderItem> prepareInsertIntoQRCodeGoods() {
        return new Inserter<>(connection, OrderItem_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoQRCodeGoods(OrderItem model) {
        return prepareInsertIntoQRCodeGoods().execute(model);
    }

    // User (User)

    public User_Selector selectFromUser() {
        // User rows are keyed by userId text that the caller supplies, because the schema gives
        // that key no auto value.
        return new User_Selector(connection, User_Schema.INSTANCE);
    }

    public User_Updater updateUser() {
        // User_Updater chooses rows with userIdEq or whereId before the setters apply.
        return new User_Updater(connection, User_Schema.INSTANCE);
    }

    public User_Deleter deleteFromUser() {
        return new User_Deleter(connection, User_Schema.INSTANCE);
    }

    public Inserter<User> prepareInsertIntoUser() {
        return new Inserter<>(connection, User_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoUser(User model) {
        // For User the returned number is SQLite's row id, while the table's key is the userId
        // text.
        return prepareInsertIntoUser().execute(model);
    }

    // CreditCard (CreditCard)

    public CreditCard_Selector selectFromCreditCard() {
        // Each CreditCard call gets a new selector on the shared connection.
        return new CreditCard_Selector(connection, CreditCard_Schema.INSTANCE);
    }

    public CreditCard_Updater updateCreditCard() {
        return new CreditCard_Updater(connection, CreditCard_Schema.INSTANCE);
    }

    public CreditCard_Deleter deleteFromCreditCard() {
        return new CreditCard_Deleter(connection, CreditCard_Schema.INSTANCE);
    }

    public Inserter<CreditCard> prepareInsertIntoCreditCard() {
        return new Inserter<>(connection, CreditCard_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoCreditCard(CreditCard model) {
        // One-shot CreditCard insert that returns the new row id.
        return prepareInsertIntoCreditCard().execute(model);
    }

    // Dictionary (DictionaryEntry)

    public DictionaryQuery selectFromDictionary() {
        // The Dictionary table is read through DictionaryQuery and deleted through
        // DictionaryDeleteQuery, but updated through DictionaryEntry_Updater.
        return new DictionaryQuery(connection, DictionaryEntry_Schema.INSTANCE);
    }

    public DictionaryEntry_Updater updateDictionary() {
        return new DictionaryEntry_Updater(connection, DictionaryEntry_Schema.INSTANCE);
    }

    public DictionaryDeleteQuery deleteFromDictionary() {
        return new DictionaryDeleteQuery(connection, DictionaryEntry_Schema.INSTANCE);
    }

    public Inserter<DictionaryEntry> prepareInsertIntoDictionary() {
        return new Inserter<>(connection, DictionaryEntry_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoDictionary(DictionaryEntry model) {
        return prepareInsertIntoDictionary().execute(model);
    }

    // Information (Information)

    public Information_Selector selectFromInformation() {
        // Information_Selector adds orderByDesc on publishedAt.
        return new Information_Selector(connection, Information_Schema.INSTANCE);
    }

    public Information_Updater updateInformation() {
        // Information_Updater only sets isNew and completed.
        return new Information_Updater(connection, Information_Schema.INSTANCE);
    }

    public Information_Deleter deleteFromInformation() {
        return new Information_Deleter(connection, Information_Schema.INSTANCE);
    }

    public Inserter<Information> prepareInsertIntoInformation() {
        return new Inserter<>(connection, Information_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoInformation(Information model) {
        return prepareInsertIntoInformation().execute(model);
    }

    // AppInformation (AppInformation)

    public AppInformation_Selector selectFromAppInformation() {
        // AppInformation follows the same pattern: new builders per call on the shared connection
        // and schema.
        return new AppInformation_Selector(connection, AppInformation_Schema.INSTANCE);
    }

    public AppInformation_Updater updateAppInformation() {
        return new AppInformation_Updater(connection, AppInformation_Schema.INSTANCE);
    }

    public AppInformation_Deleter deleteFromAppInformation() {
        return new AppInformation_Deleter(connection, AppInformation_Schema.INSTANCE);
    }

    public Inserter<AppInformation> prepareInsertIntoAppInformation() {
        return new Inserter<>(connection, AppInformation_Schema.INSTANCE);
    }

    /** Returns the new row id. */
    public long insertIntoAppInformation(AppInformation model) {
        // One-shot AppInformation insert that returns the new row id.
        return prepareInsertIntoAppInformation().execute(model);
    }

    /**
     * Carries the Context and connection options inherited from OrmaDatabaseBuilderBase. Each
     * build() call makes a new OrmaDatabase and so a new OrmaConnection.
     */
    public static class Builder extends OrmaDatabaseBuilderBase<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public OrmaDatabase build() {
            return new OrmaDatabase(this);
        }
    }
}
