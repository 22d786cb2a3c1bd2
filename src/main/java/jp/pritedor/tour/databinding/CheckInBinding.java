package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the checked-in top fragment: the image the fragment shows from its presenter's messages, which
 * opens the goods list when clicked.
 */
public final class CheckInBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView image;
    // variables
    private jp.pritedor.tour.presentation.checkin.EventDetailViewModel presenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private CheckInBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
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
        if (91 == variableId) {
            setPresenter((jp.pritedor.tour.presentation.checkin.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(jp.pritedor.tour.presentation.checkin.EventDetailViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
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
        // The stage image is the goods entry: a click asks the presenter for the venue's goods list.
        final jp.pritedor.tour.presentation.checkin.EventDetailViewModel presenter = this.presenter;
        if ((dirtyFlags & 0x1L) != 0) {
            this.image.setOnClickListener(presenter == null ? null : v -> presenter.onGoodsClicked());
        }
    }

    public static CheckInBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_check_in_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckInBinding(bindingComponent, view);
    }
}
