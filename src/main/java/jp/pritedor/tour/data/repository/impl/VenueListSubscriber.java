/*
 * Emits up to 30 of the newest Information items when its Single is subscribed. It first requests
 * information for the currently visible sales venues. On success it sorts the items newest first,
 * saves them, refreshes their new flags and emits them. If the request fails, the body is missing
 * or that processing throws, it falls back to the top 30 rows already stored.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.Collections;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.InformationResponse;
import jp.pritedor.tour.data.entity.Information;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.ListStatus;

final class VenueListSubscriber implements SingleOnSubscribe<ListStatus> {
    private final InformationRepositoryImpl repository;
    private final String key;
    VenueListSubscriber(InformationRepositoryImpl repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final void subscribe(SingleEmitter<ListStatus> emitter) {
        InformationRepositoryImpl repository = this.repository;
        String key = this.key;
        try {
            // Only venues whose visible flag is true are sent with the request.
            ApiResult<InformationResponse> result = repository.fetchInformations(key,
                    repository.database.selectFromGoodsSalesVenue().visibleEq(true).toList());
            boolean success = false;
            if (result.status == ResultCode.Success && (result.body != null)) {
                try {
                    List<Information> news = Information.convertAll(result.body.informations);
                    // Sorting happens before saving and trimming, so the 30 items kept are the
                    // newest by date.
                    Collections.sort(news, InformationDateComparator.instance);
                    repository.saveInformations(news);
                    InformationRepositoryImpl.updateNewFlags(news);
                    // Caps the emitted list at 30 while all items are saved: with 45 items, the
                    // first 30 are emitted. subList returns a view of the full list.
                    if (news.size() > 30) {
                        emitter.onSuccess(new ListStatus(news.subList(0, 30)));
                        success = true;
                    } else {
                        emitter.onSuccess(new ListStatus(news));
                        success = true;
                    }
                } catch (Exception e) {
                    // A conversion, save or flag failure is not reported; control falls through to
                    // the stored rows below.
                    success = false;
                }
            }
            if (!success) {
                // The fallback applies the same 30-row cap to the stored table, in descending
                // order.
                List<Information> news = repository.database.selectFromInformation()
                        .orderByDesc().limit(30).toList();
                InformationRepositoryImpl.updateNewFlags(news);
                emitter.onSuccess(new ListStatus(news));
            }
        } catch (Exception e) {
            // Reaches onError only for failures outside the inner handler, such as the venue query
            // or a fallback read, and only while the subscriber is attached.
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
