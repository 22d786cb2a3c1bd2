/*
 * Base activity that subclasses extend for a shared update check, progress and alert dialogs,
 * notification pop-ups and pause-aware messaging. checkUpdate runs a reactive chain: fetchDelivery
 * emits a DataBundle, three mappers refine it, then either a version-up dialog or updateData
 * follows, then tryCheckOut runs. Each path ends in onLoadResult, which clears isReloading so the
 * next check can start. The two presenters are static and shared by every instance, and every
 * subscription goes into subscriptions, which onDestroy disposes. Subclasses react through the
 * hooks onCheckOut, onAsItIs, onLoadResult and processPauseMessage.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.event.EventBus;
import jp.pritedor.tour.event.FinishImmediateEvent;
import jp.pritedor.tour.data.api.SaveRequest;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.checkout.TourPresenter;
import jp.pritedor.tour.checkout.TourPresenter2;
import jp.pritedor.tour.domain.model.ButtonStateHolder;
import jp.pritedor.tour.domain.model.DataBundle;
import jp.pritedor.tour.domain.model.StatusFlagResult;
import jp.pritedor.tour.presentation.ActivityRouter;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class BaseUpdateActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by every showProgress call; onDestroy dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Keeps the last version-up dialog so a newer one can replace it and onDestroy can dismiss it.
     */
    private Dialog versionUpDiaglog;
    /**
     * Static, so shared across all instances and subclasses; the first onCreate sets it and
     * nothing here resets it.
     */
    private static TourPresenter2 dataUpdate = null;
    private static TourPresenter areaCheckIn = null;
    /**
     * Guards checkUpdate against overlapping runs; only the base onLoadResult sets it back to
     * false.
     */
    protected boolean isReloading = false;
    /**
     * Collects every Rx subscription made here; disposing it in onDestroy stops pending callbacks
     * from reaching a destroyed activity.
     */
    protected CompositeDisposable subscriptions = new CompositeDisposable();
    @SuppressLint("HandlerLeak")
    private jp.pritedor.tour.presentation.BaseHandler pauseHandler = new jp.pritedor.tour.presentation.BaseHandler() {
        @Override
        protected final void processMessage(Message msg) {
            BaseUpdateActivity.this.processPauseMessage(msg);
        }
    };

    /**
     * Shows the finish message only when this activity is the last entry in the application's
     * activity list; with an empty list actvt stays null and never matches. The subscription lives
     * in subscriptions, so it ends with onDestroy.
     */
    public void registerApplicationMessage(final EventBus eventBus) {
        this.subscriptions.add(eventBus.observe(FinishImmediateEvent.class).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FinishImmediateEvent>() {
            public final void accept(FinishImmediateEvent finishImmediateEvent) {
                GoodsApplication app = GoodsApplication.getInstance();
                Activity actvt = null;
                if (app.activities.size() != 0) {
                    actvt = (Activity) app.activities.get(app.activities.size() - 1);
                }
                if (actvt == BaseUpdateActivity.this) {
                    BaseUpdateActivity.this.onReceiveNotificationMessage(finishImmediateEvent);
                }
            }
        }));
    }

    /**
     * The dialog can't be cancelled, so the close button is the only way out. Closing opens the QR
     * detail for message.timestamp only when enabled is true, type is 1 and cached is true;
     * otherwise it just closes.
     */
    protected void onReceiveNotificationMessage(final FinishImmediateEvent message) {
        String msg = message.finishImmediateArgs.message;
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(msg).setCancelable(false).setPositiveButton(R.string.dialog_close_btn, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                if (message.enabled && message.finishImmediateArgs.type == 1 && message.cached) {
                    Intent intent = QRCodeDetailActivity.createNotificationIntent(BaseUpdateActivity.this, message.timestamp, true);
                    intent.setFlags(67108864);
                    BaseUpdateActivity.this.startActivity(intent);
                }
            }
        }).create();
        dialog.show();
    }

    /**
     * Reads this activity's label through the package manager; on NameNotFoundException it prints
     * the trace and returns null.
     */
    protected String getActivityLabel() {
        String activityLabel = null;
        try {
            activityLabel = getPackageManager().getActivityInfo(getComponentName(), 128).loadLabel(getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return activityLabel;
    }

    /**
     * Hook called by tryCheckOut and forceCheckout when the sync result is Success and enabled.
     */
    protected void onCheckOut() {
    }

    /**
     * Hook called by tryCheckOut and forceCheckout in every other case, including a non-Success
     * status.
     */
    protected void onAsItIs() {
    }

    /**
     * Terminal callback of every update path. It clears isReloading and hides progress, so an
     * override that skips super leaves checkUpdate blocked for good.
     */
    protected void onLoadResult(boolean isManualLoad, boolean isLikeFirstReload, ResultCode status) {
        isReloading = false;
        hideProgress();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each presenter is fetched from the application component only while still null, so later
        // activities reuse the first instance.
        if (dataUpdate == null) {
            dataUpdate = GoodsApplication.getInstance().component.getDataComponent();
        }
        if (areaCheckIn == null) {
            areaCheckIn = GoodsApplication.getInstance().component.getNetworkComponent();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(0);
        progressDialog.getWindow().setGravity(16);
        progressDialog.setCanceledOnTouchOutside(false);
        // Runs after the progress dialog exists, so a notification launch shows its dialog during
        // creation.
        tryShowNotificationMessage(getIntent());
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onResume() {
        super.onResume();
        // Sets paused to false before draining the queue, so the handler is no longer marked
        // paused when the messages are resent.
        jp.pritedor.tour.presentation.BaseHandler pauseHandler = this.pauseHandler;
        pauseHandler.paused = false;
        // Takes element 0 each pass, so queued messages are resent in the order they were queued.
        while (pauseHandler.queue.size() > 0) {
            Message msg = pauseHandler.queue.elementAt(0);
            pauseHandler.queue.removeElementAt(0);
            pauseHandler.sendMessage(msg);
        }
    }

    protected void onPause() {
        super.onPause();
        // Marks the handler paused; onResume resends what its queue holds.
        this.pauseHandler.paused = true;
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops any pending Rx callback from touching dialogs or views after
        // destruction.
        this.subscriptions.dispose();
        this.progressDialog.dismiss();
        if (this.versionUpDiaglog != null) {
            this.versionUpDiaglog.dismiss();
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the notification check for intents delivered to an existing instance.
        tryShowNotificationMessage(intent);
    }

    /**
     * Default progress uses the fixed loading text and is not cancellable; the one-argument
     * version below is cancellable.
     */
    public void showProgress() {
        showProgress(getResources().getString(R.string.indicator_get_data), false);
    }

    public void showProgress(String message) {
        showProgress(message, true);
    }

    public void showProgress(String message, boolean cancelEnabled) {
        // A visible dialog is dismissed first, so a second call swaps the message instead of
        // stacking.
        if (this.progressDialog.isShowing()) {
            hideProgress();
        }
        // Both cancel flags follow cancelEnabled: true lets a back press or an outside touch close
        // the dialog, false blocks both.
        if (cancelEnabled) {
            this.progressDialog.setCanceledOnTouchOutside(true);
            this.progressDialog.setCancelable(true);
        } else {
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    public void hideProgress() {
        this.progressDialog.dismiss();
    }

    protected void startActivity(Class<? extends AppCompatActivity> activityClass) {
        // Classes are compared by simple name; PrivacyPolicyActivity is never started and the
        // policy URL opens through a VIEW intent instead.
        if (PrivacyPolicyActivity.class.getSimpleName().equals(activityClass.getSimpleName())) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(AppConstants.PRIVACY_POLICY_URL));
            startActivity(intent);
            return;
        }
        startActivity(new Intent(this, activityClass));
    }

    protected void startActivityFromViewModel(Class<? extends BaseViewModel> viewModelClass) {
        // ActivityRouter maps the view model class to the activity class, which then goes through
        // the privacy check above.
        startActivity(ActivityRouter.resolve(viewModelClass));
    }

    /**
     * Not cancellable, so the dialog closes only through its OK button; a null listener just
     * closes it.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener posListener) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, posListener).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same as showDialog but with the yes label on the positive button.
     */
    public void showDialogOKBtn(String title, String message, DialogInterface.OnClickListener posListener) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.yes, posListener).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returns the shown dialog so callers can adjust its views; GoodsConfirmCloseConsumer
     * recolours the message text this way.
     */
    public Dialog showDialog(String title, String message, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, posListener).setNegativeButton(R.string.no, negListener).create();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The default-text variants all funnel into the three-argument form, which uses a close button
     * and no cancel.
     */
    protected void showErrorDialog() {
        showErrorDialog(getResources().getString(R.string.dialog_title_default_error), getResources().getString(R.string.dialog_default_error));
    }

    protected void showErrorDialog(DialogInterface.OnClickListener posListener) {
        showErrorDialog(getResources().getString(R.string.dialog_title_default_error), getResources().getString(R.string.dialog_default_error), posListener);
    }

    protected void showErrorDialog(String title, String message) {
        showErrorDialog(title, message, null);
    }

    protected void showErrorDialog(String title, String message, DialogInterface.OnClickListener posListener) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.dialog_close_button_title, posListener).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void tryShowNotificationMessage(final Intent intent) {
        // Runs only for intents that carry from_notification_bar set to true; other intents are
        // ignored.
        if (intent.getBooleanExtra("from_notification_bar", false)) {
            final String message = intent.getStringExtra("message");
            new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(R.string.dialog_close_btn, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    // Closing records is_show_notification_key as false in the devil_passport
                    // preferences before any navigation.
                    GoodsApplication.getInstance().getSharedPreferences("devil_passport", 0).edit().putBoolean("is_show_notification_key", false).apply();
                    // Opens the QR detail only for type 1 with is_in_qrcode true, using qrcode_id,
                    // which defaults to 0 when absent.
                    if (intent.getIntExtra("type", 0) == 1 && intent.getBooleanExtra("is_in_qrcode", false)) {
                        Intent detailIntent = QRCodeDetailActivity.createNotificationIntent(BaseUpdateActivity.this, intent.getLongExtra("qrcode_id", 0), true);
                        detailIntent.setFlags(67108864);
                        BaseUpdateActivity.this.startActivity(detailIntent);
                    }
                }
            }).create().show();
        }
    }

    protected void processPauseMessage(Message message) {
    }

    protected void sendPauseMessage(int what) {
        sendPauseMessage(what, null);
    }

    /**
     * The message comes from pauseHandler, so it is handled by processPauseMessage. The bundle is
     * attached only when it is non-null.
     */
    protected void sendPauseMessage(int what, Bundle bundle) {
        Message message = this.pauseHandler.obtainMessage(what);
        if (bundle != null) {
            message.setData(bundle);
        }
        this.pauseHandler.sendMessage(message);
    }

    public void checkUpdate() {
        // The no-argument form counts as a manual load, so it shows the progress dialog.
        checkUpdate(true, false);
    }

    public void checkUpdate(final boolean isManualLoad, boolean isLikeFirstReload) {
        // A call made while a run is in progress is dropped silently rather than queued.
        if (!this.isReloading) {
            this.isReloading = true;
            if (isManualLoad) {
                showProgress();
            }
            final TourPresenter2 interactor = dataUpdate;

            DataBundle initialContext = new DataBundle();
            // fetchDelivery fills the empty bundle, and each mapper receives the same presenter
            // and passes the bundle on before results move to the main thread.
            this.subscriptions.add(Single.<DataBundle>create(p -> interactor.fetchDelivery(isLikeFirstReload, initialContext, p))

                    .flatMap(new jp.pritedor.tour.checkout.DetailMapper(interactor))
                    .flatMap(new jp.pritedor.tour.checkout.ListMapper(interactor))
                    .flatMap(new jp.pritedor.tour.checkout.SummaryMapper(interactor))

                    .observeOn(AndroidSchedulers.mainThread()).subscribe(received -> {
                        // The mappers are untyped Functions, so the bundle arrives as an Object.
                        DataBundle value = (DataBundle) received;
                        // A received bundle that carries version data gets the version-up dialog;
                        // a received bundle without it goes straight to updateData.
                        if (value.isReceived()) {
                            if (value.statusData != null && value.statusData.data != null && value.isReceived()) {
                                BaseUpdateActivity.this.showVersionUpDialog(value);
                            } else {
                                BaseUpdateActivity.this.updateData(value);
                            }
                        } else if (value.needsLoad() && !value.hasStatusData()) {
                            ResultCode fail = ResultCode.InternalError;
                            if (value.detail != null && value.detail.status != ResultCode.Success) {
                                fail = value.detail.status;
                            } else if (value.status != null && value.status.status != ResultCode.Success) {
                                fail = value.status.status;
                            } else if (value.itemLoad != null && value.itemLoad.status != ResultCode.Success) {
                                fail = value.itemLoad.status;
                            } else if (value.statusData != null) {
                                fail = value.statusData.status;
                            }

                            BaseUpdateActivity.this.onLoadResult(true, false, fail);
                        } else {
                            BaseUpdateActivity.this.updateData(value);
                        }
                    }, t -> BaseUpdateActivity.this.onLoadResult(true, false, ResultCode.InternalError)));
        }
    }

    private void showVersionUpDialog(DataBundle value) {
        if (value != null && value.statusData != null && value.statusData.data != null) {
            final SaveRequest saveRequest = value.statusData.data;
            // A version dialog still on screen is dismissed first, so only one is ever visible.
            if (this.versionUpDiaglog != null && this.versionUpDiaglog.isShowing()) {
                this.versionUpDiaglog.dismiss();
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.version_up_title)).setMessage(saveRequest.message).setPositiveButton(R.string.dialog_update_button_title, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    // Reports Success with isLikeFirstReload true, which clears isReloading, then
                    // opens the update URL in an external viewer.
                    BaseUpdateActivity.this.onLoadResult(false, true, ResultCode.Success);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(saveRequest.url));
                    BaseUpdateActivity.this.startActivity(intent);
                }
            }).setCancelable(false);
            // A close button is added only for non-forced updates; it continues with updateData.
            // With forceUpdate set, update is the only button.
            if (!saveRequest.forceUpdate) {
                dialog.setNegativeButton(R.string.dialog_close_button_title, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        updateData(value);
                    }
                });
            }
            this.versionUpDiaglog = dialog.create();
            this.versionUpDiaglog.show();
            return;
        }
        // Without version data this behaves like a plain updateData.
        updateData(value);
    }

    /**
     * startCheckout turns the bundle into a ButtonStateHolder, which tryCheckOut then syncs; any
     * error reports InternalError.
     */
    private void updateData(DataBundle value) {
        final TourPresenter2 interactor = dataUpdate;
        this.subscriptions.add(Single.<ButtonStateHolder>create(p -> interactor.startCheckout(value, p)).observeOn(AndroidSchedulers.mainThread()).subscribe(bsh -> tryCheckOut(bsh), t -> BaseUpdateActivity.this.onLoadResult(true, false, ResultCode.InternalError)));
    }

    /**
     * Calls syncTour on a new thread, then picks onCheckOut or onAsItIs from the result. It
     * reports the first non-Success status among load, save, delete and refresh, with null counted
     * as Success. For example, load null, save Success and delete failed reports delete's code.
     */
    private void tryCheckOut(ButtonStateHolder holder) {
        final TourPresenter interactor = areaCheckIn;
        this.subscriptions.add(Single.<StatusFlagResult>create(interactor::syncTour).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if(result.status == ResultCode.Success && result.enabled) {
                BaseUpdateActivity.this.onCheckOut();
            }
            else {
                BaseUpdateActivity.this.onAsItIs();
            }
            // canRetry decides the manual-load flag passed to onLoadResult, on success and on
            // error alike.
            boolean isManualLoad = holder.canRetry();
            ResultCode status = ResultCode.Success;

            ResultCode current = holder.loadStatus;
            if(current == null) {
                current = ResultCode.Success;
            }

            if(current != ResultCode.Success) {
                status = current;
            }
            else {
                current = holder.saveStatus;

                if(current == null) {
                    current = ResultCode.Success;
                }
                if(current != ResultCode.Success) {
                    status = current;
                }
                else {
                    current = holder.deleteStatus;

                    if(current == null) {
                        current = ResultCode.Success;
                    }
                    if(current != ResultCode.Success) {
                        status = current;
                    }
                    else {
                        current = holder.refreshStatus;

                        if(current == null) {
                            current = ResultCode.Success;
                        }
                        if(current != ResultCode.Success) {
                            status = current;
                        }
                    }
                }
            }
            BaseUpdateActivity.this.onLoadResult(isManualLoad, false, status);
        }, t -> BaseUpdateActivity.this.onLoadResult(holder.canRetry(), false, ResultCode.InternalError)));
    }

    /**
     * Same hook choice as tryCheckOut but uses loadSettings and always reports Success as a
     * non-manual load. It neither checks nor sets isReloading, yet its onLoadResult call still
     * clears that flag.
     */
    public void forceCheckout() {
        final TourPresenter interactor = areaCheckIn;
        this.subscriptions.add(Single.<StatusFlagResult>create(interactor::loadSettings).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.status == ResultCode.Success && result.enabled) {
                BaseUpdateActivity.this.onCheckOut();
            }
            else {
                BaseUpdateActivity.this.onAsItIs();
            }

            BaseUpdateActivity.this.onLoadResult(false, false, ResultCode.Success);
        }, t -> BaseUpdateActivity.this.onLoadResult(true, false, ResultCode.InternalError)));
    }
}
