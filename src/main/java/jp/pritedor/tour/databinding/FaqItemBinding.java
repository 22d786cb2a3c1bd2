/*
 * Shows one FAQ question row, writing the HeaderItem's key to the question text and its value to
 * the answer text. bind validates the root's tag, and the constructor maps the three views and
 * sets the initial-bind bit. setViewModel sets bit 0x1 and asks for a rebind, and executeBindings
 * then writes both texts together. Nothing listens for changes inside the item, so edits to key or
 * value need a new setViewModel or invalidateAll to appear.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds one FAQ question row to a HeaderItem: the question (key) and its answer (value). Bits: 0x1
 * item replaced, 0x2 initial bind.
 */
public final class FaqItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    public final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView questionText;
    private final android.widget.TextView answerText;
    // variables
    private jp.pritedor.tour.presentation.detail.HeaderItem viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private FaqItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots: the root layout at 0, then the question and answer views at 1 and 2, found
        // by their layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionText = (android.widget.TextView) bindings[1];
        this.questionText.setTag(null);
        this.answerText = (android.widget.TextView) bindings[2];
        this.answerText.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-ones initializer with 0x2, so the first pass fills both
        // texts even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 91 maps to the item; for any other id the method returns false and leaves the
        // binding unchanged.
        if (91 == variableId) {
            setViewModel((jp.pritedor.tour.presentation.detail.HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(jp.pritedor.tour.presentation.detail.HeaderItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Setting the bit with OR keeps any bits already pending, such as the initial 0x2
            // before the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.pritedor.tour.presentation.detail.HeaderItem viewModel = this.viewModel;
        // The mask 0x3 covers both the item-replaced and initial bits; key and value are always
        // written together, and a null item clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.questionText, viewModel != null ? viewModel.key : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.answerText, viewModel != null ? viewModel.value : null);
        }
    }

    public static FaqItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; anything else, including a null tag, throws
        // RuntimeException.
        if (!"layout/item_faq_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqItemBinding(bindingComponent, view);
    }
}
