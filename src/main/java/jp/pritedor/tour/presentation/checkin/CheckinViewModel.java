/*
 * Holds the stage and sales dates shown on the top screen outside any venue, and loads the stage
 * image. observeCheckin must run first. Its success callback fills stage and dates, which
 * updateCheckinStatus then pushes to the views. updateCheckinStatus also starts the image download
 * on a new thread when a stage is stored. The decoded bitmap comes back on the main thread through
 * setImage. The injected helpers and each download subscription are added to disposables.
 */
package jp.pritedor.tour.presentation.checkin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ListViewModel;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FlaggedList;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.presentation.base.BaseViewModel;
import jp.pritedor.tour.presentation.viewmodel.InfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.ShopViewModel;

/**
 * Top screen outside any venue: the stage and its sales dates, with the stage image.
 */
public final class CheckinViewModel extends BaseViewModel {
    private ListViewModel noticeUseCase;
    private ResourceCache resourceCache;

    public ConcertStage stage;
    public List<GoodsSalesDate> dates = new ArrayList<>();
    public Bitmap image;

    @Inject
    public CheckinViewModel(ListViewModel noticeUseCase, ResourceCache resourceCache) {
        this.noticeUseCase = noticeUseCase;
        this.resourceCache = resourceCache;
        disposables.add(noticeUseCase);
        disposables.add(resourceCache);
    }

    public final void setImage(Bitmap image) {
        this.image = image;
        // Only the image property is refreshed, not the whole view model.
        notifyPropertyChanged(72);
    }

    /**
     * Reads the stored stage and its sales dates and keeps them here. Without a stage, stage is
     * null and dates is empty.
     */
    public final Single<FlaggedList> observeCheckin() {
        return noticeUseCase.repository.getNotices().doOnSuccess(result -> {
            // When result.flag is false, a stage kept from an earlier call is cleared.
            stage = result.flag ? result.entity : null;
            // Falls back to a new empty list when there is no stage or no list, so readers never
            // see null.
            dates = result.flag && result.entities != null ? result.entities : new ArrayList<>();
        });
    }

    /**
     * Shows what observeCheckin read, and downloads the stage image when there is a stage.
     */
    public final void updateCheckinStatus() {
        notifyChange();
        if (stage != null) {
            disposables.add(resourceCache.load(Definitions.ResourceType.STAGE, stage.imagePath)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                // On success result.message holds the local file path; any other status leaves the
                // current image unchanged.
                if (result.status == Definitions.ResultCode.Success) {
                    // decodeFile gives null for a file it cannot decode, which clears the image.
                    setImage(BitmapFactory.decodeFile(result.message));
                }
            }, error -> setImage(null)));
        }
    }

    public final void onInformationClicked() {
        events.post(new DetailRequestEvent(InfoViewModel.class));
    }

    public final void onScheduleClicked() {
        events.post(new DetailRequestEvent(ShopViewModel.class));
    }
}
