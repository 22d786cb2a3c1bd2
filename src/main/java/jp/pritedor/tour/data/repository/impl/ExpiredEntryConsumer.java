/*
 * For one dictionary row, deletes every row sharing its filePath when its expiry time is already
 * past, and adds the row to the caller's list so its cached files can be removed later.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.functions.Consumer;

import java.util.List;

import jp.pritedor.tour.data.entity.DictionaryDeleteQuery;
import jp.pritedor.tour.data.entity.DictionaryEntry;

final class ExpiredEntryConsumer implements Consumer {
    private final UpdateRepositoryImpl repository;
    private final List expiredEntries;

    ExpiredEntryConsumer(UpdateRepositoryImpl repository,
                         List expiredEntries) {
        this.repository = repository;
        this.expiredEntries = expiredEntries;
    }

    @Override
    public void accept(Object obj) {
        UpdateRepositoryImpl repository = this.repository;
        List<DictionaryEntry> expiredEntries = this.expiredEntries;

        DictionaryEntry entry = (DictionaryEntry) obj;
        // expireTime is compared in seconds. For example, a clock of 5000700 ms becomes 5000 s, so
        // an entry with expireTime 4999 is expired and one with 5000 is not.
        if (entry.expireTime < System.currentTimeMillis() / 1000L) {
            DictionaryDeleteQuery query = repository.database.deleteFromDictionary();
            query.where(query.schema.filePath, "=", entry.filePath).execute();
            // This adds to the list owned by DeleteExpiredRunnable, which later deletes the cached
            // files of the entries collected here.
            expiredEntries.add(entry);
        }
    }
}
