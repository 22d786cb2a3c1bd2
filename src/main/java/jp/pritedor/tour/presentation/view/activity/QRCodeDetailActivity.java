/*
 * Shows a goods QR code with its item list at full brightness and with screenshots blocked, and
 * switches the surrounding layout by credit card registration state. onCreate wires the view
 * models, the list fragment and event subscriptions, then handleIntent sets qrCodeId and the
 * toolbar from the intent extras. Each onPostResume reads the card flag, syncs the radio buttons,
 * then either starts the periodic refresh timer or loads the QR code once, and finally loads the
 * card status. loadCreditCardStatus picks between showUnregisteredState and updateCardState, and
 * onPause stops the timer until the next resume.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.databinding.ActivityQrCodeDetailBinding;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.event.DialogEvent;
import jp.pritedor.tour.event.EventBus;
import jp.pritedor.tour.event.FinishImmediateEvent;
import jp.pritedor.tour.event.LoadingEvent;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.event.ReloadEvent;
import jp.pritedor.tour.presentation.view.checkin.QrCodeDetailFragment;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.CategoryPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * QRコード詳細画面のアクティビティ
 */
public class QRCodeDetailActivity extends BaseActivity implements View.OnClickListener {

    // ViewModel
    @Inject
    CategoryPresenter viewModel;
    @Inject
    ToolbarViewModel commonViewModel;
    @Inject
    CacheViewModel cardManager;

    ActivityQrCodeDetailBinding binding;
    private QrCodeDetailFragment qrListFragment;
    /**
     * Null whenever no refresh is scheduled; startRefreshTimer only creates a timer while this is
     * null, and onPause and reloadCreditCard cancel it and set it back to null.
     */
    private Timer refreshTimer;
    /**
     * When false, the next loadQrCode skips showProgress; handleIntent clears it while its dialog
     * is up, and a successful load sets it back to true.
     */
    private boolean showLoadingIndicator = true;
	/**
	 * Read from each incoming intent and passed to every loadQrCode call in this class; -1 when
	 * the extra is absent.
	 */
	long qrCodeId;

    /**
     * KEY_MODE true gives the toolbar a back button with editing enabled and no close button.
     */
    public static Intent createIntent(Context context, long qrCodeId) {
        Intent intent = new Intent(context, QRCodeDetailActivity.class);
        intent.putExtra("KEY_QR_CODE_ID", qrCodeId);
        intent.putExtra("KEY_MODE", true);
        return intent;
    }

    /**
     * KEY_MODE false gives a close-only toolbar; when first is false, handleIntent also shows the
     * non-cancelable QR code message dialog.
     */
    public static Intent createNotificationIntent(Context context, long qrCodeId, boolean first) {
        Intent intent = new Intent(context, QRCodeDetailActivity.class);
        intent.putExtra("KEY_QR_CODE_ID", qrCodeId);
        intent.putExtra("KEY_MODE", false);
        intent.putExtra("KEY_NOTI_MODE", first);
        return intent;
    }

    /**
     * Fixes first to false, so the screen opens with the message dialog and without a spinner on
     * its first load; QRCodeEditActivity opens it this way after a successful submit.
     */
    public static Intent createDetailIntent(Context context, long qrCodeId) {
        return createNotificationIntent(context, qrCodeId, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code_detail);
        GoodsApplication.getInstance().component.inject(this);
        subscriptions.add(viewModel);

        binding.setCardViewModel(viewModel);

        // QR コードを表示中はスクリーンショットを取得できないようにする
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // A fresh fragment is placed in R.id.list on every onCreate; loadQrCode later fills it
        // through showDetail and setCompact.
        qrListFragment = new QrCodeDetailFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.list, qrListFragment).commit();

        binding.setViewModel(commonViewModel);
        binding.creditCardButton.setOnClickListener(this);
        binding.creditCardDetailButton.setOnClickListener(this);
        binding.notUseCreditCardButton.setOnClickListener(this);

        subscriptions.add(viewModel.events.observe(LoadingEvent.class).subscribe(new QRCodeDetailProgressConsumer(this)));

        subscriptions.add(viewModel.events.observe(DetailRequestEvent.class).subscribe(event ->
                startActivityFromViewModel(event.target)));

        subscriptions.add(viewModel.events.observe(ReloadEvent.class).subscribe(EmptyConsumer.INSTANCE));


        // Navigation events are delivered on the main thread because the consumer works with this
        // activity's views.
        subscriptions.add(commonViewModel.events.observe(NavigationEvent.class).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QRCodeDetailActionConsumer(this)));

        // Must run before onPostResume, which loads the QR code for the qrCodeId set here.
        handleIntent(getIntent());

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Forces this window to maximum brightness for as long as it is shown.
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);
        // Fades the title from opaque to invisible over 2500 ms and, with REVERSE and INFINITE,
        // back again forever, so one full blink takes 5 seconds.
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(2500);
        alpha.setRepeatMode(AlphaAnimation.REVERSE);
        alpha.setRepeatCount(Animation.INFINITE);
        binding.titleText.startAnimation(alpha);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume and onPostResume follow a new intent, so the qrCodeId read here is the one the
        // resume path loads.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
    	qrCodeId = intent.getLongExtra("KEY_QR_CODE_ID", -1);

        boolean mode = intent.getBooleanExtra("KEY_MODE", false);
        if (mode) {
            commonViewModel.setTitle(getResources().getString(R.string.activity_name_qr_code_detail));
            commonViewModel.setBackVisible(true);
            commonViewModel.setEditable(true);
            commonViewModel.setCloseVisible(false);

        } else {
            commonViewModel.setTitle(getResources().getString(R.string.activity_name_qr_code));
            commonViewModel.setBackVisible(false);
            commonViewModel.setEditable(false);
            commonViewModel.setCloseVisible(true);

            boolean first = intent.getBooleanExtra("KEY_NOTI_MODE", false);
            // A notification intent with first true skips the dialog and keeps the spinner for the
            // next load.
            if (!first) {
                showLoadingIndicator = false;
                // Not cancelable, so the dialog can only be closed with OK.
                new AlertDialog.Builder(QRCodeDetailActivity.this).setMessage(R.string.qr_code_dialog_message)
                        .setPositiveButton("OK", QRCodeDetailDialogListener.INSTANCE).setCancelable(false).create().show();
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Subscribed again on every resume, so the card flag and the QR code are re-read each time
        // the screen returns to the foreground.
        subscriptions.add(cardManager.observeFlag().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(registered -> {
                    // While the repository is not enabled, the observed value is stored as the
                    // flag and drives the radio; once enabled, the stored flag drives the radio
                    // instead.
                    if (!cardManager.repository.repository.isEnabled()) {
                        cardManager.saveFlag(registered);
                        if (registered) {
                            binding.registerCardRadio.setChecked(true);
                        } else {
                            binding.nonRegisterCardRadio.setChecked(true);
                        }

                    } else {
                        // The listener is removed first so that setChecked below does not reach
                        // QRCodeDetailCheckedListener; it is attached again right after.
                        binding.radioGroup.setOnCheckedChangeListener(null);
                        if (cardManager.hasFlag()) {
                            binding.registerCardRadio.setChecked(true);

                        } else {
                            binding.nonRegisterCardRadio.setChecked(true);
                        }
                    }

                    binding.radioGroup.setOnCheckedChangeListener(new QRCodeDetailCheckedListener(this));

                    // Registered with the flag set starts the timer, which loads at once and then
                    // every five minutes; every other case loads the QR code a single time.
                    if (registered) {
                        if (cardManager.hasFlag()) {
                            startRefreshTimer();

                        } else {
                            loadQrCode(qrCodeId, false, null);
                        }

                    } else {
                        loadQrCode(qrCodeId, false, null);
                    }

                    loadCreditCardStatus(registered);
                }));
    }

    /**
     * soldOutAlerted is true only on the notification path, where itemName is the notification's
     * base message and fills the sold-out text.
     */
    final void loadQrCode(long qrCodeId, boolean soldOutAlerted, String itemName) {
        if (showLoadingIndicator) {
            showProgress();
        }

        // Fetched on a new thread and handled on the main thread, where the views are updated.
        subscriptions.add(viewModel.qrCodeUseCase.getQrCodeById(qrCodeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    hideProgress();

                    // Any status other than Success shows the error dialog and leaves the current
                    // image and list as they were.
                    if (item.status == Definitions.ResultCode.Success) {

                        // The item's favorite field serves as the sold-out flag; a sold-out item
                        // still has its image and list shown after the dialog.
                        boolean soldOut = item.favorite;
                        if (soldOut) {
                            if (soldOutAlerted) {
                                CommonUtils.joinNames(item.bookmarks);
                                showDialogOKBtn("", getResources().getString(R.string.qr_soldout_message, itemName), null);

                            } else {
                                showDialogOKBtn("", getResources().getString(R.string.qr_soldout_goods), null);
                            }
                        }

                        binding.qrImageView.setImageBitmap(item.image);
                        // The entity's colors are forced to white background and black text before
                        // it reaches the fragment.
                        item.entity.backgroundColor = "#FFFFFF";
                        item.entity.textColor = "#000000";

	                    qrListFragment.showDetail(item.item, item.groups, item.sales, item.bookmarks, item.entity, true);
                        qrListFragment.setCompact(false);
                        qrListFragment.binding.recyclerView.setNestedScrollingEnabled(false);
                        // Each color assignment is followed by notifyPropertyChanged so the bound
                        // views pick up the new value.
                        viewModel.textColor = "#000000";
                        viewModel.notifyPropertyChanged(8);
                        viewModel.backgroundColor = "#FFFFFF";
                        viewModel.notifyPropertyChanged(30);
                        binding.listFrame.setBackgroundColor(CommonUtils.parseColor(ConcertStage.getDefaultColor()));

                        // Restores the spinner for later loads after a dialog-suppressed first
                        // load.
                        showLoadingIndicator = true;

                    } else {
                        showErrorDialog();
                    }
                }, new QRCodeDetailLoadConsumer(this)));
    }

	private void startRefreshTimer() {
        // Makes repeated calls no-ops while a timer exists, so at most one refresh schedule runs.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            RefreshTimerTask refreshTimerTask = new RefreshTimerTask();
            // Zero delay fires the first load immediately, then every 300000 ms, which is five
            // minutes.
            refreshTimer.scheduleAtFixedRate(refreshTimerTask, 0, 300000L);
        }
    }

    /**
     * Runs on the Timer's own thread, so the work is posted through a Handler instead of touching
     * the views directly.
     */
    final class RefreshTimerTask extends TimerTask {
        final QRCodeDetailActivity activity = QRCodeDetailActivity.this;
        /**
         * Created when startRefreshTimer builds the task, which happens only inside main-thread
         * subscribers, so posts land on the main looper.
         */
        private Handler handler = new Handler();

        @Override
        public final void run() {
            handler.post(new QRCodeDetailRefreshTask(this));
        }
    }

    @Override
    public void registerApplicationMessage(EventBus eventBus) {
        super.registerApplicationMessage(eventBus);

        // ダイアログのメッセージ
        subscriptions.add(eventBus.observe(DialogEvent.class).subscribe(dialogEvent -> {
            // Only a confirmed dialog reloads the QR code; other results are ignored here.
            if (dialogEvent.result == DialogEvent.Result.CONFIRMED) {
                loadQrCode(qrCodeId, false, null);
            }
        }));
    }

    @Override
    protected void onCheckOut() {
        super.onCheckOut();
        // Returns to TopActivity without animation, clearing activities above it and passing
        // check_out_key as true.
        Intent intent = new Intent(this, TopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_out_key", true);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops refreshes while the screen is in the background; onPostResume starts a new timer
        // when the card state calls for it.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 with RESULT_OK triggers a reload.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadQrCode(qrCodeId, false, null);
        }
    }

    // 非登録時の表示切り替え
    final void showUnregisteredState() {
        // With the register radio checked but no registered card, the QR code and list are hidden
        // and a register button is shown; otherwise the QR code and list are shown without card
        // details.
        if (binding.registerCardRadio.isChecked()) {
            binding.creditCardNumberText.setVisibility(View.GONE);
            binding.creditCardSegmentDescriptionText.setVisibility(View.VISIBLE);
            binding.creditCardSegmentDescriptionText.setText(getString(R.string.registered_invalid_credit_card_text));
            binding.qrImageView.setVisibility(View.GONE);
            binding.titleText.setText("");
            binding.titleText.setVisibility(View.GONE);
            binding.goodsEnsureNoticeLayout.setVisibility(View.GONE);
            binding.cardNumberText.setVisibility(View.VISIBLE);
            binding.cardNumberText.setText(getString(R.string.credit_card_unregistered_description_text));
            binding.creditCardButton.setVisibility(View.VISIBLE);
            binding.creditCardButton.setText(getString(R.string.credit_card_unregistered_button_title));
            binding.creditCardDetailButton.setVisibility(View.GONE);
            binding.notUseCreditCardButton.setVisibility(View.GONE);
            binding.listFrame.setVisibility(View.GONE);
        } else {
            binding.creditCardNumberText.setVisibility(View.GONE);
            binding.creditCardSegmentDescriptionText.setVisibility(View.VISIBLE);
            binding.creditCardSegmentDescriptionText.setText(getString(R.string.not_registered_credit_card_text));
            binding.qrImageView.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.qr_hou_to_use_message));
            binding.titleText.setVisibility(View.VISIBLE);
            binding.goodsEnsureNoticeLayout.setVisibility(View.VISIBLE);
            binding.cardNumberText.setVisibility(View.GONE);
            binding.creditCardButton.setVisibility(View.GONE);
            binding.notUseCreditCardButton.setVisibility(View.GONE);
            binding.creditCardDetailButton.setVisibility(View.GONE);
            binding.listFrame.setVisibility(View.VISIBLE);
        }
        // The indicator is hidden in both layouts.
        binding.indicatorImage.setVisibility(View.GONE);
    }

    /**
     * usedNow false shows the indicator; with the register radio checked, false also selects the
     * invalid-card layout, which hides the QR code and offers register and not-use buttons.
     */
    final void updateCardState(boolean usedNow) {
        if (!usedNow) {
            binding.indicatorImage.setVisibility(View.VISIBLE);
        } else {
            binding.indicatorImage.setVisibility(View.GONE);
        }

        // Whenever the non-register radio is selected, this layout is used whatever usedNow is.
        if (!binding.registerCardRadio.isChecked()) {
            // 非登録状態
            binding.creditCardNumberText.setVisibility(View.GONE);
            binding.creditCardSegmentDescriptionText.setVisibility(View.VISIBLE);
            binding.creditCardSegmentDescriptionText.setText(getString(R.string.not_registered_credit_card_text));
            binding.qrImageView.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.qr_hou_to_use_message));
            binding.titleText.setVisibility(View.VISIBLE);
            binding.goodsEnsureNoticeLayout.setVisibility(View.VISIBLE);
            binding.cardNumberText.setVisibility(View.GONE);
            binding.creditCardButton.setVisibility(View.GONE);
            binding.notUseCreditCardButton.setVisibility(View.GONE);
            binding.creditCardDetailButton.setVisibility(View.GONE);
            binding.listFrame.setVisibility(View.VISIBLE);

        } else if (usedNow) {
            binding.creditCardNumberText.setVisibility(View.VISIBLE);
            binding.creditCardSegmentDescriptionText.setVisibility(View.GONE);
            binding.qrImageView.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.qr_hou_to_use_message));
            binding.titleText.setVisibility(View.VISIBLE);
            binding.goodsEnsureNoticeLayout.setVisibility(View.VISIBLE);
            binding.creditCardDetailButton.setVisibility(View.VISIBLE);
            binding.cardNumberText.setVisibility(View.GONE);
            binding.creditCardButton.setVisibility(View.GONE);
            binding.notUseCreditCardButton.setVisibility(View.GONE);
            binding.listFrame.setVisibility(View.VISIBLE);

        } else {
            // 決済不可
            binding.creditCardNumberText.setVisibility(View.GONE);
            binding.creditCardSegmentDescriptionText.setVisibility(View.VISIBLE);
            binding.creditCardSegmentDescriptionText.setText(getString(R.string.registered_invalid_credit_card_text));
            binding.creditCardDetailButton.setVisibility(View.GONE);
            binding.qrImageView.setVisibility(View.GONE);
            binding.titleText.setText("");
            binding.titleText.setVisibility(View.GONE);
            binding.goodsEnsureNoticeLayout.setVisibility(View.GONE);
            binding.cardNumberText.setVisibility(View.VISIBLE);
            binding.creditCardButton.setVisibility(View.VISIBLE);
            binding.notUseCreditCardButton.setVisibility(View.VISIBLE);
            binding.listFrame.setVisibility(View.GONE);
        }
    }

    /**
     * For a registered card the remote status is fetched; failures are told apart by matching the
     * throwable's message against ResultCode names.
     */
    private void loadCreditCardStatus(boolean registered) {
        if (registered) {
            subscriptions.add(cardManager.fetchRemote(Definitions.CreditCardEvent.QRCODE).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QRCodeDetailCardConsumer(this), throwable -> {
                        // NotDataError refreshes the stored flags in the background and shows an
                        // error dialog with the OK listener.
                        if (Definitions.ResultCode.NotDataError.name().equals(throwable.getMessage())) {
                            subscriptions.add(cardManager.fetchFlags().subscribeOn(Schedulers.newThread()).subscribe());
                            showErrorDialog(QRCodeDetailOkListener.INSTANCE);

                        } else if (Definitions.ResultCode.DataBaseError.name().equals(throwable.getMessage())) {
                            // データベース不具合発生
                            showErrorDialog(QRCodeDetailCancelListener.INSTANCE);

                        } else {
                            // カード読み込みエラー発生
                            binding.creditCardButton.setText(R.string.reload_qrcode_detail_screen_button_title_text);
                            // Other errors change the button text to the reload title, which
                            // onClick checks to restart the screen, and show the invalid-card
                            // layout.
                            updateCardState(false);
                        }
                    }));
        } else {
            // No request is made for an unregistered card; only the layout changes.
            showUnregisteredState();
        }
    }

    static final void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Ends the app by killing this process.
     */
    static final void terminateProcess() {
        // アプリを終了
        Process.killProcess(Process.myPid());
    }

    static final void terminateProcessNow() {
        // アプリを終了
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onReceiveNotificationMessage(FinishImmediateEvent message) {
        boolean covered = message.cached;
        // 売り切れ商品が Notification になった場合の表示
        if (message.enabled && message.finishImmediateArgs.type == 1 && covered) {
            loadQrCode(qrCodeId, true, message.finishImmediateArgs.baseMessage);
        } else {
            super.onReceiveNotificationMessage(message);
        }
    }

	/**
	 * Hides the spinner started by loadQrCode before showing the error dialog.
	 */
	final void onLoadError() throws Exception {
		hideProgress();
		showErrorDialog();
    }

	final void reloadCreditCard() {
		// Resets the repository and stores the current radio choice as the flag before observing
		// it again.
		cardManager.repository.repository.reset();
		cardManager.saveFlag(binding.registerCardRadio.isChecked());
		subscriptions.add(cardManager.observeFlag().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
			.subscribe(registered -> {
				// The old timer is cancelled first, so a restarted timer loads at once instead of
				// waiting out the old period.
				if (refreshTimer != null) {
					refreshTimer.cancel();
					refreshTimer = null;
				}
				// The timer only runs when the flag is set and the register radio is still
				// checked; any other combination loads the QR code once.
				if (registered && binding.registerCardRadio.isChecked()) {
					startRefreshTimer();

				} else {
					loadQrCode(qrCodeId, false, null);
				}

				loadCreditCardStatus(registered);
			}));
	}

	// ボタンの押下
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.not_use_credit_card_button:
				// Selecting the radio here goes through the radio group's checked listener set in
				// onPostResume.
				binding.nonRegisterCardRadio.setChecked(true);
				break;

			case R.id.credit_card_button:
				// The reload title is only set after a card status error in loadCreditCardStatus,
				// so this text tells retry apart from registration.
				if (binding.creditCardButton.getText().equals(getString(R.string.reload_qrcode_detail_screen_button_title_text))) {
					// カード情報再取得
					finish();
					// Restarting with the same intent rebuilds the screen with the same extras and
					// fetches the card status again.
					startActivity(getIntent());

				} else {
					// カード登録
					startActivity(CreditCardActivity.class);
				}
				break;

			case R.id.credit_card_detail_button:
				// カード情報詳細
				startActivity(CreditCardActivity.class);
				break;

			default:
				break;
		}
	}
}
