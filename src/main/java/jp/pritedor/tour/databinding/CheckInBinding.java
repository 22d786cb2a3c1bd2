/*
 * Binds the checked-in top layout to an EventDetailViewModel: setPresenter registers the presenter
 * as an observed object, and any change it reports marks the single dirty bit. executeBindings
 * then sets the image's click listener and the venue and title texts from the presenter's current
 * fields. A null presenter clears the texts and removes the listener.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the checked-in top fragment: the image the fragment shows from its presenter's messages, which
 * opens the goods list when clicked, and the venue and stage title.
 */
public final class CheckInBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views take slots 1 to 3 of the mapped bindings; slot 0 is the FrameLayout root.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.venue_name, 2);
        sViewsWithIds.put(R.id.stage_title, 3);
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView image;
    public final android.widget.TextView venueName;
    public final android.widget.TextView stageTitle;
    // variables
    private jp.pritedor.tour.presentation.checkin.EventDetailViewModel presenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private CheckInBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.venueName = (android.widget.TextView) bindings[2];
        this.stageTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to just the one bit, dropping the initial all-ones value, and then asks
                // for a rebind.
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
        // Variable id 91 carries the presenter; any other id is reported as not set.
        if (91 == variableId) {
            setPresenter((jp.pritedor.tour.presentation.checkin.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(jp.pritedor.tour.presentation.checkin.EventDetailViewModel presenter) {
        // Registers the presenter as local field 0, so its change notifications reach
        // onFieldChange; replacing it drops the previous registration.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The presenter's texts change after loading (notifyChange): rebind them.
        synchronized(this) {
            // Field and property ids are ignored: any change the presenter reports rebinds all
            // three views, and returning true asks for the rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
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
            // The listener captures the local copy, so it keeps calling the presenter that was set
            // when this pass ran.
            this.image.setOnClickListener(presenter == null ? null : v -> presenter.onGoodsClicked());
            // Plain setText, so the view is set on every pass even when the text has not changed.
            this.venueName.setText(presenter == null ? null : presenter.venueName);
            this.stageTitle.setText(presenter == null ? null : presenter.title);
        }
    }

    public static CheckInBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only views inflated from fragment_check_in_top; any other tag throws.
        if (!"layout/fragment_check_in_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckInBinding(bindingComponent, view);
    }
}
