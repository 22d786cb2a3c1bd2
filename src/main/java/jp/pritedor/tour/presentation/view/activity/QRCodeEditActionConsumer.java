/*
 * Handles toolbar events on QRCodeEditActivity. CANCEL asks for confirmation before finishing.
 * NEXT either opens GoodsConfirmActivity with the goods that have a quantity, or warns that
 * nothing is selected. Both checks are separate ifs, so each event is tested against both.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import jp.pritedor.tour.R;
import jp.pritedor.tour.event.NavigationEvent;

final class QRCodeEditActionConsumer implements Consumer<NavigationEvent>{

    private final QRCodeEditActivity activity;

    QRCodeEditActionConsumer(QRCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(NavigationEvent event) {
        QRCodeEditActivity activity = this.activity;
        if (event.type.code == NavigationEvent.ButtonType.CANCEL.code) {
            // The positive choice finishes the activity through QRCodeEditFinishListener, and the
            // other choice uses the no-op QRCodeEditEmptyListener.
            TextView message = (TextView) activity.showDialog(activity.getResources().getString(R.string.cancel_update_title),
                    activity.getResources().getString(R.string.cancel_update_message),
                    new QRCodeEditFinishListener(activity),
                    QRCodeEditEmptyListener.INSTANCE).findViewById(android.R.id.message);
            // The dialog's standard message view is recolored with a fixed color after showDialog
            // returns it.
            message.setTextColor(Color.parseColor("#D0021B"));
        }
        if (event.type.code == NavigationEvent.ButtonType.NEXT.code) {
            // Proceeding requires the list fragment's total quantity to be above zero; zero falls
            // to the warning dialog.
            boolean selected = activity.listFragment.viewModel.totalQuantity > 0;
            if (selected) {
                // 確認画面に遷移
                List list = (List) Observable.fromIterable(activity.qrCodeDetail.sales)
                        .filter(QRCodeEditActivity::hasPositiveCount).toList().blockingGet();
                // Only the sales for which hasPositiveCount is true are passed on, collected
                // synchronously with blockingGet, together with the current detail's item, entity,
                // groups and bookmarks.
                Intent intent = GoodsConfirmActivity.createIntent(activity, list,
                        activity.qrCodeDetail.item, activity.qrCodeDetail.entity,
                        activity.qrCodeDetail.groups, activity.qrCodeDetail.bookmarks);
                activity.startActivity(intent);
            } else {
                // ダイアログ
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage(activity.getResources().getString(R.string.non_goods_select))
                        .setPositiveButton(R.string.ok, null)
                        .create();
                // The dialog is not cancelable, so only its OK button, which has no listener,
                // dismisses it.
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }
}
