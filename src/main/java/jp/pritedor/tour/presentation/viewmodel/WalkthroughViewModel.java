/*
 * View model for the walkthrough with an initialized flag and a static helper that resolves page
 * title and message strings.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.presentation.view.checkin.GoodsRow;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class WalkthroughViewModel extends BaseViewModel {

  public boolean initialized = false;

  @Inject
  public WalkthroughViewModel() {
  }

  static GoodsRow createPage(int resource, int titleRes, int messageRes) {
    // Strings are looked up through the application singleton, so the application instance must
    // already exist when pages are built.
    String title = GoodsApplication.getInstance().getResources().getString(titleRes);
    String message = GoodsApplication.getInstance().getResources().getString(messageRes);
    return new GoodsRow(resource, title, message);
  }
}
