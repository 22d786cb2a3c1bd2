/*
 * Holds the drawer layout's views: the constructor maps four slots and exposes the scroll view,
 * the menu RecyclerView and the version text as public fields. setVariable accepts no id and
 * executeBindings only clears the dirty flags, so nothing is bound through this class.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the drawer fragment: the scroll view, the menu list and the version text.
 */
public final class DrawerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views fill slots 1 to 3 of the mapped array, in this order; slot 0 is the root.
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.drawer_list, 2);
        sViewsWithIds.put(R.id.version_text, 3);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v4.widget.NestedScrollView scroll;
    public final android.support.v7.widget.RecyclerView drawerList;
    public final android.widget.TextView versionText;
    // variables
    public jp.pritedor.tour.presentation.checkin.MenuPresenter menuPresenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private DrawerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root and the three id-mapped views; the casts below rely on the layout's
        // view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scroll = (android.support.v4.widget.NestedScrollView) bindings[1];
        this.drawerList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.versionText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty; requestRebind schedules the pass that
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that invalidateAll uses.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only views inflated from fragment_drawer.
        if (!"layout/fragment_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerBinding(bindingComponent, view);
    }
}
