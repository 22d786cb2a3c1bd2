/*
 * Binds a ToggleItem to a row with a title, a subtitle, a switch and two buttons, and passes user
 * input back to the item. Setting the item or an observed property change sets bits in mDirtyFlags
 * and requests a rebind; executeBindings() clears the bits and rewrites only the affected views.
 * Three callback listeners built in the constructor route clicks and switch changes into
 * _internalCallbackOnClick() and _internalCallbackOnCheckedChanged(). There the buttons call
 * emitSelected() and the switch feeds enabledChanges. A count of zero swaps the content row for
 * the action buttons.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;

public final class NoticeListItemBinding extends ViewDataBinding
    implements android.databinding.generated.callback.OnCheckedChangeListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    private final android.widget.LinearLayout actionsLayout;
    private final android.widget.Button firstButton;
    private final android.widget.Button secondButton;
    public final android.support.v7.widget.SwitchCompat toggle;
    // variables
    private jp.pritedor.tour.presentation.detail.ToggleItem notice;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;

    private NoticeListItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, holds the item.
        super(bindingComponent, root, 1);
        // Eight views are resolved by index 0 to 7; the switch sits at index 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.actionsLayout = (android.widget.LinearLayout) bindings[5];
        this.actionsLayout.setTag(null);
        this.firstButton = (android.widget.Button) bindings[6];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[7];
        this.secondButton.setTag(null);
        this.toggle = (android.support.v7.widget.SwitchCompat) bindings[2];
        this.toggle.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        checkedChangeListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        synchronized(this) {
                // Bit 0x20 is set only here, and listener installation in executeBindings() depends on it alone,
                // so the three listeners are attached once, on the first pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 91 is the only variable id accepted; any other id returns false.
        if (91 == variableId) {
            setNotice((jp.pritedor.tour.presentation.detail.ToggleItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            // Only slot 0, the item, is observed.
            case 0 :
                return onChangeNotice(fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeNotice(int fieldId) {
        // Id 0 (item replaced) maps to 0x1, and ids 29, 58, 89 and 90 map to 0x2 through 0x10.
        // Every view mask in executeBindings() holds both 0x1 and 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during this pass stay for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int contentLayoutVisibility = 0;
        java.lang.String noticeSubtitle = null;
        int actionsLayoutVisibility = 0;
        boolean noticeCountZero = false;
        java.lang.String titleTextTextNotice = null;
        // Read once so every view in this pass comes from the same item.
        jp.pritedor.tour.presentation.detail.ToggleItem notice = this.notice;
        boolean noticeSelected;

        // 0x3f spans every bit the field can hold; with none set, all values keep their defaults
        // and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The mask 0x39 = 0x20 | 0x10 | 0x8 | 0x1, so the subtitle follows properties 89 and 90. It is
            // formatted from venue_sub_text with the name and hint as arguments.
            if ((dirtyFlags & 0x39L) != 0 && notice != null) {
                noticeSubtitle = GoodsApplication.getInstance().getResources().getString(R.string.venue_sub_text, notice.name, notice.hint);
            }
            // Both layout visibilities follow property 29 (0x2), the count.
            if ((dirtyFlags & 0x23L) != 0) {
                if (notice != null) {
                    noticeCountZero = (notice.count) == (0);
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(noticeCountZero) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // Exactly one layout shows: count 0 gives content GONE and actions VISIBLE, while
                // count 3 gives content VISIBLE and actions GONE.
                contentLayoutVisibility = ((noticeCountZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                actionsLayoutVisibility = ((noticeCountZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Title follows property 89 (0x8).
            if ((dirtyFlags & 0x29L) != 0 && notice != null) {
                titleTextTextNotice = notice.name;
            }
            // Switch state follows property 58 (0x4); the false default is only applied when 0x25
            // hits, which with a null item unchecks the switch.
            if ((dirtyFlags & 0x25L) != 0 && notice != null) {
                noticeSelected = notice.selected;
            } else {
                noticeSelected = false;
            }
        } else {
            noticeSelected = false;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.actionsLayout.setVisibility(actionsLayoutVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextTextNotice);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, noticeSubtitle);
        }
        // Listeners are attached before setChecked() below, so the switch reports an initial
        // checked state to _internalCallbackOnCheckedChanged(), which drops it because it equals
        // selected.
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.toggle.setOnCheckedChangeListener(checkedChangeListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Skips the call when the switch already shows the value, so no redundant change event
            // is raised.
            if (this.toggle.isChecked() != noticeSelected) {
                this.toggle.setChecked(noticeSelected);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // Id 2 is the first button and calls emitSelected(false); id 3 is the second and calls
        // emitSelected(true). A null item or any other id does nothing.
        switch(callbackId) {
            case 2: {
                boolean callOptionalGetBindingNotnull1 = false;
                jp.pritedor.tour.presentation.detail.ToggleItem callOptionalGetBinding = notice;



                callOptionalGetBindingNotnull1 = (callOptionalGetBinding) != null;
                if (callOptionalGetBindingNotnull1) {


                    callOptionalGetBinding.emitSelected(false);
                }
                break;
            }
            case 3: {
                boolean callOptionalGetBindingNotnull1 = false;
                jp.pritedor.tour.presentation.detail.ToggleItem callOptionalGetBinding = notice;



                callOptionalGetBindingNotnull1 = (callOptionalGetBinding) != null;
                if (callOptionalGetBindingNotnull1) {


                    callOptionalGetBinding.emitSelected(true);
                }
                break;
            }
        }
    }
    /**
     * Switch callback. Because it skips values equal to selected, a setChecked from executeBindings() that
     * matches the bound state is not sent back into enabledChanges.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean isChecked) {
        boolean noticeNotnull2 = false;
        jp.pritedor.tour.presentation.detail.ToggleItem notice = this.notice;
        // With no item bound, the switch change is dropped.
        noticeNotnull2 = (notice) != null;
        if (noticeNotnull2) {

            // only forward the change when it differs from the bound state
            if(notice.selected != isChecked) {
                notice.enabledChanges.onNext(isChecked);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Sets 0x1, which is in every mask in executeBindings(), so all views are recomputed from the new item. A
     * null item clears the title and subtitle, unchecks the switch and shows the content row.
     */
    public final void setNotice(jp.pritedor.tour.presentation.detail.ToggleItem notice) {
        // Replaces the observed item, so property changes of the previous item no longer mark this
        // row dirty.
        updateRegistration(0, notice);
        this.notice = notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change with the same id 91 that setVariable() accepts.
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public static NoticeListItemBinding inflate(android.view.View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws with its tag in the message.
        if ("layout/item_notice_list_0".equals(view.getTag())) {
            return new NoticeListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
