/*
 * Drives the app under Robolectric and delivers push messages as Firebase Cloud Messaging would:
 * it starts a service with a MESSAGING_EVENT intent whose string extras are the payload. Each test
 * then checks the result in three places: the Goods table of the app's SQLite database, the posted
 * notifications, and the dialog on the front screen. Where a test needs Top and a stored QR code,
 * startToTop and createQrWithG001 must run first, because the QR code is saved through the view
 * model read from the current Top activity. Two more tests cover the token: an INSTANCE_ID_EVENT
 * service start, and a token changed in preferences that the next process start sends to the
 * backend.
 */
package jp.pritedor.tour.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;
import jp.pritedor.tour.checkout.TourPresenter2;
import jp.pritedor.tour.data.DataTestSupport;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.domain.model.VenueBundle;
import jp.pritedor.tour.info.Screens;
import jp.pritedor.tour.presentation.view.activity.FinishImmediateActivity;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;
import jp.pritedor.tour.presentation.view.activity.SplashActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.viewmodel.DetailPresenter;

/** Pushes handed to the app's FcmListenerService as FCM hands them, and the token refresh service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * driver.
     */
    private final AppDriver driver = new AppDriver(null);

    /** From the launcher through the walkthrough to Top. */
    private void startToTop() {
        // Fails at once if navigation ends on any screen other than Top, because createQrWithG001
        // reads a field that only Top has.
        assertTrue(Screens.toTop(driver) instanceof TopActivity);
    }

    /** The user's QR code at venue V001 holding one G001, saved through the app's QR repository. */
    private long createQrWithG001() throws Exception {
        // The private mainViewModel field is read by reflection from whatever activity the driver
        // holds as current, so this must run while Top is in front; on another activity, field.get
        // throws IllegalArgumentException.
        Field field = TopActivity.class.getDeclaredField("mainViewModel");
        field.setAccessible(true);
        DetailPresenter presenter = (DetailPresenter) field.get(driver.current);
        QrCode qrCode = new QrCode("", "", "V001");
        // Id 1 is also given to the OrderItem below and returned to the caller, so the id the
        // tests expect in the tap intent is this QR code's id.
        qrCode.qrCodeId = 1;
        qrCode.concertStageId = "stage2026";
        // blockingGet waits for the save to finish, so the row exists before any push is sent; a
        // failed save surfaces here as an exception.
        presenter.qrCodeUseCase.repository.createQRCode(new VenueBundle(qrCode,
                new ArrayList<>(Collections.singletonList(new OrderItem(1, qrCode.qrCodeId, "G001"))))).blockingGet();
        return 1;
    }

    /** A push as FCM delivers it: a MESSAGING_EVENT intent whose string extras are the data payload. */
    private android.app.Service push(String type, String message, String goodsId) {
        // The package limits resolution of the intent to this app's own services.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(driver.app.getPackageName());
        // A null type leaves the extra out entirely; every call in this class passes a type,
        // including the non-numeric x.
        if (type != null) {
            intent.putExtra("type", type);
        }
        // The schedule id is D001 for every push; only type, message and goods id vary between
        // tests.
        intent.putExtra("message", message).putExtra("sales_schedule_id", "D001").putExtra("goods_id", goodsId);
        return driver.startService(intent);
    }

    private boolean soldOut(String goodsId) {
        // Opens the database file read-only on its own connection and queries Goods directly, so
        // the check does not go through the app's data layer; finally closes the connection even
        // when the query throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(driver.app.getDatabasePath("jp.pritedor.tour.orma.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select goodsSoldOut from Goods where goodsId = ?", new String[]{goodsId})) {
            // A missing row counts as not sold out because moveToFirst is false; only a stored 1
            // counts as sold out.
            return c.moveToFirst() && c.getInt(0) == 1;
        } finally {
            db.close();
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void closeDialog() {
        Screens.shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor("dialog closed", () -> true);
    }

    @Test
    public void inTheBackgroundAPushMarksSoldOutAndPostsANotificationWhoseTapShowsTheMessage() throws Exception {
        startToTop();
        long qrId = createQrWithG001();
        // Tells the application its UI is hidden before the push arrives, so the push is expected
        // to become a notification rather than a dialog.
        driver.app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

        push("1", "Tシャツが完売しました", "G001");
        // The push is handled asynchronously, so the test polls until exactly one notification is
        // posted before it checks the database.
        AppTestSupport.waitFor("the notification", () -> shadowOf(notifications()).size() == 1);
        assertTrue(soldOut("G001"));
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("chanel_id", notification.getChannelId());
        // The expected text is the pushed message, a newline, then the stock-out resource, because
        // G001 is in the saved QR code; the same text is expected again in the dialog after the
        // tap.
        String message = "Tシャツが完売しました\n" + driver.app.getString(R.string.contain_stockout_goods_text);
        assertEquals(message, notification.extras.getString(Notification.EXTRA_TEXT));

        // The pending intent's saved intent is what a tap would start; it must carry the type as
        // an int, the goods id, the in-QR-code flag and the id that createQrWithG001 returned.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(InformationActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("from_notification_bar", false));
        assertEquals(1, tap.getIntExtra("type", 0));
        assertEquals("G001", tap.getStringExtra("goods_id"));
        assertTrue(tap.getBooleanExtra("is_in_qrcode", false));
        assertEquals(qrId, tap.getLongExtra("qrcode_id", -1));

        // the user taps the notification: Information shows the message; closing it opens the QR code
        driver.start(tap);
        // The dialog message is passed as the failure text, so a mismatch shows what the dialog
        // actually held.
        assertTrue(Screens.alertMessage(), Screens.alertMessage().contains(message));
        closeDialog();
        // Closing the dialog must lead to the QR code screen as the next activity.
        assertTrue(driver.follow() instanceof QRCodeDetailActivity);
        // The default is true, so a missing key fails; the check passes only if the flag was
        // written false once the message was shown.
        assertFalse(driver.app.getSharedPreferences("devil_passport", 0).getBoolean("is_show_notification_key", true));
    }

    @Test
    public void inTheForegroundTheFrontScreenShowsThePushAndAMalformedPushIsDropped() throws Exception {
        startToTop();
        long qrId = createQrWithG001();

        // goods outside the QR code: the front screen shows the message as it came
        push("1", "タオルが完売しました", "G003");
        // With the app in front, the push is shown as a dialog on the front screen; G003 is not in
        // the QR code, so the text is the message unchanged, while the sold-out flag is still set.
        AppTestSupport.waitFor("the dialog on Top", () -> Screens.alertMessage().contains("タオルが完売しました"));
        assertTrue(soldOut("G003"));
        closeDialog();

        // goods in the QR code, with the QR code on the front screen: it reloads with the sold-out notice
        driver.start(QRCodeDetailActivity.createIntent(driver.app, qrId));
        android.widget.ImageView qrImage = driver.current.findViewById(R.id.qr_image_view);
        // Waits until the QR image is drawn, so the push reaches a fully loaded QR code screen.
        AppTestSupport.waitFor("QR code shown", () -> qrImage.getDrawable() != null);
        push("1", "Tシャツ", "G001");
        // For goods in the QR code on screen, the pushed message is used as the goods name inside
        // the qr_soldout_message format rather than shown as is.
        AppTestSupport.waitFor("the sold-out notice",
                () -> Screens.alertMessage().contains(driver.app.getString(R.string.qr_soldout_message, "Tシャツ")));
        assertTrue(soldOut("G001"));
        closeDialog();

        // no number type: the service drops the message
        android.app.Service service = push("x", "壊れた通知", "G002");
        // Type x cannot be read as a number; isStoppedBySelf marks that the service has finished
        // with the message.
        AppTestSupport.waitFor("the message handled", () -> shadowOf(service).isStoppedBySelf());
        AppTestSupport.waitFor("the screen idle", () -> true);
        // After the dropped push there must be no dialog text, no sold-out mark for G002 and no
        // notification.
        assertFalse(Screens.alertMessage().contains("壊れた通知"));
        assertFalse(soldOut("G002"));
        assertEquals(0, shadowOf(notifications()).size());

        // FinishImmediateActivity relays its extras to the front screen (QR code) as a plain notice, and closes
        Activity relay = driver.start(new Intent(driver.app, FinishImmediateActivity.class)
                .putExtra("type", 1).putExtra("message", "販売終了のお知らせ"));
        // The relay activity must be finishing as soon as it has started, while its type and
        // message still reach the front screen's dialog.
        assertTrue(relay.isFinishing());
        AppTestSupport.waitFor("the relayed notice", () -> Screens.alertMessage().contains("販売終了のお知らせ"));
    }

    @Test
    public void withNoScreenYetTheNotificationOpensTheAppFromTheSplash() {
        // No screen has been started in this test, so the push becomes a notification whose tap
        // goes through Splash.
        push("1", "Tシャツが完売しました", "G001");
        AppTestSupport.waitFor("the notification", () -> shadowOf(notifications()).size() == 1);
        Intent tap = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The default is true, so only an explicit false passes: no QR code was saved, so the
        // goods cannot be in one.
        assertFalse(tap.getBooleanExtra("is_in_qrcode", true));
        driver.start(tap);
        // Reached from the tap, Splash must show the pushed text exactly, without the stock-out
        // suffix.
        assertEquals("Tシャツが完売しました", Screens.alertMessage());
    }

    @Test
    public void tokenRefreshStoresTheNewTokenForTheUser() {
        driver.launch();
        driver.follow();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(driver.app.getDatabasePath("jp.pritedor.tour.orma.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        try {
            // Clearing the token first means a later match can only come from the refresh
            // handling.
            db.execSQL("update User set pushToken = null");
            // Firebase announces the token (INSTANCE_ID_EVENT): Android starts InstantIDListenerService
            driver.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(driver.app.getPackageName()));
            // The expected token is read from the same FirebaseInstanceId the app uses.
            String token = FirebaseInstanceId.getInstance().getToken();
            // Polls over the same open connection; each cursor closes inside the lambda, and the
            // outer finally closes the database.
            AppTestSupport.waitFor("the token stored", () -> {
                try (Cursor c = db.rawQuery("select pushToken from User", null)) {
                    return c.moveToFirst() && token.equals(c.getString(0));
                }
            });
        } finally {
            db.close();
        }
    }

    /** The device's token changed with no refresh event: the next start stores it and sends it with users/update. */
    @Test
    public void aChangedTokenIsSentOnTheNextStart() throws Exception {
        driver.launch();
        driver.follow();
        // The first start's update run must finish before the token changes; otherwise that run
        // could send the new token itself and the check would prove nothing.
        AppTestSupport.waitFor("the first start's update run", () -> TourPresenter2.getState() == Definitions.Mode.COMPLETED);
        // commit writes to disk synchronously, so the new token is in place before the next
        // process starts.
        driver.app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("token", "rotated-token").commit();
        driver.current.finish();
        AppDriver.newProcess();
        driver.launch();
        // The user id is the key in the backend's users map, and that entry must end up holding
        // the new token.
        String userId = DataTestSupport.db().selectFromUser().value().userId;
        AppTestSupport.waitFor("the new token at the server", () -> "rotated-token".equals(
                AppTestSupport.getJson(AppTestSupport.backend("api/users")).getAsJsonObject().get(userId).getAsString()));
    }
}
