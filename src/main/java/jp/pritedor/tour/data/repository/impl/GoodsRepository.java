/*
 * Keeps a local Orma database of one concert stage's goods in step with a goods-info API and
 * builds per-venue goods lists from it. updateGoods fetches the response synchronously,
 * analyseResponse turns it into an ApiResult, and saveGoodsInfo upserts the first stage with its
 * venues, sales dates, categories, goods and images in one transaction. It then deletes every
 * stored row whose id the response no longer carries. Background work started here (QR code
 * rebuild, venue follow request) is tracked in the shared subscriptions composite, so dispose
 * cancels it. getGoodsList, getGoodsListQRId, checkSoldOutGoods and setGoodsSoldOut read or patch
 * the stored goods.
 */
package jp.pritedor.tour.data.repository.impl;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.pritedor.tour.data.api.ApiResult;
import jp.pritedor.tour.data.api.ErrorResponse;
import jp.pritedor.tour.data.api.GoodsInfoResponse;
import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.GoodsImageUpdateQuery;
import jp.pritedor.tour.data.entity.GoodsSalesDate;
import jp.pritedor.tour.data.entity.GoodsSalesDateUpdateQuery;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.domain.model.ItemState;
import jp.pritedor.tour.domain.model.NameTimestamp;
import jp.pritedor.tour.domain.model.TargetVenueRequest;
import jp.pritedor.tour.domain.model.VenueListResult;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.definition.CacheConstants;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.util.ResourceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsRepository implements GoodsRepository2 {

    /**
     * Database that every read, upsert and delete in this class goes through; also handed to the
     * QR code and concert repositories created on the fly.
     */
    private OrmaDatabase db;
    private ApiInterface apiInterface;

    /**
     * Collects every subscription this repository starts; once disposed, RxJava disposes anything
     * added later at once, so a disposed repository cannot finish background work.
     */
    protected CompositeDisposable subscriptions = new CompositeDisposable();

    public GoodsRepository(OrmaDatabase ormaDatabase, ApiInterface api) {
        db = ormaDatabase;
        apiInterface = api;
    }


    @Override
    public void dispose() {
        subscriptions.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriptions.isDisposed();
    }


    /**
     * Runs the request synchronously on the calling thread through Call.execute. Any exception,
     * whether a network failure or a Gson parse error inside analyseResponse, is turned into an
     * ApiResult built from the exception, so callers always get a non-null result.
     */
    private ApiResult<GoodsInfoResponse> getGoodsInfoFromApi() {
        ApiResult<GoodsInfoResponse> result = null;

        try {
            Call<String> call = apiInterface.getGoodsInfo();

            Response<String> response = call.execute();
            response.body();
            result = analyseResponse(response, GoodsInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = new ApiResult<GoodsInfoResponse>(e);
        }
        return result;
    }


    /**
     * Fire-and-forget rebuild of stored QR codes after a sync; both outcomes are ignored, and the
     * subscription is tracked so that dispose cancels it.
     */
    private void reCreateQRCode() {
        final QRCodeRepository repo = new QRCodeRepository(db, apiInterface);
        subscriptions.add(repo.reCreateQRCode().subscribe(success -> {
        }, error -> {
        }));
    }

    /**
     * Deletes each category's cached image file before dropping all category rows, inside a
     * transaction.
     */
    private void removeCategory() {
        db.transactionSync(() -> {
            List<GoodsCategory> cants = db.selectFromGoodsCategory().toList();

            for (GoodsCategory item : cants) {
                removeImagePath(item.categoryImagePath);
            }
            db.deleteFromGoodsCategory().execute();
        });
    }

    /**
     * Keeps only categories whose id is in currIds and deletes the rest, rows and image files. The
     * loop removes from cants while iterating over an array copy, which avoids a
     * ConcurrentModificationException. Example: stored A, B, C with currIds [A, C] deletes only B.
     * An empty currIds deletes every category, and duplicate ids are harmless.
     */
    private void removeCategoryIds(List<String> currIds) {
        List<GoodsCategory> cants = db.selectFromGoodsCategory().toList();

        for (String id : currIds) {
            io.reactivex.Observable.fromArray(cants.toArray(new GoodsCategory[0])).filter((entity) ->
                    Objects.equals(entity.categoryId, id)
            ).forEach((entity) -> cants.remove(entity));
        }

        io.reactivex.Observable.fromArray(cants.toArray(new GoodsCategory[0])).forEach((entity) -> {
            ResourceUtils.deleteFile(new File(CacheConstants.basePath + entity.categoryImagePath));

            db.deleteFromGoodsCategory().categoryIdEq(entity.categoryId).execute();
        });
    }


    /**
     * Each stored stage owns three cached files (logo, background, currency label); all are
     * deleted before the rows.
     */
    private void removeConcertStage() {

        db.transactionSync(() -> {
            io.reactivex.Observable.fromArray(db.selectFromConcertStage().toList().toArray(new ConcertStage[0])).forEach((entity) -> {
                removeImagePath(entity.concertLogoPath);
                removeImagePath(entity.concertBackgroundPath);
                removeImagePath(entity.currencyLabelPath);
            });
            db.deleteFromConcertStage().execute();
        });
    }

    /**
     * Same keep-or-delete rule as removeCategoryIds, keyed by goodsId; goods rows have no files of
     * their own, since images are handled by removeGoodsImageId.
     */
    private void removeGoodsId(List<String> currIds) {
        List<GoodsEntity> cants = db.selectFromGoods().toList();

        for (String id : currIds) {
            io.reactivex.Observable.fromArray(cants.toArray(new GoodsEntity[0])).filter((entity) ->
                    Objects.equals(entity.goodsId, id)
            ).forEach((entity) -> cants.remove(entity));
        }

        io.reactivex.Observable.fromArray(cants.toArray(new GoodsEntity[0])).forEach((item) -> {
            db.deleteFromGoods().goodsIdEq(item.goodsId).execute();
        });
    }

    private void removeGoodsImage() {

        db.transactionSync(() -> {
            List<LocalRecord> cants = db.selectFromGoodsImage().toList();

            for (LocalRecord item : cants) {
                removeImagePath(item.fileName);
            }

            db.deleteFromGoodsImage().execute();
        });
    }

    /**
     * An image's key is goodsId concatenated with fileName, matching the ids saveGoodsInfo
     * collects. For example, goods g1 with file a.png has key g1a.png. Unlisted images lose their
     * cached file and their row, deleted by localId.
     */
    private void removeGoodsImageId(List<String> currIds) {
        List<LocalRecord> cants = db.selectFromGoodsImage().toList();

        for (String id : currIds) {
            io.reactivex.Observable.fromArray(cants.toArray(new LocalRecord[0])).filter((entity) ->
                    Objects.equals(entity.goodsId + entity.fileName, id)
            ).forEach((entity) -> cants.remove(entity));
        }

        io.reactivex.Observable.fromArray(cants.toArray(new LocalRecord[0])).forEach((entity) -> {
            ResourceUtils.deleteFile(new File(CacheConstants.basePath + entity.fileName));

            db.deleteFromGoodsImage().localIdEq(entity.localId).execute();
        });
    }

    /**
     * Paths stored in the database are relative; CacheConstants.basePath is prefixed to reach the
     * cached file.
     */
    private void removeImagePath(String path) {
        ResourceUtils.deleteFile(new File(CacheConstants.basePath + path));
    }

    /**
     * Keeps sales dates whose salesDateId is in currIds and deletes every other row.
     */
    private void removeSalesDate(List<String> currIds) {
        List<GoodsSalesDate> cants = db.selectFromGoodsSalesDate().toList();

        for (String id : currIds) {
            io.reactivex.Observable.fromArray(cants.toArray(new GoodsSalesDate[0])).filter((entity) ->
                    Objects.equals(entity.salesDateId, id)
            ).forEach((entity) -> cants.remove(entity));
        }

        io.reactivex.Observable.fromArray(cants.toArray(new GoodsSalesDate[0])).forEach((entity) -> {
            db.deleteFromGoodsSalesDate().salesDateIdEq(entity.salesDateId).execute();
        });
    }

    /**
     * Venues are stored as Brand rows; those whose brandId is missing from currIds are deleted.
     */
    private void removeSalesVenue(List<String> currIds) {
        List<Brand> cants = db.selectFromGoodsSalesVenue().toList();

        for (String id : currIds) {
            io.reactivex.Observable.fromArray(cants.toArray(new Brand[0])).filter((entity) ->
                    Objects.equals(entity.brandId, id)
            ).forEach((entity) -> cants.remove(entity));
        }

        io.reactivex.Observable.fromArray(cants.toArray(new Brand[0])).forEach((entity) -> {
            db.deleteFromGoodsSalesVenue().brandIdEq(entity.brandId).execute();
        });
    }

    /**
     * 200 parses the body as the model. 400 and 500 parse the error body as ErrorResponse with null
     * data. Any other code returns a result with only the status code. A body that is not valid
     * JSON throws from Gson.
     */
    private <TModel> ApiResult<TModel> analyseResponse(Response<String> response, Class<TModel> modelClass) {
        ApiResult<TModel> result = null;

        switch (response.code()) {
            case 200:
                result = new ApiResult<TModel>(response.code(), null, new Gson().fromJson(response.body(), modelClass));
                break;
            case 400:
            case 500:
                // The error body goes through readErrorBody, so a missing or unreadable body
                // reaches Gson as null, and Gson returns null for a null string instead of
                // throwing.
                result = new ApiResult<TModel>(response.code(), new Gson().fromJson(readErrorBody(response), ErrorResponse.class), null);
                break;
            default:
                result = new ApiResult<TModel>(response.code(), null, null);
                break;
        }
        return result;

    }

    /**
     * errorBody().string() consumes the stream, so the body can be read only once per response; an
     * IOException yields null.
     */
    private String readErrorBody(Response<String> response) {
        try {
            return response.errorBody() != null ? response.errorBody().string() : null;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * An existing stage id updates every column in place. A new id means the server switched
     * stages, so all stage-scoped data is wiped first: stages with their files, venues, sales
     * dates, goods, images with files, and categories with files. Only then is the new stage
     * inserted, so rows from the old stage never mix with the new one.
     */
    private void saveConcertStage(GoodsInfoResponse.ConcertStageDto data) throws Exception {
        ConcertStage concertStage = new ConcertStage(data);
        ConcertStage curr = db.selectFromConcertStage().concertStageIdEq(concertStage.concertStageId).valueOrNull();
        if (curr != null) {
            db.updateConcertStage()
                    .concertStageIdEq(concertStage.concertStageId)
                    .concertStageName(concertStage.concertStageName)
                    .concertStageNameEn(concertStage.concertStageNameEn)
                    .currencyCode(concertStage.currencyCode)
                    .currencySymbolBefore(concertStage.currencySymbolBefore)
                    .currencySymbolAfter(concertStage.currencySymbolAfter)
                    .currencyLabel(concertStage.currencyLabel)
                    .createdAt(concertStage.createdAt)
                    .updatedAt(concertStage.updatedAt)
                    .concertLogoPath(concertStage.concertLogoPath)
                    .concertBackgroundPath(concertStage.concertBackgroundPath)
                    .currencyLabelPath(concertStage.currencyLabelPath)
                    .concertStageDate(concertStage.concertStageDate)
                    .concertStageTimeZoneId(concertStage.concertStageTimeZoneId)
                    .concertStageNote(concertStage.concertStageNote)
                    .execute();

        } else {
            removeConcertStage();
            db.deleteFromGoodsSalesVenue().execute();
            db.deleteFromGoodsSalesDate().execute();
            db.deleteFromGoods().execute();
            removeGoodsImage();
            removeCategory();

            db.insertIntoConcertStage(concertStage);
        }
    }

    /**
     * Upsert by categoryId. The update writes only image path, name, note and display order, so a
     * stored category keeps the brand it was first inserted with.
     */
    private void saveGoodsCategory(GoodsInfoResponse.CategoryDto data) throws Exception {
        GoodsCategory goodsCategory = new GoodsCategory(data);
        GoodsCategory curr = db.selectFromGoodsCategory().categoryIdEq(goodsCategory.categoryId).valueOrNull();
        if (curr != null) {
            db.updateGoodsCategory()
                    .categoryIdEq(goodsCategory.categoryId)
                    .categoryImagePath(goodsCategory.categoryImagePath)
                    .categoryName(goodsCategory.categoryName)
                    .categoryNote(goodsCategory.categoryNote)
                    .categoryDisplayOrderNumber(goodsCategory.categoryDisplayOrderNumber)
                    .execute();

        } else {
            db.insertIntoGoodsCategory(goodsCategory);
        }
    }

    /**
     * Decides venue visibility and reports whether a follow request is needed. With an empty venue
     * table (first) every venue is visible. Otherwise a venue not yet stored starts hidden and
     * returns true, and a stored one keeps its own flag. The update branch does not write visible,
     * so the flag only takes effect on insert. Example: venues X stored and visible, response X
     * and Y gives X unchanged and Y inserted hidden, with true returned for Y.
     */
    private boolean saveGoodsSalesVenue(GoodsInfoResponse.SalesVenueDto data, boolean first) throws Exception {
        boolean needFollow = false;
        Brand brand = new Brand(data);

        Brand curr = db.selectFromGoodsSalesVenue().brandIdEq(brand.brandId).valueOrNull();

        if (first) {
            brand.visible = true;
        } else {
            if (curr == null) {
                brand.visible = false;
                needFollow = true;
            } else {
                brand.visible = curr.visible;
            }
        }

        if (curr != null) {
            db.updateGoodsSalesVenue()
                    .brandIdEq(brand.brandId)
                    .brandName(brand.brandName)
                    .concertStageId(brand.concertStageId)
                    .execute();

        } else {
            db.insertIntoGoodsSalesVenue(brand);
        }

        return needFollow;
    }

    /**
     * Upsert by goodsId; the update leaves the stored brand as it is and rewrites the listed
     * columns, sold-out flag included.
     */
    private void saveGoodsMaster(GoodsInfoResponse.MasterDto data) throws Exception {
        GoodsEntity entity = new GoodsEntity(data);
        GoodsEntity curr = db.selectFromGoods().goodsIdEq(entity.goodsId).valueOrNull();
        if (curr != null) {
            db.updateGoods()
                    .goodsIdEq(entity.goodsId)
                    .goodsCategoryId(entity.goodsCategoryId)
                    .goodsOptionValue(entity.goodsOptionValue)
                    .goodsStatus(entity.goodsStatus)
                    .goodsCurrencyCode(entity.goodsCurrencyCode)
                    .goodsDisplayOrderNumber(entity.goodsDisplayOrderNumber)
                    .goodsName(entity.goodsName)
                    .goodsNameEn(entity.goodsNameEn)
                    .goodsPrice(entity.goodsPrice)
                    .goodsSoldOut(entity.goodsSoldOut)
                    .goodsNote(entity.goodsNote)
                    .goodsNoteEn(entity.goodsNoteEn)
                    .execute();

        } else {
            db.insertIntoGoods(entity);
        }
    }

    /**
     * Images are matched on the goodsId and fileName pair rather than a single id; orderNo comes
     * from the caller's list position.
     */
    private void saveGoodsImageMaster(GoodsInfoResponse.ImageDto data) throws Exception {

        LocalRecord entity = new LocalRecord(data);
        LocalRecord curr = db.selectFromGoodsImage().goodsIdEq(data.goodsId).fileNameEq(data.fileName).valueOrNull();
        if (curr != null) {
            GoodsImageUpdateQuery query = db.updateGoodsImage();

            query.goodsIdEq(data.goodsId)
                    .fileNameEq(data.fileName)
                    .filePath(entity.filePath)
                    .orderNo(data.orderNo)
                    .type(entity.type)
                    .execute();

        } else {
            db.insertIntoGoodsImage(entity);
        }
    }

    /**
     * Upsert by salesDateId; on update a null orderNo is stored as -1, while the insert keeps the
     * entity as built.
     */
    private void saveGoodsSalesDate(GoodsInfoResponse.SalesDateDto data) throws Exception {

        GoodsSalesDate entity = new GoodsSalesDate(data);

        GoodsSalesDate result = db.selectFromGoodsSalesDate().salesDateIdEq(entity.salesDateId).valueOrNull();
        if (result != null) {
            GoodsSalesDateUpdateQuery query = db.updateGoodsSalesDate();

            query.salesDateIdEq(entity.salesDateId)
                    .salesDateDate(entity.salesDateDate)
                    .salesDateTimeZoneId(entity.salesDateTimeZoneId)
                    .salesDateTime(entity.salesDateTime)
                    .salesDateNote(entity.salesDateNote)
                    .salesDateStartTime(entity.salesDateStartTime)
                    .salesDateEndTime(entity.salesDateEndTime)
                    .salesDateStatus(entity.salesDateStatus)
                    .brandId(entity.brandId)
                    .orderNo(entity.orderNo != null ? entity.orderNo : -1)
                    .execute();

        } else {
            db.insertIntoGoodsSalesDate(entity);
        }
    }

    private io.reactivex.Single<Boolean> saveGoodsInfo(GoodsInfoResponse data) {
        return io.reactivex.Single.create(emitter -> {
            try {
            // One transaction wraps all upserts and deletions. Checked exceptions from the save
            // helpers are wrapped at the catch below so they can leave the lambda, then unwrapped
            // into onError.
            db.transactionSync(() -> {
                try {
                    List<String> siteIds = new ArrayList<>();
                    List<String> siteVisibleNeedFollow = new ArrayList<>();
                    List<String> dateIds = new ArrayList<>();
                    List<String> goodsIds = new ArrayList<>();
                    List<String> categoryIds = new ArrayList<>();
                    List<String> imageIds = new ArrayList<>();

                    // Only the first concert stage of the response is stored; further entries are
                    // ignored.
                    List<GoodsInfoResponse.ConcertStageDto> items = data.concertStageList;
                    // Measured before saveConcertStage runs. If the stage id changed while venues
                    // existed, first is false but the wipe empties the venue table, so every venue
                    // of the new stage is inserted hidden and queued for a follow request.
                    boolean first = db.selectFromGoodsSalesVenue().isEmpty();
                    // A null or empty stage list emits false, and no stored data is deleted.
                    if (items != null && items.size() > 0) {
                        // 登録/更新
                        GoodsInfoResponse.ConcertStageDto concert = items.get(0);
                        saveConcertStage(concert);

                        // Each child DTO receives its parent's id before saving, because the rows
                        // are linked by these ids and the DTOs arrive nested rather than linked.
                        for (GoodsInfoResponse.SalesVenueDto site : concert.salesVenueList) {
                            site.concertStageId = concert.concertStageId;
                            siteIds.add(site.brandId);
                            boolean siteVisibleFollowNeed = saveGoodsSalesVenue(site, first);
                            if (siteVisibleFollowNeed) siteVisibleNeedFollow.add(site.brandId);

                            for (GoodsInfoResponse.SalesDateDto date : site.goodsSalesDate) {
                                date.brandId = site.brandId;
                                saveGoodsSalesDate(date);
                                dateIds.add(date.salesDateId);
                            }
                            for (GoodsInfoResponse.CategoryDto it : site.goodsCategoryList) {
                                it.brandId = site.brandId;
                                saveGoodsCategory(it);
                                categoryIds.add(it.categoryId);
                            }

                            for (GoodsInfoResponse.MasterDto it : site.goodsList) {

                                // skip goods whose category is not among the saved categories
                                if (!CommonUtils.isEmpty(it.goodsCategoryId) && !categoryIds.contains(it.goodsCategoryId)) {
                                    continue;
                                }

                                // categoryIds accumulates across venues, so a goods item passes
                                // the check if its category was saved for this or any earlier
                                // venue. Goods with an empty category id also pass. Skipped goods
                                // are not added to goodsIds and so are deleted by removeGoodsId.
                                it.brandId = site.brandId;
                                saveGoodsMaster(it);
                                goodsIds.add(it.goodsId);

                                // An image's display order is its index in the goods' image list,
                                // overriding any order sent by the server.
                                for (int j = 0; j < it.imageList.size(); j++) {
                                    GoodsInfoResponse.ImageDto image = it.imageList.get(j);
                                    image.goodsId = it.goodsId;
                                    image.orderNo = j;
                                    saveGoodsImageMaster(image);
                                    imageIds.add(it.goodsId + image.fileName);
                                }
                            }
                        }
                        // Deletions run only after every venue is processed, so an id seen
                        // anywhere in the response survives; all five lists are keyed the same way
                        // their save methods match rows.
                        removeSalesVenue(siteIds);
                        removeGoodsId(goodsIds);
                        removeGoodsImageId(imageIds);
                        removeCategoryIds(categoryIds);
                        removeSalesDate(dateIds);

                        reCreateQRCode();

                        // Newly discovered venues are sent through createPurchases as follow
                        // targets. The save reports true whether that request succeeds or fails,
                        // since the local data is already stored.
                        if (siteVisibleNeedFollow.size() > 0) {
                            List<TargetVenueRequest.TargetVenue> brandSiteList = new ArrayList<>();
                            for (String brand : siteVisibleNeedFollow) {
                                brandSiteList.add(new TargetVenueRequest.TargetVenue(brand, true));
                            }

                            ConcertRepositoryImpl followUseCase = new ConcertRepositoryImpl(db, apiInterface);
                            subscriptions.add(followUseCase.createPurchases(brandSiteList)
                                    .subscribe(onSuccess -> {
                                        emitter.onSuccess(true);
                                    }, onError -> {
                                        emitter.onSuccess(true);
                                    }));

                        } else {
                            emitter.onSuccess(true);
                        }
                    } else {
                        emitter.onSuccess(false);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            } catch (RuntimeException e) {
                // The cause is the exception wrapped at the inner catch, so subscribers see the
                // original error, not the RuntimeException wrapper.
                if (!emitter.isDisposed())
                    emitter.onError(e.getCause() != null ? e.getCause() : e);
            }
        });
    }


    /**
     * Only a Success status with a body starts a save. A save emitting true maps to Success, false
     * to InternalError. Any other API status, such as one from a 400 reply, is passed through
     * unchanged.
     */
    @Override
    public io.reactivex.Single<Definitions.ResultCode> updateGoods() {
        return io.reactivex.Single.create(emitter -> {
            try {
                ApiResult<GoodsInfoResponse> info = getGoodsInfoFromApi();
                if (info.status == Definitions.ResultCode.Success && info.body != null) {

                    subscriptions.add(saveGoodsInfo(info.body)
                            .subscribe((result) -> {
                                emitter.onSuccess(result ? Definitions.ResultCode.Success : Definitions.ResultCode.InternalError);
                            }, (error) -> {
                                emitter.onError(error);
                            }));
                } else {
                    emitter.onSuccess(info.status);
                }
            } catch (Exception e) {
                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
        });
    }

    /**
     * Drops order items whose goods no longer exist locally and sets quantity to 0, on the passed
     * objects themselves, for goods marked sold out. The one-element Boolean array lets the lambda
     * record whether anything changed. Example: three items, one unknown and one sold out, yield
     * two items, the sold-out one with quantity 0, and isUpdate true.
     */
    @Override
    public io.reactivex.Single<VenueListResult> checkSoldOutGoods(List<OrderItem> orderItems) {

        return io.reactivex.Single.create(emitter -> {

            Boolean[] isUpdate = {false};
            List<GoodsEntity> goodsItems = new ArrayList<>();
            List<OrderItem> items = io.reactivex.Observable.fromArray(orderItems.toArray(new OrderItem[0])).filter((orderItem) ->
                    db.selectFromGoods().goodsIdEq(orderItem.goodsId).valueOrNull() != null
            ).map((orderItem -> {
                // Safe to call value() here because the filter above has already confirmed the row
                // exists; each item costs two queries.
                GoodsEntity goods = db.selectFromGoods().goodsIdEq(orderItem.goodsId).value();
                goodsItems.add(goods);
                if (goods.goodsSoldOut) {
                    orderItem.quantity = 0;
                    isUpdate[0] = true;
                }
                return orderItem;
            })).toList().blockingGet();

            emitter.onSuccess(new VenueListResult(items, goodsItems, isUpdate[0]));
        });
    }

    /**
     * data.name is used as the venue's brandId. value() throws when the venue or its stage is
     * missing, and the catch turns that into onError.
     */
    @Override
    public io.reactivex.Single<ItemState> getGoodsList(NameTimestamp data) {
        return io.reactivex.Single.create(emitter -> {
            try {
                Brand curBrand = db.selectFromGoodsSalesVenue().brandIdEq(data.name).value();
                ConcertStage concertStage = db.selectFromConcertStage().concertStageIdEq(curBrand.concertStageId).value();
                List<GoodsEntity> items = db.selectFromGoods().brandIdEq(curBrand.brandId).toList();
                List<LocalRecord> entities = new ArrayList<>();
                io.reactivex.Observable.fromArray(items.toArray(new GoodsEntity[0])).forEach((goods) -> {
                    List<LocalRecord> subEntities = db.selectFromGoodsImage().goodsIdEq(goods.goodsId).toList();
                    entities.addAll(subEntities);
                });

                List<GoodsCategory> categories = db.selectFromGoodsCategory().brandIdEq(curBrand.brandId).toList();

                QrCode oQrCode = db.selectFromQRCode().salesVenueIdEq(curBrand.brandId).valueOrNull();
                // The new QR code's id is the stored count plus one, so four stored codes give id
                // 5. It is returned to the caller but not saved here, and its order list starts
                // empty.
                if (oQrCode == null) {
                    // no QR code stored for this venue yet: prepare a new one under a code of its own
                    oQrCode = new QrCode(java.util.UUID.randomUUID().toString(), "", curBrand.brandId);
                    oQrCode.qrCodeId = db.selectFromQRCode().count() + 1;
                    oQrCode.id = oQrCode.qrCodeId;
                    oQrCode.concertStageId = concertStage.concertStageId;
                }

                List<OrderItem> orderItems = new ArrayList<>();

                ItemState result = new ItemState();
                result.status = Definitions.ResultCode.Success;
                result.item = oQrCode;
                result.sales = items;
                result.tags = categories;
                result.entity = concertStage;
                result.items = orderItems;
                result.options = entities;
                emitter.onSuccess(result);
            } catch (Exception e) {
                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
        });
    }

    /**
     * Same assembly as getGoodsList, but data.timestamp is the id of an already stored QR code,
     * whose saved order items are returned; a missing code, venue or stage makes value() throw,
     * reported through onError.
     */
    @Override
    public io.reactivex.Single<ItemState> getGoodsListQRId(NameTimestamp data) {
        return io.reactivex.Single.create(emitter -> {
            try {
                Brand curBrand = db.selectFromGoodsSalesVenue().brandIdEq(data.name).value();
                QrCode oQrCode = db.selectFromQRCode().qrCodeIdEq(data.timestamp).value();
                List<OrderItem> orderItems = db.selectFromQRCodeGoods().qrCodeIdEq(data.timestamp).toList();
                List<GoodsEntity> items = db.selectFromGoods().brandIdEq(curBrand.brandId).toList();

                List<LocalRecord> entities = new ArrayList<>();
                io.reactivex.Observable.fromArray(items.toArray(new GoodsEntity[0])).forEach((goods) -> {
                    List<LocalRecord> subEntities = db.selectFromGoodsImage().goodsIdEq(goods.goodsId).toList();
                    entities.addAll(subEntities);
                });

                List<GoodsCategory> categories = db.selectFromGoodsCategory().brandIdEq(curBrand.brandId).toList();
                ConcertStage concertStage = db.selectFromConcertStage().concertStageIdEq(curBrand.concertStageId).value();

                ItemState result = new ItemState();
                result.status = Definitions.ResultCode.Success;
                result.item = oQrCode;
                result.sales = items;
                result.tags = categories;
                result.entity = concertStage;
                result.items = orderItems;
                result.options = entities;
                emitter.onSuccess(result);
            } catch (Exception e) {
                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
        });
    }

    /**
     * Failures are reported as an InternalError result rather than through onError, so subscribers
     * only need a success handler.
     */
    @Override
    public io.reactivex.Single<Definitions.ResultCode> setGoodsSoldOut(String goodsId) {
        return io.reactivex.Single.create(emitter -> {
            try {
                db.updateGoods()
                        .goodsIdEq(goodsId)
                        .goodsSoldOut(true)
                        .execute();

                emitter.onSuccess(Definitions.ResultCode.Success);
            } catch (Exception t) {
                emitter.onSuccess(Definitions.ResultCode.InternalError);
            }
        });
    }
}
