/*
 * Binds the check-in popup layout to a TicketViewModel, with the venue name, stage title and stage
 * image coming from the model. The panels and the close button are exposed as fields for callers
 * to use. The model is observed: setViewModel registers it in slot 0, and any change it reports
 * sets the single dirty bit 0x1 and rebinds all three views. Bit 0x1 therefore stands for the
 * initial bind, a replaced model and any reported change alike.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the check-in popup: the two panels TopActivity animates in (the venue and stage title above, the stage
 * image below) and the close button.
 */
public final class FragmentCheckInPopupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child view is looked up by id, in slots 1 to 6; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.above_panel, 1);
        sViewsWithIds.put(R.id.below_panel, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.venue_name, 4);
        sViewsWithIds.put(R.id.stage_title, 5);
        sViewsWithIds.put(R.id.stage_image, 6);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout abovePanel;
    public final android.widget.LinearLayout belowPanel;
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView venueName;
    public final android.widget.TextView stageTitle;
    public final android.widget.ImageView stageImage;
    // variables
    private jp.pritedor.tour.presentation.checkin.TicketViewModel viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private FragmentCheckInPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.abovePanel = (android.widget.LinearLayout) bindings[1];
        this.belowPanel = (android.widget.LinearLayout) bindings[2];
        this.closeButton = (android.widget.ImageView) bindings[3];
        this.venueName = (android.widget.TextView) bindings[4];
        this.stageTitle = (android.widget.TextView) bindings[5];
        this.stageImage = (android.widget.ImageView) bindings[6];
        setRootTag(root);
        // Sets bit 0x1 so that a first pass runs; with no model yet, that pass writes nothing.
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
            setViewModel((jp.pritedor.tour.presentation.checkin.TicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(jp.pritedor.tour.presentation.checkin.TicketViewModel viewModel) {
        // updateRegistration in slot 0 drops the listener on any earlier model and listens to the
        // new one, so changes reported by a replaced model no longer reach this binding.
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
        // Any change of the view model (its texts after loading, or the image, BR 72) rebinds the views.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the caller a rebind is needed; no field id is filtered, so every
        // change notice rebinds all three views.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.pritedor.tour.presentation.checkin.TicketViewModel viewModel = this.viewModel;
        // With a null model the whole block is skipped, so the views keep whatever they last
        // showed; setting a null model does not clear them.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            this.venueName.setText(viewModel.venueName);
            this.stageTitle.setText(viewModel.title);
            // The image may be null, in which case setImageBitmap leaves the view empty.
            this.stageImage.setImageBitmap(viewModel.image);
        }
    }

    public static FragmentCheckInPopupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding fails with RuntimeException unless the root's tag names this layout.
        if (!"layout/fragment_check_in_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCheckInPopupBinding(bindingComponent, view);
    }
}
