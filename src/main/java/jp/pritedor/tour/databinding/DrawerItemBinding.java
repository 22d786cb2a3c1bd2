/*
 * Fills one drawer menu row from a NavigationItem: setItem marks bit 0x1 and asks for a rebind,
 * and executeBindings then sets the icon resource and the title and subtitle texts from the item.
 * The item is not registered for observation, so changes to its fields show only when the item is
 * set again or the binding is invalidated.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds one drawer menu row to a NavigationItem: icon, title and description. Bits: 0x1 item
 * replaced, 0x2 initial bind.
 */
public final class DrawerItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids: the icon and both texts are found through their layout tags, which the
        // constructor clears once mapped.
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView icon;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    // variables
    private jp.pritedor.tour.presentation.detail.NavigationItem item;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private DrawerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit, so the first pass runs even if setItem was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 35 carries the row's item; any other id returns false.
        if (35 == variableId) {
            setItem((jp.pritedor.tour.presentation.detail.NavigationItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(jp.pritedor.tour.presentation.detail.NavigationItem item) {
        // There is no updateRegistration here, so onFieldChange never fires for the item.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setItem arriving during this pass
        // sets the bit again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.pritedor.tour.presentation.detail.NavigationItem item = this.item;
        // With no item the texts are cleared and the icon removed.
        if ((dirtyFlags & 0x3L) != 0) {
            // Resource id 0 clears the image; a nonzero iconRes must name a drawable.
            this.icon.setImageResource(item != null ? item.iconRes : 0);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // rebinding an unchanged row skips the extra updates.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, item != null ? item.title : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, item != null ? item.subtitle : null);
        }
    }

    public static DrawerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only views inflated from item_drawer; any other tag throws.
        if (!"layout/item_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerItemBinding(bindingComponent, view);
    }
}
