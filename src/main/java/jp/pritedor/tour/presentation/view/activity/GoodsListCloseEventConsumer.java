/*
 * Handles toolbar navigation events on the goods list, comparing by type code. BACK finishes the
 * activity at once. CLOSE opens a confirmation dialog whose button handler finishes it. The two
 * checks are separate ifs, not an else chain.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.graphics.Color;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.event.NavigationEvent;

final class GoodsListCloseEventConsumer implements Consumer {
    private final GoodsListActivity activity;

    GoodsListCloseEventConsumer(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsListActivity activity = this.activity;
        NavigationEvent event = (NavigationEvent) value;
        if (event.type.code == NavigationEvent.ButtonType.BACK.code) {
            activity.finish();
        }

        if (event.type.code == NavigationEvent.ButtonType.CLOSE.code) {
            // The result of showDialog is searched for the platform message view, and that text is
            // then recolored with a fixed hex color parsed at run time.
            TextView message = (TextView) activity.showDialog(
                    activity.getString(R.string.close_qr_code_confirm_title),
                    activity.getString(R.string.close_qr_code_confirm_message),
                    new GoodsListFinishClickListener(activity), null)
                    .findViewById(android.R.id.message);
            message.setTextColor(Color.parseColor("#D0021B"));
        }
    }
}
