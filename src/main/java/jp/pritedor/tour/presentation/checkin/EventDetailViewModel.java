package jp.pritedor.tour.presentation.checkin;

import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ItemUseCase;
import jp.pritedor.tour.checkout.ListViewModel;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.presentation.base.BaseViewModel;

/**
 * Checked-in screen: the venue and stage of the current check-in. The stage's main image is
 * downloaded through the resource cache and its file path is sent on messages.
 */
public final class EventDetailViewModel extends BaseViewModel {
    private ListViewModel listViewModel;
    private ItemUseCase itemUseCase;
    private ResourceCache resourceCache;

    /**
     * Paths of image files to show. The latest path is replayed to a new subscriber.
     */
    public final Subject<String> messages = BehaviorSubject.<String>create().toSerialized();

    public String venueName = "";
    public String title = "";

    @Inject
    public EventDetailViewModel(ListViewModel listViewModel, ItemUseCase itemUseCase, ResourceCache resourceCache) {
        this.listViewModel = listViewModel;
        this.itemUseCase = itemUseCase;
        this.resourceCache = resourceCache;
        disposables.add(listViewModel);
        disposables.add(itemUseCase);
        disposables.add(resourceCache);
    }

    /**
     * Reads the venue, sales date and stage, then downloads the stage image. Emits the download's
     * result code, or InternalError when the venue, date or stage is not stored.
     */
    public final Single<Definitions.ResultCode> loadTicket(String venueId, String scheduleId) {
        return itemUseCase.fetchItems(venueId, scheduleId).flatMap(bundle -> {
            if (!bundle.received) {
                return Single.just(Definitions.ResultCode.InternalError);
            }
            venueName = bundle.info.name;
            title = bundle.entity.title;
            notifyChange();
            return resourceCache.load(Definitions.ResourceType.STAGE, bundle.entity.mainResourcePath).map(result -> {
                if (result.status == Definitions.ResultCode.Success) {
                    messages.onNext(result.message);
                }
                return result.status;
            });
        });
    }

    /**
     * The goods button: asks for the goods list of this venue.
     */
    public final void onGoodsClicked() {
        events.post(new DetailRequestEvent(OrderSummaryPresenter.class));
    }
}
