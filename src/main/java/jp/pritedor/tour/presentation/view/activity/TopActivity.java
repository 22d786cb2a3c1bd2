/*
 * Home screen that shows either an outside-venue menu fragment or an inside-venue QR fragment and
 * moves the user between them. On create it asks for the token status to pick the starting state;
 * every state change is posted with sendPauseMessage and handled in processPauseMessage, where
 * msg.what is OUTSIDE (1), INSIDE (2), or 0 to show the check-in popup. After a state change or a
 * foreground reload it refreshes toolbar buttons and runs checkLocationPermission, which gets a
 * location fix, passes it to findVenue to look up a nearby venue and, when inside its area, posts
 * 0. checkIn then registers the visit and posts INSIDE. The fields state, placeId, placeName,
 * lastLocation, tickets and loaded are shared across these steps, and drawer navigation waits in
 * pendingDestination until the drawer has closed.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.OnCompleteListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.api.FetchRequest;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.databinding.TopBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusTypeResult;
import jp.pritedor.tour.checkout.DelayedLocationLoader;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.view.checkin.CheckInFragment;
import jp.pritedor.tour.presentation.view.checkin.CheckInPopupFragment;
import jp.pritedor.tour.presentation.view.checkin.PopupAnimationListener;
import jp.pritedor.tour.presentation.view.checkin.CreditCardDialogFragment;
import jp.pritedor.tour.presentation.view.checkin.DrawerFragment;
import jp.pritedor.tour.presentation.view.checkin.NotCheckInTopFragment;
import jp.pritedor.tour.presentation.base.BaseViewModel;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.DetailPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class TopActivity extends BaseActivity
        implements DrawerLayout.DrawerListener {

    TopBinding binding;

    static final void dismissDialog(DialogInterface di) {
        di.dismiss();
    }

    /**
     * Sets is_show_notification_key to false in the devil_passport preferences, which stops
     * onCreate from showing the stored notice again; apply writes it in the background.
     */
    static final void clearNotificationFlag() {
        GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_show_notification_key", false)
                .apply();
    }

    /**
     * One-shot location handler: it unregisters itself first so each registration handles a single
     * result, then keeps the location with the smallest accuracy radius.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public final void onLocationResult(final LocationResult result) {
            GoodsApplication.getInstance().removeLocationListener(this);

            if (result != null) {
                Location min = null;
                for (Location location : result.getLocations()) {
                    // Lower accuracy values are more precise, so for accuracies 30, 12 and 50 the
                    // loop keeps the 12-meter fix; an empty location list leaves min null and
                    // leads to the error dialog.
                    if (min == null || min.getAccuracy() > location.getAccuracy()) {
                        min = location;
                    }
                }
                if (min != null) {
                    TopActivity.this.findVenue(min);
                } else {
                    TopActivity.this.showErrorDialog(TopActivity.this.getResources().getString(R.string.dialog_title_default_error), TopActivity.this.getString(R.string.dialog_cant_get_location_info_message));
                }
            } else {
                TopActivity.this.showErrorDialog(TopActivity.this.getResources().getString(R.string.dialog_title_default_error), TopActivity.this.getString(R.string.dialog_cant_get_location_info_message));
            }
        }
    };

    /**
     * State codes double as Message.what values for sendPauseMessage; 0 is taken by the check-in
     * popup request, so these start at 1.
     */
    static final class VenueState {
        public static final int OUTSIDE = 0x1;
        public static final int INSIDE = 0x2;

        private static final int[] ALL_STATES = new int[] {
                OUTSIDE, INSIDE
        };

        protected VenueState() {
        }
    }

    /**
     * The screen counts as outside a venue until the token status reports a check-in.
     */
    int state = VenueState.OUTSIDE;

    private String placeId = "";
    private String placeName = "";

    /**
     * Set only after a successful token status response; onStart and onLoadResult skip their
     * refresh until then, and onDestroy resets it.
     */
    private boolean loaded = false;
    /**
     * QR codes for the current venue, replaced by refreshVenueStatus; the toolbar QR button opens
     * the first entry.
     */
    private List<QrCode> tickets = new ArrayList<>();

    /**
     * Destination picked while the drawer was open, started from onDrawerClosed.
     */
    private Class<? extends BaseViewModel> pendingDestination;
    private CreditCardDialogFragment creditCardDialog = new CreditCardDialogFragment();

    @Inject
    DetailPresenter mainViewModel;
    @Inject
    ToolbarViewModel appState;
    @Inject
    CacheViewModel trackingService;

    public CheckInPopupFragment checkInDialog;

    private DrawerFragment drawerFragment;
    private CheckInFragment qrFragment;
    private NotCheckInTopFragment menuFragment;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    /**
     * Clearing the destination after starting it makes each drawer selection launch one activity.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        if (this.pendingDestination != null) {
            this.startActivityFromViewModel(this.pendingDestination);
            this.pendingDestination = null;
        }
    }

    /**
     * Only a foreground reload after the initial status load refreshes the screen, reloading
     * whichever fragment matches the current state and re-running the location check.
     */
    @Override
    protected void onLoadResult(boolean allResourceUpdated, final boolean isBackground, Definitions.ResultCode code) {
        super.onLoadResult(allResourceUpdated, isBackground, code);

        if (loaded && !isBackground) {
            this.refreshVenueStatus();
            if (this.state == VenueState.INSIDE) {
                qrFragment.reload();
            } else {
                this.menuFragment.reload();
            }
            this.checkLocationPermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding comes first, then injection, because the lines below hand injected objects to
        // the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_top);

        GoodsApplication.getInstance().component.inject(this);
        this.subscriptions.add(mainViewModel);

        binding.viewModel = mainViewModel;
        binding.setAppState(appState);

        appState.setMenuVisible(true);
        appState.setManualVisible(true);
        appState.setTitle(getActivityLabel());

        binding.drawerLayout.addDrawerListener(this);
        // Color.alpha(0) is 0, so the scrim is fully transparent and the content behind the drawer
        // is not dimmed.
        binding.drawerLayout.setScrimColor(Color.alpha(0));

        drawerFragment = new DrawerFragment();
        FragmentTransaction drawerTrans = this.getSupportFragmentManager().beginTransaction();
        drawerTrans.replace(R.id.drawer, drawerFragment);
        drawerTrans.commit();

        this.subscriptions.add(drawerFragment.visibilitySubject
                .subscribe(new TopDrawerToggleHandler(this)));

        // If the drawer is open, the destination is stored and the drawer is asked to close, so
        // the launch happens in onDrawerClosed; otherwise the destination starts at once.
        this.subscriptions.add(drawerFragment.navigationSubject
                .subscribe(destination -> {
                    if (isDrawerOpen()) {
                        pendingDestination = destination;
                        drawerFragment.visibilitySubject.onNext(false);
                    } else {
                        startActivityFromViewModel(destination);
                        pendingDestination = null;
                    }
                }));

        // Subscribed only to start the venue sync check; its result is not used on this screen.
        this.mainViewModel.resourceUseCase.repository.isVenueSynced()
                .subscribe();

        // Shows the stored notification message in a non-cancelable dialog while
        // is_show_notification_key is true; the flag is cleared in onDestroy and by
        // clearNotificationFlag.
        if (GoodsApplication.getInstance().getSharedPreferences("devil_passport", Context.MODE_PRIVATE).getBoolean("is_show_notification_key", false)) {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage(GoodsApplication.getInstance()
                            .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                            .getString("notification_message_key", ""))
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_close_btn, TopNoOpDialogListener.INSTANCE)
                    .create()
                    .show();
        }

        // The key defaults to true, so the credit card explanation appears until the user accepts
        // it below.
        if (GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE).getBoolean("is_show_credit_card_description_key", true)) {
            creditCardDialog.show(getSupportFragmentManager(), "");
        }

        this.subscriptions.add(
            this.appState.events.observe(NavigationEvent.class)
                    .subscribe(event -> {
                        // Checks are independent ifs on the button code; the QR case reads
                        // tickets.get(0), so it relies on the QR button being visible only while
                        // refreshVenueStatus has found QR codes.
                        if (event.type.code == NavigationEvent.ButtonType.MENU.code) {
                            this.drawerFragment.visibilitySubject.onNext(!this.isDrawerOpen());
                        }
                        if (event.type.code == NavigationEvent.ButtonType.MANUAL.code) {
                            this.startActivity(HowToActivity.class);
                        }
                        if (event.type.code == NavigationEvent.ButtonType.QR.code) {
                            this.startActivity(QRCodeDetailActivity.createIntent(this, this.tickets.get(0).id));
                        }
                    }));

        this.creditCardDialog.resultSubject
                .subscribe(result -> {
                    // Accepting stores false so the explanation is not shown on later launches,
                    // closes the dialog and opens CreditCardActivity; declining keeps the key true
                    // and only tells the user the explanation will appear again.
                    if (result) {
                        GoodsApplication.getInstance()
                                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("is_show_credit_card_description_key", false)
                                .apply();

                        creditCardDialog.dismiss();
                        this.startActivity(CreditCardActivity.class);
                    } else {
                        this.showDialogOKBtn(null, getString(R.string.dialog_credit_card_description_again_message), null);
                    }
                });

        // The token status is fetched on a new thread and handled on the main thread; a checked-in
        // result stores the venue id as placeId and the schedule id as placeName before posting
        // INSIDE, and other successful results post OUTSIDE.
        this.subscriptions.add(this.mainViewModel.cacheUseCase.repository.getTokenStatus(false).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.status == Definitions.ResultCode.Success && result.detail != null) {
                        if (result.detail.isCheckIn) {
                            placeId = result.detail.checkInSalesVenueId;
                            placeName = result.detail.checkInSaleScheduleId;
                            TopActivity.this.sendPauseMessage(VenueState.INSIDE);
                        } else {
                            TopActivity.this.sendPauseMessage(VenueState.OUTSIDE);
                        }
                        loaded = true;
                    } else {
                        TopActivity.this.showErrorDialog();
                    }
                }, new TopReloadHandler(this)));
    }

    /**
     * Resets loaded, stops location updates and clears the notification flag so the notice shown
     * in onCreate does not come back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loaded = false;

        GoodsApplication.getInstance().removeLocationListener(locationCallback);
        GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_show_notification_key", false)
                .apply();
    }

    @Override
    protected void onCheckOut() {
        super.onCheckOut();
        // Only an INSIDE screen switches back to the menu; checking out while OUTSIDE changes
        // nothing.
        if (this.state == VenueState.INSIDE) {
            this.sendPauseMessage(VenueState.OUTSIDE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // check_out_key is set by TermOfServiceActivity.onCheckOut when it sends the user back
        // here.
        if (intent.getBooleanExtra("check_out_key", false) && this.state == VenueState.INSIDE) {
            this.sendPauseMessage(VenueState.OUTSIDE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // isReloading comes from the base activity; while a reload runs, onLoadResult does this
        // refresh instead.
        if (loaded && !isReloading) {
            this.refreshVenueStatus();
            this.checkLocationPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop while the screen is hidden; onStart registers again through
        // checkLocationPermission.
        GoodsApplication.getInstance().removeLocationListener(locationCallback);
    }

    @Override
    protected void processPauseMessage(Message msg) {
        super.processPauseMessage(msg);

        if (msg != null) {
            switch (msg.what) {
                case VenueState.OUTSIDE:
                    state = VenueState.OUTSIDE;
                    // A new fragment instance is created each time, and the field keeps it for
                    // reload calls in onLoadResult.
                    menuFragment = NotCheckInTopFragment.newInstance();
                    replaceFragment(menuFragment);
                    this.refreshVenueStatus();
                    this.checkLocationPermission();
                    break;

                case VenueState.INSIDE:
                    state = VenueState.INSIDE;
                    // The fragment is built from the placeId and placeName set before INSIDE was
                    // posted, either from the token status or from findVenue.
                    qrFragment = CheckInFragment.newInstance(placeId, placeName);
                    replaceFragment(qrFragment);
                    this.refreshVenueStatus();
                    this.refreshVenueStatus();
                    this.checkLocationPermission();
                    break;

                // The popup opens only when no reload is running and no popup is on screen (none
                // created, its dialog not built, or not showing); the case then falls through to
                // default, which only breaks.
                case 0:
                    if (!this.isReloading &&
                            (checkInDialog == null || (checkInDialog != null && (checkInDialog.getDialog() == null || !checkInDialog.getDialog().isShowing())))) {
                        // The drawer is closed first so it does not cover the popup.
                        if (drawerFragment != null) {
                            drawerFragment.visibilitySubject.onNext(false);
                        }

                        checkInDialog = CheckInPopupFragment.newInstance(placeId, placeName);
                        // Closing the popup is reported to TopRefreshHandler.
                        this.subscriptions.add(checkInDialog.closeSubject
                                .subscribe(new TopRefreshHandler(this)));
                        checkInDialog
                                .show(getSupportFragmentManager(), "checkin_popup");
                    }

                default:
                    break;
            }
        }
    }

    /**
     * Swaps the main container to the given fragment; the transaction is committed asynchronously,
     * not at once.
     */
    private <T extends Fragment> void replaceFragment(T fragment) {
        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.container, fragment);
        trans.commit();
    }

    /**
     * Hides the QR and manual buttons first, then asks per state which toolbar buttons and
     * permissions apply: OUTSIDE passes the profile to TopPermissionDisableHandler, INSIDE asks
     * whether the venue has QR codes.
     */
    private void refreshVenueStatus() {
        this.appState.setQrVisible(false);
        this.appState.setManualVisible(false);

        if (this.state == VenueState.OUTSIDE) {
            this.subscriptions.add(
                    this.mainViewModel.observeProfile().subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new TopPermissionDisableHandler(this)));
        } else if (this.state == VenueState.INSIDE) {
            this.subscriptions.add(
                this.mainViewModel.qrCodeUseCase.repository.hasQrAtSalesVenue(this.placeId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(qrStatus -> {
                    // The state is checked again because it may have turned OUTSIDE while the QR
                    // request was running, and a stale result must not show the QR button.
                    if (state == VenueState.INSIDE) {
                        appState.setQrVisible(qrStatus.hasNext);
                        tickets = qrStatus.sales;

                        // When the venue has no QR codes, the profile goes to
                        // TopPermissionEnableHandler instead.
                        if (!qrStatus.hasNext) {
                            TopActivity.this.subscriptions.add(
                                    TopActivity.this.mainViewModel.observeProfile().subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new TopPermissionEnableHandler(TopActivity.this))
                            );
                        }
                    }
                }));
        }
    }

    /**
     * Skips everything while the check-in popup is showing. With fine or coarse permission and
     * location turned on, it uses the last known location when none has been seen yet, and
     * otherwise waits for a fresh update through locationCallback; with location turned off it
     * offers the system settings; without permission it asks for both, with request code 100.
     */
    private void checkLocationPermission() {
        boolean isShowingCheckinPopup = false;
        if (checkInDialog != null && checkInDialog.getDialog() != null && checkInDialog.getDialog().isShowing()) {
            isShowingCheckinPopup = true;
        }

        if (!isShowingCheckinPopup) {
            if (ActivityCompat.checkSelfPermission((Context) this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission((Context) this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (isLocationEnabled()) {
                    if (checkInDialog == null || checkInDialog.getDialog() == null || !checkInDialog.getDialog().isShowing()) {
                        // Once findVenue has stored a location, later checks skip the last known
                        // location and wait for a live update.
                        if (lastLocation == null) {
                            GoodsApplication application = GoodsApplication.getInstance();
                            // use the last known location if there is one, otherwise wait for an update
                            OnCompleteListener<Location> listener = task -> {
                                // A failed or empty last-location lookup falls back to registering
                                // for updates.
                                if (task.isSuccessful() && task.getResult() != null) {
                                    TopActivity.this.findVenue(task.getResult());
                                } else {
                                    GoodsApplication.getInstance().addLocationListener(locationCallback);
                                }
                            };
                            // The lookup runs only under a granted permission; if neither is
                            // granted, nothing further happens and no callback is registered.
                            if (ActivityCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                application.locationClient.getLastLocation().addOnCompleteListener(listener);
                            }
                        } else {
                            GoodsApplication.getInstance().addLocationListener(locationCallback);
                        }
                    }
                } else {
                    android.support.v7.app.AlertDialog.Builder dlgBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                    dlgBuilder.setMessage(R.string.open_gps_request_message).setCancelable(false);
                    // The settings button goes to TopLocationSettingsListener and cancel only
                    // dismisses the dialog.
                    dlgBuilder.setPositiveButton(R.string.dialog_setting, new TopLocationSettingsListener(this)).setNegativeButton(R.string.dialog_cancel, TopDismissDialogListener.INSTANCE);
                    dlgBuilder.create().show();
                }
            } else { // 位置情報の権限が無い
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 100 is the one handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                }
            }
        }
    }

    /**
     * Reads the system location mode; any error, such as the setting being absent, returns false,
     * which checkLocationPermission treats as location turned off.
     */
    private boolean isLocationEnabled() {
        boolean result = false;
        try {
            result = (Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF);
        } catch (Exception e) {
            // nop
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only the first result is checked, which is fine location since it comes first in
                // the request; a grant re-runs the whole check and a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.checkLocationPermission();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last location passed to findVenue; checkIn reads its coordinates, so it must be set before a
     * check-in starts.
     */
    private Location lastLocation;

    /**
     * Stores the location, then asks for the nearest venue. An OK reply with a different venue
     * clears the current ids, forces a checkout if INSIDE, and asks whether the user is inside
     * that venue's area; if so and still OUTSIDE, it stores the venue and posts 0 to open the
     * check-in popup. The same venue as before changes nothing.
     */
    private void findVenue(final Location location) {
        this.lastLocation = location;

        this.subscriptions.add(this.mainViewModel.tourPresenter.tourRepository.getNearbyGoods(location.getLatitude(), location.getLongitude()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.status == Definitions.ResultCode.Success) {
                        final FetchRequest res = result.data;

                        if ("OK".equals(res.status)) {
                            // An OK status is taken to mean at least one result, and only the
                            // first is used.
                            FetchRequest.Result place = res.results.get(0);

                            if (!place.placeId.equals(this.placeId)) {
                                this.placeId = "";
                                this.placeName = "";

                                if (this.state == VenueState.INSIDE) {
                                    this.forceCheckout();
                                }

                                // The values are captured in locals because the fields were just
                                // cleared and are filled again only if the area check passes.
                                final String placeId = place.placeId;
                                final String placeName = place.placeName;
                                this.subscriptions.add(this.mainViewModel.tourPresenter.tourRepository.isWithinArea(placeId, placeName).subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(status -> {
                                            if (status && this.state == VenueState.OUTSIDE) {
                                                this.placeId = placeId;
                                                this.placeName = placeName;

                                                // show the check-in popup
                                                this.sendPauseMessage(0);
                                            }
                                        }));
                            }
                        } else {
                            // A non-OK reply clears the venue only while outside; an INSIDE screen
                            // keeps its check-in venue. A non-success result is ignored.
                            if (this.state == VenueState.OUTSIDE) {
                                this.placeId = "";
                                this.placeName = "";
                            }
                        }
                    }
                }));
    }

    final boolean isDrawerOpen() {
        return this.binding.drawerLayout.isDrawerOpen(Gravity.START);
    }

    final void showDefaultError() throws Exception {
        showErrorDialog();
    }

    /**
     * Runs only while OUTSIDE and needs lastLocation and checkInDialog set, as they are when
     * findVenue has opened the popup. Success requires no error, a Success status and a successful
     * content; any other outcome closes the popup if it is showing and shows the check-in failure
     * message, and the progress dialog is hidden either way.
     */
    final void checkIn() throws Exception {
        if (state == VenueState.OUTSIDE) {
            showProgress(getString(R.string.cheking_in_message), false);
            this.subscriptions.add(Single.create(new DelayedLocationLoader(this.mainViewModel.tourPresenter, this.lastLocation.getLatitude(), this.lastLocation.getLongitude(), this.placeId, this.placeName))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((res, e) -> {
                        if (e == null && ((StatusTypeResult) res).status ==  Definitions.ResultCode.Success && ((StatusTypeResult) res).content.isSuccess()) {
                            // Reports the TOP credit card event with handlers that do nothing with
                            // the outcome.
                            this.subscriptions.add(
                                    this.trackingService.fetchRemote(Definitions.CreditCardEvent.TOP).subscribe(TopEmptyConsumer.INSTANCE, TopNoOpConsumer.INSTANCE)
                            );

                            // The popup panels slide apart; PopupAnimationListener is attached to
                            // the above-panel animation, and INSIDE is posted right after the
                            // animations start.
                            CheckInPopupFragment popup = this.checkInDialog;
                            Animation belowAnimation = AnimationUtils.loadAnimation(popup.getActivity(), R.anim.popup_below);
                            Animation aboveAnimation = AnimationUtils.loadAnimation(popup.getActivity(), R.anim.popup_above);
                            popup.binding.belowPanel.startAnimation(belowAnimation);
                            popup.binding.abovePanel.startAnimation(aboveAnimation);
                            aboveAnimation.setAnimationListener(new PopupAnimationListener(popup));
                            sendPauseMessage(TopActivity.VenueState.INSIDE);
                        } else {
                            if (checkInDialog != null && checkInDialog.getDialog() != null && checkInDialog.getDialog().isShowing()) {
                                checkInDialog.dismiss();
                            }
                            this.showErrorDialog(null, this.getResources().getString(R.string.checkin_failed));
                        }
                        this.hideProgress();
                    }));
        }
    }
}
