/*
 * Shows information entries in a RecyclerView, newest first. The constructor sorts the entries
 * once, wraps each in a ScheduleItem and marks the first entry of each Japan-time day. Binding
 * then hands the stored item at each position to the item layout's data binding.
 */
package jp.pritedor.tour.presentation.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.Information;
import jp.pritedor.tour.databinding.InformationItemBinding;
import jp.pritedor.tour.presentation.detail.ScheduleItem;
import jp.pritedor.tour.util.DateUtils;

public final class InformationAdapter extends RecyclerView.Adapter {
	private List<ScheduleItem> items;

	public InformationAdapter(List<Information> list) {
		// This sorts the caller's own list in place, so the caller also sees it newest first
		// afterwards.
		Collections.sort(list, (o1, o2) -> Long.compare(o2.date, o1.date));

		List<ScheduleItem> result = new ArrayList<>();
		// The value starts at zero, so the first item counts as a new day unless its day start is
		// itself zero.
		long previousDay = 0;

		// Flags the first item of each day in the newest-first list.
		for (Information information : list) {
			ScheduleItem item = new ScheduleItem(information);
			// Example: entries at 18:00 and 09:00 on one day and one on the day before, sorted
			// newest first. The 18:00 entry is marked, the 09:00 entry shares its day start and is
			// not, and the entry from the day before is marked.
			long dayStart = DateUtils.toJapanDayStart(information.date);

			if (previousDay != dayStart) {
				item.dismissed = true;
			} else {
				dayStart = previousDay;
			}

			result.add(item);
			previousDay = dayStart;
		}
		this.items = result;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		InformationViewHolder viewHolder = (InformationViewHolder) holder;
		ScheduleItem item = items.get(position);
		viewHolder.view.setInformation(item);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the holder's view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false);
		return new InformationViewHolder(view);
	}

	static final class InformationViewHolder extends RecyclerView.ViewHolder {
		InformationItemBinding view;

		InformationViewHolder(View view) {
			super(view);
			// The binding comes from the view the adapter already inflated, so onBindViewHolder
			// can set data on it directly.
			this.view = (InformationItemBinding) DataBindingUtil.bind(view);
		}
	}
}
