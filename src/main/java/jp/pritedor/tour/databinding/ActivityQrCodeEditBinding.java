/*
 * Binds the QR-code edit screen: it fills a title text view and the root background from a
 * SelectionPresenter and passes a ToolbarViewModel to the included toolbar. Setters and observable
 * change events set bits in mDirtyFlags and request a rebind. Each presenter property ID owns one
 * bit. executeBindings() reads the presenter only for the bits present and updates just the views
 * whose masks match, all of them on the initial pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.viewmodel.SelectionPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class ActivityQrCodeEditBinding extends ViewDataBinding {
    /**
     * Four binding indexes: 0 is the root, 1 is the title, 2 is the included toolbar, and 3 is the
     * frame found by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView titleText;
    public final FrameLayout frameLayout;
    public final ToolbarBinding toolbar;
    private ToolbarViewModel viewModel;
    private SelectionPresenter itemViewModel;
    private final RelativeLayout rootLayout;
    // 0x1: toolbar view model, 0x2: field slot 1, 0x4: item view model,
    // 0x8/0x10/0x20: item view model properties, 0x40: initial binding
    private long mDirtyFlags = -1L;

    static {
                sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds.put(R.id.list, 3);
    }

    private ActivityQrCodeEditBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 is the toolbar model, 2 is the item presenter set in
        // setItemViewModel(), and 1 is handled by onChangeItemViewModelText().
        super(bindingComponent, root, 3);
        // Results are indexed by binding index. The casts below read 1, 3, 0 and 2 in line with
        // the static block and the include.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(toolbar);
        setRootTag(root);
        synchronized (this) {
            // Only 0x40 is pending. Every mask in executeBindings() includes it, so the first pass sets the
            // title, colors and toolbar.
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public static ActivityQrCodeEditBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not this layout's, naming the tag that was found.
        if (!"layout/activity_qr_code_edit_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityQrCodeEditBinding(bindingComponent, root);
    }

    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (55 == variableId) {
            setViewModel((ToolbarViewModel) variable);
        } else if (91 == variableId) {
            // ID 91 must carry a SelectionPresenter, or the cast throws a ClassCastException.
            // Unknown IDs return false.
            setItemViewModel((SelectionPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                        if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending flags also count, because its bindings run inside this
        // binding's pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel(fieldId);
        case 1 :
            return onChangeItemViewModelText(fieldId);
        case 2 :
            return onChangeItemViewModelState(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemViewModelText(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemViewModelState(int fieldId) {
        // Each handled property ID maps to one bit, letting executeBindings() update only the affected view.
        // Field 0 marks the whole object with 0x4.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // ID 8 sets 0x8, which only the background mask 0x4c contains.
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // ID 30 sets 0x10, which only the text-color mask 0x54 contains.
            case 30: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // ID 27 sets 0x20, which only the title-text mask 0x64 contains.
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ToolbarViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setItemViewModel(SelectionPresenter ItemViewModel) {
        // Registers in slot 2, so later changes of this presenter go to
        // onChangeItemViewModelState().
        updateRegistration(2, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen atomically. A bit that setters add while views are being
            // updated stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults hold when no presenter is set: text color 0, title null, and background
        // color 0.
        int itemViewModelTextColorBindingAdapterParseColor = 0;
        java.lang.String itemViewModelText = null;
        ToolbarViewModel viewModel = this.viewModel;
        SelectionPresenter itemViewModel = this.itemViewModel;
        int itemViewModelBackgroundColorBindingAdapterParseColor = 0;

        // 0x7c is the union of the three view masks, so a change to the toolbar model alone (0x1)
        // skips every presenter read.
        if ((dirtyFlags & 0x7cL) != 0) {
            if ((dirtyFlags & 0x54L) != 0 && itemViewModel != null) {
                itemViewModelTextColorBindingAdapterParseColor = CommonUtils.parseColor(itemViewModel.textColor);
            }
            if ((dirtyFlags & 0x64L) != 0 && itemViewModel != null) {
                // The title text comes from keyword. It stays null when the presenter is null.
                itemViewModelText = itemViewModel.keyword;
            }
            if ((dirtyFlags & 0x4cL) != 0 && itemViewModel != null) {
                itemViewModelBackgroundColorBindingAdapterParseColor = CommonUtils.parseColor(itemViewModel.backgroundColor);
            }
        }

        // Example: after property ID 30 changes, the flags are 0x10, and 0x10 & 0x54 != 0, so only
        // the title color is reapplied, while the text (0x64) and background (0x4c) are left
        // alone.
        if ((dirtyFlags & 0x54L) != 0) {
                        this.titleText.setTextColor(itemViewModelTextColorBindingAdapterParseColor);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Receives null when no presenter is set and a bit in 0x64 is present.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemViewModelText);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Color 0 has every ARGB channel zero, so without a presenter the ColorDrawable is
            // fully transparent.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(itemViewModelBackgroundColorBindingAdapterParseColor));
        }
        // 0x41 = 0x40 | 0x1, so the toolbar receives the model on the initial pass or after a new
        // toolbar model.
        if ((dirtyFlags & 0x41L) != 0) {
                        toolbar.setViewModel(viewModel);
        }
        // Runs the toolbar's bindings after the hand-over, so a new model shows in this pass.
        executeBindingsOn(toolbar);
    }
}
