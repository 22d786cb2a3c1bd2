/*
 * Builds the view binding for the layout tagged layout/activity_goods_confirm_0. A
 * ToolbarViewModel goes to an included toolbar. A GoodsViewModel drives the title text, the text
 * color of two TextViews, a divider color and the background of contentLayout, and a click on
 * container posts a DetailRequestEvent through the goods model's events. Setters and onFieldChange
 * only OR bits into mDirtyFlags. executeBindings takes and clears those bits, computes every value
 * whose mask is hit, then applies it. With a null goodsModel, each hit mask applies a null title
 * and color value 0.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.event.DetailRequestEvent;
import jp.pritedor.tour.presentation.checkin.DefaultViewModel;
import jp.pritedor.tour.presentation.viewmodel.GoodsViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class GoodsConfirmBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are seven slots: 0 contentLayout, 1 container, 2 nameView, 3 divider, 4 titleView, 5
     * the included toolbar, 6 list.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;
    private ToolbarViewModel model;
    private GoodsViewModel goodsModel;
    public final RelativeLayout container;
    public final FrameLayout list;
    private final TextView nameView;
    private final View divider;
    private final TextView titleView;
    public final RelativeLayout contentLayout;
    public final ToolbarBinding toolbar;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 new model, 0x2 toolbar, 0x4 new goodsModel, 0x8, 0x10, 0x20 and 0x40 for
     * goodsModel property ids 8, 30, 4 and 87, and 0x80 full refresh. The initial -1 is replaced
     * by 0x80 in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{5}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        // Makes mapBindings put the view with id list into slot 6.
        viewsWithIds.put(R.id.list, 6);
    }

    // Applies the changed values to the views
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so bits set while this pass runs stay for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel model = this.model;
        String goodsModelTitle = null;
        int goodsModelTextColorInt = 0;
        int goodsModelTextColorInt10Alpha0 = 0;
        int goodsModelBackgroundColorInt = 0;
        GoodsViewModel goodsModel = this.goodsModel;
        // 0xfc is the union of the four goodsModel masks below. When only 0x1 or 0x2 is dirty,
        // nothing is read from the model.
        if ((dirtyFlags & 0xfcL) != 0) {
            // 0xa4 = 0x80 | 0x20 | 0x4, meaning a full refresh, property id 4 or a new model. For
            // flags 0x20 alone, only this divider color is computed; the title, text color and
            // background are left untouched.
            if ((dirtyFlags & 0xa4L) != 0 && goodsModel != null) {
                goodsModelTextColorInt10Alpha0 = CommonUtils.colorWithAlpha(goodsModel.textColor, 0.1);
            }
            // 0x94 = 0x80 | 0x10 | 0x4. The parsed color is shared by nameView and titleView.
            if ((dirtyFlags & 0x94L) != 0 && goodsModel != null) {
                goodsModelTextColorInt = CommonUtils.parseColor(goodsModel.textColor);
            }
            // 0xc4 = 0x80 | 0x40 | 0x4, so property id 87 refreshes only the title.
            if ((dirtyFlags & 0xc4L) != 0 && goodsModel != null) {
                goodsModelTitle = goodsModel.title;
            }
            // 0x8c = 0x80 | 0x8 | 0x4. The parsed backgroundColor becomes the contentLayout
            // background.
            if ((dirtyFlags & 0x8cL) != 0 && goodsModel != null) {
                goodsModelBackgroundColorInt = CommonUtils.parseColor(goodsModel.backgroundColor);
            }
        }
        // The listener is fixed at construction, so it only needs setting on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        // Each apply step uses the same mask that computed its value, so a value still at its
        // default is applied only when goodsModel is null.
        if ((dirtyFlags & 0x94L) != 0) {
            this.nameView.setTextColor(goodsModelTextColorInt);
            this.titleView.setTextColor(goodsModelTextColorInt);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(goodsModelTextColorInt10Alpha0));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, goodsModelTitle);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(goodsModelBackgroundColorInt));
        }
        // 0x81 means a new toolbar model or a full refresh.
        if ((dirtyFlags & 0x81L) != 0) {
            this.toolbar.setViewModel(model);
        }
        // The toolbar's own bindings run after it may have received a new model.
        executeBindingsOn(this.toolbar);
    }
    // Whether any binding still has to be applied
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 on its own is part of every mask in executeBindings, so all views are
            // reapplied.
            mDirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR id 55 sets the toolbar model and 91 the goods model; other ids return false. A value
        // of the wrong type throws ClassCastException at the cast.
        if (55 == variableId) {
            setModel((ToolbarViewModel) variable);
        } else if (91 == variableId) {
            setGoodsModel((GoodsViewModel) variable);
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
        // Pending work in the contained toolbar also counts.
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
    public final void setGoodsModel(GoodsViewModel goodsModel) {
        // Field id 2 must match case 2 in onFieldChange. Bit 0x4 is part of every goodsModel mask in
        // executeBindings(), so a new model refreshes all of them.
        updateRegistration(2, goodsModel);
        this.goodsModel = goodsModel;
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
        // localFieldId is the slot passed to updateRegistration: 0 for the toolbar model, 2 for
        // the goods model.
        switch (localFieldId) {
            case 0 :
                return onChangeModel(variableId);
            case 1 :
                return onChangeToolbar(variableId);
            case 2 :
                return onChangeGoodsModel(variableId);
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
    private boolean onChangeGoodsModel(int variableId) {
        // Each known property id sets its own bit, so only views whose masks contain that bit are
        // recomputed. Unknown ids return false and the change is ignored.
        switch (variableId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 30: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 87: {
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public static GoodsConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or wrong tag fails the equals check and throws a RuntimeException that names the
        // tag.
        if (!"layout/activity_goods_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsConfirmBinding(bindingComponent, view);
    }
    private GoodsConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Fills the seven slots listed at includes; the views that are set below have their tags
        // cleared, and list and the toolbar are not.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.list = (FrameLayout) bindings[6];
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[5];
        // Makes the toolbar a child binding, so it takes part in hasPendingBindings and
        // executeBindingsOn.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick. There is only one listener, so _internalCallbackOnClick does not branch
        // on it.
        this.clickListener = new OnClickListener(this, 1);
        synchronized (this) {
            // Fully dirty from the start, so the first scheduled pass sets the listener and every
            // color and the title.
            mDirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    // Click callback; sourceId is the id the OnClickListener was created with
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        GoodsViewModel goodsModel = this.goodsModel;
        // A click before setGoodsModel, or after it has been set to null, does nothing.
        boolean goodsModelJavaLangObjectNull = (goodsModel) != (null);
        if (goodsModelJavaLangObjectNull) {
            // Every click posts a new DetailRequestEvent built with DefaultViewModel.class to the
            // model's events.
            goodsModel.events.post((new DetailRequestEvent(DefaultViewModel.class)));
        }
    }
}
