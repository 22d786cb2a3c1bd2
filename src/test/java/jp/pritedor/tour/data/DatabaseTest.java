/*
 * Checks AppModule's database build against a hand-made old-version file, and checks the goods and
 * dictionary updates the sync performs. Each test starts from AppDriver's fresh-process state. The
 * migration test builds the old file, its image files and a preference by hand before AppModule
 * opens it, then checks what survives. The sync test runs a first sync, then changes the goods
 * rows with the app's own injected repository, and then runs a second sync with one dictionary
 * marked as expired.
 */
package jp.pritedor.tour.data;

import static jp.pritedor.tour.data.DataTestSupport.db;
import static jp.pritedor.tour.data.DataTestSupport.file;
import static jp.pritedor.tour.data.DataTestSupport.injected;
import static jp.pritedor.tour.data.DataTestSupport.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.component.AppModule;
import jp.pritedor.tour.data.api.GoodsInfoResponse;
import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.definition.CacheConstants;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local database: AppModule's build and migration, and the queries the sync rests on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** Each test starts as a new app process would (the app's static state as AppDriver puts it back). */
    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    private final GoodsApplication app = GoodsApplication.getInstance();

    @Test
    public void versionTwoFileUpgradesThroughTheManualStep() throws Exception {
        // The file goes where the app's own database lives, so AppModule opens this hand-made file
        // rather than creating a new one.
        File path = app.getDatabasePath(CacheConstants.DATABASE_NAME);
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE Goods (goodsId TEXT, image_file_name TEXT)");
        old.execSQL("INSERT INTO Goods VALUES ('G1', 'old_goods_1.png'), ('G2', 'old_goods_2.png')");
        old.execSQL("CREATE TABLE GoodsCategory (categoryId TEXT, image_file_name TEXT)");
        old.execSQL("INSERT INTO GoodsCategory VALUES ('C1', 'old_category.png')");
        old.execSQL("CREATE TABLE QRCode (code TEXT, image_name TEXT)");
        old.execSQL("INSERT INTO QRCode VALUES ('Q1', 'old_qr.png')");
        old.execSQL("CREATE TABLE User (userId TEXT PRIMARY KEY, pushToken TEXT, isCheckIn INTEGER,"
                + " checkInSalesVenueId TEXT, checkInSaleScheduleId TEXT)");
        old.execSQL("INSERT INTO User VALUES ('U-old', 'token-old', 1, 'V001', 'D001')");
        // Setting an older schema version is what makes the build run its upgrade steps on the
        // tables and rows inserted above.
        old.setVersion(1);
        old.close();
        // The QR image sits in the app's files directory; the goods and category images sit where
        // ResourceCache keeps downloads, so the test can check that the migration deletes both
        // kinds.
        File[] oldImages = {new File(app.getFilesDir(), "old_qr.png"), file("old_goods_1.png"), file("old_goods_2.png"),
                file("old_category.png")};
        for (File f : oldImages) {
            touch(f);
        }
        SharedPreferences prefs = app.getSharedPreferences("devil_passport", 0);
        // commit() writes synchronously, so the flag is stored before the migration looks for it.
        prefs.edit().putBoolean("show_smart_ar_key", true).commit();

        // The provider is called directly on this file, so the upgrade from version 1 runs here.
        OrmaDatabase db = new AppModule(app).provideDatabase();
        User user = db.selectFromUser().value();
        // the user is kept with its token, only its check-in is reset
        assertEquals("U-old", user.userId);
        assertEquals("token-old", user.pushToken);
        assertFalse(user.isCheckIn);
        assertNull(user.checkInSalesVenueId);
        // the old tables are dropped, made anew, and their images deleted
        assertTrue(db.selectFromGoods().isEmpty());
        assertTrue(db.selectFromQRCode().isEmpty());
        for (File f : oldImages) {
            assertFalse(f.getName(), f.exists());
        }
        assertFalse(prefs.contains("show_smart_ar_key"));
        // After the upgrade the file reports version 3, the schema the current entity classes
        // expect.
        assertEquals(3, db.getConnection().getWritableDatabase().getVersion());
    }

    @Test
    public void syncReplacesGoodsAndPurgesExpiredDictionaries() throws Exception {
        sync(true);
        OrmaDatabase db = db();
        // This takes the repository Dagger injects into the goods list's presenter, so the test
        // changes rows through the same instance the app uses.
        GoodsRepository2 goods = ((QrCodeViewModel) injected(new GoodsListActivity(), "presenter")).repository.repository;

        // a push marks goods sold out; a goods row the server no longer lists is left from before
        assertEquals(ResultCode.Success, goods.setGoodsSoldOut("G003").blockingGet());
        assertTrue(db.selectFromGoods().goodsIdEq("G003").value().goodsSoldOut);
        GoodsInfoResponse.MasterDto stale = new GoodsInfoResponse.MasterDto();
        stale.goodsId = "G999";
        stale.brandId = "V001";
        // This row is inserted straight into the table, bypassing the repository, so it looks like
        // a row left over from an earlier master.
        db.insertIntoGoods(new GoodsEntity(stale));

        // the goods update takes the server's master: the stale row goes, the server's sold-out state wins
        assertEquals(ResultCode.Success, goods.updateGoods().blockingGet());
        assertNull(db.selectFromGoods().goodsIdEq("G999").valueOrNull());
        assertFalse(db.selectFromGoods().goodsIdEq("G003").value().goodsSoldOut);
        // There are six rows after the update, all from the server's master: G999 is gone and G003
        // is present again.
        assertEquals(6, db.selectFromGoods().count());

        // a dictionary whose expiry has passed is deleted with its files at the next update
        assertTrue(file("campaign_marker.dic").isFile());
        // System properties are process-wide, so the property is set only for the second sync and
        // cleared in finally, even if the sync throws.
        System.setProperty("backend.expire", "campaign_marker");
        try {
            sync(false);
        } finally {
            System.clearProperty("backend.expire");
        }
        List<DictionaryEntry> dictionaries = db.selectFromDictionary().toList();
        assertEquals(1, dictionaries.size());
        assertEquals("tour_marker", dictionaries.get(0).key);
        assertFalse(file("campaign_marker.dic").exists());
        assertFalse(file("campaign_marker.png").exists());
    }

    /**
     * Writes one byte after creating any missing parent directories, so that exists() is true
     * before the migration runs.
     */
    private static void touch(File f) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
    }
}
