/*
 * Use case exposing the search history. observeList returns the search repository's
 * getSearchHistory Single as is, without subscribing, so the caller chooses threads and error
 * handling.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.Single;

import javax.inject.Inject;

import jp.pritedor.tour.data.repository.NoticeRepository;
import jp.pritedor.tour.data.repository.SearchRepository;
import jp.pritedor.tour.domain.model.FlaggedItem;

public final class ListViewModel extends DisposableUseCase {
    public NoticeRepository repository;

    private SearchRepository sessionRepository;

    @Inject
    public ListViewModel(NoticeRepository repository, SearchRepository sessionRepository) {
        this.repository = repository;
        this.sessionRepository = sessionRepository;
    }

    public final Single<FlaggedItem> observeList() {
        return this.sessionRepository.getSearchHistory();
    }
}
