/*
 * Finishes the terms of service activity when a CLOSE navigation event arrives; every other button
 * type is ignored and the screen stays open.
 */
package jp.pritedor.tour.presentation.view.activity;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.event.NavigationEvent;

final class TermOfServiceCloseHandler implements Consumer {
    private final TermOfServiceActivity activity;

    TermOfServiceCloseHandler(TermOfServiceActivity termOfServiceActivity) {
        this.activity = termOfServiceActivity;
    }

    @Override
    public final void accept(Object obj) {
        TermOfServiceActivity termOfServiceActivity = this.activity;
        // A null event throws a NullPointerException when its type is read.
        if (((NavigationEvent) obj).type == NavigationEvent.ButtonType.CLOSE) {
            termOfServiceActivity.finish();
        }
    }
}
