/*
 * Navigation drawer that loads a menu from the injected MenuPresenter into a RecyclerView and
 * reports each tapped item as its target view model class on navigationSubject. Callers push open
 * and closed states into visibilitySubject; DrawerVisibilityConsumer then resets the scroll and
 * starts or stops the adapter's shaking. The adapter exists only after the menu arrives, so the
 * code that reaches it checks for null first. Chart items are forwarded only when the chart
 * download state is COMPLETED; in every other state a message is shown instead.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.DrawerBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.checkout.TourPresenter2;
import jp.pritedor.tour.domain.model.NamedGroups;
import jp.pritedor.tour.presentation.adapter.DrawerAdapter;
import jp.pritedor.tour.presentation.base.BaseViewModel;
import jp.pritedor.tour.presentation.checkin.MenuPresenter;
import jp.pritedor.tour.presentation.viewmodel.CacheViewModel;
import jp.pritedor.tour.presentation.viewmodel.ChartPresenter;

public final class DrawerFragment extends BaseFragment {
    /**
     * Null until the menu load succeeds; DrawerVisibilityConsumer does nothing while it is null.
     */
    DrawerAdapter adapter;
    DrawerBinding binding;

    @Inject
    MenuPresenter presenter;

    @Inject
    CacheViewModel tracker;

    /**
     * A PublishSubject, so states sent before onCreateView subscribes are not delivered.
     */
    public final Subject<Boolean> visibilitySubject = PublishSubject.<Boolean>create().toSerialized();

    /**
     * Emits the tapped item's view model class; the chart class appears only when its download
     * state is COMPLETED.
     */
    public final Subject<Class<? extends BaseViewModel>> navigationSubject = PublishSubject.<Class<? extends BaseViewModel>>create().toSerialized();

    final void onLoadError() throws Exception {
        showDefaultError();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        binding = (DrawerBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_drawer, group, false);
        GoodsApplication.getInstance().component.inject(this);
        // The presenter is a Disposable and is disposed along with the fragment's subscriptions.
        disposables.add(this.presenter);
        binding.menuPresenter = this.presenter;
        binding.drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Subscribed before the menu load starts; changes that arrive before the adapter exists
        // are received but ignored.
        disposables.add(visibilitySubject.subscribe(new DrawerVisibilityConsumer(this)));
        CompositeDisposable compositeDisposable = disposables;
        MenuPresenter presenter = this.presenter;
        // loadMenu gets the emitter, and the Single finishes only when the presenter signals
        // success or error on it; the presenter is copied to a local so the lambda captures it.
        compositeDisposable.add(io.reactivex.Single.<NamedGroups>create(emitter -> presenter.loadMenu(emitter)).subscribe(menu -> {
            // Each successful load builds a fresh adapter, and its click stream is tracked in
            // disposables.
            adapter = new DrawerAdapter(getActivity(), menu.groups);
            binding.drawerList.setAdapter(adapter);
            disposables.add(adapter.clicks.subscribe(item -> {
                // The chart screen opens only once its download has completed
                if (item.targetClass == ChartPresenter.class) {
                    // Read at tap time, so the outcome follows the download state at that moment:
                    // COMPLETED navigates, DOWNLOADING shows a wait message, and any other state
                    // shows the error message.
                    int state = TourPresenter2.getState();
                    if (state == Definitions.Mode.COMPLETED) {
                        navigationSubject.onNext(ChartPresenter.class);
                    } else if (state == Definitions.Mode.DOWNLOADING) {
                        showMessage(getResources().getString(R.string.dialog_ar_downloading));
                    } else {
                        showMessage(getResources().getString(R.string.dialog_ar_download_error));
                    }
                } else {
                    navigationSubject.onNext(item.targetClass);
                }
            }));
            // The version string resource is formatted with the menu's title as its argument.
            binding.versionText.setText(GoodsApplication.getInstance().getResources().getString(R.string.version, menu.title));
        }, new DrawerErrorConsumer(this)));
        return binding.getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any dialog the fragment holds is closed when the fragment pauses.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
