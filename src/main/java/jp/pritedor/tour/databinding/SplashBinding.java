/*
 * Wraps the single-view splash layout. bind checks the root tag, and the constructor maps the root
 * alone into a one-slot array. Each rebind pass only clears the dirty bits, since executeBindings
 * never reads the public viewModel field.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds the splash screen: the app logo only; the activity keeps its model on the binding.
 */
public final class SplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no view ids, so mapBindings needs only slot 0, for the
        // root.
        sViewsWithIds = null;
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    // variables
    public jp.pritedor.tour.presentation.viewmodel.ItemPresenter viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private SplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Returns false for every id, so viewModel is never assigned through this method.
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
            // Takes and clears the bits under the lock. The pass writes no view, so its only
            // effect is that hasPendingBindings becomes false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, null included, ends in a RuntimeException that names that
        // tag.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SplashBinding(bindingComponent, view);
    }
}
