/*
 * Replaces every dictionary row with the server's list. For paths present both before and after,
 * the local file and image versions are carried over. Cached files are deleted for paths that no
 * longer appear. CheckUpdateOnSubscribe runs it inside a transaction, so the delete and the
 * reinserts are applied together.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.data.entity.DictionaryEntry;

final class SaveDictionaryRunnable implements Runnable {
    private final UpdateRepositoryImpl repository;
    private final List entries;

    SaveDictionaryRunnable(UpdateRepositoryImpl repository, List entries) {
        this.repository = repository;
        this.entries = entries;
    }

    @Override
    public void run() {
        UpdateRepositoryImpl repository = this.repository;
        List<AppSettings.DictionaryItem> losses = entries;

        List<DictionaryEntry> entries = repository.database.selectFromDictionary().toList();
        Map<String, DictionaryEntry> map = new HashMap<>();
        for (DictionaryEntry entry : entries) {
            // The old rows are keyed by filePath, so when two rows share a path only the later
            // one's versions are kept.
            map.put(entry.filePath, entry);
        }
        // Every row is deleted before the reinsert, which is why the local versions have to be
        // taken from the map.
        repository.database.deleteFromDictionary().execute();
        for (AppSettings.DictionaryItem item : losses) {
            String key = item.filePath;
            DictionaryEntry entry = new DictionaryEntry(item);
            // クリアするので、ローカルのバージョンを移す
            if (map.containsKey(key)) {
                // For example, an old row for a.json with fileLocalVersion 2 gives the new a.json
                // row a local version of 2, and comparing it with the new fileVersion decides
                // whether a download is needed.
                entry.fileLocalVersion = map.get(key).fileLocalVersion;
                entry.imageLocalVersion = map.get(key).imageLocalVersion;
                // Removing the key leaves only the dropped paths in the map for the cleanup below.
                map.remove(key); // Remove updated entity
            }
            repository.database.insertIntoDictionary(entry);
        }

        // Remove cached files
        for (DictionaryEntry remaining : map.values()) {
            // Both the data file and the image of each dropped path are removed from the cache.
            UpdateRepositoryImpl.deleteCachedFile(remaining.filePath);
            UpdateRepositoryImpl.deleteCachedFile(remaining.imageFilePath);
        }
    }
}
