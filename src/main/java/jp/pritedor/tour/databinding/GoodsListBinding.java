/*
 * Builds the view binding for the layout tagged layout/activity_goods_list_0. A ToolbarViewModel
 * goes to the included toolbar. A QrCodeViewModel supplies a background color for selectedArea and
 * a text color used on both buttons and, through colorWithAlpha with 0.1, on the divider. Three
 * click listeners either post an event through that model or do nothing. Setters and
 * observed-property callbacks OR bits into mDirtyFlags; executeBindings copies and clears them,
 * computes each color whose mask is hit and applies it. The click handler dispatches on the source
 * id each listener was built with.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModel;
import jp.pritedor.tour.presentation.viewmodel.QrCodeViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class GoodsListBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are ten slots: 0 contentLayout, 1 firstButton, 2 secondButton, 3 overlay, 4 divider, 5
     * selectedArea, 6 toolbar, 7 buttonBar, 8 listView, 9 selectedGoodsArea.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds;
    private ToolbarViewModel model;
    private QrCodeViewModel goodsListModel;
    public final RelativeLayout buttonBar;
    public final FrameLayout selectedArea;
    public final View overlay;
    public final RecyclerView listView;
    private final Button firstButton;
    private final Button secondButton;
    private final View divider;
    public final RelativeLayout contentLayout;
    public final LinearLayout selectedGoodsArea;
    public final ToolbarBinding toolbar;
    /**
     * All three listeners route back to _internalCallbackOnClick and differ only in their source
     * id.
     */
    private final View.OnClickListener onOverlayClick;
    private final View.OnClickListener onFirstClick;
    private final View.OnClickListener onSecondClick;
    /**
     * Bits: 0x1 new model, 0x2 toolbar, 0x4 new goodsListModel, 0x8, 0x10 and 0x20 for its
     * property ids 30, 4 and 8, and 0x40 full refresh. The constructor replaces the initial -1
     * with 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.button_bar, 7);
        viewsWithIds.put(R.id.list_view, 8);
        // These id-mapped views fill slots 7 to 9 and receive no bound values in executeBindings.
        viewsWithIds.put(R.id.selectedGoodsArea, 9);
    }

    // Applies the changed values to the views
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the bits and zeroing them in one locked step keeps changes that arrive
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int goodsListModelTextColorInt = 0;
        int goodsListModelTextColorInt10Alpha0 = 0;
        ToolbarViewModel model = this.model;
        QrCodeViewModel goodsListModel = this.goodsListModel;
        int goodsListModelBackgroundColorInt = 0;
        // 0x7c is the union of the three model masks 0x54, 0x4c and 0x64. When only 0x1 or 0x2 is
        // set, the model is not read.
        if ((dirtyFlags & 0x7cL) != 0) {
            // 0x54 = 0x40 | 0x10 | 0x4, so property id 4 recomputes only the divider color.
            if ((dirtyFlags & 0x54L) != 0 && goodsListModel != null) {
                goodsListModelTextColorInt10Alpha0 = CommonUtils.colorWithAlpha(goodsListModel.textColor, 0.1);
            }
            // 0x4c = 0x40 | 0x8 | 0x4, so property id 30 recomputes the button text color.
            if ((dirtyFlags & 0x4cL) != 0 && goodsListModel != null) {
                goodsListModelTextColorInt = CommonUtils.parseColor(goodsListModel.textColor);
            }
            // 0x64 = 0x40 | 0x20 | 0x4. For flags 0x20 alone (property id 8), only the
            // selectedArea background is computed and applied.
            if ((dirtyFlags & 0x64L) != 0 && goodsListModel != null) {
                goodsListModelBackgroundColorInt = CommonUtils.parseColor(goodsListModel.backgroundColor);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapter.setBackground(this.selectedArea, Converters.convertColorToDrawable(goodsListModelBackgroundColorInt));
        }
        // Listeners are set only on a full refresh. firstButton gets the source-id-1 listener,
        // which posts with QrCodeViewModel.class, and secondButton gets source id 2, which posts
        // with GoodsViewModel.class.
        if ((dirtyFlags & 0x40L) != 0) {
            this.overlay.setOnClickListener(this.onOverlayClick);
            this.firstButton.setOnClickListener(this.onSecondClick);
            this.secondButton.setOnClickListener(this.onFirstClick);
        }
        // With a null goodsListModel, both buttons get color value 0.
        if ((dirtyFlags & 0x4cL) != 0) {
            this.firstButton.setTextColor(goodsListModelTextColorInt);
            this.secondButton.setTextColor(goodsListModelTextColorInt);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(goodsListModelTextColorInt10Alpha0));
        }
        // 0x41 means a new toolbar model or a full refresh.
        if ((dirtyFlags & 0x41L) != 0) {
            this.toolbar.setViewModel(model);
        }
        // The contained toolbar's own bindings always run last.
        executeBindingsOn(this.toolbar);
    }
    // Whether any binding still has to be applied
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is in every mask in executeBindings, so everything is reapplied.
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR id 91 expects a QrCodeViewModel here; a value of another type throws
        // ClassCastException. Unknown ids return false.
        if (55 == variableId) {
            setModel((ToolbarViewModel) variable);
        } else if (91 == variableId) {
            setGoodsListModel((QrCodeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Changes the toolbar has not applied also count as pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public final void setModel(ToolbarViewModel model) {
        // Field id 0 pairs with case 0 in onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners of property 55, then schedules executeBindings.
        super.notifyPropertyChanged(55);
        super.requestRebind();
    }
    public final void setGoodsListModel(QrCodeViewModel goodsListModel) {
        // Field id 2 must match case 2 in onFieldChange. Bit 0x4 is in every goodsListModel mask, so
        // a new model refreshes them all.
        updateRegistration(2, goodsListModel);
        this.goodsListModel = goodsListModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's listeners of property 91, then schedules executeBindings.
        super.notifyPropertyChanged(91);
        super.requestRebind();
    }
    // Marks the changed field as dirty
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // localFieldId is the slot given to updateRegistration: 0 for the toolbar model, 2 for the
        // goods list model.
        switch (localFieldId) {
            case 0 :
                return onChangeModel(variableId);
            case 1 :
                return onChangeToolbar(variableId);
            case 2 :
                return onChangeGoodsListModel(variableId);
        }
        return false;
    }
    private boolean onChangeModel(int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGoodsListModel(int variableId) {
        // Each handled property id sets one bit, so only the views whose masks contain that bit
        // are recomputed. Any other id returns false.
        switch (variableId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 30: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public static GoodsListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException that names the tag, instead of
        // building a binding on the wrong layout.
        if (!"layout/activity_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsListBinding(bindingComponent, view);
    }
    private GoodsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Fills the ten slots listed at includes; the views given bound values have their tags
        // cleared, and buttonBar, listView, selectedGoodsArea and the toolbar are not.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.buttonBar = (RelativeLayout) bindings[7];
        this.selectedArea = (FrameLayout) bindings[5];
        this.selectedArea.setTag(null);
        this.overlay = (View) bindings[3];
        this.overlay.setTag(null);
        this.listView = (RecyclerView) bindings[8];
        this.firstButton = (Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[2];
        this.secondButton.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.selectedGoodsArea = (LinearLayout) bindings[9];
        this.toolbar = (ToolbarBinding) bindings[6];
        // Makes the toolbar a child binding, so it joins pending checks and executeBindingsOn.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick switches on, so these three values must
        // stay distinct.
        this.onFirstClick = new OnClickListener(this, 2);
        this.onOverlayClick = new OnClickListener(this, 3);
        this.onSecondClick = new OnClickListener(this, 1);
        synchronized (this) {
            // Starting fully dirty means the first scheduled pass sets all listeners and colors.
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    // Click callback; sourceId is the id the OnClickListener was created with
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case rereads goodsListModel, so a click while no model is set does nothing.
        switch(sourceId) {
            case 1: {
                QrCodeViewModel goodsListModel = this.goodsListModel;
                boolean goodsListModelJavaLangObjectNull = (goodsListModel) != (null);
                if (goodsListModelJavaLangObjectNull) {
                    // Posts a DetailRequestEvent built with QrCodeViewModel.class.
                    goodsListModel.events.post((new DetailRequestEvent(QrCodeViewModel.class)));
                }
                break;
            }
            case 2: {
                QrCodeViewModel goodsListModel = this.goodsListModel;
                boolean goodsListModelJavaLangObjectNull = (goodsListModel) != (null);
                if (goodsListModelJavaLangObjectNull) {
                    // Posts a DetailRequestEvent built with GoodsViewModel.class.
                    goodsListModel.events.post((new DetailRequestEvent(GoodsViewModel.class)));
                }
                break;
            }
            case 3: {
                QrCodeViewModel goodsListModel = this.goodsListModel;
                boolean goodsListModelJavaLangObjectNull = (goodsListModel) != (null);
                if (goodsListModelJavaLangObjectNull) {
                    // the overlay click triggers no action
                }
                break;
            }
        }
    }
}
