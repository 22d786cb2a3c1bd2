/*
 * Wires the top screen's drawer layout to its included toolbar. The toolbar model passed to
 * setAppState is registered for whole-model change events and marked dirty. The next pass hands it
 * to the child toolbar binding and then runs the child's pending work at once. invalidateAll and
 * hasPendingBindings cover the child as well, while container and drawer are only exposed as
 * views.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * Binds the top screen: a DrawerLayout whose content column holds the included toolbar and the
 * fragment container (id container), beside the drawer panel (id drawer). The toolbar model comes
 * from setAppState.
 * Bits: 0x1 toolbar model replaced, 0x2 initial bind.
 */
public final class TopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits in the content column at slot 1, and its binding lands in slot 4, after
        // the container and drawer in slots 2 and 3: five slots in all.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{4}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.drawer, 3);
    }

    // views
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    private final android.widget.LinearLayout contentLayout;
    public final android.widget.FrameLayout container;
    public final android.widget.FrameLayout drawer;
    private final ToolbarBinding toolbar;
    // variables
    private ToolbarViewModel appState;
    public jp.pritedor.tour.presentation.viewmodel.DetailPresenter viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private TopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[2];
        this.drawer = (android.widget.FrameLayout) bindings[3];
        this.toolbar = (ToolbarBinding) bindings[4];
        // Makes the toolbar a child, so a rebind it requests runs as a pass of this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh redraws the toolbar even with the same
        // model.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 55, the toolbar model, is accepted; other ids return false.
        if (55 == variableId) {
            setAppState((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppState(ToolbarViewModel appState) {
        // Slot 0 listens to the app state, and a new object replaces the previous registration.
        // Bit 0x1 makes the next pass forward it to the toolbar.
        updateRegistration(0, appState);
        this.appState = appState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChange0(fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onChange0(int fieldId) {
        // Only a whole-model change (fieldId 0) is handled here. Single properties return false
        // because the toolbar registers the same object itself in its setViewModel.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel appState = this.appState;
        // 0x3 is the model bit plus the initial bit, so the first pass forwards the model even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            // setViewModel on the child sets the child's own 0x1 bit, so every toolbar view is
            // recomputed from the new state.
            this.toolbar.setViewModel(appState);
        }
        // Runs the child's pending bindings within this pass, after the model was set, so the
        // toolbar is updated in the same pass.
        executeBindingsOn(toolbar);
    }

    public static TopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, raises a RuntimeException.
        if (!"layout/activity_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopBinding(bindingComponent, view);
    }
}
