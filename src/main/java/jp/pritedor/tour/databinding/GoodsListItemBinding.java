/*
 * Binds an ItemListViewModel to one row of the goods list layout and turns taps on the row into
 * view-model calls. Change notifications from the view model registered in slot 0 reach
 * onFieldChange, which ORs one bit per known property id into dirtyFlags. setViewModel sets bit
 * 0x1, and requestRebind schedules executeBindings, which takes and clears the bits under the
 * lock, recomputes values and then writes them to the views. Five generated click listeners share
 * _internalCallbackOnClick. It reads the same viewModel field and shifts it by one, emits a
 * GroupUpdate on groupChanges, or toggles dimmed.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.detail.GoodsItem;
import jp.pritedor.tour.presentation.detail.ItemListViewModel;

/**
 * Binds an ItemListViewModel to one goods list row. Each input has its own bit in dirtyFlags, and
 * executeBindings() reapplies only the views whose mask overlaps the pending bits.
 */
public final class GoodsListItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * With no included layouts, mapBindings resolves only views that belong to this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 to 18 of the bindings array are located by view id. executeBindings() never writes to these four
     * views; they are only exposed as fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_position, 15);
        sViewsWithIds.put(R.id.data_layout, 16);
        sViewsWithIds.put(R.id.smallViews, 17);
        sViewsWithIds.put(R.id.goods_panel, 18);
    }
    /**
     * Starts with every bit set. The constructor then narrows it to 0x4000, the bit that appears
     * in every mask in executeBindings().
     */
    private long dirtyFlags = -1;
    public final TextView goodsName;
    public final FrameLayout goodsPanel;
    public final View goodsPositionView;
    public final ImageView imageView;
    public final LinearLayout infoLayout;
    public final LinearLayout smallViews;
    /**
     * May be null. Every read in executeBindings and in the click handler is guarded, so a row
     * with no view model shows default values and ignores taps. It is set only through
     * setViewModel, which also registers it for change callbacks.
     */
    private ItemListViewModel viewModel;
    private final RelativeLayout rootLayout;
    private final TextView ammountText;
    private final FrameLayout infoSubtotal;
    private final TextView itemCount;
    private final FrameLayout priceBox;
    private final TextView quantityValue;
    private final FrameLayout startText;
    private final ImageView infoIcon;
    private final ImageView stockIcon;
    private final TextView textView4;
    private final TextView textView5;
    private final TextView totalText;
    private final LinearLayout unitText;
    /**
     * Each listener holds this binding and a fixed source id. They are created once in the
     * constructor and attached to views only on passes that have bit 0x4000.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;

    private GoodsListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the one setViewModel fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Fills a 19-entry array, slots 0 to 18. The casts below must match the view types in the
        // layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ammountText = (TextView) bindings[6];
        // Every view taken from slots 0 to 14 has its tag set to null; the id-located slots 15 to
        // 18 keep their tags.
        this.ammountText.setTag(null);
        this.goodsName = (TextView) bindings[2];
        this.goodsName.setTag(null);
        this.goodsPanel = (FrameLayout) bindings[18];
        this.goodsPositionView = (View) bindings[15];
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.infoIcon = (ImageView) bindings[13];
        this.infoIcon.setTag(null);
        this.infoLayout = (LinearLayout) bindings[16];
        this.infoSubtotal = (FrameLayout) bindings[10];
        this.infoSubtotal.setTag(null);
        this.itemCount = (TextView) bindings[11];
        this.itemCount.setTag(null);
        this.priceBox = (FrameLayout) bindings[12];
        this.priceBox.setTag(null);
        this.quantityValue = (TextView) bindings[14];
        this.quantityValue.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.smallViews = (LinearLayout) bindings[17];
        this.startText = (FrameLayout) bindings[9];
        this.startText.setTag(null);
        this.stockIcon = (ImageView) bindings[3];
        this.stockIcon.setTag(null);
        this.textView4 = (TextView) bindings[4];
        this.textView4.setTag(null);
        this.textView5 = (TextView) bindings[5];
        this.textView5.setTag(null);
        this.totalText = (TextView) bindings[7];
        this.totalText.setTag(null);
        this.unitText = (LinearLayout) bindings[8];
        this.unitText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The second argument is the source id that _internalCallbackOnClick switches on. The field names don't
        // follow it: mCallback5 sends 3, mCallback4 sends 4, mCallback1 sends 1, mCallback3 sends
        // 2 and mCallback2 sends 5.
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // 0x4000 alone satisfies every mask in executeBindings(). The first pass therefore attaches listeners
        // and writes defaults even before a view model is set.
        synchronized (this) {
            dirtyFlags = 0x4000L;
        }
        // Schedules the first executeBindings instead of running it inline.
        requestRebind();
    }

    public static GoodsListItemBinding bind(View vv, DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag is rejected here rather than causing a
        // NullPointerException; any tag other than the item_goods_list layout tag throws a
        // RuntimeException that names it.
        if (!"layout/item_goods_list_0".equals(vv.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + vv.getTag());
        }
        return new GoodsListItemBinding(bindingComponent, vv);
    }

    /**
     * Maps a view-model property id to its dirty bit and returns true, which makes the base class
     * schedule a rebind. An unlisted id returns false and marks nothing. Example: id 35 sets 0x4,
     * which only the 0x4005 mask contains, so only goodsName's text is recomputed on the next
     * pass.
     */
    private boolean onFieldChange(int localFieldId) {
        switch (localFieldId) {
        // Id 0, which a whole-object notifyChange() sends, sets 0x1. That bit is in every
        // view-model mask, so every derived value refreshes.
        case 0 :
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        // Example: id 72 sets 0x2, which is inside only 0x4003, so just the imageView bitmap is
        // reloaded.
        case 72 :
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        case 35 :
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        case 80 :
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        case 75 :
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        case 22 :
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        case 81 :
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        case 21 :
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        // Example: id 14 sets 0x100, which falls in 0x4101, so the loading-driven visibility of
        // infoSubtotal, priceBox, startText, infoIcon and textView5 is reapplied.
        case 14 :
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        case 36 :
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        case 76 :
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        case 23 :
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        // Id 15 sets 0x1000, which falls in 0x5001 and refreshes whether infoIcon is clickable.
        case 15 :
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        // Id 12 sets 0x2000, which is inside only 0x6001, so only infoIcon's open or close
        // drawable is re-chosen.
        case 12 :
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
    }
    return false;
}


    // Handles clicks from the generated listeners, keyed by their source id.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once into a local, so the null check and the calls in a case act on the same
        // instance even if setViewModel runs meanwhile.
        ItemListViewModel viewModel = this.viewModel;
        switch(sourceId) {
            // Source 3 comes from mCallback5 on startText and moves by -1; source 4, from
            // mCallback4 on priceBox, moves by +1. Neither does anything without a view model.
            case 3:
                {
                    if ((viewModel != null)) {
                        viewModel.shift(-(1));
                    }
                    break;
                }
            case 4:
                {
                    if ((viewModel != null)) {
                        viewModel.shift((1));
                    }
                    break;
                }
            // Source 1 is the tap on imageView. Nothing happens while loading is true.
            case 1:
                {
                    boolean viewModelIsActionable = (viewModel != null);
                    if (viewModelIsActionable) {
                        {
                            boolean viewModelLoading = viewModel.loading;
                            boolean viewModelLoadingNot = !viewModelLoading;
                            if (viewModelLoadingNot) {
                                {
                                    // GroupUpdate gets a new list, not item.goods itself.
                                    ArrayList<GoodsItem> viewModelItemChildrenListStatic = new ArrayList<GoodsItem>();
                                    viewModelItemChildrenListStatic.addAll(viewModel.item.goods);
                                    // With more than one child a change is always emitted; a
                                    // single child emits only when it is selected, and no
                                    // children emit nothing.
                                    boolean viewModelItemChildrenIsSizeGtOne = viewModelItemChildrenListStatic.size() > 1;
                                    if (viewModelItemChildrenIsSizeGtOne) {
                                        ItemListViewModel.GroupUpdate viewModelGroupChangesOnGroupAssetOnNextTypifiedViewModelItemChildren = viewModel.new GroupUpdate(viewModelItemChildrenListStatic);
                                        viewModel.groupChanges.onNext(viewModelGroupChangesOnGroupAssetOnNextTypifiedViewModelItemChildren);
                                    } else if (!viewModelItemChildrenListStatic.isEmpty()) {
                                        GoodsItem viewModelItemChildrenListGet0 = viewModelItemChildrenListStatic.get(0);
                                        boolean viewModelItemChildrenSelected = viewModelItemChildrenListGet0.selected;
                                        if (viewModelItemChildrenSelected) {
                                            ItemListViewModel.GroupUpdate viewModelGroupChangesOnGroupAssetOnNextTypifiedViewModelItemChildren_1 = viewModel.new GroupUpdate(viewModelItemChildrenListStatic);
                                            viewModel.groupChanges.onNext(viewModelGroupChangesOnGroupAssetOnNextTypifiedViewModelItemChildren_1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            case 2:
                {
                    boolean viewModelIsActionable_1 = (viewModel != null);
                    // This is the same isActionable() test that makes textView4 visible in executeBindings().
                    if (viewModelIsActionable_1 && viewModel.isActionable()) {
                        // This update carries item.title instead of a list of children.
                        ItemListViewModel.GroupUpdate viewModelGroupChangesOnGroupAssetOnNextTypifiedViewModelItemLabel = viewModel.new GroupUpdate(viewModel.item.title);
                        viewModel.groupChanges.onNext(viewModelGroupChangesOnGroupAssetOnNextTypifiedViewModelItemLabel);
                    }
                    break;
                }
            case 5:
                {
                    boolean viewModelIsActionable_2 = (viewModel != null);
                    if (viewModelIsActionable_2) {
                        {
                            // Flips dimmed. executeBindings() then shows the close icon when dimmed and the open
                            // icon otherwise, once bit 0x2000 or 0x1 is pending.
                            boolean viewModelDimmed = viewModel.dimmed;
                            boolean viewModelDimmedNot = !viewModelDimmed;
                            viewModel.dimmed = viewModelDimmedNot;
                            // Of these two ids, only 12 has a case in onFieldChange here (bit
                            // 0x2000); 48 returns false there.
                            viewModel.notifyPropertyChanged(48);
                            viewModel.notifyPropertyChanged(12);
                        }
                    }
                    break;
                }
        }
    }
    public void setViewModel(ItemListViewModel viewModel) {
        // Moves the slot-0 change listener onto the new view model and drops the old one's
        // callbacks; passing null leaves slot 0 with nothing to observe.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 lies in every view-model mask, so the next pass recomputes every value from the
            // new instance.
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers with id 91, the only id setVariable accepts.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int parentDataBinderField) {
        switch (localFieldId) {
            case 0 :
                return onFieldChange(parentDataBinderField);
        }
        return false;
    }

    // Rebinds only the views whose dirty bits are set.
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Bits set by another thread after this
        // point stay pending for a later pass, and hasPendingBindings() keeps reporting them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // When the view model is null, the values guarded by a viewModel != null check keep these
        // defaults: texts become null, text colors 0 (fully transparent), and the bitmap and
        // background null. The visibility values instead take an explicit null branch.
        int priceBoxVisibility = 0;
        int stockIconVisibility = 0;
        int quantityValueVisibility = 0;
        String ammountTextText = null;
        int infoIconImageResource = 0;
        String itemCountText = null;
        int textView4TextColor = 0;
        boolean infoIconClickable = false;
        String goodsNameText = null;
        int goodsNameTextColor = 0;
        int infoIconVisibility = 0;
        int textView4Visibility = 0;
        GradientDrawable textView4Background = null;
        Bitmap imageViewImage = null;
        ItemListViewModel viewModel = this.viewModel;
        int unitTextVisibility;
        // 0x7fff spans bits 0x1 through 0x4000. Every write mask below lies inside it, so with
        // none of these bits set nothing is computed or written.
        if ((dirtyFlags & 0x7fffL) != 0) {
            if ((dirtyFlags & 0x4201L) != 0 && viewModel != null) {
                // Yen has no fraction digits, so a price of 1500 formats as 1,500 with the yen
                // sign and no decimals.
                ammountTextText = NumberFormat.getCurrencyInstance(Locale.JAPAN).format(viewModel.item.price);
            }
            if ((dirtyFlags & 0x6001L) != 0 && viewModel != null) {
                // dimmed true picks the close drawable and false the open one. With a null view
                // model the resource stays 0.
                infoIconImageResource = viewModel.dimmed ? R.drawable.ga_asset_group_close : R.drawable.ga_asset_group_open;
            }
            if ((dirtyFlags & 0x4081L) != 0) {
                boolean viewModelActionable;
                if (viewModel != null) {
                    // textView4 is VISIBLE only when isActionable() returns true; a null view
                    // model hides it.
                    viewModelActionable = viewModel.isActionable();
                } else {
                    viewModelActionable = false;
                }
                if ((dirtyFlags & 0x4081L) != 0) {
                    if (viewModelActionable) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                textView4Visibility = viewModelActionable ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4011L) != 0) {
                boolean stockIconShown;
                if (viewModel != null) {
                    // The stock icon shows only when not loading and item.flagged is set. A null
                    // view model hides it.
                    stockIconShown = !viewModel.loading && viewModel.item.flagged;
                } else {
                    stockIconShown = false;
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                    if (stockIconShown) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                stockIconVisibility = stockIconShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4801L) != 0 && viewModel != null) {
                // The position is shown as a plain integer, so 3 gives "3".
                itemCountText = String.valueOf(viewModel.position);
            }
            if ((dirtyFlags & 0x4041L) != 0 && viewModel != null) {
                // The same getTextColor() value also strokes textView4's background in the 0x4021
                // block.
                textView4TextColor = viewModel.getTextColor();
            }
            if ((dirtyFlags & 0x4101L) != 0) {
                boolean viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = false;
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                    if (viewModelLoading) {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x800000L;
                    }
                }
                // With loading true, infoSubtotal, priceBox and startText become GONE while
                // infoIcon and textView5 show; false reverses that. A null view model counts as
                // not loading.
                if (viewModelLoading) {
                    priceBoxVisibility = View.GONE;
                } else {
                    priceBoxVisibility = View.VISIBLE;
                }
                infoIconVisibility = viewModelLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x5001L) != 0 && viewModel != null) {
                // visible becomes the clickable argument of the setOnClick call for infoIcon
                // further down.
                infoIconClickable = viewModel.visible;
            }
            if ((dirtyFlags & 0x4005L) != 0 && viewModel != null) {
                goodsNameText = viewModel.item.caption;
            }
            if ((dirtyFlags & 0x4009L) != 0 && viewModel != null) {
                // The parsed color is applied to four views: goodsName, quantityValue, textView5
                // and ammountText.
                goodsNameTextColor = CommonUtils.parseColor(viewModel.item.colorHex);
            }
            if ((dirtyFlags & 0x4021L) != 0 && viewModel != null) {
                // mutate() gives this drawable its own state, so setStroke doesn't alter other
                // drawables loaded from the same resource. The cast requires that resource to be a
                // GradientDrawable.
                textView4Background = (GradientDrawable) GoodsApplication.getInstance()
                        .getDrawable(R.drawable.btn_goods_description_background).mutate();
                // Draws a 2-pixel outline in the view model's text color.
                textView4Background.setStroke(2, viewModel.getTextColor());
            }
            if ((dirtyFlags & 0x4003L) != 0 && viewModel != null) {
                imageViewImage = viewModel.image;
            }
            if ((dirtyFlags & 0x4401L) != 0) {
                boolean quantityValueShown;
                if (viewModel != null) {
                    // quantityValue and unitText always get opposite visibilities. The quantity
                    // shows only when loading is false and item.enabled is true; otherwise,
                    // including with a null view model, unitText shows.
                    quantityValueShown = !viewModel.loading && viewModel.item.enabled;
                } else {
                    quantityValueShown = false;
                }
                if ((dirtyFlags & 0x4401L) != 0) {
                    if (quantityValueShown) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x200000L;
                    }
                }
                unitTextVisibility = quantityValueShown ? View.GONE : View.VISIBLE;
                quantityValueVisibility = quantityValueShown ? View.VISIBLE : View.GONE;
            } else {
                unitTextVisibility = 0;
            }
        } else {
            unitTextVisibility = 0;
        }
        // Each write uses the same mask as the computation of its value, so a view is written only
        // with a value recomputed in this pass. The one exception is the 0x4000-only listener
        // block.
        if ((dirtyFlags & 0x4005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(goodsName, goodsNameText);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            goodsName.setTextColor(goodsNameTextColor);
            quantityValue.setTextColor(goodsNameTextColor);
            textView5.setTextColor(goodsNameTextColor);
            ammountText.setTextColor(goodsNameTextColor);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // View to source id: imageView sends 1, priceBox 4, textView4 2 and startText 3.
            // infoIcon's listener is attached separately through setOnClick.
            imageView.setOnClickListener(mCallback1);
            priceBox.setOnClickListener(mCallback4);
            textView4.setOnClickListener(mCallback3);
            startText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            // A null bitmap, as with a null view model, clears the image.
            imageView.setImageBitmap(imageViewImage);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            infoSubtotal.setVisibility(priceBoxVisibility);
            priceBox.setVisibility(priceBoxVisibility);
            infoIcon.setVisibility(infoIconVisibility);
            textView5.setVisibility(infoIconVisibility);
            startText.setVisibility(priceBoxVisibility);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(itemCount, itemCountText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            infoIcon.setImageResource(infoIconImageResource);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            // The info icon gets mCallback2 (source 5, which toggles dimmed) with the
            // visible flag as clickable, refreshed by bit 0x1000.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(infoIcon, mCallback2, infoIconClickable);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            quantityValue.setVisibility(quantityValueVisibility);
            // unitText's visibility is assigned on every path before this, so it always receives
            // the value computed in the 0x4401 branch.
            unitText.setVisibility(unitTextVisibility);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            stockIcon.setVisibility(stockIconVisibility);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(textView4, textView4Background);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            textView4.setTextColor(textView4TextColor);
            totalText.setTextColor(textView4TextColor);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            textView4.setVisibility(textView4Visibility);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(ammountText, ammountTextText);
        }
    }
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting rather than OR-ing loses nothing, because 0x4000 alone passes every
            // mask.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null value is passed on to setViewModel; a non-null value that isn't an
        // ItemListViewModel throws ClassCastException.
        if (91 == variableId) {
            setViewModel((ItemListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for bits set by another thread after executeBindings took its copy.
            return dirtyFlags != 0;
        }
    }
}
