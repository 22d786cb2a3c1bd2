/*
 * Builds the view binding for the root view tagged layout/activity_faq_0. It maps a root
 * LinearLayout, an included toolbar binding and a RecyclerView, and hands a ToolbarViewModel on to
 * the toolbar. Setters and observed-field callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes the model to
 * the toolbar when bit 0x1 or 0x4 is set. The toolbar is a contained binding, so its own pending
 * state counts in hasPendingBindings, and it is executed at the end of this binding's pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.TourInfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class FaqBinding extends ViewDataBinding {

    /**
     * One include at root index 0: the toolbar layout is bound into slot 1 of the three-slot array
     * that mapBindings builds in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;
    private ToolbarViewModel model;
    public TourInfoViewModel viewModel;
    /**
     * Bit 0x1 means a new model, 0x2 a toolbar change and 0x4 a full refresh; the constructor
     * replaces the initial -1 with 0x4 before the first pass.
     */
    private long mDirtyFlags = -1L;
    public final RecyclerView recyclerView;
    private final ToolbarBinding toolbar;
    private final LinearLayout rootView;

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
            // Copying and clearing happen in one locked step, so a setter that runs during this
            // pass leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel model = this.model;
        // 0x5 covers a new model (0x1) and a full refresh (0x4). After setModel alone, 0x1 & 0x5 =
        // 0x1, so the toolbar receives the model, even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbar.setViewModel(model);
        }
        // Runs the toolbar's pending work right after its view model may have been replaced.
        executeBindingsOn(this.toolbar);
    }
    // Whether any binding still has to be applied
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because 0x4 alone already selects the only update
            // in executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The included toolbar keeps its own flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR id 55 is accepted; any other id returns false. A value of the wrong type throws
        // ClassCastException at the cast.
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
        // Even when this binding is clean, it still reports pending work while the toolbar has
        // changes it has not applied.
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
        // Notifies this binding's own listeners that property 55 changed, then schedules
        // executeBindings.
        super.notifyPropertyChanged(55);
        super.requestRebind();
    }
    // Marks the changed field as dirty
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // localFieldId is the slot given to updateRegistration; true marks the change as handled,
        // false ignores it.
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
            // Only property id 0 of the model is handled; any other id returns false.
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
    public static FaqBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check without a
        // NullPointerException; a null or wrong tag throws a RuntimeException that names it.
        if (!"layout/activity_faq_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqBinding(bindingComponent, view);
    }
    private FaqBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observed local fields, ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // Slot 0 is the root LinearLayout, slot 1 the included toolbar binding and slot 2 the
        // RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar as a child of this binding.
        setContainedBinding(this.toolbar);
        this.rootView = (LinearLayout) bindings[0];
        // Drops the tag that bind() checked; setRootTag below then ties the root view to this
        // binding.
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        synchronized (this) {
            // Starting fully dirty and requesting a rebind makes the first pass push the current
            // model, null until set, to the toolbar.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
