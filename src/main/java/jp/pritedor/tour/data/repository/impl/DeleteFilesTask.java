/*
 * Deletes the named files from the cache directory, then emits true. Each element of the raw list
 * is cast to String and appended to CacheConstants.CACHE_DIR, and names that CommonUtils.isEmpty
 * reports as empty are skipped. Any exception, such as a ClassCastException from a non-String
 * element, stops the loop and goes to onError if the subscriber is still attached. Files deleted
 * before the failure stay deleted.
 */
package jp.pritedor.tour.data.repository.impl;

import java.io.File;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.pritedor.tour.definition.CacheConstants;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.util.ResourceUtils;

final class DeleteFilesTask implements SingleOnSubscribe<Boolean> {

    private final List files;

    DeleteFilesTask(List files) {
        this.files = files;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        List fileNames = this.files;
        try {
            for (Object obj : fileNames) {
                String fileName = (String) obj;
                if (!CommonUtils.isEmpty(fileName)) {
                    File f = new File(CacheConstants.CACHE_DIR + fileName);
                    ResourceUtils.deleteFile(f);
                }
            }
            emitter.onSuccess(true);
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
