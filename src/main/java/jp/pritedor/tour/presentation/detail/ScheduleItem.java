/*
 * Row model built from an Information entry, holding its posted time as a Date, its title as label
 * and its isNew flag as completed; dismissed always starts false.
 */
package jp.pritedor.tour.presentation.detail;

import java.util.Date;

import jp.pritedor.tour.data.entity.Information;
import jp.pritedor.tour.presentation.base.BaseViewModel;
import jp.pritedor.tour.util.DateUtils;

public final class ScheduleItem extends BaseViewModel {

    public ScheduleItem(Information value) {
        this.date = DateUtils.toDate(value.postedAt);
        this.label = value.title;
        this.completed = value.isNew;
        this.dismissed = false;
    }

    public Date date;
    public String label;
    public boolean completed;
    public boolean dismissed;

}
