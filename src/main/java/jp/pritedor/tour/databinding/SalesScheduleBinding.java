/*
 * Builds the view binding for the layout tagged layout/activity_goods_sales_schedule_0. It maps a
 * root LinearLayout, an included toolbar and a RecyclerView, and its only bound value is a
 * ToolbarViewModel passed on to the toolbar. Setters and change callbacks record bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * forwards the model when 0x1 or 0x4 is set, and finishes by executing the contained toolbar
 * binding.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ShopViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class SalesScheduleBinding extends ViewDataBinding {

    /**
     * The toolbar include under root index 0 fills slot 1 of the three slots that mapBindings
     * builds.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;
    private ToolbarViewModel model;
    public ShopViewModel viewModel;
    public final RecyclerView recyclerView;
    private final ToolbarBinding toolbar;
    private final LinearLayout rootView;
    /**
     * Bit 0x1 means a new model, 0x2 a toolbar change and 0x4 a full refresh; the constructor
     * replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        // Makes mapBindings put the RecyclerView into slot 2.
        viewsWithIds.put(R.id.recyclerView, 2);
    }

    // Applies the changed values to the views
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the bits and zeroing them atomically keeps a concurrent setModel from losing
            // its update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel model = this.model;
        // 0x5 joins bit 0x1 and bit 0x4. For flags 0x1 the test gives 0x1, so the toolbar receives
        // the new model.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbar.setViewModel(model);
        }
        // Runs whatever the toolbar itself still has pending.
        executeBindingsOn(this.toolbar);
    }
    // Whether any binding still has to be applied
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 suffices, because that bit alone drives the only update in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The toolbar's flags are separate from these, so it is invalidated explicitly.
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR id 55 is accepted; other ids return false, and a non-ToolbarViewModel value
        // throws ClassCastException.
        if (55 == variableId) {
            setModel((ToolbarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's unapplied changes keep this binding reported as pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public final void setModel(ToolbarViewModel model) {
        // Field id 0 must match case 0 in onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners of property 55, then schedules executeBindings.
        super.notifyPropertyChanged(55);
        super.requestRebind();
    }
    // Marks the changed field as dirty
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // The slot from updateRegistration chooses the handler; true marks the change as handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel(variableId);
            case 1 :
                return onChangeToolbar(variableId);
        }
        return false;
    }
    private boolean onChangeModel(int variableId) {
        switch (variableId) {
            // Only property id 0 is handled; any other id returns false.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public static SalesScheduleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or other tag throws a RuntimeException that reports the tag it found.
        if (!"layout/activity_goods_sales_schedule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SalesScheduleBinding(bindingComponent, view);
    }
    private SalesScheduleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Slot 0 is the root LinearLayout, slot 1 the toolbar binding and slot 2 the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.rootView = (LinearLayout) bindings[0];
        // Removes the tag that bind() checked; setRootTag below links the root view to this
        // binding.
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        synchronized (this) {
            // Fully dirty at creation, so the first scheduled pass hands the model to the toolbar.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
