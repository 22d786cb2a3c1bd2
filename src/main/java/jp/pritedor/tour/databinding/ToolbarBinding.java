/*
 * Keeps the eleven toolbar views in step with one ToolbarViewModel and turns taps into calls on
 * that model. When the model raises a property id, onChange0 turns it into one dirty bit.
 * executeBindings then recomputes only the views whose mask shares a bit with the snapshot,
 * reading the model's fields directly. The nine click listeners are built once, attached only on a
 * full invalidation, and look up the current model at tap time; mDirtyFlags is guarded by this
 * binding's lock.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * Binds the toolbar layout, which every activity layout includes, to a ToolbarViewModel: the title,
 * which buttons show, and their clicks, each posted as a NavigationEvent by the model. Bits: 0x1
 * model replaced or all properties changed (qrVisible, actionEnabled); 0x2 to 0x400 for property ids
 * 83, 6, 68, 56, 16, 51, 63, 24, 57 and 10; 0x800 initial bind. The close button shows after
 * onEditEnabled or with closeVisible; the edit button shows while editable on screens with neither
 * the menu nor a close button; the next (action) button shows with nextVisible or actionEnabled.
 */
public final class ToolbarBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView menuButton;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView manualButton;
    public final android.widget.ImageView qrButton;
    public final android.widget.ImageView editButton;
    public final android.widget.TextView saveButton;
    public final android.widget.TextView cancelButton;
    public final android.widget.TextView nextButton;
    public final android.widget.ImageView closeButton;
    // variables
    private ToolbarViewModel viewModel;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are eleven slots: the root in slot 0, then the title and ten buttons in slots 1 to
        // 10. All are found by layout tag, since no id table is given.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        // Each bound view loses its layout tag once mapped, as the root did above.
        this.backButton.setTag(null);
        this.menuButton = (android.widget.ImageView) bindings[2];
        this.menuButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.manualButton = (android.widget.ImageView) bindings[4];
        this.manualButton.setTag(null);
        this.qrButton = (android.widget.ImageView) bindings[5];
        this.qrButton.setTag(null);
        this.editButton = (android.widget.ImageView) bindings[6];
        this.editButton.setTag(null);
        this.saveButton = (android.widget.TextView) bindings[7];
        this.saveButton.setTag(null);
        this.cancelButton = (android.widget.TextView) bindings[8];
        this.cancelButton.setTag(null);
        this.nextButton = (android.widget.TextView) bindings[9];
        this.nextButton.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[10];
        this.closeButton.setTag(null);
        setRootTag(root);
        // Each listener carries a source id from 1 to 9, in the order the buttons appear from back
        // to close; _internalCallbackOnClick uses it to pick the model method.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        // Comes after the listeners are built, because the initial pass that invalidateAll
        // schedules is the one that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit. Every mask in executeBindings includes 0x800, so the
                // next pass recomputes all views and reattaches the listeners.
                mDirtyFlags = 0x800L;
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
        // The model arrives under id 91; any other id is refused with false.
        if (91 == variableId) {
            setViewModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ToolbarViewModel viewModel) {
        // Slot 0 is the model's listener, and a new model replaces the old registration. Bit 0x1
        // then makes every view recompute, since each mask includes it.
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
        switch (localFieldId) {
            case 0 :
                return onChange0(fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onChange0(int fieldId) {
        // fieldId 0 is a change to the whole model and dirties every view through 0x1. Each other
        // known id sets its own bit, and an unknown id returns false, so nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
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
            // The bits are taken and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view in the pass is computed from the same model.
        ToolbarViewModel viewModel = this.viewModel;
        // With no model the title is cleared and every button is hidden.
        if ((dirtyFlags & 0x803L) != 0) {
            // The title follows id 83, through bit 0x2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModel != null ? viewModel.title : null);
        }
        // Example: a change to property 6 sets 0x4. That bit is in this mask and in 0xc35 below,
        // so the menu and edit buttons are recomputed and no other view is.
        if ((dirtyFlags & 0x805L) != 0) {
            this.menuButton.setVisibility(viewModel != null && viewModel.menuVisible ? View.VISIBLE : View.GONE);
        }
        // The back button follows bit 0x200, which the model raises under id 57.
        if ((dirtyFlags & 0xa01L) != 0) {
            this.backButton.setVisibility(viewModel != null && viewModel.backVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.manualButton.setVisibility(viewModel != null && viewModel.manualVisible ? View.VISIBLE : View.GONE);
        }
        // qrVisible has no property id of its own; setQrVisible notifies every property (0x1).
        if ((dirtyFlags & 0x801L) != 0) {
            this.qrButton.setVisibility(viewModel != null && viewModel.qrVisible ? View.VISIBLE : View.GONE);
        }
        // The mask joins the menu bit 0x4 with 0x10, 0x20 and 0x400. The last two also drive the
        // close button below, because editEnabled and closeVisible feed both buttons.
        if ((dirtyFlags & 0xc35L) != 0) {
            // Example: with editable true on a screen without the menu, edit shows. Once
            // editEnabled turns true, edit hides and close shows, so the edit and close buttons
            // never show together.
            boolean editVisible = viewModel != null && viewModel.editable && !viewModel.menuVisible
                    && !viewModel.editEnabled && !viewModel.closeVisible;
            this.editButton.setVisibility(editVisible ? View.VISIBLE : View.GONE);
        }
        // Save and cancel each have their own bit: 0x40 (id 51) and 0x80 (id 63).
        if ((dirtyFlags & 0x841L) != 0) {
            this.saveButton.setVisibility(viewModel != null && viewModel.saveEnabled ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.cancelButton.setVisibility(viewModel != null && viewModel.cancelEnabled ? View.VISIBLE : View.GONE);
        }
        // actionEnabled has no property id of its own either (0x1).
        if ((dirtyFlags & 0x901L) != 0) {
            // Shown if either flag is set; a change to nextVisible arrives as 0x100 (id 24).
            boolean nextVisible = viewModel != null && (viewModel.nextVisible || viewModel.actionEnabled);
            this.nextButton.setVisibility(nextVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc21L) != 0) {
            boolean closeVisible = viewModel != null && (viewModel.editEnabled || viewModel.closeVisible);
            this.closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        }
        // Listeners are attached only on the initial bit. A new model needs no reattachment,
        // because each tap reads the current model.
        if ((dirtyFlags & 0x800L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            this.menuButton.setOnClickListener(mCallback2);
            this.manualButton.setOnClickListener(mCallback3);
            this.qrButton.setOnClickListener(mCallback4);
            this.editButton.setOnClickListener(mCallback5);
            this.saveButton.setOnClickListener(mCallback6);
            this.cancelButton.setOnClickListener(mCallback7);
            this.nextButton.setOnClickListener(mCallback8);
            this.closeButton.setOnClickListener(mCallback9);
        }
    }

    // Click callback; sourceId is the id the OnClickListener was created with
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at tap time, so taps after setViewModel go to the new model.
        ToolbarViewModel viewModel = this.viewModel;
        // With no model a tap does nothing.
        if (viewModel == null) {
            return;
        }
        // Source ids 1 to 9 follow the listener order set in the constructor: back, menu, manual,
        // qr, edit, save, cancel, next, close. Any other id does nothing.
        switch (sourceId) {
            case 1: {
                viewModel.onBackClicked();
                break;
            }
            case 2: {
                viewModel.onMenuClicked();
                break;
            }
            case 3: {
                viewModel.onManualClicked();
                break;
            }
            case 4: {
                viewModel.onQrClicked();
                break;
            }
            case 5: {
                viewModel.onEditClicked();
                break;
            }
            case 6: {
                viewModel.onSaveClicked();
                break;
            }
            case 7: {
                viewModel.onCancelClicked();
                break;
            }
            case 8: {
                viewModel.onNextClicked();
                break;
            }
            case 9: {
                viewModel.onCloseClicked();
                break;
            }
        }
    }

    public static ToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not the toolbar layout's, null included, is rejected with a
        // RuntimeException.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
}
