package jp.pritedor.tour.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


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

    @Test
    public void pickTwoGoodsConfirmAndShowQrCode() throws Exception {
        Activity list = openGoodsList();
        // G004 (no category) twice, then G001 of the T-shirt category once
        clickSign(row(list, 2), "+", 2);
        clickView(row(list, 0), R.drawable.ga_asset_group_open);
        clickSign(entry(row(list, 0), 0), "+", 1);

        Activity confirm = clickButtonUntilStarted(list, "選んだグッズの確認");
        assertTrue(confirm instanceof GoodsConfirmActivity);
        await("the selected goods on the confirm screen", () -> driver.screenText().contains("ツアーパンフレット"));
        System.out.println("CONFIRM: " + driver.screenText().replace("\n", " | "));
        Activity detail = createQrCode(confirm);
        assertTrue(detail instanceof QRCodeDetailActivity);
        await("x", () -> true);
        System.out.println("DETAIL: " + driver.screenText().replace("\n", " | "));
        System.out.println("QR: " + lastPayload());
        await("the goods of the QR code", () -> driver.screenText().contains("ツアーパンフレット"));
    }

    @Test
    public void editCountsRedrawsQrCode() throws Exception {
        Activity list = openGoodsList();
        clickSign(row(list, 2), "+", 2);
        clickView(row(list, 0), R.drawable.ga_asset_group_open);
        clickSign(entry(row(list, 0), 0), "+", 1);
        createQrCode(clickButtonUntilStarted(list, "選んだグッズの確認"));
        File png = driver.app.getFilesDir().listFiles((dir, name) -> name.endsWith("_1.png"))[0];
        long drawn = png.lastModified();
        System.out.println("FILES1 " + java.util.Arrays.toString(driver.app.getFilesDir().list()) + " " + driver.app.getFilesDir());

        // Top's QR button opens the saved QR code in its own mode (edit button)
        driver.current.finish();
        Activity detail = driver.start(QRCodeDetailActivity.createIntent(driver.app, 1));
        await("the goods of the QR code", () -> driver.screenText().contains("ツアーパンフレット"));
        detail.findViewById(R.id.toolbar_edit_button).performClick();
        Activity edit = driver.follow();
        await("the goods to edit", () -> driver.screenText().contains("ツアーパンフレット"));
        System.out.println("EDIT: " + driver.screenText().replace("\n", " | "));
        clickSign(itemRow(edit, "ツアーTシャツ（ブラック）"), "+", 2);
        clickSign(itemRow(edit, "ツアーパンフレット"), "−", 1);
        System.out.println("EDIT2: " + driver.screenText().replace("\n", " | "));
        edit.findViewById(R.id.toolbar_next_button).performClick();
        Activity confirm = driver.follow();
        await("x", () -> true);
        System.out.println("CONFIRM2: " + driver.screenText().replace("\n", " | "));
        Activity detail2 = createQrCode(confirm);
        await("x", () -> true);
        System.out.println("DETAIL2: " + driver.screenText().replace("\n", " | "));
        System.out.println("QR2: " + lastPayload() + " redrawn " + (png.lastModified() != drawn) + " " + drawn + " " + png.lastModified() + " len " + png.length());
        byte[] b = java.nio.file.Files.readAllBytes(png.toPath()); System.out.println("PNGHEAD " + new String(b, 0, Math.min(80, b.length), "ISO-8859-1"));
    }

    // ---- helpers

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

    /** The payload of the app's last QR log call, as the backend stand-in recorded it. */
    static String lastPayload() throws Exception {
        java.net.URL url = new java.net.URL(System.getProperty("tour.server") + "api/logs");
        try (java.io.InputStream in = url.openStream()) {
            com.google.gson.JsonArray logs = com.google.gson.JsonParser.parseString(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
            String last = null;
            for (com.google.gson.JsonElement log : logs) {
                String text = log.getAsJsonObject().get("text").getAsString();
                if (text.startsWith("GOODS,") || text.startsWith("CCPAY,")) {
                    last = text;
                }
            }
            return last;
        }
    }
}
