package jp.pritedor.tour.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.view.activity.GoodsConfirmActivity;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The goods job from the app's start: the first sync (Splash), then the goods list of venue V001 as the
 * checked-in Top opens it, confirm, and the QR code the app draws.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsQrJobTest {

    private AppDriver driver;

    @Before
    public void firstSync() {
        driver = new AppDriver(null);
        driver.launch();
        driver.follow();
        driver.current.finish();
    }

    /**
     * The job: G004 (no category, limit 2) and G001 (T-shirt category) picked in that order, confirmed; the QR code
     * lists them in the goods' display order, the image saved is that payload, and the log call sends it too.
     */
    @Test
    public void pickTwoGoodsConfirmAndShowQrCode() throws Exception {
        Activity list = openGoodsList();
        clickSign(row(list, 2), "+", 3);
        assertTrue("G004 stops at its limit 2", texts(row(list, 2)).contains("2"));
        clickView(row(list, 0), R.drawable.ga_asset_group_open);
        clickSign(entry(row(list, 0), 0), "+", 1);
        clickText(row(list, 2), "説明");
        await("the description dialog", () -> driver.screenText().contains("A4判・64ページ"));

        Activity confirm = clickButtonUntilStarted(list, "選んだグッズの確認");
        assertTrue(confirm instanceof GoodsConfirmActivity);
        await("the selected goods on the confirm screen", () -> driver.screenText().contains("ツアーパンフレット"));
        String shown = driver.screenText();
        assertTrue(shown, shown.contains("数量\n3\n合計金額\n￥9,500"));
        assertTrue(shown, shown.indexOf("ツアーTシャツ（ブラック）\n￥3,500\n1") < shown.indexOf("ツアーパンフレット\n￥3,000\n2"));

        int logged = payloads().size();
        Activity detail = createQrCode(confirm);
        assertTrue(detail instanceof QRCodeDetailActivity);
        await("the goods of the QR code", () -> driver.screenText().contains("ツアーパンフレット"));
        String payload = qrImagePayload();
        assertTrue(payload, payload.matches("GOODS,1,[^,]+,G001,1,G004,2"));
        assertEquals(payload, payloads().get(logged));
    }

    /** Top's QR button opens the saved code; edit to other counts, next, confirm: the code is redrawn with them. */
    @Test
    public void editToOtherCountsRedrawsTheQrCode() throws Exception {
        Activity list = openGoodsList();
        clickSign(row(list, 2), "+", 2);
        clickView(row(list, 0), R.drawable.ga_asset_group_open);
        clickSign(entry(row(list, 0), 0), "+", 1);
        createQrCode(clickButtonUntilStarted(list, "選んだグッズの確認"));
        await("the QR code", () -> driver.screenText().contains("ツアーパンフレット"));

        driver.current.finish();
        Activity detail = driver.start(QRCodeDetailActivity.createIntent(driver.app, 1));
        await("the goods of the QR code", () -> driver.screenText().contains("ツアーパンフレット"));
        detail.findViewById(R.id.toolbar_edit_button).performClick();
        Activity edit = driver.follow();
        await("the goods to edit", () -> driver.screenText().contains("ツアーパンフレット"));
        clickSign(itemRow(edit, "ツアーTシャツ（ブラック）"), "+", 2);
        clickSign(itemRow(edit, "ツアーパンフレット"), "−", 1);
        edit.findViewById(R.id.toolbar_next_button).performClick();
        Activity confirm = driver.follow();
        await("the new counts on the confirm screen", () -> driver.screenText().contains("数量\n4\n合計金額\n￥13,500"));

        createQrCode(confirm);
        await("the QR code", () -> driver.screenText().contains("ツアーパンフレット"));
        String payload = qrImagePayload();
        assertTrue(payload, payload.matches("GOODS,1,[^,]+,G001,3,G004,1"));
        assertEquals(payload, payloads().get(payloads().size() - 1));
    }

    /**
     * A sold-out push for G004 while the list is open: the confirm screen says so and drops it, and the QR code
     * holds G001 only.
     */
    @Test
    public void soldOutGoodsAreDroppedFromTheQrCode() throws Exception {
        Activity list = openGoodsList();
        clickSign(row(list, 2), "+", 2);
        clickView(row(list, 0), R.drawable.ga_asset_group_open);
        clickSign(entry(row(list, 0), 0), "+", 1);
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(driver.app.getPackageName())
                .putExtra("type", "1").putExtra("message", "パンフレットが完売しました")
                .putExtra("sales_schedule_id", "D001").putExtra("goods_id", "G004");
        driver.startService(push);
        await("the sold-out notice", () -> driver.screenText().contains("パンフレットが完売しました"));
        ShadowDialog.getLatestDialog().dismiss();
        find(list.getWindow().getDecorView(), v -> { if (v instanceof TextView && "選んだグッズの確認".equals(((TextView) v).getText().toString())) System.out.println("BTN " + v + " " + v.hasOnClickListeners() + " vis " + v.getVisibility()); return false; });

        Activity confirm = clickButtonUntilStarted(list, "選んだグッズの確認");
        await("the sold-out dialog", () -> driver.screenText().contains("売り切れのグッズがあるため、選択から外しました。"));
        String shown = driver.screenText();
        assertTrue(shown, shown.contains("数量\n1\n合計金額\n￥3,500"));
        ShadowDialog.getLatestDialog().dismiss();
        createQrCode(confirm);
        await("the QR code", () -> driver.screenText().contains("ツアーTシャツ（ブラック）"));
        String payload = qrImagePayload();
        assertTrue(payload, payload.matches("GOODS,1,[^,]+,G001,1"));
    }

    // ---- helpers

    /** The visible texts under root, one a line. */
    private static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        find(root, v -> {
            if (v instanceof TextView) {
                texts.append(((TextView) v).getText()).append('\n');
            }
            return false;
        });
        return texts.toString();
    }

    private void clickText(View root, String text) {
        View view = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners());
        assertNotNull(text, view);
        view.performClick();
        await("click handled", () -> true);
    }

    /** The payload drawn in the QR image the app saved (PNG read with ImageIO, decoded with ZXing). */
    private String qrImagePayload() throws Exception {
        File[] images = driver.app.getFilesDir().listFiles((dir, name) -> name.endsWith("_1.png"));
        assertEquals(1, images.length);
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(images[0]);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    /** The list row (a RecyclerView child) that shows this text. */
    private static View itemRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The confirm screen's header opens the confirm dialog; its yes button creates the QR code. */
    private Activity createQrCode(Activity confirm) {
        confirm.findViewById(R.id.goods_confirm_header).performClick();
        await("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        return driver.follow();
    }

    /** driver.await, telling what the screen shows when it times out. */
    private void await(String what, java.util.function.BooleanSupplier condition) {
        try {
            driver.await(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows: " + driver.screenText().replace("\n", " | "), e);
        }
    }

    private Activity openGoodsList() {
        Activity list = driver.start(GoodsListActivity.createIntent(driver.app, "V001"));
        RecyclerView rows = list.findViewById(R.id.list_view);
        await("the goods rows", () -> rows.getAdapter().getItemCount() == 3);
        return list;
    }

    private View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.list_view);
        rows.scrollToPosition(position);
        await("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private View entry(View categoryRow, int index) {
        ViewGroup panel = categoryRow.findViewById(R.id.goods_panel);
        await("the category panel", () -> panel.getVisibility() == View.VISIBLE && panel.getChildCount() > index);
        return panel.getChildAt(index);
    }

    /** Clicks the button whose label is sign ("+" or "−") inside root, n times. */
    private void clickSign(View root, String sign, int n) {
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

    private void clickView(View root, int drawable) {
        View view = find(root, v -> v.hasOnClickListeners() && v instanceof android.widget.ImageView
                && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
        assertNotNull("image " + drawable, view);
        view.performClick();
        await("click handled", () -> true);
    }

    private Activity clickButtonUntilStarted(Activity activity, String text) {
        View button = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners());
        assertNotNull(text, button);
        button.performClick();
        return driver.follow();
    }

    private static View find(View root, java.util.function.Predicate<View> test) {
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
    static java.util.List<String> payloads() throws Exception {
        java.net.URL url = new java.net.URL(System.getProperty("tour.server") + "api/logs");
        try (java.io.InputStream in = url.openStream()) {
            com.google.gson.JsonArray logs = com.google.gson.JsonParser.parseString(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
            java.util.List<String> payloads = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement log : logs) {
                String text = log.getAsJsonObject().get("text").getAsString();
                if (text.startsWith("GOODS,") || text.startsWith("CCPAY,")) {
                    payloads.add(text);
                }
            }
            return payloads;
        }
    }
}
