/*
 * Exposes the header, list, footer and add button of the QR-code detail list layout and ties the
 * add button to a TicketListViewModel. The button's visibility follows the model's active flag.
 * setViewModel registers the model in slot 0, onFieldChange marks the binding dirty only for a
 * whole-model change (id 0) or the one property it watches, and executeBindings shows the button
 * when active and hides it otherwise. The click listener is set once in the constructor and reads
 * the viewModel field at tap time, so it calls whichever model is current.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the QR-code detail list fragment: the quantity list between a header and a footer row
 * (their end margins follow the compact mode).
 */
public final class FragmentQrCodeDetailPagerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.footer_view, 3);
        sViewsWithIds.put(R.id.goods_add_button, 4);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout headerView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout footerView;
    public final android.widget.Button addButton;
    // variables
    private jp.pritedor.tour.presentation.checkin.TicketListViewModel viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private FragmentQrCodeDetailPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (android.widget.LinearLayout) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.footerView = (android.widget.LinearLayout) bindings[3];
        this.addButton = (android.widget.Button) bindings[4];
        // the add button (edit mode only) asks for more goods
        this.addButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onAddClicked();
            }
        });
        setRootTag(root);
        // Bit 0x1 makes the first pass run, and with no model yet that pass hides the button.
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
        if (91 == variableId) {
            setViewModel((jp.pritedor.tour.presentation.checkin.TicketListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(jp.pritedor.tour.presentation.checkin.TicketListViewModel viewModel) {
        // Registers the new model in slot 0 and stops listening to any earlier one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // active (44) shows the add button
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 44)) {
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
        if ((dirtyFlags & 0x1L) != 0) {
            // A null model counts as inactive; GONE takes the button out of the layout rather than
            // only hiding it.
            addButton.setVisibility(viewModel != null && viewModel.active ? View.VISIBLE : View.GONE);
        }
    }

    public static FragmentQrCodeDetailPagerBinding bind(View view) {
        // Uses the default binding component set on DataBindingUtil and then takes the same
        // checked path as the two-argument overload.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentQrCodeDetailPagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Both bind overloads end here, where a root without this layout's tag throws.
        if (!"layout/fragment_qr_code_detail_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQrCodeDetailPagerBinding(bindingComponent, view);
    }
}
