/*
 * Deletes the dictionary rows whose expiry has passed and then removes their cached files. The
 * given list starts empty and is filled by ExpiredEntryConsumer while it walks every row.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.List;

import jp.pritedor.tour.data.entity.DictionaryEntry;

final class DeleteExpiredRunnable implements Runnable {
    private final UpdateRepositoryImpl repository;
    private final List entries;

    DeleteExpiredRunnable(UpdateRepositoryImpl repository,
                          List entries) {
        this.repository = repository;
        this.entries = entries;
    }

    @Override
    public void run() {
        UpdateRepositoryImpl repository = this.repository;
        // All rows are read into a list before the walk starts, so the deletes do not affect the
        // rows still being visited.
        List<DictionaryEntry> expiredEntries = entries;
        // Delete expired dictionaries by subscribing entries
        io.reactivex.Observable.fromIterable(repository.database.selectFromDictionary().toList())
                .forEach(new ExpiredEntryConsumer(repository, expiredEntries));
        // Remove cached files
        for (DictionaryEntry entry : expiredEntries) {
            // The cached copies of both the file and the image are removed only for rows the
            // consumer deleted. deleteCachedFile ignores any failure.
            UpdateRepositoryImpl.deleteCachedFile(entry.filePath);
            UpdateRepositoryImpl.deleteCachedFile(entry.imageFilePath);
        }
    }
}
