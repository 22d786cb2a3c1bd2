/*
 * Binds the terms layout: its three text views are exposed with no bound data, and its included
 * toolbar is driven as a child binding. A toolbar model passed to setViewModel is registered for
 * change events and marked dirty. The next pass hands it to the child, and executeBindingsOn then
 * runs the child's own pending work in that same pass. invalidateAll and hasPendingBindings also
 * reach into the child, so both bindings are refreshed and reported together.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * Binds the terms screen: the included toolbar and the three texts the activity fills from its assets
 * (terms of service, licences, specified commercial transactions).
 * Bits: 0x1 toolbar model replaced, 0x2 initial bind.
 */
public final class TermOfServiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits in the root (slot 0), and its binding lands in slot 4, after the three
        // id-bearing text views in slots 1 to 3. That makes five slots, the size given to
        // mapBindings.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{4}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.term_of_service_text_view, 1);
        sViewsWithIds.put(R.id.license_text_view, 2);
        sViewsWithIds.put(R.id.commercial_transactions_text_view, 3);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView termOfServiceTextView;
    public final android.widget.TextView licenseTextView;
    public final android.widget.TextView commercialTransactionsTextView;
    private final ToolbarBinding toolbar;
    // variables
    private ToolbarViewModel viewModel;
    private jp.pritedor.tour.presentation.viewmodel.FlagPresenter presenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private TermOfServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.termOfServiceTextView = (android.widget.TextView) bindings[1];
        this.licenseTextView = (android.widget.TextView) bindings[2];
        this.commercialTransactionsTextView = (android.widget.TextView) bindings[3];
        this.toolbar = (ToolbarBinding) bindings[4];
        // Registers the toolbar as a child, so a rebind the toolbar requests is run as a pass of
        // this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh redraws the toolbar even when its
        // model is unchanged.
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
        // Id 55 carries the toolbar model and id 91 the presenter; any other id is refused with
        // false.
        if (55 == variableId) {
            setViewModel((ToolbarViewModel) variable);
        }
        else if (91 == variableId) {
            setPresenter((jp.pritedor.tour.presentation.viewmodel.FlagPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ToolbarViewModel viewModel) {
        // Slot 0 listens to the model, and a new model replaces the old registration. Dirty bit
        // 0x1 makes the next pass forward it to the toolbar.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setPresenter(jp.pritedor.tour.presentation.viewmodel.FlagPresenter presenter) {
        // The presenter is only stored and announced: no dirty bit is set, no pass is requested,
        // and executeBindings never reads it.
        this.presenter = presenter;
        notifyPropertyChanged(91);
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
        // Only fieldId 0, a change to the whole model, matters here. Single-property changes
        // return false because the toolbar binding registers the same model in its own
        // setViewModel and updates its own views.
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
        ToolbarViewModel viewModel = this.viewModel;
        // 0x3 is the model bit plus the initial bit, so the first pass forwards the model even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setViewModel(viewModel);
        }
        // Runs the child's pending bindings now, after its model was set above, instead of in a
        // later pass of its own.
        executeBindingsOn(toolbar);
    }

    public static TermOfServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_term_of_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TermOfServiceBinding(bindingComponent, view);
    }
}
