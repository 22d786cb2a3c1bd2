/*
 * Provides account-related Singles backed by CacheFileReader and CacheFileDeleter, plus the static
 * isValidEntity check for cached FAQ data. getAccount builds a new reader bound to this repository
 * on each call. isLoggedIn reuses the deleter's shared instance.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import jp.pritedor.tour.data.entity.CacheData;
import jp.pritedor.tour.data.repository.AccountRepository;
import jp.pritedor.tour.domain.model.StatusEntity;

public final class ValidationRepository implements AccountRepository {

    protected CompositeDisposable disposables = new CompositeDisposable();

    // Valid only if there is at least one category and every category and question is fully filled in.
    static boolean isValidEntity(CacheData cache) {
        boolean validateStatus = true;

        // A null cache, null category list or empty category list returns false before any
        // looping. For example, two categories where the second has a question with an empty
        // answer also give false.
        if (cache == null || cache.categories == null || cache.categories.size() <= 0) {
            validateStatus = false;
            return validateStatus;
        }
        for (CacheData.FaqCategory item : cache.categories) {
            if (item.title == null || item.title.isEmpty() ||
                    item.questions == null || item.questions.size() <= 0) {
                validateStatus = false;
                break;
            }
            for (CacheData.FaqQuestion item2 : item.questions) {
                if (item2.question == null || item2.question.isEmpty()
                        || item2.answer == null || item2.answer.isEmpty()) {
                    validateStatus = false;
                    break;
                }
            }
            // The inner break leaves only the question loop, so this check is needed to stop the
            // category loop as well.
            if (!validateStatus) break;
        }
        return validateStatus;
    }

    @Override
    public Single<StatusEntity> getAccount() {
        return Single.create(new CacheFileReader(this));
    }

    @Override
    public Single<Boolean> isLoggedIn() {
        return Single.create(CacheFileDeleter.INSTANCE);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
