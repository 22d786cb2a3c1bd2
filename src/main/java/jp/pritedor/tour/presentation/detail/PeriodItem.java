/*
 * Row model built from a ConcertStage. name holds the URL that ResourceCache.toUrl derives from
 * the stage's image key, description is copied, and the start and end values become Dates through
 * DateUtils.toDate.
 */
package jp.pritedor.tour.presentation.detail;

import java.util.Date;

import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.presentation.base.BaseViewModel;
import jp.pritedor.tour.util.DateUtils;

public final class PeriodItem extends BaseViewModel {

    public PeriodItem(ConcertStage stage) {
        this.name = ResourceCache.toUrl(stage.imageKey);
        this.description = stage.description;
        this.startDate = DateUtils.toDate(stage.startAt);
        this.endDate = DateUtils.toDate(stage.endAt);
    }

    public String name;
    public String description;
    public Date startDate;
    public Date endDate;

}
