/*
 * Applies loaded item detail to QRCodeEditActivity. It stores the detail, binds it into the list
 * fragment in compact mode, and pushes default colors and the stage name into the
 * SelectionPresenter bindings. It may then show a sold-out dialog, and finally enables the toolbar
 * actions.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.res.Resources;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.ItemDetail;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.viewmodel.SelectionPresenter;

final class QRCodeEditDataConsumer implements Consumer<ItemDetail>{

    private final QRCodeEditActivity activity;

    QRCodeEditDataConsumer(QRCodeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ItemDetail itemDetail) {
        QRCodeEditActivity activity = this.activity;
        // Must be stored first, because every later step reads through the activity's
        // qrCodeDetail.
        activity.qrCodeDetail = itemDetail;

        // 一覧
        activity.listFragment.bindDetail(activity.qrCodeDetail.item, activity.qrCodeDetail.groups, activity.qrCodeDetail.sales, activity.qrCodeDetail.bookmarks, activity.qrCodeDetail.entity, false);
        // Compact mode is applied to the fragment after the detail is bound.
        activity.listFragment.setCompact(true);
        ConcertStage stage = activity.qrCodeDetail.entity;

        SelectionPresenter viewModel = activity.viewModel;
        // Colors are reset to the ConcertStage defaults rather than read from the loaded stage;
        // each property change is announced separately so the bindings refresh.
        viewModel.textColor = ConcertStage.defaultTextColor();
        viewModel.backgroundColor = ConcertStage.defaultBackgroundColor();
        viewModel.notifyPropertyChanged(30);
        viewModel.notifyPropertyChanged(8);
        // presenter is the same activity.viewModel object as viewModel above; its keyword becomes
        // the loaded stage's name.
        SelectionPresenter presenter = activity.viewModel;
        presenter.keyword = stage.name;
        presenter.notifyPropertyChanged(27);

        // ダイアログ
        if (itemDetail.favorite) {
            // Runs only when favorite is true: the bookmark names are joined into the
            // qr_soldout_message text and shown with an empty title.
            String message = CommonUtils.joinNames(itemDetail.bookmarks);
            Resources r = activity.getResources();
            activity.showDialogOKBtn("", r.getString(R.string.qr_soldout_message, message), null);
        }

        // Actions are enabled only after the detail is bound and any dialog has been requested.
        activity.commonViewModel.setActionEnabled(true);
    }
}
