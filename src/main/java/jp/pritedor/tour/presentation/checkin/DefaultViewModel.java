package jp.pritedor.tour.presentation.checkin;

import jp.pritedor.tour.presentation.base.BaseViewModel;

/**
 * Marker view model. A DetailRequestEvent naming this class asks the goods confirm screen for its
 * confirm dialog; it holds no state of its own.
 */
public final class DefaultViewModel extends BaseViewModel {
}
