/*
 * Builds the view binding for the layout tagged layout/activity_information_0. It maps a root
 * LinearLayout, an included toolbar, an empty-list TextView and a RecyclerView. The only bound
 * value is the ToolbarViewModel, which is passed on to the toolbar. Setters and change callbacks
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those bits and
 * forwards the model when 0x1 or 0x4 is set, then runs the contained toolbar's bindings.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.InfoViewModel;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class InformationBinding extends ViewDataBinding {

    /**
     * Four slots: 0 the root LinearLayout, 1 the included toolbar, 2 emptyText, 3 recyclerView.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;
    private ToolbarViewModel model;
    public InfoViewModel viewModel;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    private final ToolbarBinding toolbar;
    private final LinearLayout rootView;
    /**
     * Bit 0x1 means a new model, 0x2 a toolbar change and 0x4 a full refresh; the constructor
     * overwrites the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txtEmptyList, 2);
        // The two id-mapped views fill slots 2 and 3, and no values are bound to them here.
        viewsWithIds.put(R.id.recyclerView, 3);
    }

    // Applies the changed values to the views
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing together under the lock keeps a setter that runs during the pass
            // from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel model = this.model;
        // 0x5 = 0x1 | 0x4. Flags 0x1 from setModel give 0x1 & 0x5 = 0x1, so the toolbar receives
        // the model, which may be null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbar.setViewModel(model);
        }
        // Runs the toolbar's own pending bindings after any model update.
        executeBindingsOn(this.toolbar);
    }
    // Whether any binding still has to be applied
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 rather than OR-ing it is enough, because 0x4 already selects the
            // single update in executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The toolbar tracks its own flags and needs its own invalidation.
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR id 55 is accepted; other ids return false, and a value that is not a
        // ToolbarViewModel throws ClassCastException.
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
        // Changes the toolbar has not yet applied keep this binding reported as pending.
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
        // The slot passed to updateRegistration selects the handler; true marks the change as
        // handled.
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
    public static InformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails the literal's equals check and throws a RuntimeException
        // that names the tag.
        if (!"layout/activity_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationBinding(bindingComponent, view);
    }
    private InformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Slot 2 holds emptyText and slot 3 recyclerView, following viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.rootView = (LinearLayout) bindings[0];
        // Removes the tag that bind() checked; setRootTag below links the root view to this
        // binding.
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.emptyText = (TextView) bindings[2];
        setRootTag(root);
        synchronized (this) {
            // Fully dirty at creation, so the first scheduled pass hands the current model to the
            // toolbar.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
