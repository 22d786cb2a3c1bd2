/*
 * Holds the description dialog's views: the constructor maps the layout into four slots and
 * exposes the detail text and both buttons as public fields. The binding takes no variables, and
 * executeBindings only resets the dirty flags, so the binding itself sets nothing on these views.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the credit-card description dialog: the detail link text and the agree and dismiss buttons.
 */
public final class CreditCardDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views take slots 1 to 3 of the mapped array; slot 0 is the LinearLayout root.
        sViewsWithIds.put(R.id.detail_text, 1);
        sViewsWithIds.put(R.id.agree_button, 2);
        sViewsWithIds.put(R.id.dismiss_button, 3);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView detailText;
    public final android.widget.Button agreeButton;
    public final android.widget.Button dismissButton;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private CreditCardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.detailText = (android.widget.TextView) bindings[1];
        this.agreeButton = (android.widget.Button) bindings[2];
        this.dismissButton = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit; with nothing bound, it only keeps hasPendingBindings true until
                // the next pass.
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
        // No variable exists here, so every id is reported as not set.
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
        // Clearing the flags is the whole pass; hasPendingBindings then returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CreditCardDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only views inflated from fragment_credit_card_description; any other tag throws
        // before a cast can fail.
        if (!"layout/fragment_credit_card_description_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreditCardDialogBinding(bindingComponent, view);
    }
}
