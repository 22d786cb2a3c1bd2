/*
 * Loads the cache file named by AppConstants.CACHE_FILE_NAME and parses it with Gson into
 * CacheData. It then emits a StatusEntity: Success with the data when
 * ValidationRepository.isValidEntity accepts it, or InternalError with null when the file is
 * absent or the data is rejected. Read or parse failures go to onError instead.
 */
package jp.pritedor.tour.data.repository.impl;

import com.google.gson.Gson;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import jp.pritedor.tour.data.entity.CacheData;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.domain.model.StatusEntity;

/**
 * 从本地缓存文件读取数据并发送给订阅者。
 * 文件不存在或数据无效时返回 InternalError。
 */
final class CacheFileReader implements SingleOnSubscribe {
    private final ValidationRepository repository;

    CacheFileReader(ValidationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        String url = ResourceCache.toUrl(AppConstants.CACHE_FILE_NAME);
        File f = new File(url);
        if (f.exists()) {
            // Lines are joined again with \n, so every line break reaches the parser as \n and the
            // last line gains a trailing one.
            StringBuilder jsonStrings = new StringBuilder();
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(f));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    jsonStrings.append(line).append("\n");
                }
                bufferedReader.close();
                Gson gson = new Gson();
                CacheData cacheData = gson.fromJson(jsonStrings.toString(), CacheData.class);
                if (ValidationRepository.isValidEntity(cacheData)) {
                    StatusEntity result = new StatusEntity(Definitions.ResultCode.Success, cacheData);
                    emitter.onSuccess(result);
                } else {
                    StatusEntity result = new StatusEntity(Definitions.ResultCode.InternalError, null);
                    emitter.onSuccess(result);
                }
            } catch (Exception e) {
                // A subscriber that has already disposed gets nothing, rather than the error going
                // to RxJava's global error handler.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        } else {
            // A missing file is reported as a value, not an error, so callers branch on the result
            // code.
            StatusEntity result = new StatusEntity(Definitions.ResultCode.InternalError, null);
            emitter.onSuccess(result);
        }
    }
}
