package jp.pritedor.tour.presentation.view.activity;

/**
 * The common superclass of the toolbar screens, joined to BaseUpdateActivity: progress and alert
 * dialogs, the notification-extras dialog, the FinishImmediateEvent dialog (GoodsApplication
 * registers every BaseUpdateActivity) and the check-out exit through onCheckOut.
 */
public abstract class BaseActivity extends BaseUpdateActivity {
}
