/*
 * Shows the top screen for the not-checked-in state, bound to CheckinViewModel. onCreateView
 * injects and binds the view model and sends DetailRequestEvent targets to navigateTo. It also
 * subscribes to observeCheckin off the main thread, and each emission refreshes status and sets
 * refreshPending. Once that flag is set, onStart refreshes every time the fragment becomes
 * visible, and reload subscribes again. The view model and all subscriptions sit in the base
 * class's disposables.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.databinding.FragmentNotCheckInTopBinding;
import jp.pritedor.tour.presentation.checkin.CheckinViewModel;

public final class NotCheckInTopFragment extends BaseFragment {

  @Inject CheckinViewModel presenter;
  private FragmentNotCheckInTopBinding binding;

  /**
   * Package-private so that CheckInRefreshConsumer can set it. Nothing in this code sets it back
   * to false.
   */
  boolean refreshPending = false;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   */
  public static NotCheckInTopFragment newInstance() {
    return new NotCheckInTopFragment();
  }

  /**
   * Does nothing until observeCheckin has emitted once. Each call adds a new subscription, and
   * these pile up in disposables until the fragment disposes them.
   */
  public final void reload() {
    if (refreshPending) {
      disposables.add(presenter.observeCheckin()
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ReloadConsumer(this)));
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @SuppressLint("StaticFieldLeak")
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = (FragmentNotCheckInTopBinding) android.databinding.DataBindingUtil.inflate(
        inflater, R.layout.fragment_not_check_in_top, container, false);
    // Injection must come before presenter is added and bound on the next lines.
    GoodsApplication.getInstance().component.inject(this);
    disposables.add(presenter);
    binding.setViewModel(presenter);

    disposables.add(presenter.events.observe(DetailRequestEvent.class)
        .subscribe(visibilityEvent -> navigateTo(visibilityEvent.target)));

    disposables.add(presenter.observeCheckin()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CheckInRefreshConsumer(this)));

    return binding.getRoot();
  }

  @Override public void onStart() {
    super.onStart();

    if (refreshPending) {
      presenter.updateCheckinStatus();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
