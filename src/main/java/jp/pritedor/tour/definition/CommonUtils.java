package jp.pritedor.tour.definition;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.presentation.detail.PerformanceTimeItem;

/**
 * Small helpers shared by every layer: string checks, colours, sizes and the sort orders.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Goods in display order (goodsDisplayOrderNumber), ties by goods id. */
    public static final Comparator<GoodsEntity> DP_SCALE = (lhs, rhs) -> {
        int order = Integer.compare(lhs.goodsDisplayOrderNumber, rhs.goodsDisplayOrderNumber);
        return order != 0 ? order : compareText(lhs.goodsId, rhs.goodsId);
    };

    /** Goods images in their order in the goods master (orderNo). */
    public static final Comparator<LocalRecord> RECORD_ORDER = (lhs, rhs) -> Integer.compare(lhs.orderNo, rhs.orderNo);

    /** Base times ascending; a missing (null) time last. */
    public static final Comparator<Long> BASE_TIME_ORDER = (lhs, rhs) -> {
        if (lhs == null || rhs == null) {
            return lhs == null ? (rhs == null ? 0 : 1) : -1;
        }
        return lhs.compareTo(rhs);
    };

    /** Schedule rows by day, then by their first base time. */
    public static final Comparator<PerformanceTimeItem> ITEM_ORDER = (lhs, rhs) -> {
        int order = lhs.date.compareTo(rhs.date);
        if (order != 0) {
            return order;
        }
        Long lhsTime = lhs.baseTimes.isEmpty() ? null : lhs.baseTimes.get(0);
        Long rhsTime = rhs.baseTimes.isEmpty() ? null : rhs.baseTimes.get(0);
        return BASE_TIME_ORDER.compare(lhsTime, rhsTime);
    };

    /** True for null or "". */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** True for null or "". */
    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    /** The list without repeats, in the order of first appearance. */
    public static <T> List<T> distinct(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * Orders venues by their first sales date in dates (which is in date order); venues without
     * any date come last.
     */
    public static Comparator<Brand> createAreaComparator(final List<GoodsSalesDate> dates) {
        return (lhs, rhs) -> Integer.compare(firstDateIndex(dates, lhs), firstDateIndex(dates, rhs));
    }

    private static int firstDateIndex(List<GoodsSalesDate> dates, Brand venue) {
        for (int i = 0; i < dates.size(); i++) {
            if (venue.id != null && venue.id.equals(dates.get(i).venueId)) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** The goods' names joined with "、", e.g. "Tシャツ、タオル". */
    public static String joinNames(List<GoodsEntity> goods) {
        StringBuilder builder = new StringBuilder();
        for (GoodsEntity entity : goods) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(entity.goodsName);
        }
        return builder.toString();
    }

    /**
     * A colour from "#RRGGBB" or "#AARRGGBB" (the "#" may be left out). Null or "" gives 0
     * (transparent).
     */
    public static int parseColor(String color) {
        if (isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /** The colour of parseColor with its alpha set to alpha (0.0 to 1.0). */
    public static int colorWithAlpha(String color, double alpha) {
        int rgb = parseColor(color) & 0x00FFFFFF;
        int a = (int) Math.round(Math.max(0.0, Math.min(1.0, alpha)) * 255.0);
        return (a << 24) | rgb;
    }

    /** Density-independent pixels to pixels on this device. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private static int compareText(String lhs, String rhs) {
        if (lhs == null || rhs == null) {
            return lhs == null ? (rhs == null ? 0 : 1) : -1;
        }
        return lhs.compareTo(rhs);
    }
}
