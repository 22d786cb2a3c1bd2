package jp.pritedor.tour.presentation.checkin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ItemUseCase;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.presentation.base.BaseViewModel;

/**
 * Check-in popup: the venue and stage offered for check-in, with the stage image.
 */
public final class TicketViewModel extends BaseViewModel {
    private ItemUseCase itemUseCase;
    private ResourceCache resourceCache;

    public String venueName = "";
    public String title = "";
    public Bitmap image;

    @Inject
    public TicketViewModel(ItemUseCase itemUseCase, ResourceCache resourceCache) {
        this.itemUseCase = itemUseCase;
        this.resourceCache = resourceCache;
        disposables.add(itemUseCase);
        disposables.add(resourceCache);
    }

    public final void setImage(Bitmap image) {
        this.image = image;
        notifyPropertyChanged(72);
    }

    /**
     * Reads the venue, sales date and stage, then the stage image. The emitter gets the image
     * download's result code, or InternalError when the venue, date or stage is not stored or a
     * read fails; it never gets an error.
     */
    public final void loadTicket(String venueId, String scheduleId, SingleEmitter emitter) {
        disposables.add(itemUseCase.fetchItems(venueId, scheduleId).flatMap(bundle -> {
            if (!bundle.received) {
                return Single.just(Definitions.ResultCode.InternalError);
            }
            venueName = bundle.info.name;
            title = bundle.entity.title;
            notifyChange();
            return resourceCache.load(Definitions.ResourceType.STAGE, bundle.entity.imagePath).map(result -> {
                if (result.status == Definitions.ResultCode.Success) {
                    setImage(BitmapFactory.decodeFile(result.message));
                }
                return result.status;
            });
        }).subscribe(status -> emitter.onSuccess(status),
                error -> emitter.onSuccess(Definitions.ResultCode.InternalError)));
    }
}
