/*
 * Shows an IndexedItem's label as the only text of a category row whose root is a FrameLayout.
 * Setting the item, or a change to its observed property 79, sets a dirty bit and requests a
 * rebind; executeBindings() then clears the bits and rewrites the title. Bit 0x1 marks a new item,
 * 0x2 the property and 0x4 the first full pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public final class ManualCategoryItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView titleText;
    // variables
    private jp.pritedor.tour.presentation.detail.IndexedItem manual;

    private ManualCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, which setManual() fills with the item.
        super(bindingComponent, root, 1);
        // Two views are bound: the root at index 0 and the title at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // 0x4 is set only here and in invalidateAll(), and it lies inside the 0x7 mask, so
                // the first pass writes the title even when no item has been set yet.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 46 is the only variable of this layout; any other id returns false.
        if (46 == variableId) {
            setManual((jp.pritedor.tour.presentation.detail.IndexedItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeManual(fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeManual(int fieldId) {
        // Id 0 means the item as a whole changed; 79 is the single property whose change marks
        // this row dirty.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; bits set while the pass runs are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.pritedor.tour.presentation.detail.IndexedItem manual = this.manual;
        java.lang.String manualTitle = null;

        // Any dirty bit recomputes the title; a null item leaves it null, which clears the text.
        if ((dirtyFlags & 0x7L) != 0 && manual != null) {
            manualTitle = manual.label;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, manualTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public final void setManual(jp.pritedor.tour.presentation.detail.IndexedItem manual) {
        // Moves observation to the new item, so property 79 of a replaced item no longer marks
        // this row dirty.
        updateRegistration(0, manual);
        this.manual = manual;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change with id 46, the same id setVariable() accepts.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public static ManualCategoryItemBinding inflate(android.view.View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws instead of being bound.
        if ("layout/item_manual_category_0".equals(view.getTag())) {
            return new ManualCategoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
