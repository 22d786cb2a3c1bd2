/*
 * Turns a dictionary entry into a download entry. Image mode resolves the path through
 * newResourceItem with the DICTIONARY type and attaches the entry. File mode hands the raw
 * filePath and the entry to the TargetEntry constructor.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.functions.Function;

import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.TargetVenueResult;

final class ResourceItemMapper implements Function {
    private final ResourceRepositoryImpl repository;
    private final boolean imageMode;

    ResourceItemMapper(ResourceRepositoryImpl repository, boolean imageMode) {
        this.repository = repository;
        this.imageMode = imageMode;
    }

    @Override
    public Object apply(Object obj) {
        boolean imageMode = this.imageMode;
        DictionaryEntry entry = (DictionaryEntry) obj;

        TargetVenueResult.TargetEntry data;
        if (imageMode) {
            // Download the entry image
            final String path = entry.imageFilePath;
            data = ResourceRepositoryImpl.newResourceItem(Definitions.ResourceType.DICTIONARY, path);
            // Attaching the entry lets a later step link the finished download back to its
            // dictionary row.
            data.venue = entry;
        } else {
            // Download the entry file
            data = new TargetVenueResult.TargetEntry(entry.filePath, entry);
        }
        return data;
    }
}
