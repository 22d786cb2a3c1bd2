/*
 * Error handler for InformationActivity's load subscription; for any Throwable it shows the error
 * and hides progress, without inspecting the exception.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

final class InformationLoadConsumer implements Consumer<Throwable>{

    private final InformationActivity activity;

    InformationLoadConsumer(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.showErrorAndHideProgress();
    }
}
