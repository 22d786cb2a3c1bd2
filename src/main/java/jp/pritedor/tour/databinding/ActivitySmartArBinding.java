/*
 * Holds the smart AR screen's root, included toolbar, GL view holder and instruction label, and
 * forwards a ToolbarViewModel to the toolbar binding. setMainViewModel() and the observable's
 * change events set bits and request a rebind. executeBindings() clears the bits and forwards the
 * model only when 0x1 or 0x8 was set. It runs the toolbar's bindings on every pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ChartPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class ActivitySmartArBinding extends ViewDataBinding {
    /**
     * Four binding indexes: 0 is the root, 1 is the included toolbar, and 2 and 3 are the views
     * from the id table.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout labelInstructionLayout;
    public final FrameLayout glViewHolder;
    public ChartPresenter viewModel;
    public final ToolbarBinding toolbar;
    private ToolbarViewModel mainViewModel;
    // 0x1: toolbar view model, 0x2/0x4: field slots 1 and 2, 0x8: initial binding
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
                sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds.put(R.id.glViewHolder, 2);
        sViewsWithIds.put(R.id.activity_smart_ar_label_instruction, 3);
    }

    private ActivitySmartArBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three observable slots, matching the three cases that onFieldChange()
        // dispatches.
        super(bindingComponent, root, 3);
        // Views come back by binding index, so each cast below must use the index set in the
        // static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.labelInstructionLayout = (FrameLayout) bindings[3];
        this.glViewHolder = (FrameLayout) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(toolbar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x8 is the initial-binding bit. It replaces the -1 start value so the first executeBindings() pass
            // forwards mainViewModel.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public static ActivitySmartArBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws for any root not inflated from this layout, with the tag found in the message.
        if (!"layout/activity_smart_ar_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivitySmartArBinding(bindingComponent, root);
    }

    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (55 == variableId) {
            // Only ID 55 is accepted, and it must hold a ToolbarViewModel or the cast throws.
            // Other IDs return false.
            setMainViewModel((ToolbarViewModel) variable);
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
        // The toolbar's own flags count too, since its bindings run inside this binding's pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeMainViewModel(fieldId);
        case 1 :
            // Slots 1 and 2 set 0x2 and 0x4. Neither bit lies in the 0x9 mask, so such changes
            // rerun only the toolbar's own bindings.
            return onChangeViewModel(fieldId);
        case 2 :
            return onChangeViewModelState(fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModel(int fieldId) {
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
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model and marks 0x1, so the next executeBindings() pass hands it to the toolbar.
     */
    public void setMainViewModel(ToolbarViewModel MainViewModel) {
        // Moves the slot 0 listener to the new model. Its later changes then go to
        // onChangeMainViewModel() and set 0x1 again.
        updateRegistration(0, MainViewModel);
        this.mainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under one lock. A bit set while the toolbar is being
            // updated survives for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel mainViewModel = this.mainViewModel;

        // 0x9 = 0x8 | 0x1. After invalidateAll(), 0x8 & 0x9 != 0, so mainViewModel is forwarded
        // again, even when it is null.
        if ((dirtyFlags & 0x9L) != 0) {
                        toolbar.setViewModel(mainViewModel);
        }
        // Runs after the hand-over, so the toolbar applies a new model within the same pass.
        executeBindingsOn(toolbar);
    }
}
