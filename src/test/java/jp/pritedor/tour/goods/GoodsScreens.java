package jp.pritedor.tour.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * The goods screens as the user works them, for the goods tests: the first sync from the launcher, then the goods
 * list of venue V001 opened as the checked-in Top opens it; rows, buttons, dialogs, and the QR code the app saves.
 */
public final class GoodsScreens {

    public final AppDriver driver;

    /** The first start: Splash syncs the goods, then asks for the walkthrough. */
    GoodsScreens() {
        this(new AppDriver(null));
        driver.launch();
        driver.follow();
        driver.current.finish();
    }

    /** The goods screens of a run the driver already has under way: nothing is started. */
    public GoodsScreens(AppDriver driver) {
        this.driver = driver;
    }

    /** The goods list, G004 twice and G001 picked, confirmed: the QR code shows them. */
    void createQrCodeWithG004TwiceAndG001() {
        Activity list = openGoodsList();
        pickG004TwiceAndG001(list);
        createQrCode(clickButtonUntilStarted(list, "選んだグッズの確認"));
        await("the QR code", () -> driver.screenText().contains("ツアーパンフレット"));
    }

    /** The user leaves the current screen and opens the saved QR code (as from Top's QR button) until it shows this text. */
    public Activity reopenQrCode(String shows) {
        driver.current.finish();
        Activity detail = driver.start(QRCodeDetailActivity.createIntent(driver.app, 1));
        await("the QR code showing " + shows, () -> driver.screenText().contains(shows));
        return detail;
    }

    /** G004 (no category) twice, then G001 of the T-shirt category once. */
    void pickG004TwiceAndG001(Activity list) {
        clickSign(row(list, 2), "+", 2);
        clickView(row(list, 0), R.drawable.ga_asset_group_open);
        clickSign(entry(row(list, 0), 0), "+", 1);
    }

    /** The visible texts under root, one a line. */
    static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        find(root, v -> {
            if (v instanceof TextView) {
                texts.append(((TextView) v).getText()).append('\n');
            }
            return false;
        });
        return texts.toString();
    }

    void clickText(View root, String text) {
        View view = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners());
        assertNotNull(text, view);
        view.performClick();
        await("click handled", () -> true);
    }

    /** Waits until the QR image the app saved decodes to a payload matching regex (the app redraws it on loads). */
    String awaitQrImage(String regex) {
        String[] payload = new String[1];
        try {
            driver.await("a QR image holding " + regex, () -> {
                try {
                    payload[0] = qrImagePayload();
                } catch (Exception e) {
                    payload[0] = String.valueOf(e); // being rewritten
                }
                return payload[0].matches(regex);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; it holds: " + payload[0], e);
        }
        return payload[0];
    }

    /** A card token from the card company's API (the backend stand-in), as the card page's script gets one. */
    static String cardToken(String user) {
        return AppTestSupport.postJson(AppTestSupport.backend("card/api"),
                "{\"action\":\"create\",\"number\":\"4111111111111111\",\"expiry\":\"3012\",\"kaiin_id\":\"" + user + "\"}")
                .getAsJsonObject().get("token").getAsString();
    }

    /** The payload drawn in the QR image the app saved (PNG read with ImageIO, decoded with ZXing). */
    String qrImagePayload() throws Exception {
        File[] images = driver.app.getFilesDir().listFiles((dir, name) -> name.endsWith("_1.png"));
        assertEquals(1, images.length);
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(images[0]);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // a drawn code, not a photo: PURE_BARCODE reads it whatever its pattern
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The list row (a RecyclerView child) that shows this text. */
    static View itemRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The confirm screen's header opens the confirm dialog; its yes button creates the QR code. */
    public Activity createQrCode(Activity confirm) {
        confirm.findViewById(R.id.goods_confirm_header).performClick();
        await("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        return driver.follow();
    }

    /** driver.await, telling what the screen shows when it times out. */
    void await(String what, java.util.function.BooleanSupplier condition) {
        try {
            driver.await(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows: " + driver.screenText().replace("\n", " | "), e);
        }
    }

    Activity openGoodsList() {
        Activity list = driver.start(GoodsListActivity.createIntent(driver.app, "V001"));
        RecyclerView rows = list.findViewById(R.id.list_view);
        await("the goods rows", () -> rows.getAdapter().getItemCount() == 3);
        return list;
    }

    public View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.list_view);
        rows.scrollToPosition(position);
        await("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    View entry(View categoryRow, int index) {
        ViewGroup panel = categoryRow.findViewById(R.id.goods_panel);
        await("the category panel", () -> panel.getVisibility() == View.VISIBLE && panel.getChildCount() > index);
        return panel.getChildAt(index);
    }

    /** Clicks the button whose label is sign ("+" or "−") inside root, n times. */
    public void clickSign(View root, String sign, int n) {
        View button = find(root, v -> v instanceof TextView && sign.equals(((TextView) v).getText().toString()));
        assertNotNull(sign + " button", button);
        View clickable = button;
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        for (int i = 0; i < n; i++) {
            clickable.performClick();
            await("click handled", () -> true);
        }
    }

    void clickView(View root, int drawable) {
        View view = find(root, v -> v.hasOnClickListeners() && v instanceof android.widget.ImageView
                && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
        assertNotNull("image " + drawable, view);
        view.performClick();
        await("click handled", () -> true);
    }

    public Activity clickButtonUntilStarted(Activity activity, String text) {
        clickButton(activity, text);
        return driver.follow();
    }

    Activity clickButton(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
        return driver.current;
    }

    static View find(View root, java.util.function.Predicate<View> test) {
        if (root.getVisibility() == View.VISIBLE && test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The QR payloads the app has sent to the log API so far (the backend stand-in's record, oldest first). */
    static java.util.List<String> payloads() {
        java.util.List<String> payloads = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement log : AppTestSupport.getJson(AppTestSupport.backend("api/logs")).getAsJsonArray()) {
            com.google.gson.JsonElement text = log.getAsJsonObject().get("text");
            if (text != null && text.getAsString().matches("(GOODS|CCPAY),.*")) {
                payloads.add(text.getAsString());
            }
        }
        return payloads;
    }
}
