/*
 * Lists a sales venue's goods by category, lets the user set quantities, and keeps the chosen
 * items in selectedItems. onCreate picks one of three loads from the intent: a message payload, a
 * venue alone, or a venue with a QR code id. Each successful load replaces goods, categories,
 * qrCode and selectedItems and feeds CategoryGoodsAdapter. Quantity changes from the fragment and
 * adapter arrive through consumer objects and land in updateSelection. A view-model property
 * callback opens and closes the selected-goods panel, and a RETRY dialog event repeats the same
 * three-way load.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.databinding.GoodsListBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.NameTimestamp;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.event.DialogEvent;
import jp.pritedor.tour.event.EditParams;
import jp.pritedor.tour.event.EventBus;
import jp.pritedor.tour.event.FinishImmediateEvent;
import jp.pritedor.tour.event.LoadingEvent;
import jp.pritedor.tour.event.MediaEvent;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.adapter.CategoryGoodsAdapter;
import jp.pritedor.tour.presentation.view.checkin.GoodsImageDialog;
import jp.pritedor.tour.presentation.view.checkin.GoodsListFragment;
import jp.pritedor.tour.presentation.view.checkin.QrCodeDialogFragment;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * 商品一覧のAcitvity
 */

public class GoodsListActivity extends BaseActivity {

    @Inject QrCodeViewModel presenter;                              //ViewModel
    @Inject ToolbarViewModel toolbar;                               //ToolbarのViewModel
    QrCodeDialogFragment bottomFragment;
    QrCode qrCode;
    /**
     * GoodsListFragment
     */
    GoodsListFragment goodsListFragment;
    GoodsImageDialog drawerView;
    GoodsListBinding binding;
    /**
     * CategoryGoodsAdapter
     */
    CategoryGoodsAdapter goodsAdapter;
    /**
     * These start empty and are replaced as a whole by each successful load; the selected-goods
     * panel reads all three each time it opens.
     */
    List<GoodsEntity> goods = new ArrayList<>();
    List<GoodsCategory> categories = new ArrayList<>();
    /**
     * As long as only updateSelection changes it, the list gains no second entry for a code it
     * already holds, because an existing entry is updated in place.
     */
    List<OrderItem> selectedItems = new ArrayList<>();
    /**
     * ConcertStage 選択されたConcertStage
     */
    ConcertStage concertStage;
    /**
     * EditParams Message用
     */
    private EditParams pendingMessage;

    /**
     * Set from KEY_QR_UPDATE at the end of onCreate; only the EditParams overload of createIntent
     * stores it as true.
     */
    boolean fromQrUpdate = false;

    /**
    *
    * インテント生成<br>
    *
    * @param context コンテキスト
    * @param bundle 販売会場ID
     */
    public static Intent createIntent(Context context, String bundle) {
        // Carries only the venue id, so onCreate finds no KEY_QR_CODE_ID and takes the loadGoods
        // path.
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("KEY_GOODS_SALES_VENUE_ID", bundle);
        return intent;
    }

    /**
     *
     * インテント生成<br>
     *
     * @param context コンテキスト
     * @param editParams メッセージデータ
     */

    public static Intent createIntent(Context context, EditParams editParams) {
        // The KEY_MESSAGE extra makes onCreate take the loadMessageGoods path, which is checked
        // before any id.
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("KEY_MESSAGE", editParams);
        intent.putExtra("KEY_QR_UPDATE", true);
        return intent;
    }

    /**
     * 読み出したQrCodeを表示
     */

    private void loadQrGoods(long qrCodeId, String venueId) {
        // Fetches on a new thread; the success callback runs on the main thread and hides progress
        // before it checks the result.
        showProgress();
        subscriptions.add(presenter.fetchGoodsByQrId(venueId, qrCodeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemState -> {
                    hideProgress();
                    // Success needs both a Success status and non-null sales; anything else,
                    // including Success with null sales, shows the error dialog and leaves the
                    // lists unchanged.
                    if (itemState.status == Definitions.ResultCode.Success && itemState.sales != null) {
                        goods = itemState.sales;
                        qrCode = itemState.item;
                        categories = itemState.tags;
                        // A null items list becomes an empty list, so this load always leaves
                        // selectedItems non-null.
                        selectedItems = itemState.items != null ? itemState.items : new ArrayList<>();
                        applyConcertStage(itemState.entity);
                        goodsAdapter.entity = itemState.entity;
                        goodsAdapter.loadCategories(itemState.sales, itemState.tags, itemState.options);
                        // Prices are applied only when at least one order item exists; a null or
                        // empty list leaves the adapter as loadCategories set it.
                        if (itemState.items != null && itemState.items.size() > 0) {
                            goodsAdapter.applyPrices(itemState.items);
                        }
                        // The contents were replaced, so the list scrolls back to its first row.
                        binding.listView.scrollToPosition(0);
                    }else {
                        showErrorDialog();
                    }
                }, new GoodsListErrorConsumer(this)));
    }

    /**
     * 読み出したGoodsListを表示
     *
     */

    private void loadGoods(String venueId) {
        showProgress();
        // Loads by venue id alone through the repository, wrapped in NameTimestamp; failures go to
        // GoodsListReloadConsumer rather than the consumer loadQrGoods uses.
        subscriptions.add(presenter.repository.repository.getGoodsList(new NameTimestamp(venueId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemState -> {
                    hideProgress();
                    if (itemState.status == Definitions.ResultCode.Success && itemState.sales != null) {
                        goods = itemState.sales;
                        qrCode = itemState.item;
                        categories = itemState.tags;
                        // selectedItems takes items as delivered, so it is null whenever the
                        // result carries none.
                        selectedItems = itemState.items;
                        applyConcertStage(itemState.entity);
                        goodsAdapter.entity = itemState.entity;
                        goodsAdapter.loadCategories(itemState.sales, itemState.tags, itemState.options);
                        if (itemState.items != null && itemState.items.size() > 0) {
                            goodsAdapter.applyPrices(itemState.items);
                        }
                        binding.listView.scrollToPosition(0);
                    } else{
                        showErrorDialog();
                    }
                }, new GoodsListReloadConsumer(this)));
    }



    /**
     * Goodsの商品コードが一致しているかチェック
     */

    static final boolean matchesId(String goodsCode, GoodsEntity goods) throws Exception {
        // goods.code is dereferenced, so a null code throws NullPointerException, while a null
        // goodsCode just yields false.
        return goods.code.equals(goodsCode);
    }

    /**
     * QRコードの保持数が0より大きいかチェック
     */

    static final boolean hasQuantity(OrderItem qrCodePrices) throws Exception {
        // Zero and negative quantities both count as none held.
        return qrCodePrices.quantity > 0;
    }

    /**
     *
     * イベントの商品コードと商品が一致しているか<br>
     *
     * @param event イベント
     * @param goods 商品
     */
    static final boolean matchesGoods(MediaEvent event, GoodsEntity goods) throws Exception {
        // Objects.equals tolerates nulls, so a goods with no code matches an event whose label is
        // also null.
        return Objects.equals(goods.code, event.label);
    }

    /**
     *
     * message商品表示
     *
     */
    private void loadMessageGoods() {
        showProgress();
        // pendingMessage must be set before this call; onCreate and the RETRY handler both assign
        // it from KEY_MESSAGE first. The header QR code's own venue id and id drive the fetch.
        QrCode qrCode = pendingMessage.header;
        List<OrderItem> orderItemList = pendingMessage.items;
        // GoodsListLoadedConsumer receives the header QR code and the message's items along with
        // the result; failures go to GoodsListRetryConsumer.
        subscriptions.add(presenter.fetchGoodsByQrId(qrCode.salesVenueId, qrCode.id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoodsListLoadedConsumer(this, qrCode, orderItemList),
                        new GoodsListRetryConsumer(this)));
    }

    /**
     *
     * ダイアログ表示
     *
     */

    final void showNonGoodsDialog() {
        // The single button has a null listener, and an AlertDialog button dismisses the dialog by
        // default; setCancelable(false) keeps the back key and outside taps from closing it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.non_goods_select))
                .setPositiveButton(R.string.yes, null)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     *
     * 選択中の商品数を更新<br>
     *
     * @param goodsCode 商品コード
     * @param quantity 商品数
     */

    final void updateSelection(String goodsCode, int quantity) {
        // Copies the selection to an array, then blockingFirst(null) returns the first entry with
        // the same code, or null when none matches; Objects.equals lets a null code match a null
        // code.
        OrderItem selected = io.reactivex.Observable.fromArray(selectedItems.toArray(new OrderItem[0]))
                .filter(item -> Objects.equals(item.goodsCode, goodsCode))
                .blockingFirst(null);

        if (selected == null) {
            // A code not yet selected is appended even when quantity is 0, and qrCode must already
            // be loaded to supply its id.
            OrderItem qrCodePrice = new OrderItem(quantity, qrCode.id, goodsCode);
            selectedItems.add(qrCodePrice);
        } else {
            // 該当商品がないか、数量0で保持対象でない商品は選択から外す
            selected.quantity = quantity;
            GoodsEntity unlimited = null;
            // The loop variable shadows the field only inside the loop body; the collection being
            // iterated is the goods field.
            for (GoodsEntity goods : goods) {
                if (Objects.equals(goodsCode, goods.code)) {
                    unlimited = goods;
                    break;
                }
            }
            // Example: after an entry for code A is set to 0, it is dropped when A's GoodsEntity
            // is not registered and kept at quantity 0 when it is. It is dropped at any quantity
            // when no GoodsEntity has code A.
            if (unlimited == null || (quantity == 0 && !unlimited.registered)) {
                selectedItems.remove(selected);
            }
        }
    }

    /**
     * applyConcertStage
     * 選択されたConcertStageを適用
     *
     * @param configuration ConcertStageインスタンス
     */
    final void applyConcertStage(ConcertStage configuration) {
        // The configuration is only stored; the colors below are fixed strings and the fragment
        // gets ConcertStage's default text color, so nothing shown here depends on the argument.
        concertStage = configuration;
        QrCodeViewModel presenter = this.presenter;
        // 数値はバインディングのプロパティID
        presenter.backgroundColor = "#000000";
        presenter.notifyPropertyChanged(8);
        presenter.textColor = "#FFFFFF";
        presenter.notifyPropertyChanged(30);
        presenter.notifyPropertyChanged(4);
        presenter.notifyPropertyChanged(2);
        goodsListFragment.showErrorState(ConcertStage.defaultTextColor());
    }

    /**
     * Each of the three error handlers does the same two steps: hide progress, then show the error
     * dialog.
     */
    final void onLoadError() throws Exception {
        hideProgress();
        showErrorDialog();
    }

    final void onSelectError() throws Exception {
        hideProgress();
        showErrorDialog();
    }

    final void onGoodsError() throws Exception {
        hideProgress();
        showErrorDialog();

    }

    @Override
    protected void onCheckOut() {
        super.onCheckOut();
        // Returns to TopActivity with check_out_key set; CLEAR_TOP finishes the activities above
        // an existing TopActivity in the task.
        Intent intent = new Intent(this, TopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_out_key", true);
        startActivity(intent);
    }
    /**
     * 初期化
     *
     * @param savedInstanceState 保存された状態
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_list);
        GoodsApplication.getInstance().component.inject(this);
        // The injected view model is added to subscriptions together with the event subscriptions
        // below.
        subscriptions.add(presenter);
        binding.setGoodsListModel(presenter);
        binding.setModel(toolbar);
        toolbar.setTitle(getResources().getString(R.string.activity_goods_list));
        toolbar.setBackVisible(false);
        toolbar.onEditEnabled();
        //フラグメント取得
        goodsListFragment = new GoodsListFragment();
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.list, goodsListFragment);
        transaction.commit();
        goodsAdapter = new CategoryGoodsAdapter();
        // The adapter keeps a reference back to this activity.
        goodsAdapter.activity = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // setHasFixedSize(true) tells RecyclerView that adapter changes never alter the view's own
        // size, so it can skip relayout of the view itself.
        binding.listView.setHasFixedSize(true);
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setAdapter(goodsAdapter);
        //Loading
        subscriptions.add(presenter.events.observe(LoadingEvent.class)
                .subscribe(new GoodsListProgressConsumer(this)));

        // Detail requests from the view model go to GoodsListNavigationConsumer, and toolbar
        // navigation goes to GoodsListCloseEventConsumer.
        subscriptions.add(presenter.events.observe(DetailRequestEvent.class)
                .subscribe(new GoodsListNavigationConsumer(this)));
        subscriptions.add(toolbar.events.observe(NavigationEvent.class)
                .subscribe(new GoodsListCloseEventConsumer(this)));

        // Quantity changes from the fragment and MediaEvent actions from the adapter arrive
        // through these two consumers.
        goodsListFragment.selectionSubject.subscribe(new GoodsListQuantityUpdateConsumer(this));
        subscriptions.add(goodsAdapter.selectionState.observe(MediaEvent.class)
                .subscribe(new GoodsListActionConsumer(this)));

        // 選択中商品エリアの開閉（31はバインディングのプロパティID）
        presenter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable fieldType, int fieldId) {
                // Other property ids are ignored. Opening makes both views visible before
                // animating, then binds the fragment to the current selectedItems, categories and
                // goods, so the panel shows the lists as they are at that moment.
                if (fieldId == 31) {
                    if (presenter.visible) {
                        binding.selectedGoodsArea.setVisibility(View.VISIBLE);
                        binding.overlay.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(GoodsListActivity.this, R.anim.selected_goods_list_open);
                        binding.selectedGoodsArea.startAnimation(animation);
                        animation = AnimationUtils.loadAnimation(GoodsListActivity.this, R.anim.selected_goods_list_background_open);
                        binding.overlay.startAnimation(animation);
                        goodsListFragment.bindGoods(selectedItems, categories, goods);
                        goodsListFragment.setCompactMode(true);
                    } else {
                        // On close, both views stay visible until the panel's close animation
                        // ends, so the animation can be seen. The overlay's animation starts
                        // alongside it without a listener, and both views become GONE in
                        // onAnimationEnd.
                        Animation animation = AnimationUtils.loadAnimation(GoodsListActivity.this, R.anim.selected_goods_list_close);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                binding.selectedGoodsArea.setVisibility(View.GONE);
                                binding.overlay.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        binding.selectedGoodsArea.startAnimation(animation);
                        animation = AnimationUtils.loadAnimation(GoodsListActivity.this, R.anim.selected_goods_list_background_close);
                        binding.overlay.startAnimation(animation);
                    }
                }
            }
        });

        // The RETRY handler repeats this three-way choice, so both must change together. Message
        // extras come first; otherwise a missing KEY_QR_CODE_ID, read with default -1, means a
        // venue-only load, and an id actually stored as -1 takes that path too.
        if (getIntent().getSerializableExtra("KEY_MESSAGE") != null) {
            pendingMessage = (EditParams) getIntent().getSerializableExtra("KEY_MESSAGE");
            loadMessageGoods();
        }
        else if (getIntent().getLongExtra("KEY_QR_CODE_ID", -1) == -1) {
            loadGoods(getIntent().getStringExtra("KEY_GOODS_SALES_VENUE_ID"));
        } else {
            // The default of 0 is never returned here, because this branch runs only when the
            // extra is present.
            loadQrGoods(getIntent().getLongExtra("KEY_QR_CODE_ID", 0), getIntent().getStringExtra("KEY_GOODS_SALES_VENUE_ID"));
        }
        fromQrUpdate = getIntent().getBooleanExtra("KEY_QR_UPDATE", false);
    }

    /**
     * バックボタン処理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not finish the
        // activity. A confirm dialog appears instead, with its message text set to a fixed color
        // and its click handled by GoodsListDismissClickListener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((TextView) showDialog(
                    getString(R.string.close_qr_code_confirm_title),
                    getString(R.string.close_qr_code_confirm_message),
                    new GoodsListDismissClickListener(this),
                    null).findViewById(android.R.id.message)).setTextColor(Color.parseColor("#D0021B"));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onReceiveNotificationMessage(FinishImmediateEvent event) {
        super.onReceiveNotificationMessage(event);
        // Only notifications of type 1 start a sold-out check on the current selectedItems; the
        // notification's goods id is handed to GoodsListSelectionConsumer along with the result.
        if (event.finishImmediateArgs.type == 1) {
            String goodsCode = event.finishImmediateArgs.goodsId;
            subscriptions.add(presenter.repository.checkSoldOutGoods(selectedItems)
                    .subscribe(new GoodsListSelectionConsumer(this, goodsCode),
                            throwable -> showErrorDialog()));
        }
    }

    @Override
    public void registerApplicationMessage(EventBus eventBus) {
        super.registerApplicationMessage(eventBus);
        subscriptions.add(eventBus.observe(DialogEvent.class)
                .subscribe(dialogEvent -> {
                    // Only RETRY events reload; the extras are read again, so the retry repeats
                    // whichever load onCreate chose.
                    if (dialogEvent.type == DialogEvent.Type.RETRY) {
                        if (getIntent().getSerializableExtra("KEY_MESSAGE") != null) {
                            pendingMessage = (EditParams) getIntent().getSerializableExtra("KEY_MESSAGE");
                            loadMessageGoods();
                        }
                        else if (getIntent().getLongExtra("KEY_QR_CODE_ID", -1) == -1) {
                            loadGoods(getIntent().getStringExtra("KEY_GOODS_SALES_VENUE_ID"));
                        } else {
                            loadQrGoods(getIntent().getLongExtra("KEY_QR_CODE_ID", 0), getIntent().getStringExtra("KEY_GOODS_SALES_VENUE_ID"));
                        }
                    }
                }));
    }
}
