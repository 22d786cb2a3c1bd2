/*
 * Starts saving the chosen notification venues. With no network it shows an error dialog carrying
 * the selection; otherwise it shows progress and sends the selections through the repository. The
 * response goes to NotificationSwitchLoadedConsumer, and failures go to
 * NotificationSwitchErrorConsumer, which receives the same selection result.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.VenueSelectionResult;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.viewmodel.ImagePresenter;

final class NotificationSwitchSaveConsumer implements Consumer<VenueSelectionResult>{

    private final NotificationSwitchActivity activity;

    NotificationSwitchSaveConsumer(NotificationSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(VenueSelectionResult response) {
        NotificationSwitchActivity activity = this.activity;
        // Connectivity is checked before any request, so the offline path never shows the progress
        // indicator.
        if (!CommonUtils.isNetworkConnected(activity)) {
            activity.showErrorDialogWithCallback(activity.getResources().getString(R.string.dialog_no_internet_error), response);
        } else {
            activity.showProgress();
            ImagePresenter viewModel = activity.viewModel;
            // The request is subscribed on a new thread and observed on the main thread, because
            // both handlers update views and dialogs.
            viewModel.itemUseCase.repository.createPurchases(response.selections)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NotificationSwitchLoadedConsumer(activity),
                            new NotificationSwitchErrorConsumer(activity, response));
        }
    }
}
