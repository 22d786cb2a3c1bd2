/*
 * Navigation consumer for GoodsConfirmActivity that compares button types by their code values.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.graphics.Color;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.event.NavigationEvent.ButtonType;

final class GoodsConfirmCloseConsumer implements Consumer<NavigationEvent> {
    private final GoodsConfirmActivity activity;

    GoodsConfirmCloseConsumer(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    public final void accept(NavigationEvent navigationEvent) {
        GoodsConfirmActivity activity = this.activity;
        NavigationEvent it = navigationEvent;
        // BACK finishes at once. The CLOSE check below is separate, not an else, so both run when
        // codes match.
        if (it.type.code == ButtonType.BACK.code) {
            activity.finish();
        }

        // CLOSE shows a confirm dialog with a confirm-and-navigate listener and no negative
        // listener. Because showDialog returns the dialog already shown, the message view exists
        // and gets recoloured.
        if (it.type.code == ButtonType.CLOSE.code) {
            TextView msgTxtView = (TextView) activity.showDialog(activity.getString(R.string.close_qr_code_confirm_title), activity.getString(R.string.close_qr_code_confirm_message), new ConfirmNavigateClickListener(activity), null).findViewById(android.R.id.message);
            msgTxtView.setTextColor(Color.parseColor("#D0021B"));
        }
    }
}
