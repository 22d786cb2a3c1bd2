/*
 * Builds the label text for one venue by walking its sales dates in ascending order and closing a
 * run each time DateUtils.isTwoOrMoreDaysApart reports a gap between neighbouring dates.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.domain.model.StatusItemList;
import jp.pritedor.tour.util.DateUtils;

/**
 * 将场馆映射为带销售日期摘要文本的列表项。
 * 连续的日期合并为「开始〜结束」，不连续的日期用「、」分隔。
 */
final class VenueSalesDateMapper implements Function {
    private final ConcertRepositoryImpl repository;

    VenueSalesDateMapper(ConcertRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) {
        Brand b = (Brand) o;
        List<GoodsSalesDate> dates = this.repository.database.selectFromGoodsSalesDate().venueIdEq(b.id).orderByDateAsc().toList();
        // Reads the first element, so the venue must have at least one sales date.
        GoodsSalesDate prev = dates.get(0);
        StringBuilder dayText = new StringBuilder();
        // outdated holds the formatted start of the current run. A run's end is appended only when
        // it differs from that start, so a one-day run shows a single date.
        String outdated = DateUtils.formatWithPattern(prev.date, "yy年M月d日(EEE)");
        dayText.append(DateUtils.formatWithPattern(prev.date, "yy年M月d日(EEE)"));
        for (GoodsSalesDate current : dates) {
            if (DateUtils.isTwoOrMoreDaysApart(prev.date, current.date)) {
                String day = DateUtils.formatWithPattern(prev.date, "yy年M月d日(EEE)");
                if (!Objects.equals(day, outdated)) {
                    dayText.append("\u301c").append(day);
                }
                dayText.append("、").append(DateUtils.formatWithPattern(current.date, "yy年M月d日(EEE)"));
                outdated = DateUtils.formatWithPattern(current.date, "yy年M月d日(EEE)");
            }

            prev = current;
        }

        // Closes the last run. For example, days 1, 2, 3 and 5 give 1〜3、5: the gap before 5 closes
        // the run from 1 to 3 and starts a new run at 5, which this check leaves as a single date.
        String day = DateUtils.formatWithPattern(prev.date, "yy年M月d日(EEE)");
        if (!Objects.equals(day, outdated)) {
            dayText.append("\u301c").append(day);
        }

        return new StatusItemList.ItemLabel(b, dayText.toString());
    }
}
