/*
 * Checks pure helpers without starting the app. These are card-expiry judgement by Tokyo month,
 * colour parsing and order-keeping de-duplication in CommonUtils, and Gson parsing of the goods
 * master from its snake_case wire names.
 */
package jp.pritedor.tour.definition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.pritedor.tour.data.api.CardCheckResponse;
import jp.pritedor.tour.data.api.GoodsInfoResponse;

/**
 * A plain Application is configured, so Robolectric starts none of the app's own start-up for
 * these helper checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefinitionRulesTest {

    @Test
    public void cardExpiryIsJudgedByMonthInJapan() {
        // The formatter and the calendar share the Tokyo zone, so both yyMM strings name the month
        // as it is in Japan. Locale.US keeps the digits ASCII.
        SimpleDateFormat yyMM = new SimpleDateFormat("yyMM", Locale.US);
        yyMM.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        assertFalse(CardCheckResponse.isExpired(yyMM.format(now.getTime())));
        now.add(Calendar.MONTH, -1);
        assertTrue(CardCheckResponse.isExpired(yyMM.format(now.getTime())));
        // A month of 13 cannot be valid, and a null value counts as expired as well.
        assertTrue(CardCheckResponse.isExpired("1313"));
        assertTrue(CardCheckResponse.isExpired(null));
    }

    @Test
    public void colourAndListHelpers() {
        // A bare RRGGBB string gets full alpha 0xFF. In colorWithAlpha, 0.5 gives alpha 0x80. An
        // empty string gives 0.
        assertEquals(0xFF112233, CommonUtils.parseColor("112233"));
        assertEquals(0x80112233, CommonUtils.colorWithAlpha("#112233", 0.5));
        assertEquals(0, CommonUtils.parseColor(""));
        // Duplicates are dropped and the first occurrences keep their order, so b then a.
        assertEquals(Arrays.asList("b", "a"), CommonUtils.distinct(Arrays.asList("b", "a", "b")));
    }

    @Test
    public void goodsMasterParsesFromTheServersWireNames() {
        // Each snake_case key here must reach its camelCase field, down four levels of nested
        // lists.
        String json = "{\"concert_stage_list\":[{\"concert_stage_id\":\"S1\",\"sales_venue_list\":[{\"brand_id\":\"V1\","
                + "\"goods_list\":[{\"goods_id\":\"G1\",\"goods_price\":2500,\"goods_sold_out\":true,"
                + "\"image_list\":[{\"file_name\":\"g1.png\"}]}]}]}]}";
        GoodsInfoResponse info = new Gson().fromJson(json, GoodsInfoResponse.class);
        GoodsInfoResponse.MasterDto goods = info.concertStageList.get(0).salesVenueList.get(0).goodsList.get(0);
        assertEquals("G1", goods.goodsId);
        assertEquals(2500, goods.goodsPrice);
        assertTrue(goods.goodsSoldOut);
        assertEquals("g1.png", goods.imageList.get(0).fileName);
    }
}
