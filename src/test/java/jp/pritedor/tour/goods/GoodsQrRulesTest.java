package jp.pritedor.tour.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.presentation.view.activity.QRCodeDetailActivity;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The QR code's rules the job rests on: sold-out goods dropped, and the card form of the payload. */
@RunWith(RobolectricTestRunner.class)
public class GoodsQrRulesTest {

    private final GoodsScreens s = new GoodsScreens();

    /**
     * A sold-out push for G004 while the list is open: the confirm screen says so and drops it, and the QR code
     * holds G001 only.
     */
    @Test
    public void soldOutGoodsAreDroppedFromTheQrCode() throws Exception {
        Activity list = s.openGoodsList();
        s.pickG004TwiceAndG001(list);
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(s.driver.app.getPackageName())
                .putExtra("type", "1").putExtra("message", "パンフレットが完売しました")
                .putExtra("sales_schedule_id", "D001").putExtra("goods_id", "G004");
        s.driver.startService(push);
        s.await("the sold-out notice", () -> s.driver.screenText().contains("パンフレットが完売しました"));
        ShadowDialog.getLatestDialog().dismiss();

        Activity confirm = s.clickButtonUntilStarted(list, "選んだグッズの確認");
        s.await("the sold-out dialog", () -> s.driver.screenText().contains("売り切れのグッズがあるため、選択から外しました。"));
        String shown = s.driver.screenText();
        assertTrue(shown, shown.contains("数量\n1\n合計金額\n￥3,500"));
        ShadowDialog.getLatestDialog().dismiss();
        s.createQrCode(confirm);
        s.await("the QR code", () -> s.driver.screenText().contains("ツアーTシャツ（ブラック）"));
        s.awaitQrImage("GOODS,1,[^,]+,G001,1");
    }

    /**
     * With a stored card token and the card radio chosen, the QR code is redrawn in the card form: CCPAY, the
     * user, the token and the AES-encrypted time stamp before the goods.
     */
    @Test
    public void withACardTheQrCodeTakesTheCardForm() throws Exception {
        s.createQrCodeWithG004TwiceAndG001();
        String user = s.awaitQrImage("GOODS,1,[^,]+,G001,1,G004,2").split(",")[2];

        QRCodeDetailActivity detail = (QRCodeDetailActivity) s.reopenQrCode("ツアーパンフレット");
        // the card page's part: a token from the card company's API, handed to the app as saveCardInfo does
        String token = s.cardToken(user);
        java.lang.reflect.Field field = QRCodeDetailActivity.class.getDeclaredField("cardManager");
        field.setAccessible(true);
        ((CacheViewModel) field.get(detail)).repository.repository.getSettingByKey(token).blockingGet();
        long before = System.currentTimeMillis();
        detail.findViewById(R.id.registerCardBtn).performClick();
        String[] parts = s.awaitQrImage("CCPAY,.*").split(",");
        assertEquals(java.util.Arrays.asList("CCPAY", "1", user, token), java.util.Arrays.asList(parts).subList(0, 4));
        assertEquals("G001,1,G004,2", String.join(",", java.util.Arrays.asList(parts).subList(5, parts.length)));
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                new javax.crypto.spec.SecretKeySpec(AppConstants.CRYPT_KEY.getBytes("UTF-8"), "AES"),
                new javax.crypto.spec.IvParameterSpec(AppConstants.CRYPT_IV.getBytes("UTF-8")));
        String stamp = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(parts[4])), "UTF-8");
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmssZ", java.util.Locale.US);
        assertTrue(stamp, stamp.endsWith("+0900"));
        long at = format.parse(stamp).getTime();
        assertTrue(stamp, at >= before - 1000 && at <= System.currentTimeMillis());
    }
}
