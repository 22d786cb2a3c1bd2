/*
 * Wires the notification-switch screen's root container, included toolbar and RecyclerView, and
 * passes a ToolbarViewModel to the toolbar binding. The model arrives through setViewModel() or
 * setVariable(), and both only mark dirty bits and request a rebind. executeBindings() later reads
 * and clears the bits, forwards the model when its bit or the initial bit is set, and then runs
 * the toolbar's bindings.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ImagePresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class ActivityNotificationSwitchBinding extends ViewDataBinding {
    /**
     * Binding indexes 0 to 2 are the root, the included toolbar (index 1) and the RecyclerView
     * (index 2, from the id table).
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView recyclerView;
    public ImagePresenter viewModel;
    private ToolbarViewModel viewModel1;
    private final ToolbarBinding toolbar;
    // 0x1: toolbar view model, 0x2: field slot 1, 0x4: initial binding
    private long mDirtyFlags = -1L;
    private final LinearLayout containerLayout;

    static {
                sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    private ActivityNotificationSwitchBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots are reserved. Slot 0 is the toolbar model, and slot 1 is dispatched
        // to onChangeViewModelSwitchState().
        super(bindingComponent, root, 2);
        // The returned array holds views by binding index, so the casts below must match the
        // indexes set in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(toolbar);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public static ActivityNotificationSwitchBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws for a root whose tag is not this layout's, for example a view inflated from
        // another layout.
        if (!"layout/activity_notification_switch_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityNotificationSwitchBinding(bindingComponent, root);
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
            // Any other object type for ID 55 fails this cast with a ClassCastException. Any other
            // ID returns false, so the caller knows this layout lacks that variable.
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
        // The toolbar keeps its own flags, so work pending there still counts when this binding's
        // flags are 0.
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
        case 1 :
            // Slot 1 changes set only 0x2. The toolbar mask 0x5 leaves 0x2 out, so such a change
            // reruns the toolbar's bindings without handing over a model.
            return onChangeViewModelSwitchState(fieldId);
        }
        return false;
    }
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
    private boolean onChangeViewModelSwitchState(int fieldId) {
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

    public void setViewModel(ToolbarViewModel ViewModel1) {
        // Re-points the slot 0 listener at the new model, so its later property changes reach
        // onChangeViewModel().
        updateRegistration(0, ViewModel1);
        // The value is forwarded to the toolbar as is, null included, on the next executeBindings() pass.
        this.viewModel1 = ViewModel1;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. Bits set after this point belong to
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel1 = this.viewModel1;

        // 0x5 = 0x1 | 0x4. With flags of 0x4 right after construction, 0x4 & 0x5 != 0, so
        // viewModel1 is forwarded even while it is still null.
        if ((dirtyFlags & 0x5L) != 0) {
                        toolbar.setViewModel(viewModel1);
        }
        // Runs the toolbar's pending bindings after it receives the model, so the change shows in
        // the same pass.
        executeBindingsOn(toolbar);
    }
}
