/*
 * Feeds a RecyclerView with one row per category entry, each of which can expand into a panel of
 * goods. loadCategories sorts the goods and hands them one by one to an ItemGroupConsumer that
 * receives this adapter, then refreshes the list. applyPrices later copies ordered quantities into
 * the same ItemData objects. onBindViewHolder builds each row from rows and, for rows with a
 * subtitle, inflates the goods stored under that position in goodsByCategory. holdersByPosition
 * records which positions were already bound, so the appear animation plays once. Expanding and
 * collapsing run view animations plus Timer tasks that post back through activity, which must be
 * set before any row toggles.
 */
package jp.pritedor.tour.presentation.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.LocalRecord;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.databinding.GoodsItemBinding;
import jp.pritedor.tour.databinding.GoodsListItemBinding;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.event.EventBus;
import jp.pritedor.tour.presentation.detail.BitmapConsumer;
import jp.pritedor.tour.presentation.detail.ItemData;
import jp.pritedor.tour.presentation.detail.ItemDetailViewModel;
import jp.pritedor.tour.presentation.detail.ItemListBitmapConsumer;
import jp.pritedor.tour.presentation.detail.ItemListViewModel;

public final class CategoryGoodsAdapter extends RecyclerView.Adapter {
    public final EventBus selectionState = new EventBus();
    /**
     * One entry per adapter position; getItemCount and onBindViewHolder read it directly.
     */
    public List<ItemData> rows = new ArrayList<>();
    public ConcertStage entity;
    /**
     * Goods shown in a row's expandable panel, keyed by the row's adapter position; it is looked
     * up for every row whose subtitle is non-empty.
     */
    public Map<Integer, List<ItemData>> goodsByCategory = new HashMap<>();
    /**
     * Used only to post Timer callbacks back to the UI thread; it must be non-null by the time a
     * row's expand or collapse timers fire.
     */
    public Activity activity;
    /**
     * Each position bound at least once, mapped to its latest holder; entries are only replaced,
     * never dropped, so a present key marks a rebind.
     */
    public Map<Integer, CategoryViewHolder> holdersByPosition = new HashMap<>();

    public CategoryGoodsAdapter() {
    }

    /**
     * Keeps the records whose goodsId equals s, ordered by RECORD_ORDER. The call blocks until
     * done, and empty input gives an empty list.
     */
    static List<LocalRecord> filterSortedByCode(List<LocalRecord> list, String s) {
        return (List<LocalRecord>) io.reactivex.Observable.fromArray(list.toArray(new LocalRecord[0])).filter(record -> record.goodsId.equals(s)).sorted(CommonUtils.RECORD_ORDER).toList().blockingGet();
    }

    /**
     * Returns true when the category's code equals code; category.code must be non-null because
     * equals is called on it.
     */
    static final boolean matchesCode(String code, GoodsCategory category) throws Exception {
        return category.code.equals(code);
    }

/**
 * Timer callback that hides the goods panel of one row binding after a collapse animation; Timer
 * runs it on its own background thread, so the view change is posted to the UI thread through
 * activity.
 */
class HidePanelTask extends TimerTask {
    @Override
    public void run() {
        activity.runOnUiThread(() -> loopPanelHeight.goodsPanel.setVisibility(View.GONE));
    }

    /**
     * Row binding whose goodsPanel this task hides.
     */
    final GoodsListItemBinding loopPanelHeight;

    HidePanelTask(GoodsListItemBinding b) {
        loopPanelHeight = b;
    }
}
/**
 * Holds the data binding for one category row plus the bindings of the goods views inflated into
 * its panel; goodsViews is cleared and refilled on every bind, since a recycled holder still
 * carries the previous row's goods.
 */
public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
    GoodsListItemBinding binding;
        public List<GoodsItemBinding> goodsViews;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            goodsViews = new ArrayList<>();
            binding = (GoodsListItemBinding) android.databinding.DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Returns the first order item whose code equals code, or null when none does; the search runs
     * synchronously over an array copy of the list, and each item's code must be non-null.
     */
    private static OrderItem findByCode(List<OrderItem> orderItemList, String code) {
        return (OrderItem) io.reactivex.Observable.fromArray(orderItemList.toArray(new OrderItem[0])).filter(orderItem -> orderItem.code.equals(code)).blockingFirst(null);
    }


    /**
     * Copies each matching order's quantity into currentPosition, for the top-level rows and for
     * every goods list, matching an item's title against the order code. Items with no matching
     * order keep their previous value. The adapter is not notified here, so bound rows show new
     * counts only once rebound. Each lookup scans all orders, so cost grows with rows times
     * orders.
     */
    public final void applyPrices(List<OrderItem> orderItems) {
        for (ItemData item : this.rows) {
            OrderItem orderItem = findByCode(orderItems, item.title);
            if (orderItem != null) {
                item.currentPosition = orderItem.quantity;
            }
        }

        Iterator<List<ItemData>> iterator = this.goodsByCategory.values().iterator();
        while (iterator.hasNext()) {
            List<ItemData> goods = iterator.next();
            for (ItemData item : goods) {
                OrderItem orderItem = findByCode(orderItems, item.title);
                if (orderItem != null) {
                    item.currentPosition = orderItem.quantity;
                }
            }
        }

    }


    /**
     * Sorts the goods with CommonUtils.DP_SCALE and passes each, in order, to an ItemGroupConsumer
     * given this adapter, two fresh maps, a shared counter, the records and the categories. With
     * no scheduler applied, forEach handles every item on the calling thread before returning, so
     * notifyDataSetChanged runs only after all goods were consumed.
     */
    public final void loadCategories(List<GoodsEntity> list, List<GoodsCategory> list2, List<LocalRecord> list3) {
        HashMap map = new HashMap<>();
        HashMap map2 = new HashMap<>();
        // One-element array, so the consumer can advance a count that persists from item to item.
        int[] counter = {0};
        io.reactivex.Observable.fromArray((GoodsEntity[]) list.toArray(new GoodsEntity[0])).sorted(CommonUtils.DP_SCALE).forEach(new ItemGroupConsumer(this, map2, counter, list3, map, list2));
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder fc = holder;
        if (position > this.rows.size())
        {
            return;
        }
        int position2;
        ItemListViewModel viewModel;
        int height;
        int i;
        ItemDetailViewModel detailViewModel;
        int margin2;
        boolean doAnimation = true;
        // A key already present means this position was bound before, so the appear animation is
        // skipped; the map then points at the current holder.
        if (holdersByPosition.containsKey(position)) {
            doAnimation = false;
            holdersByPosition.remove(position);
        }
        holdersByPosition.put(position, (CategoryViewHolder)fc);
        ItemData item = this.rows.get(position);
        viewModel = new ItemListViewModel();
        viewModel.groupChanges.subscribe(new ImageOrDescriptionConsumer(this));
        viewModel.countChanges.subscribe(new CountConsumer(this));
        // Rows with an empty title are shown in a loading state.
        viewModel.loading = CommonUtils.isEmpty(item.title);
        // The first goods label is the image key. A cached bitmap is set at once; otherwise the
        // image loads on a new thread and is delivered on the main thread to
        // ItemListBitmapConsumer with the same key.
        if (item.goods.size() > 0)
        {
            String s1 = item.goods.get(0).label;
            if (ItemListViewModel.bitmapCache.containsKey(s1))
            {
                viewModel.setImage(ItemListViewModel.bitmapCache.get(s1));
            }
            else
            {
                GoodsApplication.getInstance().loadGoods(Definitions.ResourceType.IMAGE, s1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ItemListBitmapConsumer(viewModel, s1));
            }
        }
        viewModel.item = item;
        // dimmed mirrors the row's saved expanded state, so a rebind restores an open panel; the
        // callback below writes the state back to item.favorite.
        viewModel.dimmed = item.favorite;
        viewModel.position = item.currentPosition;
        viewModel.notifyChange();
        final ItemData finalItem = item;
        final ItemListViewModel finalListViewModel = viewModel;

        final GoodsListItemBinding binding = ((CategoryViewHolder)fc).binding;
        // Runs the expand or collapse sequence when the view model reports the single property id
        // it checks and ignores every other change. The model is hidden while animations run, and
        // a Timer task shows it again once the relevant animation time has passed.
        viewModel.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                if (propertyId != 48) {
                    return;
                }
                finalListViewModel.setVisible(false);
                int loopPanelHeight = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.category_position_height);
                // Expanding: the flag is stored on the item first, so a rebind during the
                // animation already lays the row out open.
                if (finalListViewModel.dimmed) {
                    finalItem.favorite = true;
                    binding.goodsPanel.setVisibility(View.VISIBLE);
                    // The category image exists only when the first goods item has a label. It
                    // then plays its expand animation and is hidden once duration plus start
                    // offset have elapsed, while a value animates from category_position_height
                    // down to 1 over 350 ms through ExpandHeightListener.
                    if (finalItem.goods.size() > 0 && !CommonUtils.isEmpty(finalItem.goods.get(0).label)) {
                        Animation imageAnim = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.category_image_expanse_event);
                        binding.imageView.startAnimation(imageAnim);
                        Timer t = new Timer();
                        TimerTask task = new TimerTask() {

                            @Override
                            public void run() {
                                activity.runOnUiThread(() -> binding.imageView.setVisibility(View.GONE));
                            }
                        };
                        t.schedule(task, imageAnim.getDuration() + imageAnim.getStartOffset());
                        ValueAnimator anim = ValueAnimator.ofInt(loopPanelHeight, 1);
                        anim.setDuration(350);
                        anim.addUpdateListener(new ExpandHeightListener(binding));
                        anim.start();
                    }

                    int goodsCount = binding.goodsPanel.getChildCount();
                    // Each panel child gets the label appear animation, and its menu image plays
                    // the left or the right appear animation depending on whether its item is
                    // even.
                    for (int i = 0; i < goodsCount; i++) {
                        View child = binding.goodsPanel.getChildAt(i);
                        final GoodsItemBinding binding2 = (GoodsItemBinding) android.databinding.DataBindingUtil.bind(child);
                        Animation labelAn1 = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.goods_image_appear);
                        binding2.labelImage.startAnimation(labelAn1);
                        if (binding2.item.isEven()) {
                            Animation ma = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.goods_left_image_menu_appear);
                            binding2.menuImage.startAnimation(ma);
                        } else {
                            Animation ma = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.goods_right_image_menu_appear);
                            binding2.menuImage.startAnimation(ma);
                        }
                    }

                    // Loaded only to read its timing, which decides when the model becomes visible
                    // again; this animation is never started.
                    Animation aln = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.goods_left_image_menu_appear);
                    Timer t3 = new Timer();
                    TimerTask task3 = new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(() -> finalListViewModel.setVisible(true));
                        }
                    };
                    t3.schedule(task3, aln.getDuration() + aln.getStartOffset());
                } else {
                    // Collapsing: children play the matching disappear animations, and
                    // HidePanelTask removes the panel from layout once the label disappear time
                    // has passed.
                    finalItem.favorite = false;
                    int goodsCount = binding.goodsPanel.getChildCount();
                    for (int i = 0; i < goodsCount; i++) {
                        View child = binding.goodsPanel.getChildAt(i);
                        final GoodsItemBinding binding2 = (GoodsItemBinding) android.databinding.DataBindingUtil.bind(child);
                        Animation labelAn1 = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.goods_image_disappear);
                        binding2.labelImage.startAnimation(labelAn1);
                        if (binding2.item.isEven()) {
                            Animation ma = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.goods_left_image_menu_disappear);
                            binding2.menuImage.startAnimation(ma);
                        } else {
                            Animation ma = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.goods_right_image_menu_disappear);
                            binding2.menuImage.startAnimation(ma);
                        }
                    }
                    Animation labelAn1 = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.goods_image_disappear);
                    Timer t = new Timer();
                    TimerTask task = new HidePanelTask(binding);
                    t.schedule(task, labelAn1.getDuration() + labelAn1.getStartOffset());
                    if (finalItem.goods.size() > 0 && !CommonUtils.isEmpty(finalItem.goods.get(0).label)) {
                        binding.imageView.setVisibility(View.VISIBLE);
                        Animation imageAnim = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.category_image_collapse_event);
                        binding.imageView.startAnimation(imageAnim);
                        // Animates from the position view's current height back to
                        // category_position_height over 350 ms, after a 280 ms start delay,
                        // through CollapseHeightListener.
                        ValueAnimator anim = ValueAnimator.ofInt(binding.goodsPositionView.getLayoutParams().height, loopPanelHeight);
                        anim.setDuration(350);
                        anim.setStartDelay(280);
                        anim.addUpdateListener(new CollapseHeightListener(binding));
                        anim.start();

                        Timer t2 = new Timer();
                        TimerTask task2 = new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(() -> finalListViewModel.setVisible(true));
                            }
                        };
                        t2.schedule(task2, imageAnim.getDuration() + imageAnim.getStartOffset());
                    } else {
                        Animation imageAnim = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.category_image_collapse_event);
                        Timer t2 = new Timer();
                        TimerTask task2 = new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(() -> finalListViewModel.setVisible(true));
                            }
                        };
                        t2.schedule(task2, imageAnim.getDuration() + imageAnim.getStartOffset());
                    }
                }
            }
        });
        // Vertical gap between stacked goods: twenty times the one-dp dimension, e.g. 60 px when
        // size1dp is 3 px; it also seeds totalLength.
        position2 = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.size1dp) * 20;
        int totalLength = position2;
        height = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_image_size);
        // A recycled holder still has the previous row's goods views, so the panel and goodsViews
        // are emptied before refilling.
        binding.goodsPanel.removeAllViews();
        ((CategoryViewHolder)fc).goodsViews.clear();
        // Rows without a subtitle get no goods views; they use the non-category image size, no
        // side margins and the non-category position height.
        if (CommonUtils.isEmpty(item.subtitle))
        {
            ViewGroup.MarginLayoutParams lp4 = (RelativeLayout.LayoutParams) ((CategoryViewHolder)fc).binding.imageView.getLayoutParams();
            if (lp4 != null) {
                lp4.height = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.non_category_goods_image_height);
                lp4.width = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.non_category_goods_image_width);
                lp4.setMarginStart(0);
                lp4.setMarginEnd(0);
            }
            ((CategoryViewHolder)fc).binding.goodsPositionView.getLayoutParams().height = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.non_category_goods_position_height);
        }
        else
        {
            // A row with a subtitle must have a goods list stored under this position, or the size
            // call below fails.
            List<ItemData> goods = this.goodsByCategory.get(position);
            for (i = 0; i < goods.size(); i++)
            {
                ItemData good = goods.get(i);
                // Inflated with attachToRoot false; the root layout is added to the panel
                // explicitly at the end of the iteration.
                final GoodsItemBinding binding3 = (GoodsItemBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(binding.goodsPanel.getContext()), R.layout.item_category_goods, binding.goodsPanel, false);

                ViewGroup.MarginLayoutParams goodsLayoutLayoutParams = (RelativeLayout.LayoutParams) ((CategoryViewHolder)fc).binding.imageView.getLayoutParams();
                if (goodsLayoutLayoutParams != null) {
                    // 設定を適正なサイズに補正する
                    goodsLayoutLayoutParams.height = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_category_image_height);
                    goodsLayoutLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    goodsLayoutLayoutParams.setMarginStart(GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_category_image_left_margin));
                    goodsLayoutLayoutParams.setMarginEnd(GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_category_image_right_margin));
                }

                ((CategoryViewHolder)fc).binding.goodsPositionView.getLayoutParams().height = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.category_position_height);

                ((CategoryViewHolder)fc).goodsViews.add(binding3);

                // Each goods item gets its own detail view model. Its index within the category
                // goes into toggleCount, and its image comes from ItemDetailViewModel's cache or
                // is loaded the same way as the row image.
                detailViewModel = new ItemDetailViewModel();
                detailViewModel.item = good;
                detailViewModel.position = good.currentPosition;
                if (detailViewModel.item.goods.size() > 0)
                {
                    String s3 = detailViewModel.item.goods.get(0).label;
                    if (ItemDetailViewModel.bitmapCache.containsKey(s3))
                    {
                        detailViewModel.setImage(ItemDetailViewModel.bitmapCache.get(s3));
                    }
                    else
                    {
                        GoodsApplication.getInstance().loadGoods(Definitions.ResourceType.IMAGE, s3).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BitmapConsumer(detailViewModel, s3));
                    }
                }

                detailViewModel.notifyChange();
                detailViewModel.toggleCount = i;
                detailViewModel.notifyChange();
                detailViewModel.positionChanges.subscribe(new CountUpdateConsumer(this));
                detailViewModel.groupChanges.subscribe(new ImageConsumer(this));
                detailViewModel.queries.subscribe(new DescriptionConsumer(this));
                binding3.setViewModel(detailViewModel);
                binding3.nameText.setText(detailViewModel.item.caption);
                // Flagged and unflagged icons are mutually exclusive; the placeholder stays
                // visible while either the enabled or the code icon is shown.
                binding3.flaggedIcon.setVisibility(detailViewModel.isFlagged() ? View.VISIBLE : View.GONE);
                binding3.unflaggedIcon.setVisibility(detailViewModel.isFlagged() ? View.GONE : View.VISIBLE);
                binding3.enabledIcon.setVisibility(detailViewModel.isEnabled() ? View.VISIBLE : View.GONE);
                binding3.codeIcon.setVisibility((detailViewModel.hasCode()) ? View.VISIBLE : View.GONE);
                binding3.placeholderView.setVisibility(!detailViewModel.isEnabled() && !detailViewModel.hasCode() ? View.GONE : View.VISIBLE);
                binding3.labelImage.setVisibility(detailViewModel.hasFirstLabel() ? View.VISIBLE : View.GONE);
                // measure(0, 0) passes UNSPECIFIED specs, so the heights read next are natural
                // sizes taken before the view is laid out.
                binding3.contentLayout.measure(0, 0);
                int scaleHeight = binding3.contentLayout.getMeasuredHeight();
                // scaleWidth holds the text layout's measured height, not a width.
                int scaleWidth = binding3.textLayout.getMeasuredHeight();
                // each row's content reaches down past all rows stacked above it
                ViewGroup.LayoutParams lp3 = binding3.contentLayout.getLayoutParams();
                // Worked example with a 60 px gap and 100 px content per item: the first item gets
                // 160 px and totalLength becomes 220, so the second gets 320 px.
                lp3.height = scaleHeight + totalLength;
                // Whichever of the label image (goods_image_size) and the text block is shorter
                // gets a bottom margin of half the difference, e.g. an 80 px image beside 120 px
                // text gives 20 px. The text is adjusted only when a label image is shown, and
                // equal heights change nothing.
                if (height < scaleWidth)
                {
                    margin2 = (scaleWidth - height) / 2;
                    ViewGroup.MarginLayoutParams lp7 = (ViewGroup.MarginLayoutParams) binding3.labelImage.getLayoutParams();
                    if (lp7 != null)
                    {
                        lp7.bottomMargin = margin2;
                    }
                }
                else if (scaleWidth < height && detailViewModel.hasFirstLabel()) {
                    margin2 = scaleWidth;
                    margin2 = (height - margin2) / 2;
                    ViewGroup.MarginLayoutParams lp9 = (ViewGroup.MarginLayoutParams) binding3.textLayout.getLayoutParams();
                    if (lp9 != null)
                    {
                        lp9.bottomMargin = margin2;
                    }
                }

                binding.goodsPanel.addView(binding3.rootLayout);
                // Advances past this item's content and one gap, e.g. 60 + 100 + 60 = 220 after
                // the first item.
                totalLength += scaleHeight + position2;
            }
         }

        binding.setViewModel(viewModel);
        // Expanded rows show the panel, hide the category image and set the position view to 1 px,
        // matching the end of the expand animation. Collapsed rows restore the height for their
        // row kind.
        if (viewModel.dimmed)
        {
            binding.goodsPanel.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);
            binding.goodsPositionView.getLayoutParams().height = 1;
        }
        else
        {
            binding.goodsPanel.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmpty(item.subtitle))
            {
                binding.goodsPositionView.getLayoutParams().height = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.category_position_height);
            }
            else
            {
                binding.goodsPositionView.getLayoutParams().height = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.non_category_goods_position_height);
            }
        }
        // The layout params were changed in place, so a layout pass is requested for them to take
        // effect.
        binding.goodsPositionView.requestLayout();

        // Without a first label there is no image to show, so the image is hidden and the position
        // view set to 0 whatever the expanded state.
        if (item.goods.size() <= 0 || CommonUtils.isEmpty(item.goods.get(0).label))
        {
            binding.imageView.setVisibility(View.GONE);
            binding.goodsPositionView.getLayoutParams().height = 0;
        }

        // Appear animations play only on the first bind of a position.
        if (doAnimation)
        {
            Animation imageAnim = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.category_image_appear);
            Animation menuAnim = AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.category_menu_appear);
            binding.imageView.startAnimation(imageAnim);
            binding.infoLayout.startAnimation(menuAnim);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the item view itself; every row uses
        // this one layout regardless of viewType.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        CategoryViewHolder itemHolder = new CategoryViewHolder(itemView);
        return itemHolder;
    }
}
