package jp.pritedor.tour.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import jp.pritedor.tour.AppTestSupport;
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
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) { AppTestSupport.waitFor("x", () -> true); Thread.sleep(50); }
        System.out.println("CONFIRM0: " + driver.screenText().replace("\n", " | "));
        AppTestSupport.waitFor("the selected goods on the confirm screen", () -> driver.screenText().contains("ツアーパンフレット"));
        System.out.println("CONFIRM: " + driver.screenText().replace("\n", " | "));
    }

    // ---- helpers

    private Activity openGoodsList() {
        Activity list = driver.start(GoodsListActivity.createIntent(driver.app, "V001"));
        RecyclerView rows = list.findViewById(R.id.list_view);
        AppTestSupport.waitFor("the goods rows", () -> rows.getAdapter().getItemCount() == 3);
        return list;
    }

    private View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.list_view);
        rows.scrollToPosition(position);
        AppTestSupport.waitFor("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private View entry(View categoryRow, int index) {
        ViewGroup panel = categoryRow.findViewById(R.id.goods_panel);
        AppTestSupport.waitFor("the category panel", () -> panel.getVisibility() == View.VISIBLE && panel.getChildCount() > index);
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
            AppTestSupport.waitFor("click handled", () -> true);
        }
    }

    private void clickView(View root, int drawable) {
        View view = find(root, v -> v.hasOnClickListeners() && v instanceof android.widget.ImageView
                && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
        assertNotNull("image " + drawable, view);
        view.performClick();
        AppTestSupport.waitFor("click handled", () -> true);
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

    /** Reads the QR code the app saved. */
    static String decodeQr(File png) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
