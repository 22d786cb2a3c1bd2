/*
 * Reads the token status and the active user's check-in, then either clears the stored location or
 * queries nearby goods. Each method takes a SingleEmitter and reports through it. Each repository
 * call runs on a new thread, and its subscription is added to the inherited disposables. syncTour
 * clears the location only after the token status succeeds and a session lookup for the user's
 * check-in reports it valid. requestPlan queries only when the DetailResult it is given succeeded.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.data.repository.AuthRepository;
import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.data.repository.LocationRepository;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.DetailResult;
import jp.pritedor.tour.domain.model.StatusFlagResult;
import jp.pritedor.tour.domain.model.StatusTypeResult;

public final class TourPresenter extends DisposableUseCase {
    public LocationRepository tourRepository;

    InstanceIdRepository settingsRepository;

    private AuthRepository cityRepository;

    @Inject
    public TourPresenter(LocationRepository tourRepository, InstanceIdRepository settingsRepository, AuthRepository cityRepository) {
        this.tourRepository = tourRepository;
        this.settingsRepository = settingsRepository;
        this.cityRepository = cityRepository;
        // The three repositories join the same disposables collection as the subscriptions made in
        // the methods below.
        disposables.add(this.tourRepository);
        disposables.add(this.settingsRepository);
        disposables.add(this.cityRepository);
    }

    /**
     * Asks for the token status with false. LoadToursConsumer receives the result, and errors go
     * straight to the emitter.
     */
    public final void loadSettings(final SingleEmitter emitter) throws Exception {
        disposables.add(settingsRepository
                .getTokenStatus(false)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new LoadToursConsumer(this, emitter), emitter::onError)
        );
    }

    /**
     * Clears the stored location and lets SuccessConsumer turn the result into the emitter's
     * value; errors go straight to the emitter.
     */
    final void loadTours(final SingleEmitter emitter) throws Exception {
        disposables.add(tourRepository
                .clearLocation()
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SuccessConsumer(emitter), emitter::onError)
        );
    }

    /**
     * Checks the session of an active user and, when it is valid, clears the stored location.
     */
    public final void syncTour(final SingleEmitter emitter) throws Exception {
        disposables.add(settingsRepository
                .getTokenStatus(false)
                .subscribeOn(Schedulers.newThread())
                .subscribe(token2 -> {
                    // A failed token status, or one with no user, emits InternalError with the
                    // flag false and stops; nothing else runs.
                    if (token2.status != Definitions.ResultCode.Success || token2.detail == null) {
                        emitter.onSuccess(new StatusFlagResult(Definitions.ResultCode.InternalError, false));
                        return;
                    }

                    final User user = token2.detail;
                    disposables.add(Single.<Boolean>create(emitter1 -> {
                        // A user who is not checked in, or whose checkInSaleScheduleId is null or
                        // empty, counts as not valid, and no session lookup is made.
                        if (!user.isCheckIn || user.checkInSaleScheduleId == null || user.checkInSaleScheduleId.isEmpty()) {
                            emitter1.onSuccess(false);
                            return;
                        }
                        disposables.add(cityRepository
                                .getSessionByUser(user.checkInSaleScheduleId)
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(new ValidityConsumer(emitter1), emitter1::onError));
                    }).subscribeOn(Schedulers.newThread()).subscribe(valid -> {
                        if (valid) {
                            disposables.add(tourRepository
                                    .clearLocation()
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe(new SuccessStatusConsumer(emitter), emitter::onError));
                        } else {
                            emitter.onSuccess(new StatusFlagResult(Definitions.ResultCode.Success, false));
                        }
                    }, emitter::onError));
                }, emitter::onError)
        );
    }

    /**
     * Emits InternalError with a null value when detailResult is not Success or has no detail.
     * Otherwise it queries nearby goods filtered by category and condition within the detail's
     * areaCode, and passes the repository result to the emitter unchanged.
     */
    final void requestPlan(double latitude,
                           double longitude,
                           final String categoryCode,
                           final String condition,
                           final SingleEmitter emitter,
                           final DetailResult detailResult) throws Exception {
        if (detailResult.status != Definitions.ResultCode.Success || detailResult.detail == null) {
            emitter.onSuccess(new StatusTypeResult(Definitions.ResultCode.InternalError, null));
            return;
        }

        disposables.add(tourRepository
                .getNearbyGoodsFiltered(latitude, longitude, categoryCode, condition, detailResult.detail.areaCode)
                .subscribeOn(Schedulers.newThread())
                .subscribe(emitter::onSuccess, emitter::onError));
    }
}
