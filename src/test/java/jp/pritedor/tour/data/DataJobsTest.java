/*
 * Runs the app's data jobs through the real GoodsApplication and its injected use cases against a
 * test backend, then checks what lands in the database, the files dir and the backend's logs. Each
 * test begins with AppDriver.newProcess; most then call sync(true) to fill the database before
 * using the repositories that the activities or the component hold. Faults such as offline, error
 * or slow, and a rotated cookie key, are switched on through JVM-wide system properties. Every
 * test clears those properties in a finally block. Private helpers at the end rebuild the app's
 * own Rx chains (syncTour, the information fetch, an image download) and read the backend's log
 * and card API directly.
 */
package jp.pritedor.tour.data;

import static jp.pritedor.tour.data.DataTestSupport.db;
import static jp.pritedor.tour.data.DataTestSupport.file;
import static jp.pritedor.tour.data.DataTestSupport.injected;
import static jp.pritedor.tour.data.DataTestSupport.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.checkout.DelayedLocationLoader;
import jp.pritedor.tour.checkout.PurchaseViewModel;
import jp.pritedor.tour.checkout.ResourceSyncFunction;
import jp.pritedor.tour.checkout.ResourceSyncUseCase;
import jp.pritedor.tour.checkout.TourPresenter;
import jp.pritedor.tour.data.api.CardCheckResponse;
import jp.pritedor.tour.data.api.FetchRequest;
import jp.pritedor.tour.data.entity.CreditCard;
import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.Information;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.definition.Definitions.CreditCardEvent;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.BitmapHolder;
import jp.pritedor.tour.domain.model.DataBundle;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.ItemState;
import jp.pritedor.tour.domain.model.ListStatus;
import jp.pritedor.tour.domain.model.NameTimestamp;
import jp.pritedor.tour.domain.model.StatusDataPair;
import jp.pritedor.tour.domain.model.StatusFlagResult;
import jp.pritedor.tour.domain.model.StatusTypeResult;
import jp.pritedor.tour.domain.model.VenueBundle;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsConfirmActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.GoodsListEntityMapper;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModel;
import jp.pritedor.tour.presentation.viewmodel.InfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data jobs through the real GoodsApplication, its Dagger graph and the backend stand-in: the use cases are
 * taken from the component or from an activity's injected fields, and run as the screens run them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /** Each test starts as a new app process would (the app's static state as AppDriver puts it back). */
    @Before
    public void newProcess() {
        // Static fields outlive a test within the JVM, so without this reset the state left by an
        // earlier test would carry into the next one.
        AppDriver.newProcess();
    }

    private final GoodsApplication app = GoodsApplication.getInstance();

    @Test
    public void firstSyncFillsTheDatabaseAndDownloadsTheFiles() throws Exception {
        // sync(true) is each test's first sync; the later syncs in a test pass false.
        DataBundle bundle = sync(true);
        assertEquals(ResultCode.Success, bundle.itemLoad.status);
        OrmaDatabase db = db();
        // The expected numbers are the backend's data: one stage, 2 venues, 4 dates, 3 categories,
        // and G001 priced at 3500 in V001, which lists 4 goods.
        assertEquals("stage2026", db.selectFromConcertStage().value().concertStageId);
        assertEquals(2, db.selectFromGoodsSalesVenue().count());
        assertEquals(4, db.selectFromGoodsSalesDate().count());
        assertEquals(3, db.selectFromGoodsCategory().count());
        GoodsEntity g001 = db.selectFromGoods().goodsIdEq("G001").value();
        assertEquals(3500, g001.goodsPrice);
        assertEquals("V001", g001.brandId);
        assertEquals(4, db.selectFromGoods().brandIdEq("V001").count());
        List<LocalRecord> images = db.selectFromGoodsImage().toList();
        assertEquals(7, images.size());
        for (LocalRecord image : images) {
            // Each image row must have its file on disk, and the file name serves as the failure
            // message.
            assertTrue(image.fileName, file(image.fileName).isFile());
        }
        for (String name : Arrays.asList("stage_logo.png", "stage_background.png", "faq.json", "manual.json")) {
            assertTrue(name, file(name).isFile());
        }
        // the dictionaries are recorded as downloaded, so the next sync does not fetch them again
        AppTestSupport.waitFor("dictionary versions recorded", () -> {
            for (DictionaryEntry d : db.selectFromDictionary().toList()) {
                // An entry counts as done only when both local versions equal the server's and its
                // file exists; any mismatch returns false and keeps the wait going.
                if (d.fileLocalVersion != d.fileVersion || d.imageLocalVersion != d.imageVersion
                        || !file(d.fileName).isFile()) {
                    return false;
                }
            }
            return true;
        });
        assertEquals(1, db.selectFromUser().count());

        // a goods image whose file went missing is fetched again by the next sync, its version unchanged
        String lost = images.get(0).fileName;
        // The delete must succeed, otherwise the refetch below would prove nothing.
        assertTrue(file(lost).delete());
        sync(false);
        assertTrue(lost, file(lost).isFile());
    }

    @Test
    public void qrCodeIsCreatedWithItsGoodsAndImage() throws Exception {
        sync(true);
        // The presenter is read from an activity object that was only constructed, not started,
        // after its fields were injected.
        QrCodeViewModel list = injected(new GoodsListActivity(), "presenter");
        // For venue V001 the repository answers the venue's QR row in item and the venue's 4 sales
        // entries.
        ItemState state = list.repository.repository.getGoodsList(new NameTimestamp("V001")).blockingGet();
        QrCode qrCode = state.item;
        assertEquals("V001", qrCode.salesVenueId);
        assertEquals(4, state.sales.size());
        // The order is two of G001 and one of G003, each tied to the venue's QR id.
        List<OrderItem> order = Arrays.asList(new OrderItem(2, qrCode.qrCodeId, "G001"),
                new OrderItem(1, qrCode.qrCodeId, "G003"));

        GoodsViewModel confirm = injected(new GoodsConfirmActivity(), "presenter");
        // createQRCode is flatMapped through GoodsListEntityMapper as the confirm screen chains
        // it, and the final value is cast to BitmapHolder.
        BitmapHolder image = (BitmapHolder) confirm.goodsUseCase.repository.createQRCode(new VenueBundle(qrCode, order))
                .flatMap(new GoodsListEntityMapper(confirm, order)).blockingGet();
        assertEquals(ResultCode.Success, image.status);
        assertEquals(1000, image.image.getWidth());

        QrCode stored = db().selectFromQRCode().salesVenueIdEq("V001").value();
        assertTrue(new File(app.getFilesDir(), stored.fileName).isFile());
        // the QR's text, as the app logs it: the user, then each goods code with its count
        String userId = db().selectFromUser().value().userId;
        // For the order above, the logged text is "GOODS,1,", then the user id, then G001 with
        // count 2 and G003 with count 1, in order. lastLog matches the log entry by the stored
        // row's code.
        assertEquals("GOODS,1," + userId + ",G001,2,G003,1", lastLog(stored.code).get("text").getAsString());
        // Reading the code back by its QR id gives the two order lines in the order they were
        // placed.
        ItemState again = list.repository.repository.getGoodsListQRId(
                new NameTimestamp("V001", stored.qrCodeId)).blockingGet();
        assertEquals(2, again.items.size());
        assertEquals(2, again.items.get(0).quantity);
        assertEquals("G003", again.items.get(1).goodsId);

        // a QR code at another venue is a second code; the first keeps its row and image
        ItemState other = list.repository.repository.getGoodsList(new NameTimestamp("V002")).blockingGet();
        List<OrderItem> otherOrder = Arrays.asList(new OrderItem(1, other.item.qrCodeId, "G005"));
        confirm.goodsUseCase.repository.createQRCode(new VenueBundle(other.item, otherOrder))
                .flatMap(new GoodsListEntityMapper(confirm, otherOrder)).blockingGet();
        // After the second code there are two rows: V001 keeps its file name, and V002's file name
        // differs from it.
        assertEquals(2, db().selectFromQRCode().count());
        assertEquals(stored.fileName, db().selectFromQRCode().salesVenueIdEq("V001").value().fileName);
        assertFalse(stored.fileName.equals(db().selectFromQRCode().salesVenueIdEq("V002").value().fileName));
    }

    @Test
    public void cardCheckStoresTheResult() throws Exception {
        CacheViewModel card = injected(new CreditCardActivity(), "viewModel");
        PurchaseViewModel useCase = card.repository;
        // The card is registered directly at the card API, outside the app, and only its token is
        // kept.
        String token = registerCard("4111111111111111", "3012");
        // Passing the token to getSettingByKey answers Success.
        assertEquals(ResultCode.Success, useCase.repository.getSettingByKey(token).blockingGet());

        // The TOP check answers VALID and masks all digits of 4111111111111111 except the last
        // four, giving ************1111.
        CardCheckResponse.CardCheckResult result = useCase.observeByKey(CreditCardEvent.TOP).blockingGet();
        assertEquals("VALID", result.status);
        assertEquals("************1111", result.cardNumber);
        CreditCard row = db().selectFromCreditCard().value();
        assertEquals("VALID", row.status);
        // The expiry stays in the YYMM form it was sent in, and checkedAt is set by the check.
        assertEquals("3012", row.expiry);
        assertNotNull(row.checkedAt);

        // a token the card company does not know is judged invalid
        useCase.repository.getSettingByKey("unknown-token").blockingGet();
        // Once the unknown token has been stored, the next check judges the card INVALID.
        assertEquals("INVALID", useCase.observeByKey(CreditCardEvent.TOP).blockingGet().status);
    }

    @Test
    public void checkInUpdatesTheUserAndAnEndedSaleChecksOut() throws Exception {
        sync(true);
        TourPresenter tour = app.component.getNetworkComponent();
        // These coordinates give V001 as the first nearby result.
        StatusDataPair area = tour.tourRepository.getNearbyGoods(35.7058, 139.7520).blockingGet();
        assertEquals(ResultCode.Success, area.status);
        FetchRequest.Result place = area.data.results.get(0);
        assertEquals("V001", place.placeId);

        // DelayedLocationLoader serves as the Single's source, and its value is cast to
        // StatusTypeResult.
        StatusTypeResult checkIn = (StatusTypeResult) Single.create(
                new DelayedLocationLoader(tour, 35.7058, 139.7520, place.placeId, place.placeName)).blockingGet();
        assertEquals(ResultCode.Success, checkIn.status);
        assertTrue(checkIn.content.isSuccess());
        User user = db().selectFromUser().value();
        assertTrue(user.isCheckIn);
        assertEquals("V001", user.checkInSalesVenueId);
        // After check-in the user row holds the venue V001 and the schedule D001.
        assertEquals("D001", user.checkInSaleScheduleId);

        // while the sale runs the update keeps the check-in; once its date has ended, it checks out
        assertFalse(syncTour(tour).enabled);
        assertTrue(db().selectFromUser().value().isCheckIn);
        // After the user row's companionName is set to D003, syncTour answers enabled true and the
        // row is checked out with its venue cleared.
        db().updateUser().whereId(user.userId).setCompanionName("D003").execute();
        StatusFlagResult out = syncTour(tour);
        assertEquals(ResultCode.Success, out.status);
        assertTrue(out.enabled);
        assertFalse(db().selectFromUser().value().isCheckIn);
        assertNull(db().selectFromUser().value().checkInSalesVenueId);

        // outside every venue the server refuses and the user stays checked out
        StatusTypeResult refused = (StatusTypeResult) Single.create(
                new DelayedLocationLoader(tour, 35.681236, 139.767125, "V001", "D001")).blockingGet();
        assertFalse(refused.content.isSuccess());
        assertFalse(db().selectFromUser().value().isCheckIn);
    }

    @Test
    public void informationIsFetchedNewestFirstAndKeptForAServerError() throws Exception {
        sync(true);
        ListStatus fetched = information();
        // The order I002, I001, I003 is asserted in full, and the first date must be strictly
        // later than the second.
        assertEquals(Arrays.asList("I002", "I001", "I003"), ids(fetched.items));
        assertTrue(fetched.items.get(0).date > fetched.items.get(1).date);

        // a server error (500 with an error body) leaves the stored list, still newest first
        System.setProperty("backend.fault", "error");
        try {
            assertEquals(Arrays.asList("I002", "I001", "I003"), ids(information().items));
        } finally {
            System.clearProperty("backend.fault");
        }
    }

    @Test
    public void noNetworkOrServerErrorFailsTheSyncAndKeepsTheData() throws Exception {
        sync(true);
        // Each fault is tried in turn after one good sync: offline must give NetworkError, error
        // must give InternalError, and the 6 goods from the first sync must remain either way.
        for (String fault : Arrays.asList("offline", "error")) {
            System.setProperty("backend.fault", fault);
            try {
                DataBundle bundle = sync(false);
                assertEquals(fault, fault.equals("offline") ? ResultCode.NetworkError : ResultCode.InternalError,
                        bundle.itemLoad.status);
                assertEquals(6, db().selectFromGoods().count());
            } finally {
                System.clearProperty("backend.fault");
            }
        }
    }

    @Test
    public void downloadRetriesWithNewCookiesAfter403AndReportsATimeout() {
        // The first download succeeds and its file is then deleted, so the next download has to
        // fetch it again.
        assertEquals(ResultCode.Success, download("g002_1.png").status);
        assertTrue(file("g002_1.png").delete());
        // the server's key changes: the cached cookies now get 403, the app fetches new ones and retries
        System.setProperty("backend.cookie.epoch", "rotated");
        try {
            assertEquals(ResultCode.Success, download("g002_1.png").status);
            assertTrue(file("g002_1.png").isFile());

            file("g003_1.png").delete();
            // With the slow fault the download reports TimeoutError and leaves no file at all.
            System.setProperty("backend.fault", "slow");
            FormState slow = download("g003_1.png");
            assertEquals(ResultCode.TimeoutError, slow.status);
            assertFalse(file("g003_1.png").exists());
        } finally {
            // Both properties are cleared even if an assertion fails, so neither reaches later
            // tests.
            System.clearProperty("backend.fault");
            System.clearProperty("backend.cookie.epoch");
        }
    }

    // --- the app's own chains -----------------------------------------------------------------------

    /** BaseUpdateActivity.tryCheckOut: TourPresenter.syncTour. */
    private static StatusFlagResult syncTour(TourPresenter tour) {
        // tour::syncTour serves as the Single's source, and blockingGet waits for its one result.
        return Single.<StatusFlagResult>create(tour::syncTour).blockingGet();
    }

    /** InformationActivity.onCreate. */
    private ListStatus information() throws Exception {
        InfoViewModel model = injected(new InformationActivity(), "viewModel");
        ResourceSyncUseCase useCase = model.repository;
        // getTokenStatus(false) is flatMapped through ResourceSyncFunction, and the result is cast
        // to ListStatus.
        return (ListStatus) useCase.cacheRepository.getTokenStatus(false).flatMap(new ResourceSyncFunction(useCase)).blockingGet();
    }

    /** An image as CategoryGoodsAdapter loads it. */
    private FormState download(String name) {
        // The result may arrive on another thread, so it is kept in an AtomicReference and polled
        // until it is set.
        AtomicReference<FormState> result = new AtomicReference<>();
        app.loadGoods(jp.pritedor.tour.definition.Definitions.ResourceType.IMAGE, name).subscribe(result::set);
        AppTestSupport.waitFor("download of " + name, () -> result.get() != null);
        return result.get();
    }

    /** The last log call the server received for this QR code (the stand-in's read-only log list). */
    private static com.google.gson.JsonObject lastLog(String code) {
        com.google.gson.JsonObject last = null;
        // The backend's whole log list is scanned, and entries with no code field are skipped.
        for (com.google.gson.JsonElement log : AppTestSupport.getJson(AppTestSupport.backend("api/logs")).getAsJsonArray()) {
            com.google.gson.JsonElement logged = log.getAsJsonObject().get("code");
            if (logged != null && code.equals(logged.getAsString())) {
                // Later matches overwrite earlier ones, so the last matching entry is returned, or
                // null if none matches.
                last = log.getAsJsonObject();
            }
        }
        return last;
    }

    /** What the card company's page does with the card number: its API answers a token. */
    private static String registerCard(String number, String expiry) {
        // The number and expiry go into the JSON text unescaped, which works for the digit strings
        // these tests pass; unlike the card page, no kaiin_id is sent.
        String body = "{\"action\":\"create\",\"number\":\"" + number + "\",\"expiry\":\"" + expiry + "\"}";
        return AppTestSupport.postJson(AppTestSupport.backend("card/api"), body).getAsJsonObject().get("token").getAsString();
    }

    private static List<String> ids(List<Information> items) {
        // Ids are kept in list order, so the assertions compare the order and not just the set.
        List<String> ids = new ArrayList<>();
        for (Information i : items) {
            ids.add(i.informationId);
        }
        return ids;
    }
}
