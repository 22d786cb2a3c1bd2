/*
 * Opens the how-to detail screen for each indexed item emitted. It passes the item's label and
 * tags plus a boolean fixed when the consumer was built.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.presentation.detail.IndexedItem;

final class HowToDetailNavigationConsumer implements Consumer {
    private final HowToActivity activity;

    private final boolean flag;

    HowToDetailNavigationConsumer(HowToActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void accept(Object value) {
        HowToActivity activity = this.activity;
        // The same flag value goes with every item this consumer handles.
        boolean flag = this.flag;
        IndexedItem item = (IndexedItem) value;
        activity.startActivity(HowToDetailActivity.createIntent(activity, item.label, item.tags, flag));

    }
}
