/*
 * Builds the app's one Orma database and the Retrofit API client whose requests pass through
 * AuthInterceptor. The constructor first adjusts the version stored in an existing database file,
 * then registers manual migration step 3. That step reads image names from the old Goods,
 * GoodsCategory and QRCode tables, deletes the QRCode image files, and hands the other names to
 * the goods repository. It drops the old tables and clears the user's check-in only when all four
 * old tables were found and reading them did not throw. The schemaMissing and migrationFailed
 * fields carry that outcome from the read phase to the drop phase, and AuthInterceptor reads the
 * database field on each request.
 */
package jp.pritedor.tour.component;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.CacheConstants;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.checkout.TourPresenter2;

import com.github.gfx.android.orma.migration.ManualStepMigration;
import com.github.gfx.android.orma.migration.OrmaMigration;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class AppModule {

    /**
     * Package-private so that AuthInterceptor can look up the stored user; it is assigned once, at
     * the end of the constructor.
     */
    OrmaDatabase database;
    /**
     * Set inside the migration step from the application's component; gives the step its history,
     * account and goods repositories.
     */
    private TourPresenter2 appComponent;
    /**
     * Set to true when one of the four old tables is absent; this blocks the drops and the User
     * update.
     */
    private boolean schemaMissing = false;

    /**
     * Set to true when reading the old tables threw; this also blocks the drops and the User
     * update.
     */
    private boolean migrationFailed = false;

    public AppModule(Context context) {
        // Path of any existing database file; the migration step reopens this same file directly.
        File oldDbFile = context.getDatabasePath(CacheConstants.DATABASE_NAME);
        if (oldDbFile.exists()) {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(oldDbFile.toString(), null, SQLiteDatabase.OPEN_READWRITE);
            if (database != null) {
                int version = database.getVersion();
                // A stored version of 0, 1 or 2 is rewritten to 2, and 3 or higher is left
                // unchanged. For example, version 1 becomes 2, which is below the manual-step
                // version 3 set below.
                if (version < 3) {
                    database.setVersion(2);
                }
                // Closed before the Orma builder below is set up.
                database.close();
            }
        }

        OrmaMigration.Builder migrationBuilder = OrmaMigration.builder(context);
        // Schema-diff migration is keyed to the entity schema hash, while manual steps are
        // numbered against version 3.
        migrationBuilder.schemaHashForSchemaDiffMigration(OrmaDatabase.SCHEMA_HASH);
        migrationBuilder.versionForManualStepMigration(3);
        ManualStepMigration.ChangeStep migrationStep = new ManualStepMigration.ChangeStep() {
            @Override
            public final void change(ManualStepMigration.Helper db) {
                try {

                    // The application's component must exist when the step runs; if getting it
                    // throws, the outer catch sets ready and nothing is dropped.
                    appComponent =
                            GoodsApplication.getInstance().component.getDataComponent();
                    // Both results are subscribed to with no handlers; nothing here waits for them
                    // or reads them.
                    appComponent.historyRepository.canUseContacts().subscribe();
                    appComponent.accountRepository.isLoggedIn().subscribe();

                    // Removes every entry in the devil_passport preferences file; apply writes the
                    // change asynchronously.
                    GoodsApplication.getInstance().getSharedPreferences("devil_passport", Context.MODE_PRIVATE).edit().clear().apply();

                    final List<String> imageFileNames = new ArrayList<>();
                    // A separate raw connection to the old file; the finally block below closes it
                    // on every path out of the inner try.
                    final SQLiteDatabase database = SQLiteDatabase.openDatabase(oldDbFile.toString(), null, SQLiteDatabase.OPEN_READWRITE);
                    if (database != null) {

                        Cursor goodsCursor = null;
                        Cursor goodsCategoryCursor = null;
                        Cursor qrcodesCursor = null;
                        try {
                            String[] tableCountQueries = {
                                    "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='Goods';",
                                    "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='GoodsCategory';",
                                    "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='QRCode';",
                                    "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='User';"};

                            // Old data is only read when all of the old tables exist
                            boolean tableMissing = false;
                            // Stops at the first table whose count is "0". For example, if Goods
                            // and GoodsCategory exist but QRCode does not, the third query returns
                            // "0" and User is never checked.
                            for (int i = 0; i < tableCountQueries.length; i++) {
                                Cursor countCursor = database.rawQuery(tableCountQueries[i], null);
                                countCursor.moveToFirst();
                                tableMissing = Objects.equals(countCursor.getString(0), "0");
                                countCursor.close();
                                if (tableMissing) {
                                    break;
                                }
                            }

                            if (tableMissing) {
                                schemaMissing = true;
                            } else {

                                goodsCursor = database.rawQuery("SELECT * FROM Goods", null);

                                goodsCategoryCursor = database.rawQuery("SELECT * FROM GoodsCategory", null);

                                qrcodesCursor = database.rawQuery("SELECT * FROM QRCode", null);
                                // Each cursor starts before its first row; the loops below call
                                // moveToNext, so every row is read.


                                while (goodsCursor.moveToNext()) {
                                    // getColumnIndex returns -1 when the table lacks the column,
                                    // so such rows are skipped instead of failing.
                                    if (goodsCursor.getColumnIndex("image_file_name") != -1) {
                                        imageFileNames.add(goodsCursor.getString(goodsCursor.getColumnIndex("image_file_name")));
                                    }
                                }

                                // Category image names go into the same list as the goods image
                                // names.
                                while (goodsCategoryCursor.moveToNext()) {
                                    if (goodsCategoryCursor.getColumnIndex("image_file_name") != -1) {
                                        imageFileNames.add(goodsCategoryCursor.getString(goodsCategoryCursor.getColumnIndex("image_file_name")));
                                    }
                                }

                                // QRCode images are not collected; each named file is deleted from
                                // the app's private files right away.
                                while (qrcodesCursor.moveToNext()) {
                                    if (qrcodesCursor.getColumnIndex("image_name") != -1) {
                                        String imageName = qrcodesCursor.getString(qrcodesCursor.getColumnIndex("image_name"));
                                        if (!CommonUtils.isEmpty(imageName)) {
                                            GoodsApplication.getInstance().deleteFile(imageName);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A read error marks the migration as failed, so the old tables are
                            // kept, but the step still goes on to the goods repository call below.
                            migrationFailed = true;
                            GoodsApplication.getInstance().ready = true;
                        } finally {
                            // Each cursor is closed only if it was opened, because a missing table
                            // or an early exception leaves the later cursors null.
                            if (goodsCursor != null) {
                                goodsCursor.close();
                            }
                            if (goodsCategoryCursor != null) {
                                goodsCategoryCursor.close();
                            }
                            if (qrcodesCursor != null) {
                                qrcodesCursor.close();
                            }
                            database.close();
                        }
                    }

                    // Runs whether or not reading succeeded, so after a missing table or a failure
                    // the list is empty or holds only the names read before the error.
                    appComponent.goodsRepository.hasSalesVenues(imageFileNames).subscribe();

                    // The drops run only after a complete read that did not throw, so old data
                    // that could not be read is kept.
                    if (!schemaMissing && !migrationFailed) {

                        // AppInformation and the other tables beyond the four checked ones may be
                        // absent; IF EXISTS lets each drop pass either way.
                        db.execSQL("DROP TABLE IF EXISTS AppInformation");
                        db.execSQL("DROP TABLE IF EXISTS Goods");
                        db.execSQL("DROP TABLE IF EXISTS GoodsCategory");
                        db.execSQL("DROP TABLE IF EXISTS GoodsSalesDate");
                        db.execSQL("DROP TABLE IF EXISTS GoodsSalesVenue");
                        db.execSQL("DROP TABLE IF EXISTS ConcertStage");
                        db.execSQL("DROP TABLE IF EXISTS Information");
                        db.execSQL("DROP TABLE IF EXISTS QRCodeGoods");
                        db.execSQL("DROP TABLE IF EXISTS QRCode");
                        db.execSQL("DROP TABLE IF EXISTS Dictionary");

                        // Resets check-in only on rows whose userId equals the first userId SQLite
                        // returns from User.
                        db.execSQL("UPDATE User SET isCheckIn = 0, checkInSalesVenueId = NULL, checkInSaleScheduleId = NULL WHERE (userId = (SELECT userId FROM User LIMIT 1))");
                    }

                } catch (Exception e) {
                    // Swallows any other failure, including one from a drop or the User update, so
                    // the step returns instead of throwing.
                    GoodsApplication.getInstance().ready = true;
                }
            }
        };
        // Registers the step under version 3, matching versionForManualStepMigration above.
        migrationBuilder.step(3, migrationStep);
        OrmaMigration migration = migrationBuilder.build();

        OrmaDatabase.Builder ormaBuilder = OrmaDatabase.builder(context);
        ormaBuilder.migrationEngine(migration);
        database = ormaBuilder.build();
    }

    @Provides
    @Singleton
    public OrmaDatabase provideDatabase() {
        // Returns the instance built in the constructor, so every call yields the same object.
        return database;
    }

    @Provides
    @Singleton
    public ApiInterface provideApiInterface() {
        // Both timeouts are 30 seconds; AuthInterceptor receives this module so that it can read
        // the database on each request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AuthInterceptor(this))
                .build();

        // The scalars converter maps bodies only to and from strings and primitive types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();

        // Each call builds a new client and proxy; @Singleton asks the component to reuse the
        // first one.
        return retrofit.create(ApiInterface.class);
    }
}
