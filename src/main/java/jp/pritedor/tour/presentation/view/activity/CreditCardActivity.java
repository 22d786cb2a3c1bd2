/*
 * Runs a payment-card screen inside a WebView, with the page and the native side calling each
 * other. Native code pushes data into the page through javascript: URLs, and the page calls back
 * through JsBridge, registered as JSInterface. onPageFinished routes each load by its URL: the
 * bundled loading page decides between fetching cached data and opening the confirm page, the
 * input page is prefilled from the cache, and the confirm page gets API settings and ids. RxJava
 * work runs on new threads and delivers on the main thread, and every subscription goes into the
 * shared subscriptions container.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.api.CardCheckResponse;
import jp.pritedor.tour.databinding.CreditCardBinding;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class CreditCardActivity extends BaseActivity {
  /**
   * Both page URLs are compared with exact string equality in onPageFinished and onKeyDown, so a
   * URL that differs only by a query string or a trailing slash will not match.
   */
  static final String inputPageUrl;
  static final String confirmPageUrl;

  static {
    inputPageUrl = AppConstants.CARD_INPUT_PAGE_URL;
    confirmPageUrl = AppConstants.CARD_CONFIRM_PAGE_URL;
  }

  @Inject ToolbarViewModel toolbar;
  @Inject CacheViewModel viewModel;
  CreditCardBinding binding;
  // Set once the confirm page has finished loading; the register button needs it.
  boolean isPageLoaded;

  /**
   * Picks a message and an OK-button listener for an error code name. INVALID and EXPIRED share
   * one message with the default-URL listener; for example "EXPIRED" fails both inequality tests
   * and lands in the final else branch. Any unknown code leaves the message null and keeps the
   * reload listener. No dialog is shown once the activity is finishing.
   */
  static void showCreditCardErrorDialog(CreditCardActivity activity, String errorCode) {
    DialogInterface.OnClickListener listener = new CreditCardReloadDialogListener(activity);
    String message;
    if (!errorCode.equals(Definitions.CreditCardError.INVALID.name())
        && !errorCode.equals(Definitions.CreditCardError.EXPIRED.name())) {
      if (errorCode.equals(Definitions.CreditCardError.DELETED.name())) {
        message = activity.getString(R.string.dialog_credit_card_deleted);
        listener = new CreditCardRetryDialogListener(activity);
      } else if (errorCode.equals(Definitions.CreditCardError.COMMUNICATION_ERROR.name())) {
        message = activity.getString(R.string.dialog_credit_card_communication_error);
        listener = new CreditCardFinishDialogListener(activity);
      } else if (errorCode.equals(Definitions.CreditCardError.SERVER_ERROR.name())) {
        message = activity.getString(R.string.dialog_credit_card_server_error);
        listener = new CreditCardFinishOnClickListener(activity);
      } else if (errorCode.equals(Definitions.CreditCardError.REFERENCE_ERROR.name())) {
        message = activity.getString(R.string.dialog_credit_card_registering_error);
        listener = new CreditCardUrlDialogListener(activity);
      } else {
        message = null;
      }
    } else {
      message = activity.getString(R.string.dialog_credit_card_invalid);
      listener = new CreditCardDefaultUrlDialogListener(activity);
    }
    if (!activity.isFinishing()) {
      activity.showDialogOKBtn(null, message, listener);
    }
  }

  /**
   * Reports false when the connectivity service or the active network info is null, so with no
   * active network the callers take their communication-error branch.
   */
  static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
    if (cm != null) {
      NetworkInfo netInfo = cm.getActiveNetworkInfo();
      if (netInfo != null) {
        return netInfo.isConnected();
      }
    }
    return false;
  }

  /**
   * Ends the current process by its own pid.
   */
  static final void killApp() {
    Process.killProcess(Process.myPid());
  }

  // Passes the API settings and the member id to the card page script
  static void setUpCardPage(CreditCardActivity activity) {
    activity.binding.webView.loadUrl("javascript:loadJs('" + true + "')");
    activity.binding.webView.loadUrl("javascript:setEndpoint('" + AppConstants.CARD_API_ENDPOINT + "')");
    activity.binding.webView.loadUrl("javascript:setApiKey('" + AppConstants.CARD_API_KEY + "')");
    activity.subscriptions.add(
        activity.viewModel.repository.repository.observeString().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(kaiinId -> {
              if (!kaiinId.isEmpty()) activity.binding.webView.loadUrl("javascript:setKaiinId('" + kaiinId + "')");
              activity.subscriptions.add(
                  activity.viewModel.repository.repository.observeToken().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new CreditCardTourIdHandler(activity)));
            }));
  }

  // Resets the stored expiration once it has passed
  static boolean hasValidExpiration(CreditCardActivity activity) {
    boolean valid;
    if (new Date().before(new Date(activity.viewModel.repository.repository.getLongValue()))) {
      valid = true;
    } else {
      activity.viewModel.saveTimestamp(0L);
      valid = false;
    }
    return valid;
  }

  /**
   * Fetches the flags and hands the result to CreditCardResultHandler on the main thread.
   */
  final void loadCardInfo() {
    subscriptions.add(this.viewModel.fetchFlags().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CreditCardResultHandler(this)));
  }

  @Override
  protected void onCheckOut() {
    super.onCheckOut();
    Intent intent = new Intent(this, TopActivity.class);
    intent.addFlags(65536);
    intent.addFlags(335544320);
    intent.putExtra("check_out_key", true);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before the binding setup, because the next lines hand the injected
    // viewModel and toolbar to the binding.
    GoodsApplication.getInstance().component.inject(this);
    this.binding = (CreditCardBinding) DataBindingUtil.setContentView(this, R.layout.activity_credit_card);
    this.binding.viewModel = this.viewModel;
    this.binding.setModel(this.toolbar);
    this.toolbar.onEditEnabled();
    this.toolbar.setTitle(getString(R.string.activity_credit_card));
    this.binding.webView.clearCache(true);
    this.binding.webView.getSettings().setJavaScriptEnabled(true);
    // The name JSInterface must match the object that the page scripts call, including the call
    // built in onKeyDown.
    this.binding.webView.addJavascriptInterface(new JsBridge(), "JSInterface");
    // The local loading page is loaded first; its onPageFinished is what starts the flag check
    // that chooses the next page.
    this.binding.webView.loadUrl("file:///android_asset/loading.html");
    this.binding.webView.setWebViewClient(new CreditCardWebViewClient(this) {
      @Override
      public final void onPageFinished(WebView view, String url) {
        if (url.equals("file:///android_asset/loading.html")) {
          // A true flag fetches cached data for the loading event. A false flag goes straight to
          // the confirm page when online and shows the communication error otherwise.
          CreditCardActivity.this.subscriptions.add(CreditCardActivity.this.viewModel.observeFlag().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> {
            if (flag) {
              CreditCardActivity.this.subscriptions.add(
                  CreditCardActivity.this.viewModel.fetchCache(Definitions.CreditCardEvent.CREDIT_CARD_LOADING).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CreditCardValidationHandler(this, view), throwable -> {
                  // Errors are sorted in this order: being offline wins first, then the message is
                  // matched against the NotDataError and DataBaseError result-code names, and
                  // anything else is treated as a server error.
                  if (!CreditCardActivity.isNetworkConnected(CreditCardActivity.this)) {
                    CreditCardActivity.showCreditCardErrorDialog(CreditCardActivity.this, Definitions.CreditCardError.COMMUNICATION_ERROR.name());
                  } else if (throwable.getMessage().equals(Definitions.ResultCode.NotDataError.name())) {
                    // Refreshes the flags without waiting for the result, then shows the error
                    // dialog.
                    CreditCardActivity.this.subscriptions.add(CreditCardActivity.this.viewModel.fetchFlags().subscribeOn(Schedulers.newThread()).subscribe());
                    CreditCardActivity.this.showErrorDialog(CreditCardFirstClickListener.INSTANCE);
                  } else if (throwable.getMessage().equals(Definitions.ResultCode.DataBaseError.name())) {
                    CreditCardActivity.this.showErrorDialog(CreditCardSecondClickListener.INSTANCE);
                  } else {
                    CreditCardActivity.showCreditCardErrorDialog(CreditCardActivity.this, Definitions.CreditCardError.SERVER_ERROR.name());
                  }
                }));
            } else if (CreditCardActivity.isNetworkConnected(CreditCardActivity.this)) {
              view.loadUrl(CreditCardActivity.confirmPageUrl);
            } else {
              CreditCardActivity.showCreditCardErrorDialog(CreditCardActivity.this, Definitions.CreditCardError.COMMUNICATION_ERROR.name());
            }
          }));
        } else if (url.equals(CreditCardActivity.inputPageUrl)) {
          // Prefills the input page from the cache; a null number or date is sent as an empty
          // string so the page fields are cleared rather than left as they were.
          CardCheckResponse.CardCheckResult cardInfo = CreditCardActivity.this.viewModel.loadCache();
          String numberStr = cardInfo.cardNumber;
          String dateStr = cardInfo.expirationDate;
          if (numberStr != null) {
            CreditCardActivity.this.binding.webView.loadUrl("javascript:setCardNumber('" + numberStr + "')");
          } else {
            CreditCardActivity.this.binding.webView.loadUrl("javascript:setCardNumber('')");
          }
          if (dateStr != null) {
            CreditCardActivity.this.binding.webView.loadUrl("javascript:setExpirationDate('" + dateStr + "')");
          } else {
            CreditCardActivity.this.binding.webView.loadUrl("javascript:setExpirationDate('')");
          }
        } else if (url.equals(CreditCardActivity.confirmPageUrl)) {
          CreditCardActivity.this.isPageLoaded = true;
          CreditCardActivity.setUpCardPage(CreditCardActivity.this);
        }

      }
    });
    // Toolbar navigation events are handled by CreditCardCloseHandler.
    this.subscriptions.add(this.toolbar.events.observe(NavigationEvent.class).subscribe(new CreditCardCloseHandler(this)));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The key press is intercepted only when all three tests pass: the expected key code, the
    // WebView has history to go back to, and the current page is the confirm page. In every other
    // case it falls through to the base handling.
    if ((keyCode != 4) || !this.binding.webView.canGoBack() || !this.binding.webView.getUrl().equals(confirmPageUrl)) {
      return super.onKeyDown(keyCode, event);
    }
    // The page answers through JSInterface.checkIsInputting
    this.binding.webView.loadUrl("javascript:JSInterface.checkIsInputting(isInputting())");
    // Returning true consumes the key; the decision to leave is made later, when the page answers
    // through checkIsInputting.
    return true;
  }

  final class JsBridge {
    final CreditCardActivity activity = CreditCardActivity.this;

    private JsBridge() {

    }

    /**
     * Re-checks the network after dismissing. If still offline, the same communication message is
     * shown again; once online, the flags are fetched and passed to CardDeleteResultConsumer.
     */
    final void onCommunicationErrorDismissed(DialogInterface dialog) {
      dialog.dismiss();
      if (!CreditCardActivity.isNetworkConnected(CreditCardActivity.this)) {
        CreditCardActivity.this
            .showDialogOKBtn(null, CreditCardActivity.this.getString(R.string.dialog_credit_card_communication_error),
                DismissNoticeListener.dismissListener);
      } else {
        CreditCardActivity.this.subscriptions.add(
            CreditCardActivity.this.viewModel.fetchFlags().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CardDeleteResultConsumer(this)));
      }
    }

    /**
     * Hides the progress indicator before showing the error dialog, so the indicator does not stay
     * up behind the dialog.
     */
    final void onLoadError() throws Exception {
      CreditCardActivity.this.hideProgress();
      CreditCardActivity.this.showErrorDialog(KillAppClickListener.dismissListener);
    }

    final void onSaveError() throws Exception {
      CreditCardActivity.this.hideProgress();
      CreditCardActivity.this.showErrorDialog(KillAppDialogListener.dismissListener);
    }

    @JavascriptInterface public final void checkIsInputting(boolean flag) {
      CreditCardActivity.this.runOnUiThread(new CreditCardConfirmCloseRunnable(this, flag));
    }

    /**
     * Resets the stored count to 0, then fetches the cache for the register event. Success goes to
     * HideProgressLoadPageConsumer and failure to CardFirstActionConsumer.
     */
    @JavascriptInterface public final void completeUpdateCardInfo() {
      CreditCardActivity.this.runOnUiThread(() -> {
        CreditCardActivity.this.viewModel.saveCount(0);
        CreditCardActivity.this.subscriptions.add(
            CreditCardActivity.this.viewModel.fetchCache(Definitions.CreditCardEvent.CREDIT_CARD_REGISTER).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HideProgressLoadPageConsumer(this), new CardFirstActionConsumer(this)));
      });
    }

    @JavascriptInterface public final void deleteCardInfo() {
      CreditCardActivity.this.runOnUiThread(new CreditCardDeleteRunnable(this));
    }

    @JavascriptInterface public final void onError(String code) {
      CreditCardActivity.this.runOnUiThread(new CardErrorDialogRunnable(this, code));
    }

    @JavascriptInterface public final void onRegisterButtonClick() {
      CreditCardActivity.this.runOnUiThread(new CreditCardSubmitRunnable(this));
    }

    @JavascriptInterface public final void onUpdateButtonClick() {
      if (!CreditCardActivity.isNetworkConnected(CreditCardActivity.this)) {
        // The page calls on its bridge thread: the dialog is shown on the UI thread.
        CreditCardActivity.this.runOnUiThread(() -> CreditCardActivity.this
            .showDialogOKBtn(null, CreditCardActivity.this.getString(R.string.dialog_credit_card_communication_error),
                DismissClickListener.dismissListener));
      } else {
        CreditCardActivity.this.runOnUiThread(new LoadCardPageRunnable(this));
      }
    }

    @JavascriptInterface public final void outputDebugLog(String result) {
    }

    /**
     * Unlike the other bridge methods, this one does not use runOnUiThread; it relies on
     * observeOn(main thread) for the result. The count is reset before the card data is submitted.
     * Only a Success status moves on to the register fetch; any other status hides progress and
     * shows the input-error dialog.
     */
    @JavascriptInterface public final void saveCardInfo(String cardInfo) {
      CreditCardActivity.this.viewModel.saveCount(0);
      CreditCardActivity.this.subscriptions.add(CreditCardActivity.this.viewModel.repository.repository.getSettingByKey(cardInfo).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(status -> {
        if (status == Definitions.ResultCode.Success) {
          CreditCardActivity.this.subscriptions.add(
              CreditCardActivity.this.viewModel.fetchCache(Definitions.CreditCardEvent.CREDIT_CARD_REGISTER).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HideProgressReloadConsumer(this), new CardSecondActionConsumer(this)));
        } else {
          CreditCardActivity.this.hideProgress();
          CreditCardActivity.this.
            showDialogOKBtn(null, CreditCardActivity.this.getString(R.string.dialog_credit_card_input_error), DismissWarningListener.dismissListener);
        }
      }));
    }

    @JavascriptInterface public final void showConfirmClosePageDialog() {
      CreditCardActivity.this.runOnUiThread(new CreditCardCloseRunnable(this));
    }

    @JavascriptInterface public final void startIndicator() {
      // Skipped while finishing, so no progress indicator is posted to an activity that is going
      // away.
      if (CreditCardActivity.this.isFinishing()) return;

      CreditCardActivity.this.runOnUiThread(new ShowCardProgressRunnable(this));
    }

    @JavascriptInterface public final void stopIndicator() {
      if (CreditCardActivity.this.isFinishing()) return;

      CreditCardActivity.this.runOnUiThread(CreditCardActivity.this::hideProgress);
    }
  }
}
