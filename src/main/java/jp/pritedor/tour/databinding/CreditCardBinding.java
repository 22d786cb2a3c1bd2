/*
 * Binds the credit-card layout and its included toolbar: setModel registers a ToolbarViewModel as
 * observed field 0, and either a whole-object change or a new model sets bit 0x1. executeBindings
 * then forwards the model to the toolbar binding and runs the toolbar's own pending bindings.
 * Invalidation and pending checks cover both this binding and the toolbar.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * Binds the credit-card screen: the included toolbar and the WebView that shows the card pages.
 * Bits: 0x1 toolbar model replaced, 0x2 initial bind.
 */
public final class CreditCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root (index 0) includes the toolbar layout, whose binding lands in slot 2; the
        // WebView takes slot 1, so mapBindings needs three slots.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.webkit.WebView webView;
    private final ToolbarBinding toolbar;
    // variables
    private ToolbarViewModel model;
    public jp.pritedor.tour.presentation.viewmodel.CacheViewModel viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private CreditCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (android.webkit.WebView) bindings[1];
        this.toolbar = (ToolbarBinding) bindings[2];
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes the included views.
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
        // Pending bindings in the toolbar count as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 55, the toolbar model, is accepted.
        if (55 == variableId) {
            setModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ToolbarViewModel model) {
        // Replaces any previous registration in slot 0, so only the current model's notifications
        // arrive as localFieldId 0.
        updateRegistration(0, model);
        this.model = model;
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
        // Only property id 0, a whole-object change, dirties the model bit; notifications for
        // single properties are ignored here.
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
        ToolbarViewModel model = this.model;
        // 0x3 is the model bit plus the initial bit, so the first pass forwards the model even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setViewModel(model);
        }
        // Runs after setViewModel so that the toolbar binds the model it just received.
        executeBindingsOn(toolbar);
    }

    public static CreditCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only views inflated from activity_credit_card.
        if (!"layout/activity_credit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreditCardBinding(bindingComponent, view);
    }
}
