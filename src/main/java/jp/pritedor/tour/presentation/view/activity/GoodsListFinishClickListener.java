/*
 * Button handler passed to the goods list close confirmation dialog. Any click on it finishes the
 * goods list activity it was constructed with.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class GoodsListFinishClickListener implements DialogInterface.OnClickListener {
    private final GoodsListActivity activity;

    GoodsListFinishClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GoodsListActivity activity = this.activity;
        activity.finish();
    }
}
