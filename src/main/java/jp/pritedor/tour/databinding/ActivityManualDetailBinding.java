/*
 * Binds the manual-detail screen by looking up the root container, the included toolbar, the tab
 * dots and the pager, then handing one ToolbarViewModel to the toolbar binding. setViewModel() and
 * model change events only set a dirty bit and request a rebind. The later executeBindings() pass
 * reads and clears the bits, forwards the model, then runs the toolbar's own pending bindings.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class ActivityManualDetailBinding extends ViewDataBinding {
    /**
     * The root, at binding index 0, includes the toolbar layout at index 1. The count of 4 covers
     * indexes 0 to 3, which mapBindings() fills below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TabLayout tabDots;
    public final ViewPager viewPager;
    private ToolbarViewModel viewModel;
    private final ToolbarBinding toolbar;
    // 0x1: toolbar view model, 0x2: initial binding
    private long mDirtyFlags = -1L;
    private final LinearLayout containerLayout;

    static {
                sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds.put(R.id.tabDots, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    private ActivityManualDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot: slot 0, which setViewModel() registers
        // and onFieldChange() handles.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns views by binding index. Index 1 is the toolbar
        // binding, and 2 and 3 are the ids mapped in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(toolbar);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.tabDots = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        synchronized (this) {
            // Replaces the -1 start value so only the initial-binding bit is pending. hasPendingBindings() reports
            // true until executeBindings() clears it.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public static ActivityManualDetailBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from this layout. The message shows the tag that was
        // found, null included.
        if (!"layout/activity_manual_detail_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityManualDetailBinding(bindingComponent, root);
    }

    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (55 == variableId) {
            setViewModel((ToolbarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                        if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel(fieldId);
        }
        return false;
    }
    /**
     * Only property ID 0 sets 0x1 and returns true, which asks for a rebind. Any other ID returns
     * false and leaves the flags as they are.
     */
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ToolbarViewModel ViewModel) {
        // Moves the slot 0 listener to the new model, so its later changes arrive at
        // onFieldChange(0, ...).
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // set marks a fresh bit and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.viewModel;

        // 0x3 means a new model (0x1) or a full pass (0x2). After invalidateAll() the flags are
        // 0x2, and 0x2 & 0x3 != 0, so the current model is forwarded again, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
                        toolbar.setViewModel(viewModel);
        }
        // Runs after the hand-over, so the toolbar applies the new model in this same pass.
        executeBindingsOn(toolbar);
    }
}
