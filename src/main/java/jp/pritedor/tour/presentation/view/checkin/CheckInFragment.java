/*
 * Check-in screen that binds an injected EventDetailViewModel to its layout, loads the ticket for
 * a venue and schedule read from its arguments, and reacts to the view model's navigation events
 * and image-path messages. Build it with newInstance so onCreateView finds both ids. onCreateView
 * injects the view model, adds every subscription to the shared disposables and starts the first
 * load. The loaded flag is set when that first load ends, whether it succeeds or fails, and reload
 * does nothing before then. Errors and result codes other than Success show the default error.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.CheckInBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.presentation.ActivityRouter;
import jp.pritedor.tour.presentation.checkin.EventDetailViewModel;
import jp.pritedor.tour.presentation.view.activity.GoodsListActivity;

public final class CheckInFragment extends BaseFragment {
    CheckInBinding binding;

    @Inject
    EventDetailViewModel presenter;

    private String scheduleId;
    private String venueId;
    /**
     * Set only when the first load in onCreateView ends; while it is false, reload is a no-op.
     */
    private boolean loaded = false;

    public static CheckInFragment newInstance(String venueId, String scheduleId) {
        CheckInFragment fragment = new CheckInFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateView; an id passed as null reads back as
        // null and goes to loadTicket unchanged.
        bundle.putString("sale_venue_id_key", venueId);
        bundle.putString("sale_schedule_id", scheduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Reloads only after the first load has finished
    public final void reload() {
        if (loaded) {
            // Loads on a new thread and handles the result on the main thread, where the UI calls
            // happen; tracked in disposables with the fragment's other subscriptions.
            disposables.add(presenter.loadTicket(this.venueId, this.scheduleId).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                // Any code other than Success is shown as an error; loaded stays true, so later
                // reloads still run.
                if (result != Definitions.ResultCode.Success) {
                    showDefaultError();
                }
            }, new CheckInErrorConsumer(this)));
        }
    }

    final void onError() throws Exception {
        showDefaultError();
    }

    /**
     * Reached through CheckInSuccessConsumer, which onCreateView passes as the error callback of
     * the first load; it shows the default error and still sets loaded, so reload works after a
     * failed first load.
     */
    final void onLoadSuccess() throws Exception {
        showDefaultError();
        loaded = true;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        binding = (CheckInBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_check_in_top, group, false);
        // Injection has to come before the next line, which adds the injected presenter to
        // disposables; in the other order the field would still be null there.
        GoodsApplication.getInstance().component.inject(this);
        // The presenter is itself a Disposable, so it is disposed with the fragment's
        // subscriptions.
        disposables.add(presenter);
        binding.setPresenter(presenter);
        // getArguments() returns null when no arguments were set, which is why the fragment is
        // built through newInstance.
        venueId = getArguments().getString("sale_venue_id_key");
        scheduleId = getArguments().getString("sale_schedule_id");
        // Routes detail requests: the goods list gets an intent carrying this venue id, and any
        // other resolved class is started through startActivityOf.
        disposables.add(presenter.events.observe(DetailRequestEvent.class).subscribe(event -> {
            Class targetClass = ActivityRouter.resolve(event.target);
            if (targetClass == GoodsListActivity.class) {
                startActivity(GoodsListActivity.createIntent(getActivity(), venueId));
            } else {
                startActivityOf(targetClass);
            }
        }));
        // Each message is handed to CheckInImageConsumer as a file path and shown in the image
        // view on the main thread.
        disposables.add(presenter.messages.observeOn(AndroidSchedulers.mainThread()).subscribe(new CheckInImageConsumer(this)));
        disposables.add(presenter.loadTicket(venueId, scheduleId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
            if (result != Definitions.ResultCode.Success) {
                showDefaultError();
            }
            // Set after the result is handled, so reload stays off until the first load has
            // finished.
            loaded = true;
        }, new CheckInSuccessConsumer(this)));
        return binding.getRoot();
    }
}
