/*
 * Dialog button handler that ignores which dialog and button fired it and finishes the goods list
 * activity it was built with.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.DialogInterface;

final class GoodsListDismissClickListener implements DialogInterface.OnClickListener {
    private final GoodsListActivity activity;

    GoodsListDismissClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GoodsListActivity activity = this.activity;
        activity.finish();
    }
}
