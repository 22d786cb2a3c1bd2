/*
 * Shows a confirmation screen for a QR code's order items. On submit it sends back the order items
 * that remain once the goods the user selected are removed. The intent extras built by the two
 * createIntent overloads are read into fields once in onCreate, and submitGoods reads them later.
 * The from flag decides whether submitGoods updates an existing QR code through the use case or
 * creates one through the repository. onCreate also routes view-model, toolbar and dialog events
 * to consumer objects and, 500 ms later, starts a sold-out check on the QR goods list.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.databinding.GoodsConfirmBinding;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.event.LoadingEvent;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.domain.model.ItemWithSales;
import jp.pritedor.tour.domain.model.VenueBundle;
import jp.pritedor.tour.presentation.view.checkin.ConfirmDialogFragment;
import jp.pritedor.tour.presentation.view.checkin.GoodsListFragment;
import jp.pritedor.tour.presentation.viewmodel.GoodsListEntityMapper;
import jp.pritedor.tour.presentation.viewmodel.GoodsListMapper;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class GoodsConfirmActivity extends BaseActivity {

    private GoodsConfirmBinding binding;
    @Inject GoodsViewModel presenter;
    @Inject ToolbarViewModel toolbar;
    private ConcertStage concertStage;
    //商品リスト
    List<OrderItem> qrGoodsList;
    //商品カテゴリリスト
    List<GoodsCategory> goodsCategoryList;
    //商品リスト
    List<GoodsEntity> goodsList;
    //QRコード情報
    QrCode qrCode;
    //商品リストFragment
    GoodsListFragment goodsListFragment;
    //ダイアログFragment
    ConfirmDialogFragment goodsEvents = new ConfirmDialogFragment();
    /**
     * Read from KEY_FROM in onCreate; true sends submitGoods down the updateQrCode branch, false
     * down the createQRCode branch.
     */
    boolean from;

    public static Intent createIntent(Context context, List<OrderItem> qrGoodsList,
                                      QrCode qrCode,
                                      ConcertStage concertStage,
                                      List<GoodsCategory> goodsCategoryList,
                                      List<GoodsEntity> goodsList) {
        // This overload always stores from as true and hides the toolbar back button; the second
        // overload lets the caller choose from and always shows the back button.
        Intent intent = new Intent(context, GoodsConfirmActivity.class);
        intent.putExtra("KEY_CONCERT_STAGE", concertStage);
        intent.putExtra("KEY_QR_CODE", qrCode);
        // The lists are stored as Serializable, so the List objects passed in must implement
        // Serializable or this cast throws ClassCastException; onCreate casts them back to lists.
        intent.putExtra("KEY_QR_GOODS_LIST", (Serializable) qrGoodsList);
        intent.putExtra("KEY_GOODS_CATEGORY_LIST", (Serializable) goodsCategoryList);
        intent.putExtra("KEY_GOODS_LIST", (Serializable) goodsList);
        intent.putExtra("KEY_FROM", true);
        intent.putExtra("KEY_SHOW_BACK_FROM", false);
        return intent;
    }

    public static Intent createIntent(Context context, List<OrderItem> qrGoodsList,
                                      QrCode qrCode,
                                      ConcertStage concertStage,
                                      List<GoodsCategory> goodsCategoryList,
                                      List<GoodsEntity> goodsList, boolean from) {
        Intent intent = new Intent(context, GoodsConfirmActivity.class);
        intent.putExtra("KEY_CONCERT_STAGE", concertStage);
        intent.putExtra("KEY_QR_CODE", qrCode);
        intent.putExtra("KEY_QR_GOODS_LIST", (Serializable) qrGoodsList);
        intent.putExtra("KEY_GOODS_CATEGORY_LIST", (Serializable) goodsCategoryList);
        intent.putExtra("KEY_GOODS_LIST", (Serializable) goodsList);
        intent.putExtra("KEY_FROM", from);
        intent.putExtra("KEY_SHOW_BACK_FROM", true);
        return intent;
    }

    /**
     * 選択商品をQRコードに反映
     **/
    final void submitGoods() throws Exception {

        // Both branches work the same way: collect the codes of the selected goods into a set,
        // keep only the QR order items whose goodsCode is not in that set, and send that
        // remainder. Example: order items A, B and C with B selected leave A and C.
        if (from) {
            showProgress();
            // blockingGet runs this pipeline synchronously on the calling thread, so the set is
            // complete before the filter below reads it.
            List<String> itemCodeList = Observable.fromIterable(goodsList).filter(SelectedItemFilter.INSTANCE).map(EntityCodeMapper.INSTANCE).toList().blockingGet();
            // The HashSet drops duplicate codes and gives constant-time lookups in the filter.
            Set<String> selectedCodeList = new HashSet<>(itemCodeList);
            // This local goodsList shadows the GoodsEntity field; from here on in the branch the
            // name refers to the filtered order items.
            List<OrderItem> goodsList = Observable.fromIterable(qrGoodsList).filter(new Predicate<OrderItem>() {
                @Override
                public boolean test(@io.reactivex.annotations.NonNull OrderItem orderItem) throws Exception {
                    return !selectedCodeList.contains(orderItem.goodsCode);
                }
            }).toList().blockingGet();

            // Subscribed on a new thread and observed on the main thread, with the disposable kept
            // in subscriptions; GoodsListMapper flat-maps the response with the same remainder
            // list before GoodsConfirmCompleteConsumer receives it.
            subscriptions.add(presenter.goodsUseCase.updateQrCode(new ItemWithSales(qrCode, goodsList))
                    .flatMap(new GoodsListMapper(presenter, goodsList))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GoodsConfirmCompleteConsumer(this),
                            new GoodsConfirmErrorConsumer(this)));
        }else {
            showProgress();
            // Same filtering as the other branch, but SelectedEntityFilter and EntityIdMapper
            // choose and key the selected goods.
            List<String> itemCodeList = Observable.fromIterable(goodsList).filter(SelectedEntityFilter.INSTANCE).map(EntityIdMapper.INSTANCE).toList().blockingGet();
            Set<String> selectedCodeList = new HashSet<>(itemCodeList);
            List<OrderItem> goodsList = Observable.fromIterable(qrGoodsList).filter(new Predicate<OrderItem>() {
                @Override
                public boolean test(@io.reactivex.annotations.NonNull OrderItem orderItem) throws Exception {
                    return !selectedCodeList.contains(orderItem.goodsCode);
                }
            }).toList().blockingGet();

            // Creates a QR code from the remainder through the repository rather than the use
            // case; success goes to QRCodeDetailNavigationConsumer and failure to
            // GoodsConfirmLoadErrorConsumer.
            subscriptions.add(presenter.goodsUseCase.repository.createQRCode(new VenueBundle(qrCode, goodsList))
                    .flatMap(new GoodsListEntityMapper(presenter, goodsList))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QRCodeDetailNavigationConsumer(this),
                            new GoodsConfirmLoadErrorConsumer(this)));
        }
    }

    /**
     * Hides progress before the error dialog appears; onQrCodeError below performs the same two
     * steps.
     */
    final void onSubmitError() throws Exception {
        hideProgress();
        showErrorDialog();
    }

    /**
     * Serves as the error handler of the delayed sold-out check started in onCreate.
     */
    final void onQrCodeError() throws Exception {
        hideProgress();
        showErrorDialog();
    }

    @Override
    protected void onCheckOut() {
        super.onCheckOut();
        // Returns to TopActivity with check_out_key set; when TopActivity is already in the task,
        // CLEAR_TOP finishes the activities above it, this one included.
        Intent intent = new Intent(this, TopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_out_key", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_confirm);
        // Injection has to come before the binding calls below, which hand over the injected
        // presenter and toolbar.
        GoodsApplication.getInstance().component.inject(this);
        binding.setGoodsModel(presenter);
        binding.setModel(toolbar);
        toolbar.setTitle(getResources().getString(R.string.activity_goods_confirm));
        toolbar.onEditEnabled();

        //商品リスト
        goodsListFragment = new GoodsListFragment();
        // commit() schedules the fragment replacement rather than running it at once.
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.list, goodsListFragment);
        transaction.commit();
        // Bundle情報取得
        concertStage = (ConcertStage) getIntent().getSerializableExtra("KEY_CONCERT_STAGE");
        // Each cast assumes the type that createIntent stored under the same key.
        qrGoodsList = (List<OrderItem>) getIntent().getSerializableExtra("KEY_QR_GOODS_LIST");
        goodsCategoryList = (List<GoodsCategory>) getIntent().getSerializableExtra("KEY_GOODS_CATEGORY_LIST");
        goodsList = (List<GoodsEntity>) getIntent().getSerializableExtra("KEY_GOODS_LIST");
        qrCode = (QrCode) getIntent().getSerializableExtra("KEY_QR_CODE");
        from = getIntent().getBooleanExtra("KEY_FROM", false);
        // The defaults differ: a missing KEY_FROM reads as false, while a missing
        // KEY_SHOW_BACK_FROM leaves the back button visible.
        boolean isShowBack = getIntent().getBooleanExtra("KEY_SHOW_BACK_FROM", true);
        toolbar.setBackVisible(isShowBack);

        // Colors come from ConcertStage's static defaults, not from the passed-in stage; only its
        // title is read, so KEY_CONCERT_STAGE must be present or reading title throws
        // NullPointerException.
        GoodsViewModel presenter = this.presenter;
        // ConcertStageの配色とタイトルを適用（数値はバインディングのプロパティID）
        presenter.backgroundColor = ConcertStage.defaultBackgroundColor();
        presenter.notifyPropertyChanged(8);
        presenter.textColor = ConcertStage.defaultTextColor();
        presenter.notifyPropertyChanged(30);
        presenter.notifyPropertyChanged(4);
        presenter.notifyPropertyChanged(2);
        presenter.title = concertStage.title;
        presenter.notifyPropertyChanged(87);
        //LoadingEvent
        subscriptions.add(presenter.events.observe(LoadingEvent.class)
                .subscribe(new GoodsConfirmProgressConsumer(this)));

        //ツールバーイベント
        subscriptions.add(toolbar.events.observe(NavigationEvent.class)
                .subscribe(new GoodsConfirmCloseConsumer(this)));

        //詳細情報を表示
        subscriptions.add(presenter.events.observe(DetailRequestEvent.class)
                .subscribe(new ConfirmDialogConsumer(this)));

        // Whatever the dialog fragment's confirmSubject emits is handled by ConfirmErrorConsumer.
        goodsEvents.confirmSubject.subscribe(new ConfirmErrorConsumer(this));

        // The Handler is created on the main thread in onCreate, so the sold-out check on
        // qrGoodsList is subscribed there after 500 ms; results go to GoodsConfirmResultConsumer
        // and failures to onQrCodeError.
        new Handler().postDelayed(() -> {
            //商品一覧
            subscriptions.add(presenter.listUseCase.checkSoldOutGoods(qrGoodsList)
                    .subscribe(new GoodsConfirmResultConsumer(this),
                            throwable -> onQrCodeError()));
        }, 500);

    }

}
