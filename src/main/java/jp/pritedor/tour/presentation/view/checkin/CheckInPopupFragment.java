/*
 * Shows a full-screen dialog that cannot be cancelled, with ticket details for the venue and
 * schedule ids passed in its arguments. newInstance writes the ids into the bundle, and onCreate
 * reads them back before the view exists. onCreateView injects and binds the TicketViewModel, then
 * starts loadTicket on a new thread and observes it on the main thread. onStart stretches the
 * window and plays the appear animation. The view model and the load subscription both go into
 * disposables, which onDestroy disposes.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.FragmentCheckInPopupBinding;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.checkin.TicketViewModel;

public final class CheckInPopupFragment extends DialogFragment {

  private static final String ARG_PARAM_VENUE_ID = "sale_venue_id";
  private static final String ARG_PARAM_SCHEDULE_ID = "sale_schedule_id";

  /**
   * Cleared on the first onStart, so the appear animation plays once per fragment instance and not
   * again when the dialog restarts, for example after the app returns from the background.
   */
  private boolean firstShow = true;

  private String venueId;
  private String scheduleId;

  /**
   * Serialized, so onNext may be called from any thread. Being a PublishSubject, it delivers only
   * the events emitted after a subscriber joins.
   */
  public final Subject<Object> closeSubject = PublishSubject.create().toSerialized();

  protected CompositeDisposable disposables = new CompositeDisposable();

  public FragmentCheckInPopupBinding binding;
  @Inject TicketViewModel presenter;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param venueId Sale Venue ID.
   * @param scheduleId Sale Schedule ID.
   * @return A new instance of fragment CheckInPopupFragment.
   */
  public static CheckInPopupFragment newInstance(String venueId, String scheduleId) {
    CheckInPopupFragment fragment = new CheckInPopupFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM_VENUE_ID, venueId);
    args.putString(ARG_PARAM_SCHEDULE_ID, scheduleId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * True only for the back key's ACTION_UP. A single press sends both a down and an up event, so
   * matching only the release makes one press count once.
   */
  static final boolean isBackKey(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      return true;
    }
    return false;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // When the host is a TopActivity with no checkInDialog reference, the fragment dismisses
    // itself. The rest of onCreate still runs after the dismiss call.
    if (getActivity() instanceof TopActivity) {
      if (((TopActivity)getActivity()).checkInDialog == null) {
        dismiss();
      }
    }

    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      venueId = getArguments().getString(ARG_PARAM_VENUE_ID);
      scheduleId = getArguments().getString(ARG_PARAM_SCHEDULE_ID);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity());
    // Not cancelable, so back presses and outside touches do not close the dialog on their own.
    // Back keys are handed to BackKeyListener instead.
    dialog.setCancelable(false);
    dialog.setOnKeyListener(BackKeyListener.INSTANCE);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (FragmentCheckInPopupBinding) android.databinding.DataBindingUtil.inflate(
        inflater, R.layout.fragment_check_in_popup, container, false);
    // Injection must come before the next lines, because presenter stays null until the component
    // fills it.
    GoodsApplication.getInstance().component.inject(this);
    disposables.add(presenter);
    binding.setViewModel(presenter);
    binding.closeButton.setOnClickListener(new ButtonClickListener(this));

    // loadTicket receives the emitter and is the one that signals success or error. The work runs
    // on a fresh thread, and any result is delivered on the main thread.
    disposables.add(Single.create(emitter -> presenter.loadTicket(venueId, scheduleId, emitter))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe());

    return binding.getRoot();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      // getDialog() is null when the fragment is not shown as a dialog, hence the guard. The
      // window is sized to MATCH_PARENT in both directions so the popup covers the whole screen.
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
      window.setBackgroundDrawableResource(R.color.checkInPopupBackground);

      window.setFlags(
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    if (firstShow) {
      firstShow = false;
      Animation anime = AnimationUtils.loadAnimation(getActivity(), R.anim.checkin_popup_appear);
      getView().startAnimation(anime);
    }
  }
}
