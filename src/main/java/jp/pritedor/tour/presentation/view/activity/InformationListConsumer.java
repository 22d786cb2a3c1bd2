/*
 * Handles a loaded list for InformationActivity. The progress indicator is hidden first, then the
 * items either go to a new adapter or the empty-state text replaces the list.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.view.View;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.ListStatus;
import jp.pritedor.tour.presentation.adapter.InformationAdapter;

final class InformationListConsumer implements Consumer<ListStatus>{

    private final InformationActivity activity;

    InformationListConsumer(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ListStatus status) {
        InformationActivity activity = this.activity;
        activity.hideProgress();
        // A null item list is treated like an empty one: zero items makes emptyText visible and
        // recyclerView invisible.
        if (status.items != null && status.items.size() != 0) {
            // A new adapter is built for each delivery, replacing any earlier one rather than
            // updating it.
            InformationAdapter adapter = new InformationAdapter(status.items);
            activity.binding.recyclerView.setAdapter(adapter);
        } else {
            activity.binding.emptyText.setVisibility(View.VISIBLE);
            activity.binding.recyclerView.setVisibility(View.INVISIBLE);
        }
    }
}
