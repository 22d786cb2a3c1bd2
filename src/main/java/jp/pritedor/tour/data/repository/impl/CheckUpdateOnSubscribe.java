/*
 * Asks the server for app settings for the given user and turns them into an ItemLoadResult whose
 * flags say which local data sets are behind the server. The request and the expiry purge go
 * through UpdateRepositoryImpl, and the stored AppInformation row supplies the local versions that
 * are compared against the settings. A failed or empty response still purges expired dictionary
 * entries and emits the status with no settings. A good response also stores the AR switch in
 * shared preferences and rewrites the dictionary rows in one transaction. Expired entries are then
 * purged before the result is emitted.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.data.entity.AppInformation;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.ItemLoadResult;

final class CheckUpdateOnSubscribe implements io.reactivex.SingleOnSubscribe<ItemLoadResult> {
    private final UpdateRepositoryImpl repository;
    private final User user;

    CheckUpdateOnSubscribe(UpdateRepositoryImpl repository, User user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter<ItemLoadResult> subscriber) throws Exception {
        UpdateRepositoryImpl repo = repository;
        User user = this.user;

        try {
            ApiResult<AppSettings> result = repo.fetchUpdateInformation(user);
            ItemLoadResult returned;
            // A non-success code and a missing body both end here, and the result's own status is
            // passed on with null settings so the caller can see why nothing loaded. The purge
            // still runs because it needs no server data.
            if (result.status != Definitions.ResultCode.Success || result.body == null) {
                // Purge expired dictionary entries
                repo.purgeExpiredDictionary();
                returned = new ItemLoadResult(result.status, null);
                subscriber.onSuccess(returned);
                return;
            }

            AppSettings appSettings = result.body;
            returned = new ItemLoadResult(Definitions.ResultCode.Success, appSettings);
            // The stored AppInformation row holds the local version numbers, or it is null when
            // nothing has been saved yet.
            AppInformation item = repo.database.selectFromAppInformation().valueOrNull();
            // Each flag, including canBuy over its five version pairs, is true when a local
            // version is lower than the server's. For example, a local favoriteVersion of 3
            // against a server value of 4 sets isFavorite.
            if (item != null) {
                // Favorite check
                returned.isFavorite = item.favoriteVersion < appSettings.favoriteVersion;
                // Pending status check
                if (UpdateRepositoryImpl.fileExists(AppConstants.PENDING_RESOURCE)) {
                    // When the pending resource file is on disk, only the version comparison
                    // decides. When it is absent, the flag is forced true so that the file gets
                    // fetched again.
                    returned.isPending = item.pendingResourceVersion < appSettings.pendingResourceVersion;
                } else {
                    // Missing resource
                    new StringBuilder("Resource[").append(AppConstants.PENDING_RESOURCE).append("]");
                    returned.isPending = true;
                }
                // Buy
                returned.canBuy = item.stageVersion < appSettings.stageVersion
                        || item.goodsVersion < appSettings.goodsVersion
                        || item.categoryVersion < appSettings.categoryVersion
                        || item.goodsImageVersion < appSettings.goodsImageVersion
                        || item.scheduleVersion < appSettings.scheduleVersion;
                // Edit
                returned.canEdit = item.editVersion < appSettings.editVersion;
                // Hidden check
                if (UpdateRepositoryImpl.fileExists(AppConstants.HIDDEN_RESOURCE)) {
                    returned.isHidden = item.hiddenResourceVersion < appSettings.hiddenResourceVersion;
                } else {
                    // Missing resource
                    new StringBuilder("Resource[").append(AppConstants.HIDDEN_RESOURCE).append("]");
                    returned.isHidden = true;
                }
            } else {
                // With no AppInformation row nothing is held locally, so every flag is set and
                // every data set counts as outdated.
                returned.isFavorite = true;
                returned.isPending = true;
                returned.canBuy = true;
                returned.canEdit = true;
                returned.isHidden = true;
            }
            // SmartAR switch
            final boolean smartAR = appSettings.smartArEnabled;
            // The server's AR switch is saved under show_smart_ar_key so that other code can read
            // it without another request. apply() writes it asynchronously.
            SharedPreferences sp = GoodsApplication.getInstance().getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
            sp.edit().putBoolean("show_smart_ar_key", smartAR).apply();

            // Save dic. infos to local DB
            List<AppSettings.DictionaryItem> dictionaryList = appSettings.dictionaries;
            // The dictionary rows are replaced inside one transaction. The purge runs afterwards,
            // so rows just saved with an expiry time already passed are dropped as well.
            repo.database.transactionSync(new SaveDictionaryRunnable(repo, dictionaryList));
            repo.purgeExpiredDictionary();
            subscriber.onSuccess(returned);
        } catch (Exception e) {
            // The exception is reported only while a subscriber is still attached. Once the
            // subscriber is disposed, the exception is dropped.
            if (!subscriber.isDisposed()) {
                subscriber.onError(e);
            }
        }
    }
}
