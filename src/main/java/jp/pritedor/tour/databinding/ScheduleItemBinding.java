/*
 * Fills a schedule row from a PerformanceTimeItem in one of two modes. When isLocation is set, the
 * row shows fixed resource titles, the highlight background on both layouts, its own text color
 * and no icon. Otherwise it shows the formatted date, a sale-time text, the item's title and time
 * text, and a today icon, with colors chosen by isOpen. Setter and property changes set bits in
 * mDirtyFlags and request a rebind, and executeBindings() recomputes each value whose mask the
 * bits hit and writes only those views. Bit 0x1 stands for a new item and 0x200 for the first full
 * pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.Objects;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;

public final class ScheduleItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    public final android.widget.ImageView icon;
    private final android.widget.LinearLayout timeLayout;
    private final android.widget.LinearLayout detailLayout;
    public final android.widget.TextView dateText;
    public final android.widget.TextView placeText;
    public final android.widget.TextView saleText;
    public final android.widget.TextView stockText;
    // variables
    private jp.pritedor.tour.presentation.detail.PerformanceTimeItem schedule;

    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, holds the item.
        super(bindingComponent, root, 1);
        // Seven views resolve by index; the LinearLayouts at 0 and 1 receive the two backgrounds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[4];
        this.icon.setTag(null);
        this.timeLayout = (android.widget.LinearLayout) bindings[0];
        this.timeLayout.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[1];
        this.detailLayout.setTag(null);
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        this.placeText = (android.widget.TextView) bindings[2];
        this.placeText.setTag(null);
        this.saleText = (android.widget.TextView) bindings[6];
        this.saleText.setTag(null);
        this.stockText = (android.widget.TextView) bindings[5];
        this.stockText.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Bit 0x200 is set only here, and every mask in executeBindings() includes it, so the first pass
                // fills all views.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 46 is the only variable id handled; others return false.
        if (46 == variableId) {
            setSchedule((jp.pritedor.tour.presentation.detail.PerformanceTimeItem) variable);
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
        // Only slot 0, the item, is observed.
        switch(localFieldId) {
            case 0 :
                return onChangeSchedule(fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeSchedule(int fieldId) {
        // Id 0 (item replaced) maps to 0x1, and the eight property ids map to 0x2 through 0x100.
        // Bits 0x400 and above are never stored in the field; executeBindings() sets them only on its local
        // copy.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving during the pass stay for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from the same item.
        jp.pritedor.tour.presentation.detail.PerformanceTimeItem schedule = this.schedule;
        int timeLayoutBackground = 0;
        int iconVisibility = 0;
        int textColor = 0;
        java.lang.String saleTextText = null;
        java.lang.String stockTextText = null;
        java.lang.String placeTextText = null;
        java.lang.String dateTextText;
        boolean scheduleIsLocation;

        // 0x3ff spans every bit the field can hold, 0x1 through 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Date text follows property 65 (0x20): a location row shows the
            // performance_date_title string, any other row the date formatted with the M/d(E)
            // pattern, and a null item gives null.
            dateTextText = (dirtyFlags & 0x221L) != 0 && schedule != null
                    ? schedule.isLocation ? jp.pritedor.tour.presentation.detail.PerformanceTimeItem.getString(R.string.performance_date_title)
                    : jp.pritedor.tour.util.DateUtils.createJapanFormat("M/d(E)").format(schedule.date) : null;
            // Text color follows property 80 (0x10), checked in order: location first, then
            // isOpen, then plain black; with a null item it stays 0.
            if ((dirtyFlags & 0x211L) != 0 && schedule != null) {
                if (schedule.isLocation) {
                    textColor = android.support.v4.content.ContextCompat.getColor(GoodsApplication.getInstance().getApplicationContext(),
                            R.color.blackAlphaColor);
                } else if (schedule.isOpen) {
                    textColor = android.support.v4.content.ContextCompat.getColor(GoodsApplication.getInstance().getApplicationContext(),
                            R.color.textBaseColorAlpha20);
                } else {
                    textColor = android.support.v4.content.ContextCompat.getColor(GoodsApplication.getInstance().getApplicationContext(), R.color.black);
                }
            }
            // Sale text follows property 66 (0x100); location rows show sale_time_title instead of
            // times.
            if ((dirtyFlags & 0x301L) != 0 && schedule != null) {
                if (schedule.isLocation) {
                    saleTextText = jp.pritedor.tour.presentation.detail.PerformanceTimeItem.getString(R.string.sale_time_title);
                } else {
                    // A time counts as missing when its formatted text equals not_set_base_time; a
                    // null startTime is not counted as missing here.
                    java.lang.String baseTimeText = jp.pritedor.tour.util.DateUtils.formatTime(schedule.baseTime);
                    boolean startTimeNotSet = schedule.startTime != null && Objects.equals(jp.pritedor.tour.util.DateUtils.formatTime(schedule.startTime),
                            jp.pritedor.tour.presentation.detail.PerformanceTimeItem.getString(R.string.not_set_base_time));
                    // With both times present, a noTime row shows the fixed first line and then a
                    // base-start range, and any other row shows the base time alone; otherwise the
                    // row shows not_set, after that same first line when noTime is set.
                    saleTextText = !Objects.equals(baseTimeText, jp.pritedor.tour.presentation.detail.PerformanceTimeItem.getString(R.string.not_set_base_time))
                            && !startTimeNotSet
                            ? schedule.noTime ? "プレ販売\n" + baseTimeText + "-" + jp.pritedor.tour.util.DateUtils.formatTime(schedule.startTime) : baseTimeText
                            : (schedule.noTime ? "プレ販売\n" : "")
                            + jp.pritedor.tour.presentation.detail.PerformanceTimeItem.getString(R.string.not_set);
                }
            }
            // Stock text follows property 60 (0x80) and comes from getTimeText().
            if ((dirtyFlags & 0x281L) != 0 && schedule != null) {
                stockTextText = schedule.getTimeText();
            }
            // Icon follows property 67 (0x40): it shows only for a non-location row whose day
            // start, from DateUtils.toJapanDayStart() on the date in seconds (getTime() / 1000, so
            // 90,500 ms becomes 90 s), equals DateUtils.getTodayStartSeconds().
            if ((dirtyFlags & 0x241L) != 0) {
                boolean isToday;
                if (schedule != null) {
                    // A non-location item needs a non-null date here; location rows never read it
                    // because the && stops first.
                    isToday = !schedule.isLocation && jp.pritedor.tour.util.DateUtils.getTodayStartSeconds()
                            == jp.pritedor.tour.util.DateUtils.toJapanDayStart(schedule.date.getTime() / 1000L);
                } else {
                    isToday = false;
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    if (isToday) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                iconVisibility = isToday ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Place text follows property 5 (0x8) and comes from getTitle().
            if ((dirtyFlags & 0x209L) != 0 && schedule != null) {
                placeTextText = schedule.getTitle();
            }
            // Both backgrounds depend on isLocation: the time layout follows property 38 (0x2),
            // and the detail layout also follows property 25 (0x4).
            if ((dirtyFlags & 0x207L) != 0) {
                if (schedule != null) {
                    scheduleIsLocation = schedule.isLocation;
                } else {
                    scheduleIsLocation = false;
                }
                if ((dirtyFlags & 0x207L) != 0) {
                    if (scheduleIsLocation) {
                        dirtyFlags |= 0x800L;
                    } else {
                        // Bit 0x400 exists only in this local copy and marks a non-location row;
                        // it gates the isOpen read below.
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x203L) != 0) {
                    if (scheduleIsLocation) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x203L) != 0) {
                    // Location rows get colorScheduleBackground behind the time column, and all
                    // other rows get white.
                    timeLayoutBackground = scheduleIsLocation ? getColorFromResource(this.timeLayout, R.color.colorScheduleBackground) : getColorFromResource(this.timeLayout, R.color.white);
                }
            } else {
                // Not used further, since the detail background block below needs a 0x207 hit, and
                // such a hit would have set this value above.
                scheduleIsLocation = false;
            }
        } else {
            scheduleIsLocation = false;
            dateTextText = null;
        }
        boolean scheduleIsOpen;
        // isOpen is read only for non-location rows (local bit 0x400); location rows keep false
        // here and are forced to true below.
        if ((dirtyFlags & 0x400L) != 0 && schedule != null) {
            scheduleIsOpen = schedule.isOpen;
        } else {
            scheduleIsOpen = false;
        }
        int detailLayoutBackground;
        if ((dirtyFlags & 0x207L) != 0) {
            // location rows are always highlighted
            if (scheduleIsLocation) {
                scheduleIsOpen = true;
            }
            dirtyFlags = (dirtyFlags & 0x207L) != 0 ? scheduleIsOpen ? 0x8000L | dirtyFlags : 0x4000L | dirtyFlags : dirtyFlags;
            // Worked cases: a non-location open row and any location row get
            // colorScheduleBackground; a non-location closed row, or a null item, gets white.
            detailLayoutBackground = scheduleIsOpen ? getColorFromResource(this.detailLayout, R.color.colorScheduleBackground) : getColorFromResource(this.detailLayout, R.color.white);
        } else {
            detailLayoutBackground = 0;
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.timeLayout, android.databinding.adapters.Converters.convertColorToDrawable(timeLayoutBackground));
        }
        if ((dirtyFlags & 0x207L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.detailLayout, android.databinding.adapters.Converters.convertColorToDrawable(detailLayoutBackground));
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextText);
        }
        // One color covers all four texts, so they always change together.
        if ((dirtyFlags & 0x211L) != 0) {
            this.dateText.setTextColor(textColor);
            this.placeText.setTextColor(textColor);
            this.saleText.setTextColor(textColor);
            this.stockText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.placeText, placeTextText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.saleText, saleTextText);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, stockTextText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Sets 0x1, which every mask in executeBindings() includes, so every view is recomputed from the new item.
     */
    public final void setSchedule(jp.pritedor.tour.presentation.detail.PerformanceTimeItem schedule) {
        // Moves observation to the new item; with null, the next pass empties the texts, hides the
        // icon and sets both backgrounds to white.
        updateRegistration(0, schedule);
        this.schedule = schedule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change with id 46, the one setVariable() accepts.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public static ScheduleItemBinding inflate(android.view.View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws with its tag in the message.
        if ("layout/item_schedule_0".equals(view.getTag())) {
            return new ScheduleItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
