/*
 * Holds the walkthrough layout's views: the constructor maps the tagged layout into four slots,
 * keeps the pager, the tabs and the button as public fields, and tags the root with this binding.
 * A WalkthroughViewModel can be set, but executeBindings only clears the dirty flags, so setting
 * it pushes nothing to the views.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the walkthrough screen: the page pager, its tab dots and the next button.
 */
public final class ActivityWalkthroughBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so these ids fill slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.next_button, 3);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.ImageView nextButton;
    // variables
    private jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModel viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private ActivityWalkthroughBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root plus the three id-mapped views; the casts below must match the
        // layout's view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The layout tag checked in bind is cleared before setRootTag stores this binding on the
        // root.
        this.rootLayout.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.nextButton = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers everything here; requestRebind then schedules executeBindings.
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
        // Only variable id 91 is accepted; any other id returns false so the caller knows it was
        // not set.
        if (91 == variableId) {
            setViewModel((jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(jp.pritedor.tour.presentation.viewmodel.WalkthroughViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock; no view depends on them, so nothing else
        // happens.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityWalkthroughBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from the walkthrough layout, since the slot casts depend on
        // its structure.
        if (!"layout/activity_walkthrough_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalkthroughBinding(bindingComponent, view);
    }
}
