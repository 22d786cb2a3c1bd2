/*
 * Implements SalesScheduleRepository as Single operations over the local resource tables, and no
 * work starts until one of them is subscribed. Most operations hand off to helper classes in this
 * package, which receive this instance and use its package-visible database field along with the
 * static helpers newResourceItem and fileExists. A CompositeDisposable holds the updater and any
 * refresh subscriptions, so dispose() ends them together.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsImageUpdateQuery;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.PermissionRepository;
import jp.pritedor.tour.data.repository.SalesScheduleRepository;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.domain.model.TargetVenueResult;
import jp.pritedor.tour.util.ResourceUtils;

public final class ResourceRepositoryImpl implements SalesScheduleRepository {
    /**
     * Holds the updater and the subscriptions made in refresh mode. dispose() and isDisposed()
     * both report on this container.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-visible so that the helper runnables and subscribers here can query and update the
     * tables directly.
     */
    OrmaDatabase database;
    private PermissionRepository updater;

    public ResourceRepositoryImpl(OrmaDatabase database, PermissionRepository updater) {
        this.database = database;
        this.updater = updater;
        // Disposed together with this repository
        this.disposables.add(updater);
    }

    /**
     * Creates a download item for the given resource type.
     *
     * @param fileName holds JSON or image file name
     */
    static TargetVenueResult.TargetEntry newResourceItem(int resourceType, String fileName) {
        // The full resource path is built from the type and the name, so the same name under STAGE
        // and under GOODS can resolve to different locations.
        final String path = ResourceUtils.getResourcePath(resourceType, fileName);
        return new TargetVenueResult.TargetEntry(path);
    }

    static boolean fileExists(String fileName) {
        // Existence is checked at the local cache location that ResourceCache.toUrl gives for the
        // name, without any network access.
        String url = ResourceCache.toUrl(fileName);
        File imgFile = new File(url);
        return imgFile.exists();
    }

    @Override
    public io.reactivex.Single<TargetVenueResult> getSalesSchedules() {
        // transactionSync runs the runnable, which emits its result before the transaction
        // returns.
        return io.reactivex.Single.create(emitter -> database.transactionSync(new CollectConcertStagesRunnable(this, emitter)));
    }

    @Override
    public io.reactivex.Single<Definitions.ResultCode> getSalesScheduleById(long targetVenueId) {
        return io.reactivex.Single.create(new UpdateAppInfoFieldJOnSubscribe(this, targetVenueId));
    }

    @Override
    public io.reactivex.Single<Definitions.ResultCode> createSalesSchedule(AppSettings settings) {
        return io.reactivex.Single.create(new UpdateResourcesOnSubscribe(this, settings));
    }

    @Override
    public io.reactivex.Single<TargetVenueResult> getActiveSalesSchedules(boolean forceRefresh) {
        // The lambda delays collectResourceChanges until subscription, so each subscriber triggers
        // a new scan.
        return io.reactivex.Single.create(emitter -> collectResourceChanges(forceRefresh, emitter));
    }

    /**
     * Builds the download list for the stage image, category icons and goods images. Each queued
     * row's local version is written when it is queued, not after any download. In refresh mode,
     * CacheCleanupConsumer delivers the result once updater.getPermissions() emits; otherwise it is emitted
     * here with success true.
     */
    final void collectResourceChanges(final boolean refreshMode, final io.reactivex.SingleEmitter<TargetVenueResult> subscriber) {
        // Keep urls
        List<TargetVenueResult.TargetEntry> resourceList = new ArrayList<>();

        // The stage image is queued either when its file is missing or when its local version is
        // behind the remote version.
        ConcertStage concertStage = database.selectFromConcertStage().valueOrNull();
        // Download ConcertStage image
        if (concertStage != null && !CommonUtils.isEmpty(concertStage.imagePath)) {
            // Check whether the file exists
            if (!fileExists(concertStage.imagePath)) {
                // Missing resource
                new StringBuilder("Resource[").append(concertStage.imagePath).append("]");
                final String path = concertStage.imagePath;
                final TargetVenueResult.TargetEntry targetEntry = newResourceItem(Definitions.ResourceType.STAGE, path);
                resourceList.add(targetEntry);
                // The local version is written right away. For example, imageLocalVersion 1 and
                // imageVersion 3 queue the image and store 3, so the next scan skips it unless the
                // file is missing.
                database.updateConcertStage()
                        .concertStageIdEq(concertStage.id)
                        .imageLocalVersion(concertStage.imageVersion)
                        .execute();
            } else if (concertStage.imageLocalVersion < concertStage.imageVersion) {
                // Download ConcertStage image
                final String path = concertStage.imagePath;
                final TargetVenueResult.TargetEntry targetEntry = newResourceItem(Definitions.ResourceType.STAGE, path);
                resourceList.add(targetEntry);
                database.updateConcertStage()
                        .concertStageIdEq(concertStage.id)
                        .imageLocalVersion(concertStage.imageVersion)
                        .execute();
            }
        }
        // Download GoodsCategory icons
        List<GoodsCategory> categoryList = database.selectFromGoodsCategory().toList();
        // The same missing-or-outdated rule applies to each category icon, and the icon's local
        // version is raised when it is queued.
        for (GoodsCategory entry : categoryList) {
            // Category icons are queued when their file is missing or their version rises.
            if (!CommonUtils.isEmpty(entry.iconPath)
                    && (!fileExists(entry.iconPath) || entry.iconLocalVersion < entry.iconVersion)) {
                // Download category icon
                final String path = entry.iconPath;
                final TargetVenueResult.TargetEntry targetEntry = newResourceItem(Definitions.ResourceType.GOODS, path);
                resourceList.add(targetEntry);
                database.updateGoodsCategory()
                        .categoryIdEq(entry.id)
                        .iconLocalVersion(entry.iconVersion)
                        .execute();
            }
        }
        // Download GoodsImage images
        List<LocalRecord> imageList = database.selectFromGoodsImage().toList();
        for (LocalRecord entry : imageList) {
            // Goods images compare remoteId with updateDate, and queuing one writes updateDate
            // into remoteId. For example, remoteId 10 and updateDate 12 queue the image and set
            // remoteId to 12.
            if (!CommonUtils.isEmpty(entry.fileName)
                    && (!fileExists(entry.fileName) || entry.remoteId < entry.updateDate)) {
                // Download main image
                final String path = entry.fileName;
                final TargetVenueResult.TargetEntry targetEntry = newResourceItem(Definitions.ResourceType.GOODS, path);
                resourceList.add(targetEntry);
                GoodsImageUpdateQuery updateQuery = database.updateGoodsImage();
                updateQuery
                        .where(updateQuery.schema.localId, "=", Long.valueOf(entry.localId))
                        .remoteId(entry.updateDate)
                        .execute();
            }
        }

        // In refresh mode the subscription is added to disposables so that dispose() cancels it.
        // CacheCleanupConsumer receives both the list and the emitter.
        if (refreshMode) {
            disposables.add(updater.getPermissions()
                    .subscribe(new CacheCleanupConsumer(this, resourceList, subscriber)));
        } else {
            TargetVenueResult result = new TargetVenueResult(true, resourceList);
            subscriber.onSuccess(result);
        }
    }

    @Override
    public io.reactivex.Single<Definitions.ResultCode> deleteAllSalesSchedules() {
        return io.reactivex.Single.create(emitter -> {
            // The reset runs in its own transaction, and Success is emitted whenever it returns
            // without throwing.
            database.transactionSync(new ResetConcertStageRunnable(this));
            emitter.onSuccess(Definitions.ResultCode.Success);
        });
    }

    @Override
    public io.reactivex.Single<Definitions.ResultCode> deleteSalesSchedule(long targetVenueId) {
        return io.reactivex.Single.create(new UpdateAppInfoFieldKOnSubscribe(this, targetVenueId));
    }

    @Override
    public io.reactivex.Single<TargetVenueResult> getSalesSchedulesByState(boolean smartArMode) {
        return io.reactivex.Single.create(new LoadDictionaryOnSubscribe(this, smartArMode));
    }

    @Override
    public io.reactivex.Single<Definitions.ResultCode> updateSalesSchedule(long targetVenueId) {
        return io.reactivex.Single.create(new UpdateAppInfoFieldGOnSubscribe(this, targetVenueId));
    }

    @Override
    public io.reactivex.Single<Definitions.ResultCode> refreshSalesSchedule(long id) {
        return io.reactivex.Single.create(new UpdateAppInfoFieldIOnSubscribe(this, id));
    }

    @Override
    public void dispose() {
        // Disposes the updater and every pending refresh subscription. In RxJava, anything added
        // to the container after this is disposed straight away.
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
