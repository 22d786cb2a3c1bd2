package jp.pritedor.tour.data.repository.impl;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.ErrorResponse;
import jp.pritedor.tour.data.api.InformationResponse;
import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.Information;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.data.repository.SearchRepository;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FlaggedItem;
import jp.pritedor.tour.domain.model.ListStatus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 信息（新闻）仓库的实现，基于 Orma 数据库和 API。
 * 管理信息条目的本地保存，并根据最后查看时间标记新信息。
 */
public final class InformationRepositoryImpl implements SearchRepository {
    protected CompositeDisposable disposables = new CompositeDisposable();
    OrmaDatabase database;
    private ApiInterface api;

    public InformationRepositoryImpl(OrmaDatabase database, ApiInterface api) {
        this.database = database;
        this.api = api;
    }

    static void updateNewFlags(List<Information> list) {

        // Defaults to 0 when nothing is stored, so every item with a publishedAt of 0 or more
        // counts as new.
        long lastViewed = GoodsApplication.getInstance()
                .getSharedPreferences("devil_passport", Context.MODE_PRIVATE)
                .getLong("information_last_view", 0);
        for (Information info : list) {
            // The comparison is inclusive, so an item published exactly at the stored time is
            // still new. Both values must use the same unit.
            info.isNew = info.publishedAt >= lastViewed;
        }
    }

    @Override
    public io.reactivex.Single<FlaggedItem> getSearchHistory() {
        return io.reactivex.Single.create(handler -> {
            // Uses value(), not valueOrNull(), so a saved user must exist.
            User user = database.selectFromUser().value();
            String userId = user.id;
            // The inner subscription is kept in disposables so that dispose() cancels it.
            disposables.add(this.searchGoods(userId).subscribe(new LatestInformationConsumer(this, handler),
                    new NullSuccessConsumer(handler)));
        });
    }

    @Override
    public io.reactivex.Single<ListStatus> searchGoods(String id) {
        return io.reactivex.Single.create(new VenueListSubscriber(this, id));
    }

    @Override
    public io.reactivex.Single<Definitions.ResultCode> clearSearchHistory() {
        // One shared instance serves every call.
        return io.reactivex.Single.create(InformationViewSubscriber.instance);
    }

    @Override
    public io.reactivex.Single<Definitions.ResultCode> deleteSearchEntry(String id) {
        return io.reactivex.Single.create(new VenueSyncSubscriber(this, id));
    }

    final ApiResult<InformationResponse> fetchInformations(String userId, List<Brand> brands) {
        ApiResult<InformationResponse> ret = null;
        try {
            // IDs are sent in the order of the brands list, and an empty list sends no IDs.
            List<String> brandIds = new ArrayList<>();
            for (Brand b : brands) {
                brandIds.add(b.id);
            }
            Call<String> req = this.api.getInformations(userId, brandIds);
            Response<String> response = req.execute();
            String data = response.body();
            // A 200 response is parsed as InformationResponse. A 400 or 500 response is parsed as
            // ErrorResponse.
            switch (response.code()) {
                case 200: {
                    InformationResponse res = new Gson().fromJson(response.body(), InformationResponse.class);
                    ret = new ApiResult<InformationResponse>(response.code(), null, res);
                    break;
                }
                case 400:
                case 500:
                    ErrorResponse error = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
                    ret = new ApiResult<InformationResponse>(response.code(), error, null);
                    break;
            }
        } catch (Exception e) {
            // Exceptions are logged and returned wrapped in the result, never thrown.
            e.printStackTrace();
            ret = new ApiResult<>(e);
        }
        return ret;
    }

    final void saveInformations(List<Information> informations) {
        // Runs synchronously inside one database transaction.
        this.database.transactionSync(new InformationReplaceTask(this, informations));
    }

    @Override
    public void dispose() {
        this.disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
