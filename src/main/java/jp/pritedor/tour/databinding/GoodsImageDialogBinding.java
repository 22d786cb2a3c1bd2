/*
 * Exposes the views of the goods image dialog layout as typed fields: the root, an image pager, a
 * tab layout and a close button. No data is bound. With nothing to observe, setVariable rejects
 * every id, onFieldChange ignores every notice, and executeBindings just clears the dirty flags.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the goods image dialog: the image pager, its tab dots and the close button. The root has an
 * id, so it is a field too.
 */
public final class GoodsImageDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.close_button, 3);
    }

    // views
    public final android.widget.RelativeLayout rootView;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.ImageView closeButton;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private GoodsImageDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root at 0, then the pager, the tabs and the close button at 1 to 3,
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.closeButton = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        // Sets bit 0x1 so hasPendingBindings reports true until the first pass, which writes
        // nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Always false: no variables are declared, so id 91 is rejected too.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // No views are written; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    public static GoodsImageDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag checked is the fragment_goods_image_dialog layout's; any other tag throws.
        if (!"layout/fragment_goods_image_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsImageDialogBinding(bindingComponent, view);
    }
}
