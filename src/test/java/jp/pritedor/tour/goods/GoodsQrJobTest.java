package jp.pritedor.tour.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.view.activity.GoodsConfirmActivity;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The goods job from the app's start (the first sync), on venue V001's goods list as the checked-in Top opens it:
 * pick, confirm, the QR code the app draws and logs; then edit it from Top's QR button.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsQrJobTest {

    private final GoodsScreens s = new GoodsScreens();

    /**
     * The job: G004 (no category, limit 2) and G001 (T-shirt category) picked in that order, confirmed; the QR code
     * lists them in the goods' display order, the image saved is that payload, and the log call sends it too.
     */
    @Test
    public void pickTwoGoodsConfirmAndShowQrCode() throws Exception {
        Activity list = s.openGoodsList();
        assertEquals(list, s.clickButton(list, "選んだグッズの確認"));
        s.await("the nothing-selected dialog", () -> s.driver.screenText().contains("グッズが選択されていません。"));
        ShadowDialog.getLatestDialog().dismiss();
        s.clickSign(s.row(list, 2), "+", 3);
        assertTrue("G004 stops at its limit 2", s.texts(s.row(list, 2)).contains("\n2\n"));
        s.clickView(s.row(list, 0), R.drawable.ga_asset_group_open);
        s.clickSign(s.entry(s.row(list, 0), 0), "+", 1);
        s.clickText(s.row(list, 2), "説明");
        s.await("the description dialog", () -> s.driver.screenText().contains("A4判・64ページ"));
        ShadowDialog.getLatestDialog().dismiss();
        s.entry(s.row(list, 0), 0).findViewById(R.id.label_image).performClick();
        s.await("the image dialog with G001's two images", () -> ShadowDialog.getLatestDialog().findViewById(R.id.view_pager) != null
                && ((android.support.v4.view.ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.view_pager)).getAdapter().getCount() == 2);
        ShadowDialog.getLatestDialog().dismiss();
        s.clickButton(list, "QRコード");
        s.await("the selected-goods panel with its totals", () -> list.findViewById(R.id.selectedGoodsArea).isShown()
                && s.texts(list.findViewById(R.id.selectedGoodsArea)).contains("数量\n3\n合計金額\n￥9,500"));

        Activity confirm = s.clickButtonUntilStarted(list, "選んだグッズの確認");
        assertTrue(confirm instanceof GoodsConfirmActivity);
        s.await("the selected goods on the confirm screen", () -> s.driver.screenText().contains("ツアーパンフレット"));
        String shown = s.driver.screenText();
        assertTrue(shown, shown.contains("数量\n3\n合計金額\n￥9,500"));
        assertTrue(shown, shown.indexOf("ツアーTシャツ（ブラック）\n￥3,500\n1") < shown.indexOf("ツアーパンフレット\n￥3,000\n2"));

        int logged = s.payloads().size();
        Activity detail = s.createQrCode(confirm);
        assertTrue(detail instanceof QRCodeDetailActivity);
        s.await("the goods of the QR code", () -> s.driver.screenText().contains("ツアーパンフレット"));
        String payload = s.awaitQrImage("GOODS,1,[^,]+,G001,1,G004,2");
        assertEquals(payload, s.payloads().get(logged));

        detail.findViewById(R.id.toolbar_close_button).performClick();
        assertTrue("the close button of a new code returns to Top", s.driver.follow() instanceof TopActivity);
    }

    /**
     * Top's QR button opens the saved code; edit to other counts (each stops at its goods' limit), next, confirm:
     * the code is redrawn with them. Opened from a notification, the code's close button just closes it.
     */
    @Test
    public void editToOtherCountsRedrawsTheQrCode() throws Exception {
        s.createQrCodeWithG004TwiceAndG001();

        Activity detail = s.reopenQrCode("ツアーパンフレット");
        detail.findViewById(R.id.toolbar_edit_button).performClick();
        Activity edit = s.driver.follow();
        s.await("the goods to edit", () -> s.driver.screenText().contains("ツアーパンフレット"));
        s.clickSign(s.itemRow(edit, "ツアーTシャツ（ブラック）"), "+", 5);
        assertTrue("G001 stops at its limit 5", s.texts(s.itemRow(edit, "ツアーTシャツ（ブラック）")).contains("\n5\n"));
        s.clickSign(s.itemRow(edit, "ツアーパンフレット"), "−", 1);
        edit.findViewById(R.id.toolbar_next_button).performClick();
        Activity confirm = s.driver.follow();
        s.await("the new counts on the confirm screen", () -> s.driver.screenText().contains("数量\n6\n合計金額\n￥20,500"));

        s.createQrCode(confirm);
        s.await("the QR code", () -> s.driver.screenText().contains("ツアーパンフレット"));
        String payload = s.awaitQrImage("GOODS,1,[^,]+,G001,5,G004,1");
        assertEquals(payload, s.payloads().get(s.payloads().size() - 1));

        s.driver.current.finish();
        Activity noticed = s.driver.start(QRCodeDetailActivity.createNotificationIntent(s.driver.app, 1, true));
        s.await("the goods of the QR code", () -> s.driver.screenText().contains("ツアーパンフレット"));
        noticed.findViewById(R.id.toolbar_close_button).performClick();
        s.await("the code opened from a notification closed", noticed::isFinishing);

        // edit again and add a towel (G003) through the goods list
        s.reopenQrCode("ツアーパンフレット").findViewById(R.id.toolbar_edit_button).performClick();
        Activity edit2 = s.driver.follow();
        s.await("the add button", () -> edit2.findViewById(R.id.goods_add_button).getVisibility() == android.view.View.VISIBLE);
        edit2.findViewById(R.id.goods_add_button).performClick();
        Activity list2 = s.driver.follow();
        s.await("the goods rows", () -> ((android.support.v7.widget.RecyclerView) list2.findViewById(R.id.list_view)).getAdapter().getItemCount() == 3);
        s.clickView(s.row(list2, 1), R.drawable.ga_asset_group_open);
        s.clickSign(s.entry(s.row(list2, 1), 0), "+", 1);
        s.createQrCode(s.clickButtonUntilStarted(list2, "選んだグッズの確認"));
        s.awaitQrImage("GOODS,1,[^,]+,G001,5,G003,1,G004,1");
    }
}
