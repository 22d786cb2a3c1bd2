/*
 * Binds an IndexedItem's label to the single title of a manual row whose root is a LinearLayout.
 * setManual(), or a change to the item's property 79, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings() takes and clears the bits and sets the title again. 0x1 stands for a
 * new item, 0x2 for the property and 0x4 for the first pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public final class ManualItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleText;
    // variables
    private jp.pritedor.tour.presentation.detail.IndexedItem manual;

    private ManualItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 gives this binding one observed object, slot 0, used for the item.
        super(bindingComponent, root, 1);
        // Resolves the root at index 0 and the title at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // This start bit falls inside the 0x7 mask, so the title is written on the first
                // pass even with no item set.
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
        // 46 is the only id handled; other ids return false.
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
        // Id 0 means the whole item changed, and 79 is the one property watched; any other id
        // marks nothing and returns false.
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
            // Taking and clearing the bits together keeps changes made during the pass for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.pritedor.tour.presentation.detail.IndexedItem manual = this.manual;
        java.lang.String manualTitle = null;

        // A null item leaves the title null, so the text is cleared instead of keeping an old
        // label.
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
        // Registers the new item in slot 0, replacing any earlier one, so only the current item's
        // changes reach onFieldChange().
        updateRegistration(0, manual);
        this.manual = manual;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public static ManualItemBinding inflate(android.view.View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in a RuntimeException naming that tag.
        if ("layout/item_manual_0".equals(view.getTag())) {
            return new ManualItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
