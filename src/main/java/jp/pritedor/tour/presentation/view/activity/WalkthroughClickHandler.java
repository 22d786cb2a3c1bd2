/*
 * Click listener that advances the walkthrough by calling showNextPage on its activity, whichever
 * view was clicked.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.view.View;

final class WalkthroughClickHandler implements View.OnClickListener {
    private final WalkthroughActivity activity;

    WalkthroughClickHandler(WalkthroughActivity walkthroughActivity) {
        this.activity = walkthroughActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showNextPage();
    }
}
