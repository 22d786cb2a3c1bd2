/*
 * Fills one schedule row from a ScheduleItem and keeps it current. A setter call or an observed
 * property change sets bits in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings() then takes and clears those bits, recomputes only the values whose masks they
 * hit, and writes only those views. Bit 0x1 stands for a new or wholly changed item, bits 0x2 to
 * 0x20 each stand for one property id, and 0x40 forces the full first pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds one ScheduleItem to a row: date and time texts both come from the item's date, the title
 * from label, the frame's visibility from dismissed (first item of its day) and the icon's visibility
 * from completed.
 */
public final class InformationItemBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings() that the layout has no included layouts and no extra views to find
     * by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    public final android.widget.FrameLayout frame;
    public final android.widget.TextView dateText;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.ImageView icon;
    private final android.widget.TextView timeText;
    private final android.widget.TextView titleText;
    // variables
    private jp.pritedor.tour.presentation.detail.ScheduleItem information;

    private InformationItemBinding(DataBindingComponent bindingComponent, View root) {
        // The final 1 reserves one observable slot; slot 0 is the item that setInformation()
        // registers.
        super(bindingComponent, root, 1);
        // Resolves the layout's six bound views into an array indexed by binding number, so each
        // cast below must match the view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.frame = (android.widget.FrameLayout) bindings[1];
        this.frame.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[3];
        this.icon.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        synchronized(this) {
                // Bit 0x40 is set only here, and every mask in executeBindings() contains it, so the first pass
                // writes every view.
                mDirtyFlags = 0x40L;
        }
        // Schedules the first executeBindings() pass instead of running it inside the constructor.
        requestRebind();
    }
    /**
     * Reports pending work while any dirty bit remains, including the initial 0x40 until the first
     * pass clears it.
     */
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 46 is the only variable id this layout accepts; any other id returns false so the caller
        // knows it was not handled.
        if (46 == variableId) {
            setInformation((jp.pritedor.tour.presentation.detail.ScheduleItem) variable);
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
        // Slot 0 is the only observed object, so changes reported for any other slot mark nothing.
        switch(localFieldId) {
            case 0 :
                return onChangeInformation(fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeInformation(int fieldId) {
        // Each observed property id sets its own bit. Id 0 (the whole item changed) maps to 0x1,
        // which every mask in executeBindings() also holds. Unknown ids mark nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so bits set by changes that arrive during
        // this pass stay for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every view in this pass is filled from the same item.
        jp.pritedor.tour.presentation.detail.ScheduleItem information = this.information;
        int frameVisibility = 0;
        java.lang.String informationDateText = null;
        java.lang.String informationTitle = null;
        java.lang.String informationTimeText = null;
        boolean informationVisible = false;
        int iconVisibility;

        // 0x7f spans every bit the field can hold (0x1 to 0x40); with none of them set, nothing is
        // recomputed.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Date text follows property 19 (0x4), besides 0x1 and 0x40; a null item leaves it
            // null, which clears the text.
            if ((dirtyFlags & 0x45L) != 0 && information != null) {
                informationDateText = jp.pritedor.tour.util.DateUtils.createJapanFormat("yyyy年M月d日").format(information.date);
            }
            if ((dirtyFlags & 0x61L) != 0 && information != null) {
                informationTitle = information.label;
            }
            if ((dirtyFlags & 0x55L) != 0 && information != null) {
                // The same date as hour and minutes with no leading zero on the hour: five past
                // nine gives 9:05 and half past nine in the evening gives 21:30.
                informationTimeText = jp.pritedor.tour.util.DateUtils.createJapanFormat("H:mm").format(information.date);
            }
            // Frame visibility follows property 71 (0x2).
            if ((dirtyFlags & 0x43L) != 0) {
                if (information != null) {
                    informationVisible = information.dismissed;
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(informationVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // dismissed true gives VISIBLE; false, or a null item, gives GONE, so the frame
                // takes no space in the row.
                frameVisibility = ((informationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Icon visibility follows property 88 (0x8) and maps completed to VISIBLE or GONE in
            // the same way.
            if ((dirtyFlags & 0x49L) != 0) {
                boolean informationSelected;
                if (information != null) {
                    informationSelected = information.completed;
                } else {
                    informationSelected = false;
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(informationSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                iconVisibility = ((informationSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                // Only applied when a 0x49 bit is set, and those bits lie inside 0x7f, so this
                // default never reaches the view.
                iconVisibility = 0;
            }
        } else {
            iconVisibility = 0;
        }
        // Each view is written only when its own mask hits; for example, id 53 sets 0x20, and that
        // updates just the title.
        if ((dirtyFlags & 0x43L) != 0) {
            this.frame.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x55L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, informationTimeText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, informationTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, informationDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public final void setInformation(jp.pritedor.tour.presentation.detail.ScheduleItem information) {
        // Moves observation to the new item, so property changes of a replaced item no longer
        // reach onFieldChange(); a null item empties every text and hides the frame and icon on
        // the next pass.
        updateRegistration(0, information);
        this.information = information;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 46 that setVariable() accepts.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public static InformationItemBinding inflate(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws
        // with that tag in the message.
        if ("layout/item_information_0".equals(view.getTag())) {
            return new InformationItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
