package jp.pritedor.tour.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    /**
     * 今日の0:00(Japan)の秒数を取得する
     *
     * @return 今日の0:00の秒数
     */
    public static long getTodayStartSeconds() {
        // Milliseconds to seconds before the day start is taken.
        return toJapanDayStart(System.currentTimeMillis() / 1000L);
    }

    /**
     * 時刻を文字列にフォーマットする
     * @param seconds 秒数
     * @return 時刻の文字列
     */
    public static String formatTime(Long seconds) {
        // A null seconds fails on unboxing.
        Date date = toDate(seconds);
        final String PATTERN = "H:mm";
        SimpleDateFormat format = createJapanFormat(PATTERN);
        return format.format(date);
    }

    /**
     * 日時のフォーマット指定を行う
     *
     * @param timeSec 秒数
     * @param pattern フォーマットパターン
     * @return 文字列
     */
    public static String formatWithPattern(final Long timeSec, final String pattern) {
        Date date = toDate(timeSec);
        SimpleDateFormat dateFormat = createJapanFormat(pattern);
        return dateFormat.format(date);
    }

    /**
     * 日時フォーマッタを作成する
     * @param pattern フォーマットパターン
     * @return 日時フォーマッタ
     */
    public static SimpleDateFormat createJapanFormat(final String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.JAPAN);
        // Every formatter here uses Japan time, so output does not depend on the device zone.
        format.setTimeZone(TimeZone.getTimeZone("Japan"));
        return format;
    }

    /**
     * 秒数を {@code java.util.Date} に変換する
     * @param sec 秒数
     * @return {@code java.util.Date}
     */
    public static Date toDate(final long sec) {
        return new Date(sec * 1000L);
    }

    /**
     * 2日以上離れているか判別する
     *
     * @param minTimeSec 開始日時(秒数)
     * @param maxTimeSec 終了日時(秒数)
     * @return 2日以上離れているか
     */
    public static boolean isTwoOrMoreDaysApart(final long minTimeSec, final long maxTimeSec) {
        try {
            Date min = toDate(minTimeSec);
            Date max = toDate(maxTimeSec);
            SimpleDateFormat sdf = createJapanFormat("yyyyMMdd");
            Date minDate = sdf.parse(sdf.format(min));
            Date maxDate = sdf.parse(sdf.format(max));
            // 差分の日数
            return (maxDate.getTime() - minDate.getTime()) / (1000 * 60 * 60 * 24) >= 2;
        } catch (Exception e) {
            // 失敗時はfalse
        }
        return false;
    }

    /**
     * epoch time の 00:00 を求める
     *
     * @param epochSec エポック秒
     * @return 00:00 の同日
     */
    public static long toJapanDayStart(long epochSec) {
        TimeZone timezone = TimeZone.getTimeZone("Japan");
        // For Japan this is 9 h, 32400 s.
        long zoneOffset = timezone.getRawOffset() / 1000;
        long dayStart = epochSec + zoneOffset;
        // The offset is removed again after truncation: 100000 becomes 132400, minus the 46000
        // remainder, giving 86400, minus the offset, giving 54000.
        return dayStart - dayStart % (24 * 60 * 60) - zoneOffset;
    }
}
