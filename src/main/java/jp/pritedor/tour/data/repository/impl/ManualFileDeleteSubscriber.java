/*
 * Deletes the cached manual when its Single is subscribed: first every file listed in the stored
 * manual, then the manual file itself. It emits true on every path that does not throw. Each
 * listed path is built under CacheConstants.BASE_PATH and checked by isInsideBasePath before
 * deletion. Without a readable, valid stored manual, nothing is deleted.
 */
package jp.pritedor.tour.data.repository.impl;

import java.io.File;
import java.io.IOException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.data.entity.CacheList;
import jp.pritedor.tour.data.entity.CacheList.CacheGroup;
import jp.pritedor.tour.data.entity.CacheList.CacheItem;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.CacheConstants;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.util.ResourceUtils;

final class ManualFileDeleteSubscriber implements SingleOnSubscribe<Boolean> {
    private final ManualRepository manager;

    ManualFileDeleteSubscriber(ManualRepository manager) {
        this.manager = manager;
    }

    /**
     * Compares canonical paths, which resolve "..", so a listed entry that climbs out of the base
     * directory is refused. A separator is appended to the base so that a sibling such as base +
     * "2" fails the prefix test; the base directory itself is also refused. An IOException counts
     * as outside.
     */
    private static boolean isInsideBasePath(File file) {
        try {
            String base = new File(CacheConstants.BASE_PATH).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        // Returns null for a missing, unreadable or invalid manual, so only a validated list
        // chooses which files to delete.
        CacheList manual = ManualRepository.readManualFromFile();
        if (manual != null) {
            for (CacheGroup group : manual.groups) {
                for (CacheItem item : group.items) {
                    for (String fileUrl : item.files) {
                        // Empty entries are skipped before any path is built.
                        if (!CommonUtils.isEmpty(fileUrl)) {
                            String filePath = CacheConstants.BASE_PATH + fileUrl;
                            File file = new File(filePath);
                            if (isInsideBasePath(file)) {
                                ResourceUtils.deleteFile(file);
                            }
                        }
                    }
                }
            }
            // The manual file is removed last, after its list has been used.
            String outfile = ResourceCache.toUrl(AppConstants.MANUAL_FILE_NAME);
            ResourceUtils.deleteFile(new File(outfile));
        }
        emitter.onSuccess(true);
    }
}
