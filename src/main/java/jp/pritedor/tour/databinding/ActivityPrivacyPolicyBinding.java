/*
 * Holds the privacy-policy screen's root container and included toolbar, and forwards a
 * ToolbarViewModel into the toolbar binding. setScreenViewModel(), reached directly or through
 * setVariable() with ID 55, and observable change events only mark bits and request a rebind.
 * executeBindings() then clears the bits, forwards the model when 0x1 or 0x4 is set, and runs the
 * toolbar's bindings.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.EmptyPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class ActivityPrivacyPolicyBinding extends ViewDataBinding {
    /**
     * Two binding indexes: 0 is the root container, which includes the toolbar layout at index 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);
    /**
     * Left null because no view here is bound by id alone, so mapBindings() receives no id table.
     */
    private static final SparseIntArray sViewsWithIds;
    public EmptyPresenter viewModel;
    private ToolbarViewModel screenViewModel;
    private final ToolbarBinding toolbar;
    // 0x1: toolbar view model, 0x2: field slot 1, 0x4: initial binding
    private long mDirtyFlags = -1L;
    private final LinearLayout containerLayout;

    static {
                sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
                sViewsWithIds = null;
    }

    private ActivityPrivacyPolicyBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves two observable slots, 0 and 1, matching the two cases in onFieldChange().
        super(bindingComponent, root, 2);
        // The array size is 2, so only indexes 0 and 1 can be read from it.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(toolbar);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public static ActivityPrivacyPolicyBinding bind(View root, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, reporting the tag it found.
        if (!"layout/activity_privacy_policy_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityPrivacyPolicyBinding(bindingComponent, root);
    }

    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (55 == variableId) {
            setScreenViewModel((ToolbarViewModel) variable);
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
            return onChangeScreenViewModel(fieldId);
        case 1 :
            // Slot 1 marks 0x2. That bit lies outside the 0x5 mask in executeBindings(), so the
            // toolbar is not given the model again for it.
            return onChangeScreenViewModelState(fieldId);
        }
        return false;
    }
    private boolean onChangeScreenViewModel(int fieldId) {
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
    private boolean onChangeScreenViewModelState(int fieldId) {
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

    public void setScreenViewModel(ToolbarViewModel ScreenViewModel) {
        // Points the slot 0 listener at the new model, so onChangeScreenViewModel() hears its
        // later changes.
        updateRegistration(0, ScreenViewModel);
        this.screenViewModel = ScreenViewModel;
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
            // Clearing under the same lock as the setters keeps a bit set mid-pass from being
            // wiped out. That bit triggers a further pass instead.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel screenViewModel = this.screenViewModel;

        // 0x5 = 0x1 | 0x4. For example, flags 0x1 from setScreenViewModel() give 0x1 & 0x5 = 0x1,
        // so screenViewModel is forwarded, null included.
        if ((dirtyFlags & 0x5L) != 0) {
                        toolbar.setViewModel(screenViewModel);
        }
        // Lets the toolbar apply the model it was just given within this pass.
        executeBindingsOn(toolbar);
    }
}
