/*
 * Row model for a performance-time table. The no-argument constructor builds the header row, whose
 * getters return column titles from string resources. The full constructor builds a data row that
 * starts with one entry in baseTimes. getTimeText shows a data row's times one per line in
 * ascending order, or a single "-" when noTime is set. Strings come through the application
 * instance, which must exist before any getter runs.
 */
package jp.pritedor.tour.presentation.detail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.base.BaseViewModel;
import jp.pritedor.tour.util.DateUtils;

public final class PerformanceTimeItem extends BaseViewModel {

    public PerformanceTimeItem(String name, Date date, Long time, boolean status, long titleLabel, Long currentTime, Integer code, boolean openingDate) {
        this.baseTimes = new ArrayList<Long>();
        this.title = name;
        this.date = date;
        // The time may be null; getTimeText then sorts it last and shows it as "-".
        this.baseTimes.add(time);
        this.noTime = status;
        this.baseTime = titleLabel;
        this.startTime = currentTime;
        this.isLocation = false;
        this.endTime = code;
        this.isOpen = openingDate;
    }

    /** Header row showing the column titles. */
    public PerformanceTimeItem() {
        this.baseTimes = new ArrayList<Long>();
        this.isLocation = true;
    }

    /**
     * Reads a string resource through the application singleton rather than a Context passed in.
     */
    public static String getString(int resourceId) {
        return GoodsApplication.getInstance().getResources().getString(resourceId);
    }

    public final String getTitle() {
        String value;
        if (isLocation) {
            value = getString(R.string.location_title);
        } else {
            value = this.title;
        }
        return value;
    }

    public final String getTimeText() {
        String value;
        if (isLocation) {
            value = getString(R.string.performance_time_title);
        } else if (noTime) {
            value = "-";
        } else {
            final StringBuilder builder = new StringBuilder();
            // Sorts the list in place, so the new order remains after the call. Null entries go
            // after all non-null ones; for example, [900, null, 300] becomes [300, 900, null].
            Collections.sort(baseTimes, new Comparator<Long>() {
                public final int compare(Long o1, Long o2) {
                    if (o1 == null || o2 == null) {
                        // Both null compares as equal; a null first argument returns 1, which
                        // places it after the other value.
                        return o1 == o2 ? 0 : (o1 == null ? 1 : -1);
                    }
                    return o1.compareTo(o2);
                }
            });
            for (Iterator iterator = baseTimes.iterator(); iterator.hasNext();) {
                Long value2 = (Long) iterator.next();
                // A line break goes before each entry once the builder already holds text, so two
                // times render as "a\nb" with no trailing break.
                if (!builder.toString().equals("")) {
                    builder.append("\n");
                }
                if (value2 != null) {
                    String time = DateUtils.formatTime(value2);
                    // A formatted time equal to the not_set_base_time resource text is shown as
                    // the not_set resource text instead.
                    if (Objects.equals(time, getString(R.string.not_set_base_time))) {
                        builder.append(getString(R.string.not_set));
                    } else {
                        builder.append(time);
                    }
                } else {
                    builder.append("-");
                }
            }

            value = builder.toString();
        }
        return value;
    }

    public String title;
    public Date date;
    public List<Long> baseTimes;
    public boolean noTime;
    public long baseTime;
    public Long startTime;
    public boolean isLocation;
    public Integer endTime;
    public boolean isOpen;
}
