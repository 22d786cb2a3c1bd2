/*
 * Deletes the local cache file if it is present and always completes with true, so a subscriber
 * learns only that the step ran, not whether a file was removed.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.util.ResourceUtils;

/**
 * 删除本地缓存文件（如果存在）。
 */
final class CacheFileDeleter implements SingleOnSubscribe {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    static final SingleOnSubscribe INSTANCE = new CacheFileDeleter();

    private CacheFileDeleter() {
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        String url = ResourceCache.toUrl(AppConstants.CACHE_FILE_NAME);
        File f = new File(url);
        if (f.exists()) {
            ResourceUtils.deleteFile(f);
        }
        emitter.onSuccess(true);
    }
}
