/*
 * Runs checkout steps on a shared DataBundle or ButtonStateHolder. Each step calls repositories on
 * new threads, writes the outcome into the bundle or holder, and completes its SingleEmitter with
 * that same object. Most errors become InternalError values through onErrorReturnItem, so callers
 * see a success carrying a failure code. Order matters: fetchDelivery fills detail, resolveCart
 * needs a successful detail to fill itemLoad, and checkStock needs itemLoad to fill statusData.
 * startCheckout rejects bundles that lack these. The static state is shared by every instance.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.data.repository.AccountRepository;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.data.repository.InstanceIdRepository;
import jp.pritedor.tour.data.repository.PermissionRepository;
import jp.pritedor.tour.data.repository.SalesScheduleRepository;
import jp.pritedor.tour.data.repository.SalesVenueRepository;
import jp.pritedor.tour.data.repository.SearchRepository;
import jp.pritedor.tour.data.repository.ShopRepository;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.ButtonStateHolder;
import jp.pritedor.tour.domain.model.DataBundle;
import jp.pritedor.tour.domain.model.DetailResult;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.ItemLoadResult;
import jp.pritedor.tour.domain.model.StatusDataResult;
import jp.pritedor.tour.domain.model.StatusFlag;
import jp.pritedor.tour.domain.model.StatusHolder;
import jp.pritedor.tour.domain.model.TargetVenueResult;
import jp.pritedor.tour.util.ResourceUtils;

public final class TourPresenter2 extends DisposableUseCase {
    private InstanceIdRepository userRepository;
    private GoodsRepository2 cartRepository;
    private SearchRepository settingsRepository;

    public SalesVenueRepository goodsRepository;

    /**
     * Package-private. Every per-target fetch and both data-resource fetches in this class go
     * through its fetchByName.
     */
    ResourceCache checkoutService;

    private SalesScheduleRepository orderRepository;
    public PermissionRepository historyRepository;

    public AccountRepository accountRepository;
    private ShopRepository sessionRepository;

    // Shared mode; switches to READY once no tasks are pending.
    static int state = Definitions.Mode.LOADING;
    /**
     * Static like state, so all instances share it. In this class only updateState reads it,
     * through its size.
     */
    static List<String> pendingTasks = new ArrayList<>();

    /**
     * Stores each collaborator and also adds each one to the inherited disposables, next to the
     * subscriptions the steps add later.
     */
    @Inject
    TourPresenter2(InstanceIdRepository userRepository,
                          GoodsRepository2 cartRepository,
                          AccountRepository accountRepository,
                          SearchRepository settingsRepository,
                          SalesVenueRepository goodsRepository,
                          ResourceCache checkoutService,
                          SalesScheduleRepository orderRepository,
                          PermissionRepository historyRepository,
                          ShopRepository sessionRepository) {
        this.userRepository = userRepository;
        this.cartRepository = cartRepository;
        this.settingsRepository = settingsRepository;
        this.goodsRepository = goodsRepository;
        this.checkoutService = checkoutService;
        this.orderRepository = orderRepository;
        this.historyRepository = historyRepository;
        this.accountRepository = accountRepository;
        this.sessionRepository = sessionRepository;

        this.disposables.add(userRepository);
        this.disposables.add(cartRepository);
        this.disposables.add(accountRepository);
        this.disposables.add(settingsRepository);
        this.disposables.add(goodsRepository);
        this.disposables.add(checkoutService);
        this.disposables.add(orderRepository);
        this.disposables.add(historyRepository);
        this.disposables.add(accountRepository);
        this.disposables.add(sessionRepository);
    }

    /**
     * The mode stays LOADING until updateState finds pendingTasks empty. onCheckoutResult sets it
     * back to LOADING whenever its outcome arrives.
     */
    public static int getState() {
        return state;
    }

    /**
     * Completes the emitter with a Result holding the form's status and flag true, unlike the
     * fallback branches in verifyPurchase and onCheckoutResult, which emit flag false.
     */
    static final void emitSuccess(io.reactivex.SingleEmitter emitter, FormState form) throws Exception {
        emitter.onSuccess(new Result(form.status, true));
    }

    /**
     * Compares the file name derived from the form title with the dictionary's image name. matchesId
     * instead compares the raw title with venueId.
     */
    static final boolean matchesCode(FormState form, TargetVenueResult.TargetEntry entry) throws Exception {
        return ResourceUtils.getFileName(form.title).equals(entry.venue.imageFilePath);
    }

    // Empty callbacks.
    static final void doNothing() throws Exception {
    }

    static final void doNothingTwo() throws Exception {
    }

    static final void doNothingThree() throws Exception {
    }

    static final void doNothingFour() throws Exception {
    }

    /**
     * Only moves LOADING to READY and never back; only onCheckoutResult resets it to LOADING.
     */
    static final void updateState() throws Exception {
        if (pendingTasks.size() == 0 && state == Definitions.Mode.LOADING) {
            state = Definitions.Mode.READY;
        }
    }

    /**
     * Same outcome as emitSuccess: a Result with the form's status and flag true.
     */
    static final void emitSuccessOnce(io.reactivex.SingleEmitter emitter, FormState form) throws Exception {
        emitter.onSuccess(new Result(form.status, true));
    }

    /**
     * A null form.title throws NullPointerException instead of returning false.
     */
    static final boolean matchesId(FormState form, TargetVenueResult.TargetEntry entry) throws Exception {
        return form.title.equals(entry.venueId);
    }

    /**
     * Background check that callers do not wait for. Only when result succeeded with isPending set
     * does it fetch the purchase data resource. If that fetch succeeds, it loads the sales
     * schedule for settings.pendingResourceVersion into ErrorConsumer. Other paths emit
     * Result(status, false), where status is the fetched form's status, or Success when nothing
     * was pending. Any error becomes Result(InternalError, false). The final Result goes to
     * ResultConsumer together with the original ItemLoadResult.
     */
    private void verifyPurchase(ItemLoadResult result) {
        this.disposables.add(Single.create(emitter -> {
            // A null result takes the else branch, so passing null still reaches ResultConsumer,
            // with Result(Success, false).
            if (result != null && result.status == Definitions.ResultCode.Success && result.isPending) {
                AppSettings settings = result.detail;
                this.disposables.add(this.checkoutService.fetchByName(AppConstants.PURCHASE_DATA_URL, true).subscribe(form -> {
                    if (form.status == Definitions.ResultCode.Success) {
                        // The schedule load runs on its own new thread. Its failure goes to
                        // emitter.onError, which the outer onErrorReturnItem turns into
                        // InternalError.
                        this.disposables.add(this.orderRepository.getSalesScheduleById(settings.pendingResourceVersion).subscribeOn(Schedulers.newThread()).subscribe(new ErrorConsumer(emitter, form), emitter::onError));
                    } else {
                        emitter.onSuccess(new Result(form.status, false));
                    }
                }, emitter::onError));
            } else {
                emitter.onSuccess(new Result(Definitions.ResultCode.Success, false));
            }
        }).subscribeOn(Schedulers.newThread()).onErrorReturnItem(new Result(Definitions.ResultCode.InternalError, false)).subscribe(new ResultConsumer(this, result)));
    }

    /**
     * Second stage of the refresh chain started by onCheckoutResult. It loads the schedules for
     * state false and fetches each target's form in order with Single.concat, passing each form to
     * ItemSuccessConsumer. When the sequence completes it calls finishRefresh. A failed schedule
     * load calls finishRefresh directly.
     */
    private void refreshGoods() {
        this.disposables.add(this.orderRepository.getSalesSchedulesByState(false).subscribe(targetResult -> {
            if (targetResult.success) {
                List<Single<FormState>> list = new ArrayList<>();
                for (TargetVenueResult.TargetEntry entry : targetResult.targets) {
                    // Each fetch turns its own error into an InternalError form with empty
                    // strings, so one failing target doesn't stop the others. An empty target list
                    // completes at once and goes straight to finishRefresh.
                    list.add(this.checkoutService.fetchByName(entry.venueId, entry.selected).onErrorReturnItem(new FormState(Definitions.ResultCode.InternalError, "", "")).subscribeOn(Schedulers.newThread()));
                }

                Single.concat(list).subscribe(new ItemSuccessConsumer(this, targetResult), NoopConsumer.INSTANCE, () -> {
                    this.finishRefresh();
                });
            } else {
                this.finishRefresh();
            }

        }));
    }

    /**
     * Last stage of the refresh chain: loads the schedules for state true and hands them to
     * BatchResultConsumer along with this presenter.
     */
    private void finishRefresh() {
        this.disposables.add(this.orderRepository.getSalesSchedulesByState(true).subscribe(new BatchResultConsumer(this)));
    }

    /**
     * Subscribes only for the side effect of getShopByName with true and discards the result;
     * unmarkHistory makes the same call with false.
     */
    final void markHistory(TargetVenueResult.TargetEntry entry) throws Exception {
        this.disposables.add(this.sessionRepository.getShopByName(entry.venue.key, true).subscribeOn(Schedulers.newThread()).subscribe());
    }

    /**
     * Mirrors verifyPurchase for the hidden case. When result succeeded with isHidden set, it
     * fetches the checkout data resource and, on success, deletes the schedule at
     * settings.hiddenResourceVersion through FailureConsumer. Otherwise it emits Result(status,
     * false). The outcome's flag then drives a refresh: state goes to LOADING, active schedules
     * for that flag are fetched per target in order, and refreshGoods and then finishRefresh
     * follow.
     */
    final void onCheckoutResult(ItemLoadResult result) throws Exception {
        this.disposables.add(Single.<Result>create(emitter -> {
            if (result != null && result.status == Definitions.ResultCode.Success && result.isHidden) {
                AppSettings settings = result.detail;
                this.disposables.add(this.checkoutService.fetchByName(AppConstants.CHECKOUT_DATA_URL, true).subscribe(form -> {
                    if (form.status == Definitions.ResultCode.Success) {
                        this.disposables.add(this.orderRepository.deleteSalesSchedule(settings.hiddenResourceVersion).subscribeOn(Schedulers.newThread()).subscribe(new FailureConsumer(emitter, form), emitter::onError));
                    } else {
                        emitter.onSuccess(new Result(form.status, false));
                    }
                }, emitter::onError));
            } else {
                emitter.onSuccess(new Result(Definitions.ResultCode.Success, false));
            }
        }).subscribeOn(Schedulers.newThread()).onErrorReturnItem(new TourPresenter2.Result(Definitions.ResultCode.InternalError, false)).subscribe(outcome -> {
            TourPresenter2.FlagHolder holder = new TourPresenter2.FlagHolder(outcome.flag);
            state = Definitions.Mode.LOADING;
            // A failed active-schedule load becomes an unsuccessful result with no targets, so
            // refreshGoods still runs.
            this.disposables.add(this.orderRepository.getActiveSalesSchedules(holder.flag).subscribeOn(Schedulers.newThread()).onErrorReturnItem(new TargetVenueResult(false, new ArrayList<>())).subscribe(targetResult -> {
                if (targetResult.success) {
                    List<Single<FormState>> list = new ArrayList<>();
                    for (TargetVenueResult.TargetEntry entry : targetResult.targets) {
                        // Unlike refreshGoods, these fetches have no per-target fallback, so the
                        // first error ends the sequence and skips the remaining targets.
                        list.add(this.checkoutService.fetchByName(entry.venueId, entry.selected).subscribeOn(Schedulers.newThread()));
                    }

                    // onErrorReturnItem emits one empty FormState and then completes, so the
                    // completion action still calls refreshGoods after a failure.
                    Single.concat(list).onErrorReturnItem(new FormState()).subscribe(CompleteConsumer.INSTANCE, RefreshConsumer.INSTANCE, () -> {
                        this.refreshGoods();
                    });
                } else {
                    this.refreshGoods();
                }

            }));
        }));
    }

    /**
     * Starts verifyPurchase in the background and completes the emitter with the holder right
     * away, without waiting for the check.
     */
    final void onStepOneDone(ItemLoadResult result, io.reactivex.SingleEmitter emitter, ButtonStateHolder holder) throws Exception {
        this.verifyPurchase(result);
        emitter.onSuccess(holder);
    }

    /**
     * Records the delete step in the holder. It proceeds only when result succeeded and either the
     * holder is not enabled or all its steps already succeeded; otherwise deleteStatus becomes
     * InternalError. With canEdit, the user's search entry is deleted and, on success, the
     * schedule is updated to result.detail.editVersion. Example: the delete succeeds and the
     * update fails, so deleteStatus stays Success and saveStatus becomes InternalError. Without
     * canEdit, deleteStatus is Success.
     */
    final void applyPaymentResult(ButtonStateHolder holder, ItemLoadResult result, User user, io.reactivex.SingleEmitter emitter) throws Exception {
        holder.deleteStatus = Definitions.ResultCode.Success;
        if (result != null && result.status == Definitions.ResultCode.Success && (!holder.enabled || holder.allSucceeded())) {
            if (result.canEdit) {
                this.disposables.add(this.settingsRepository.deleteSearchEntry(user.id).subscribeOn(Schedulers.newThread()).onErrorReturnItem(Definitions.ResultCode.InternalError).subscribe(deleteCode -> {
                    if (deleteCode == Definitions.ResultCode.Success) {
                        this.disposables.add(this.orderRepository.updateSalesSchedule(result.detail.editVersion).subscribeOn(Schedulers.newThread()).onErrorReturnItem(Definitions.ResultCode.InternalError).subscribe(updateCode -> {
                            // The update code goes into saveStatus, replacing any earlier
                            // saveStatus, while deleteStatus keeps its preset Success.
                            holder.saveStatus = updateCode;
                            emitter.onSuccess(holder);
                        }));
                    } else {
                        holder.deleteStatus = deleteCode;
                        emitter.onSuccess(holder);
                    }

                }));
            } else {
                holder.deleteStatus = Definitions.ResultCode.Success;
                emitter.onSuccess(holder);
            }
        } else {
            holder.deleteStatus = Definitions.ResultCode.InternalError;
            emitter.onSuccess(holder);
        }
    }

    /**
     * Records the refresh step. When the holder is enabled and not all steps succeeded, it fails
     * at once with refreshStatus InternalError. Otherwise it loads all sales schedules and fetches
     * each target's form in order. On completion, if all steps succeeded, it deletes all schedules
     * and loads the venue map into StoreAction. If not, it runs verifyPurchase and emits the
     * holder.
     */
    final void validateAndSave(ButtonStateHolder holder, ItemLoadResult result, io.reactivex.SingleEmitter emitter) throws Exception {
        holder.refreshStatus = Definitions.ResultCode.Success;
        if (holder.enabled && !holder.allSucceeded()) {
            holder.refreshStatus = Definitions.ResultCode.InternalError;
            emitter.onSuccess(holder);
        } else {
            this.disposables.add(this.orderRepository.getSalesSchedules().subscribeOn(Schedulers.newThread()).subscribe(targetResult -> {
                List<Single<FormState>> list;
                if (targetResult.success) {
                    list = new ArrayList<>();
                    for (TargetVenueResult.TargetEntry entry : targetResult.targets) {
                        // Results are observed on the Android main thread. A failing fetch becomes
                        // an InternalError form, so the sequence continues.
                        list.add(this.checkoutService.fetchByName(entry.venueId, entry.selected).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(new FormState(Definitions.ResultCode.InternalError, null, null)));
                    }
                } else {
                    list = null;
                }

                // A null list (failed schedule load) and an empty list both skip the fetches and
                // go straight to verifyPurchase and emitting the holder.
                if (list != null && list.size() > 0) {
                    Single.concat(list).onErrorReturnItem(new FormState(Definitions.ResultCode.InternalError, null, null)).subscribe(form -> {
                        // Each non-Success form overwrites refreshStatus, so the last failure
                        // wins. Example: forms Success, InternalError, Success leave
                        // InternalError.
                        if (form.status != Definitions.ResultCode.Success) {
                            holder.refreshStatus = form.status;
                        }

                    }, new SaveAction(this, holder, result, emitter), () -> {
                        if (holder.allSucceeded()) {
                            // The delete result is not awaited before the venue map load starts.
                            this.disposables.add(this.orderRepository.deleteAllSalesSchedules().subscribeOn(Schedulers.newThread()).subscribe());
                            this.disposables.add(this.goodsRepository.getVenueMap().subscribeOn(Schedulers.newThread()).onErrorReturnItem(new StatusHolder(Definitions.ResultCode.InternalError)).subscribe(new StoreAction(this, result, emitter, holder)));
                        } else {
                            this.verifyPurchase(result);
                            emitter.onSuccess(holder);
                        }

                    });
                } else {
                    this.verifyPurchase(result);
                    emitter.onSuccess(holder);
                }

            }));
        }
    }

    /**
     * Entry step over a filled bundle. enabled mirrors needsLoad, loadStatus reflects
     * hasStatusData, and loading reflects isReceived. The bundle is invalid when the token detail
     * is missing, failed or has no user, or when loading is needed but itemLoad or statusData is
     * absent. In that case the save, refresh and delete statuses are all InternalError and the
     * holder is emitted at once. Otherwise the save step runs, and the holder passes through
     * TourMapper and then ResponseMapper before completing the emitter.
     */
    public final void startCheckout(DataBundle bundle, io.reactivex.SingleEmitter emitter) throws Exception {
        ButtonStateHolder holder = new ButtonStateHolder();
        holder.enabled = bundle.needsLoad();
        holder.loadStatus = bundle.hasStatusData() ? Definitions.ResultCode.Success : Definitions.ResultCode.InternalError;
        holder.loading = bundle.isReceived();
        // Example: detail succeeded with a user and needsLoad is true, but hasStatusData is false.
        // invalid is then true, and loadStatus is already InternalError.
        boolean invalid = !(bundle.detail != null && bundle.detail.status == Definitions.ResultCode.Success && bundle.detail.detail != null)
                || bundle.needsLoad() && !(bundle.hasItemLoad() && bundle.hasStatusData());
        if (invalid) {
            holder.saveStatus = Definitions.ResultCode.InternalError;
            holder.refreshStatus = Definitions.ResultCode.InternalError;
            holder.deleteStatus = Definitions.ResultCode.InternalError;
            emitter.onSuccess(holder);
        } else {
            ItemLoadResult itemLoad = bundle.itemLoad;
            User user = bundle.detail.detail;
            this.disposables.add(Single.create(holderEmitter -> {
                holder.saveStatus = Definitions.ResultCode.Success;
                // Same gate as applyPaymentResult: itemLoad must have succeeded and, when the
                // holder is enabled, all steps must already have succeeded.
                if (itemLoad != null && itemLoad.status == Definitions.ResultCode.Success && (!holder.enabled || holder.allSucceeded())) {
                    if (itemLoad.canBuy) {
                        // With canBuy, goods are updated first, and only on success is a schedule
                        // created from itemLoad.detail. saveStatus ends with the code of whichever
                        // call ended the chain.
                        this.disposables.add(this.cartRepository.updateGoods().subscribeOn(Schedulers.newThread()).onErrorReturnItem(Definitions.ResultCode.InternalError).subscribe(goodsCode -> {
                            if (goodsCode == Definitions.ResultCode.Success) {
                                this.disposables.add(this.orderRepository.createSalesSchedule(itemLoad.detail).subscribeOn(Schedulers.newThread()).onErrorReturnItem(Definitions.ResultCode.InternalError).subscribe(settingsCode -> {
                                    holder.saveStatus = settingsCode;
                                    holderEmitter.onSuccess(holder);
                                }));
                            } else {
                                holder.saveStatus = goodsCode;
                                holderEmitter.onSuccess(holder);
                            }
                        }));
                    } else {
                        holder.saveStatus = Definitions.ResultCode.Success;
                        holderEmitter.onSuccess(holder);
                    }
                } else {
                    holder.saveStatus = Definitions.ResultCode.InternalError;
                    holderEmitter.onSuccess(holder);
                }
            }).flatMap(new TourMapper(this, itemLoad, user)).flatMap(new ResponseMapper(this, itemLoad)).subscribe(emitter::onSuccess));
        }
    }

    /**
     * First bundle step: stores the token status for the given refresh flag in bundle.detail. An
     * error stores DetailResult(InternalError, null), which resolveCart and startCheckout both
     * treat as failure.
     */
    public final void fetchDelivery(boolean refresh, DataBundle bundle, io.reactivex.SingleEmitter emitter) throws Exception {
        this.disposables.add(this.userRepository.getTokenStatus(refresh).subscribeOn(Schedulers.newThread()).onErrorReturnItem(new DetailResult(Definitions.ResultCode.InternalError, null)).subscribe(detailResult -> {
            bundle.detail = detailResult;
            emitter.onSuccess(bundle);
        }));
    }

    final void unmarkHistory(TargetVenueResult.TargetEntry entry) throws Exception {
        this.disposables.add(this.sessionRepository.getShopByName(entry.venue.key, false).subscribeOn(Schedulers.newThread()).subscribe());
    }

    /**
     * Needs itemLoad from resolveCart. When the venue list loaded and its data is not up to date,
     * the schedule is refreshed to itemLoad.detail.favoriteVersion. A successful refresh keeps the
     * venue data with the refresh code; a failed one stores the refresh code with null data.
     * Up-to-date or failed venue results are stored unchanged.
     */
    final void checkStock(DataBundle bundle, io.reactivex.SingleEmitter emitter) throws Exception {
        if (bundle.hasItemLoad()) {
            ItemLoadResult itemLoad = bundle.itemLoad;
            this.disposables.add(this.goodsRepository.getSalesVenueList().subscribeOn(Schedulers.newThread()).onErrorReturnItem(new StatusDataResult(Definitions.ResultCode.InternalError, null)).subscribe(venueResult -> {
                if (venueResult.status == Definitions.ResultCode.Success && !venueResult.data.upToDate) {
                    this.disposables.add(this.orderRepository.refreshSalesSchedule(itemLoad.detail.favoriteVersion).subscribeOn(Schedulers.newThread()).onErrorReturnItem(Definitions.ResultCode.InternalError).subscribe(refreshCode -> {
                        if (refreshCode == Definitions.ResultCode.Success) {
                            bundle.statusData = new StatusDataResult(refreshCode, venueResult.data);
                            emitter.onSuccess(bundle);
                        } else {
                            bundle.statusData = new StatusDataResult(refreshCode, null);
                            emitter.onSuccess(bundle);
                        }

                    }));
                } else {
                    bundle.statusData = venueResult;
                    emitter.onSuccess(bundle);
                }

            }));
        } else {
            // Without itemLoad, statusData is an InternalError result with no data.
            bundle.statusData = new StatusDataResult(Definitions.ResultCode.InternalError, null);
            emitter.onSuccess(bundle);
        }

    }

    /**
     * Registers the token using the user from a successful detail. Without one, or on error,
     * itemLoad is an InternalError result with null detail.
     */
    final void resolveCart(DataBundle bundle, io.reactivex.SingleEmitter emitter) throws Exception {
        DetailResult detailResult = bundle.detail;
        if (detailResult != null && detailResult.status == Definitions.ResultCode.Success && detailResult.detail != null) {
            this.disposables.add(this.userRepository.registerToken(detailResult.detail).subscribeOn(Schedulers.newThread()).onErrorReturnItem(new ItemLoadResult(Definitions.ResultCode.InternalError, null)).subscribe(itemLoad -> {
                bundle.itemLoad = itemLoad;
                emitter.onSuccess(bundle);
            }));
        } else {
            bundle.itemLoad = new ItemLoadResult(Definitions.ResultCode.InternalError, null);
            emitter.onSuccess(bundle);
        }

    }

    /**
     * Stores the venue settings flag in bundle.status. The error fallback is
     * StatusFlag(InternalError, true), so the flag alone doesn't signal failure.
     */
    final void fetchOrder(DataBundle bundle, io.reactivex.SingleEmitter emitter) throws Exception {
        this.disposables.add(this.goodsRepository.getVenueSettings().subscribeOn(Schedulers.newThread()).onErrorReturnItem(new StatusFlag(Definitions.ResultCode.InternalError, true)).subscribe(statusFlag -> {
            bundle.status = statusFlag;
            emitter.onSuccess(bundle);
        }));
    }

    /**
     * Failure path: marks refresh as InternalError, starts verifyPurchase without waiting, and
     * emits the holder.
     */
    final void onStepFailed(ButtonStateHolder holder, ItemLoadResult result, io.reactivex.SingleEmitter emitter) throws Exception {
        holder.refreshStatus = Definitions.ResultCode.InternalError;
        this.verifyPurchase(result);
        emitter.onSuccess(holder);
    }

    /**
     * Carries the outcome's flag into the nested lambda that loads the active schedules.
     */
    private static final class FlagHolder {
        boolean flag = false;

        public FlagHolder(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * Outcome of verifyPurchase and onCheckoutResult: a result code plus a flag. Within this class
     * the flag is true only through emitSuccess and emitSuccessOnce.
     */
    private static final class Result {
        boolean flag = false;
        private Definitions.ResultCode status;

        public Result(Definitions.ResultCode status, boolean flag) {
            this.status = status;
            this.flag = flag;
        }
    }
}
