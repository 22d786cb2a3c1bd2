/*
 * Decides whether a dictionary entry needs downloading, checking its image when imageMode is set
 * and its data file otherwise. A missing file on disk yields true, and otherwise a local version
 * below the remote one does.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.functions.Predicate;

import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.util.ResourceUtils;

final class ResourceChangedPredicate implements Predicate {
    private final ResourceRepositoryImpl repository;
    private final boolean imageMode;

    ResourceChangedPredicate(ResourceRepositoryImpl repository,
                             boolean imageMode) {
        this.repository = repository;
        this.imageMode = imageMode;
    }

    @Override
    public boolean test(Object obj) {
        boolean imageMode = this.imageMode;
        DictionaryEntry entry = (DictionaryEntry) obj;

        boolean test;
        if (imageMode) {
            // An empty image path skips the disk check and falls back to comparing versions. For
            // example, imageLocalVersion 1 against imageVersion 2 gives true.
            if (!CommonUtils.isEmpty(entry.imageFilePath) && !ResourceRepositoryImpl.fileExists(entry.imageFilePath)) {
                // Missing resource
                new StringBuilder("Resource[").append(entry.imageFilePath).append("]");
                test = true;
            } else {
                test = entry.imageLocalVersion < entry.imageVersion;
            }
        } else {
            String filename;
            // With an empty file path only the versions decide, since there is no file to look
            // for.
            if (CommonUtils.isEmpty(entry.filePath)) {
                test = entry.fileLocalVersion < entry.fileVersion;
            } else {
                // The existence check uses only the file name part from ResourceUtils.getFileName,
                // while the image branch checks the path exactly as stored.
                filename = ResourceUtils.getFileName(entry.filePath);
                if (!ResourceRepositoryImpl.fileExists(filename)) {
                    // Missing resource
                    new StringBuilder("Resource[").append(filename).append("]");
                    test = true;
                } else {
                    test = entry.fileLocalVersion < entry.fileVersion;
                }
            }
        }
        return test;
    }
}
