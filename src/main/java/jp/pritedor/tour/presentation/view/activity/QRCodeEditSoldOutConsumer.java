/*
 * Redraws the QRCodeEditActivity list after a venue check. The header, pages and fallback items
 * come from the EditParams captured at construction. When the result is completed, it first shows
 * a sold-out dialog naming the result's bookmarks.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.res.Resources;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.VenueListResult;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.event.EditParams;

final class QRCodeEditSoldOutConsumer implements Consumer<VenueListResult>{

    private final QRCodeEditActivity activity;
    private final EditParams params;

    QRCodeEditSoldOutConsumer(QRCodeEditActivity activity, EditParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void accept(VenueListResult result) {
        QRCodeEditActivity activity = this.activity;
        EditParams params = this.params;
        // The dialog is requested before the list is redrawn, using the bookmark names joined by
        // CommonUtils.joinNames.
        if (result.completed) {
            String message = CommonUtils.joinNames(result.bookmarks);
            Resources r = activity.getResources();
            activity.showDialogOKBtn("", r.getString(R.string.qr_soldout_message, message), null);
        }
        // When completed is true the list shows result.venues; otherwise it shows params.items.
        // The entity always comes from the activity's qrCodeDetail, which must already be set.
        activity.listFragment.showDetail(params.header, params.pages, result.completed ? result.venues : params.items, result.bookmarks, activity.qrCodeDetail.entity, false);
    }
}
