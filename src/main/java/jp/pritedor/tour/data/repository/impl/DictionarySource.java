/*
 * Loads every dictionary row through the repository's db handle and emits the rows as a
 * StatusNameList with Success; an empty table gives Success with an empty list.
 */
package jp.pritedor.tour.data.repository.impl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.StatusNameList;

/**
 * 从数据库查询全部字典条目。
 */
final class DictionarySource implements SingleOnSubscribe {
    private final TokenRepositoryImpl repository;

    DictionarySource(TokenRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        try {
            List<DictionaryEntry> list = repository.db.selectFromDictionary().toList();
            StatusNameList ret = new StatusNameList(Definitions.ResultCode.Success, list);
            emitter.onSuccess(ret);
        } catch (Exception e) {
            // Query failures go to onError only while the subscriber is still attached, so a late
            // failure is not sent on to RxJava's global error handler.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
