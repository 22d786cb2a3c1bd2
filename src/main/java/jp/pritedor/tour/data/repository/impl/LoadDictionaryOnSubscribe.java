/*
 * Builds the download list for the dictionary when subscribed: it reads all dictionary rows, keeps
 * the ones the predicate selects and maps each to a list entry. It then emits the result as a
 * successful TargetVenueResult.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

import jp.pritedor.tour.domain.model.TargetVenueResult;

/**
 * Lists the dictionary files (or, in image mode, the dictionary images) that need downloading.
 */
final class LoadDictionaryOnSubscribe implements SingleOnSubscribe<TargetVenueResult> {
    private final ResourceRepositoryImpl repository;
    private final boolean imageMode;

    LoadDictionaryOnSubscribe(ResourceRepositoryImpl repository, boolean imageMode) {
        this.repository = repository;
        this.imageMode = imageMode;
    }

    @Override
    public void subscribe(SingleEmitter<TargetVenueResult> emitter) {
        try {
            // The predicate and the mapper share the same imageMode; blockingGet waits on the
            // subscribing thread.
            List list = (List) Observable.fromIterable(repository.database.selectFromDictionary().toList())
                    .filter(new ResourceChangedPredicate(repository, imageMode))
                    .map(new ResourceItemMapper(repository, imageMode))
                    .toList().blockingGet();
            emitter.onSuccess(new TargetVenueResult(true, list));
        } catch (Exception e) {
            // An error after disposal is dropped instead of reaching RxJava's global error
            // handler.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
