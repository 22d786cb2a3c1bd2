/*
 * Handles media events from the goods list by one of three paths, chosen by the event's type code.
 * IMAGE opens an image dialog for the event's items. DESCRIPTION finds the matching goods entity
 * and shows its description in a text dialog. Any other type updates the selection from the
 * event's label and position. Both dialog paths keep their fragment in an activity field and skip
 * creating a new one while the previous one is still showing.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.event.MediaEvent;
import jp.pritedor.tour.presentation.detail.GoodsItem;
import jp.pritedor.tour.presentation.view.checkin.GoodsImageDialog;
import jp.pritedor.tour.presentation.view.checkin.QrCodeDialogFragment;

final class GoodsListActionConsumer implements Consumer {
    private final GoodsListActivity activity;

    GoodsListActionConsumer(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        GoodsListActivity activity = this.activity;
        MediaEvent event = (MediaEvent) value;
        int type = event.type.code;
        if (type == MediaEvent.ItemType.IMAGE.code) {
            ArrayList<GoodsItem> items = event.items;
            if (activity.drawerView == null || !activity.drawerView.showing) {
                activity.drawerView = GoodsImageDialog.newInstance(items);
                activity.drawerView.show(activity.getSupportFragmentManager(), "");
            }
        } else if (type == MediaEvent.ItemType.DESCRIPTION.code) {
            // The activity's goods are searched with GoodsListActivity.matchesGoods. blockingFirst
            // has no default here, so it throws if no entity matches.
            GoodsEntity goods = (GoodsEntity) Observable.fromArray(activity.goods.toArray(new GoodsEntity[0]))
                    .filter(candidate -> GoodsListActivity
                            .matchesGoods(event, (GoodsEntity) candidate))
                    .blockingFirst();
            String description = goods.description;
            Boolean showImage = false;

            if (activity.bottomFragment == null || !activity.bottomFragment.showing) {
                activity.bottomFragment = QrCodeDialogFragment
                        .newInstance("Text", description, null, ConcertStage.primaryValue(), ConcertStage.secondaryValue());
                // showImage is set after newInstance but before show, so the flag is in place
                // before the dialog is displayed.
                activity.bottomFragment.showImage = showImage;
                activity.bottomFragment.show(activity.getSupportFragmentManager(), "");
            }
        } else {
            activity.updateSelection(event.label, event.position);
        }
    }
}
