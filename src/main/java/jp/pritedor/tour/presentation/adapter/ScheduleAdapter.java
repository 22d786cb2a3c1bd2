/*
 * Builds a schedule list from SalesEntities: a header row from the entity, one blank schedule row,
 * then one row per Japan calendar day with sales. Every item's sales dates are merged, so each day
 * appears once. The first entry for a day keeps the slot, collects later base times and may take
 * over their title and times. Positions 0 and 1 are fixed, so entries start at adapter position 2.
 */
package jp.pritedor.tour.presentation.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.ConcertItemBinding;
import jp.pritedor.tour.databinding.ScheduleItemBinding;
import jp.pritedor.tour.domain.model.SalesEntities;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.detail.PeriodItem;
import jp.pritedor.tour.presentation.detail.PerformanceTimeItem;
import jp.pritedor.tour.util.DateUtils;

public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Built from list.entity and bound at position 0.
   */
  private PeriodItem header;
  private List<PerformanceTimeItem> entries;

  public ScheduleAdapter(SalesEntities list){
    super();
    header = new PeriodItem(list.entity);
    entries = new ArrayList<>();

    // Both day starts are the epoch seconds of a Japan midnight.
    long todayStart = DateUtils.getTodayStartSeconds();
    SimpleDateFormat format = DateUtils.createJapanFormat("M/d(E)");
    for (SalesEntities.ItemEntry item : list.items) {
      for (GoodsSalesDate date : item.entries) {
        Integer index = date.index;
        long timeMillis = date.date;
        boolean passed = false;
        // Compares Japan calendar days only, so an entry dated today is not passed whatever its time.
        if (DateUtils.toJapanDayStart(timeMillis) < todayStart) {
          passed = true;
        }
        // A null index becomes -1.
        PerformanceTimeItem newEntry = new PerformanceTimeItem(item.info.name, DateUtils.toDate(timeMillis), date.baseTime, date.noTime, date.startTime, date.endTime, index != null ? index : -1, passed);
        // merge into the first entry on the same day, if any
        boolean merged = false;
        for (PerformanceTimeItem old : entries) {
          // Two entries share a day when their dates format to the same month, day and weekday
          // text in Japan time.
          if (!format.format(newEntry.date).equals(format.format(old.date))) {
            continue;
          }
          Long baseTime = date.baseTime;
          // A timed newcomer wins only if its baseTime is below the first element of the kept
          // entry's sorted baseTimes, for example 1000 against 2000. An untimed newcomer wins
          // whenever the kept entry has a time.
          if (!newEntry.noTime
              ? baseTime != null && old.baseTimes.get(0) != null && old.baseTimes.get(0) > baseTime
              : !old.noTime) {
            // Only these four fields are taken over. The kept entry's date stays as it was.
            old.title = newEntry.getTitle();
            old.noTime = newEntry.noTime;
            old.baseTime = newEntry.baseTime;
            old.startTime = newEntry.startTime;
          }
          // Added whether or not the newcomer won, so baseTimes collects every sale of that day,
          // including a null base time.
          old.baseTimes.add(date.baseTime);
          Collections.sort(old.baseTimes, CommonUtils.BASE_TIME_ORDER);
          merged = true;
          break;
        }
        if (!merged) {
          entries.add(newEntry);
        }
      }
    }
    // Sorted once after all merging, so the row order comes from ITEM_ORDER, not from the input
    // order.
    Collections.sort(entries, CommonUtils.ITEM_ORDER);
  }

  final class ConcertViewHolder extends RecyclerView.ViewHolder {
    ConcertItemBinding binding;

    ConcertViewHolder(View itemView) {
      super(itemView);
      binding = (ConcertItemBinding) DataBindingUtil.bind(itemView);
    }
  }

  final class ScheduleViewHolder extends RecyclerView.ViewHolder {
    /**
     * An empty PerformanceTimeItem that the placeholder row at position 1 binds to.
     */
    PerformanceTimeItem entry = new PerformanceTimeItem();
    ScheduleItemBinding binding;

    ScheduleViewHolder(View itemView) {
      super(itemView);
      binding = (ScheduleItemBinding) DataBindingUtil.bind(itemView);
    }
  }

  @Override
  public final int getItemCount() {
    // The two fixed rows come before the entries, so an empty schedule still shows both.
    return entries.size() + 2;
  }

  @Override
  public final int getItemViewType(int position) {
    // Type 0 is the header, 1 the placeholder and 2 an entry. onCreateViewHolder gives types 1 and
    // 2 the same schedule layout.
    if (position == 0) {
      return 0;
    } else {
      return position == 1 ? 1 : 2;
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (this.getItemViewType(position)) {
      case 0:
        ConcertViewHolder concertViewHolder = (ConcertViewHolder) holder;
        concertViewHolder.binding.setViewModel(header);
        break;
      case 1:
        ScheduleViewHolder scheduleDummyHolder = (ScheduleViewHolder) holder;
        scheduleDummyHolder.binding.setSchedule(scheduleDummyHolder.entry);
        break;
      case 2:
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
        // Subtracts the two fixed rows, so position 2 shows the first entry.
        PerformanceTimeItem item = entries.get(position - 2);
        scheduleViewHolder.binding.setSchedule(item);
        break;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    if (viewType == 0) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_concert, parent, false);
      holder = new ConcertViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_schedule, parent, false);
      holder = new ScheduleViewHolder(view);
    }
    return holder;
  }

}
