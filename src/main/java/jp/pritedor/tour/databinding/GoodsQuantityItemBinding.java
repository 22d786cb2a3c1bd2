/*
 * Binds a SeatCounterViewModel to one row of the quantity layout. The row shows a name, an ordered
 * quantity, a count and a yen total, has a background that alternates by index, and shows increase
 * and decrease buttons only when it is editable. Change notifications from the view model
 * registered in slot 0 map property ids to bits in dirtyFlags. executeBindings copies and clears
 * those bits, recomputes each value whose mask overlaps them and writes it to its views. Taps on
 * the two buttons return through _internalCallbackOnClick, which calls adjustCount on the current
 * view model. No property sets bit 0x800; the constructor and invalidateAll use it to force every
 * write.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.checkin.SeatCounterViewModel;

public final class GoodsQuantityItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all 13 views are found by tag, and the constructor clears each one's tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor replaces it with 0x800.
     */
    private long dirtyFlags = -1L;
    private final TextView titleText;
    private final TextView priceText;
    private final TextView quantityIcon;
    private final TextView labelText;
    private final FrameLayout increaseButton;
    private final FrameLayout fieldBox;
    private final TextView totalText;
    private final LinearLayout summaryRow;
    private final FrameLayout decreaseButton;
    private final FrameLayout lineBox;
    private final TextView countText;
    private final FrameLayout totalBox;
    public final RelativeLayout rootLayout;
    private final View.OnClickListener decreaseClickListener;
    private final View.OnClickListener increaseClickListener;
    /**
     * May be null. executeBindings and the click handler both check for that, so an unbound row
     * keeps default values and ignores taps.
     */
    private SeatCounterViewModel viewModel;

    private GoodsQuantityItemBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        // Fills 13 slots, 0 to 12. The casts below must match the view types in the layout, or
        // construction fails with ClassCastException.
        Object[] bindings = mapBindings(component, root, 13, sIncludes, sViewsWithIds);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        increaseButton = (FrameLayout) bindings[10];
        increaseButton.setTag(null);
        priceText = (TextView) bindings[11];
        priceText.setTag(null);
        quantityIcon = (TextView) bindings[12];
        quantityIcon.setTag(null);
        labelText = (TextView) bindings[2];
        labelText.setTag(null);
        fieldBox = (FrameLayout) bindings[3];
        fieldBox.setTag(null);
        totalText = (TextView) bindings[4];
        totalText.setTag(null);
        summaryRow = (LinearLayout) bindings[6];
        summaryRow.setTag(null);
        decreaseButton = (FrameLayout) bindings[7];
        decreaseButton.setTag(null);
        lineBox = (FrameLayout) bindings[8];
        lineBox.setTag(null);
        countText = (TextView) bindings[9];
        countText.setTag(null);
        totalBox = (FrameLayout) bindings[5];
        totalBox.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // decrease sends source id 1 and increase sends 2. _internalCallbackOnClick turns them into adjustCount(-1)
        // and adjustCount(1).
        decreaseClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        increaseClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        synchronized (this) {
            // Every mask in executeBindings() includes 0x800, so the first pass applies every view and attaches
            // the listeners.
            dirtyFlags = 0x800;
        }
        requestRebind();
    }

    public static GoodsQuantityItemBinding bind(View view, DataBindingComponent component) {
        // A null tag fails the equals check too; any tag other than the item_goods_quantity layout
        // tag throws a RuntimeException that names it.
        if (!"layout/item_goods_quantity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsQuantityItemBinding(component, view);
    }

    /**
     * Maps a property id from the view model to one bit and returns true, so the base class
     * schedules a rebind; unknown ids return false. Example: id 23 sets 0x200, which only the
     * 0xa01 mask contains, so only countText is refreshed.
     */
    private boolean onFieldChange(int fieldId) {
        // Id 0, which notifyChange() sends for the whole object, sets 0x1, which is in every
        // view-model mask.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    // Handles clicks from the generated listeners, keyed by their source id.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once into a local, so the null check and the call use the same instance.
        SeatCounterViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 1:
                {
                    boolean viewModelIsViewModelNotNull = (viewModel != null);
                    if (viewModelIsViewModelNotNull) {
                        {
                            // No bounds are checked here; the delta goes straight to adjustCount.
                            viewModel.adjustCount(-1);
                        }
                    }
                    break;
                }
            case 2:
                {
                    boolean viewModelIsViewModelNotNull_1 = (viewModel != null);
                    if (viewModelIsViewModelNotNull_1) {
                        {
                            viewModel.adjustCount(1);
                        }
                    }
                    break;
                }
        }
    }
    public void setViewModel(SeatCounterViewModel viewModel) {
        // Moves the slot-0 change listener onto the new view model and drops the old one's
        // callbacks; null leaves nothing observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every view-model mask, so the next pass recomputes everything from the new
            // instance.
            dirtyFlags |= 0x1L;
        }
        // 91 is the variable id that setVariable accepts.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int parentDataBinderField) {
        switch (localFieldId) {
            case 0:
                return onFieldChange(parentDataBinderField);
        }
        return false;
    }

    // Rebinds only the views whose dirty bits are set.
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock leaves bits set by other threads during the pass
        // pending for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // When the view model is null, values guarded by a null check keep these defaults: texts
        // null, text color 0 (transparent) and a background color of 0.
        int totalTextVisibility = 0;
        int priceTextVisibility = 0;
        int titleTextVisibility = 0;
        int quantityIconVisibility = 0;
        String titleTextText = null;
        String totalTextText = null;
        String countTextText = null;
        int rootLayoutBackgroundColor = 0;
        boolean viewModelSummary = false;
        int fieldBoxVisibility = 0;
        int labelTextVisibility = 0;
        int textColor = 0;
        int buttonsVisibility = 0;
        boolean viewModelIsSpecialOption = false;
        SeatCounterViewModel viewModel = this.viewModel;
        String priceTextText;
        // 0xfff spans bits 0x1 through 0x800. With none of them set, priceTextText is null and
        // every write below is skipped.
        if ((dirtyFlags & 0xfffL) != 0) {
            // priceText shows order.quantity, so 3 gives "3". A summary row or a null order gives
            // "", and a null view model gives null.
            priceTextText = (dirtyFlags & 0xc01L) != 0 && viewModel != null
                    ? !viewModel.summary && viewModel.order != null ? String.valueOf(viewModel.order.quantity) : ""
                    : null;
            // editable shows increaseButton, decreaseButton and lineBox and hides priceText; not
            // editable, or a null view model, reverses that.
            if ((dirtyFlags & 0x901L) != 0) {
                boolean viewModelEditable;
                if (viewModel != null) {
                    viewModelEditable = viewModel.editable;
                } else {
                    viewModelEditable = false;
                }
                if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModelEditable) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000000L;
                    }
                }
                priceTextVisibility = viewModelEditable ? View.GONE : View.VISIBLE;
                buttonsVisibility = viewModelEditable ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x805L) != 0 && viewModel != null) {
                // The title comes from category.name for a summary row that has a category,
                // otherwise from option.name, otherwise "".
                if (viewModel.summary && viewModel.category != null) {
                    titleTextText = viewModel.category.name;
                } else if (viewModel.option != null) {
                    titleTextText = viewModel.option.name;
                } else {
                    titleTextText = "";
                }
            }
            if ((dirtyFlags & 0x841L) != 0 && viewModel != null) {
                // Formats option.price in yen when both order and option are non-null and 0
                // otherwise; e.g. 1200 becomes 1,200 with the yen sign.
                totalTextText = NumberFormat.getCurrencyInstance(Locale.JAPAN)
                        .format(viewModel.order != null && viewModel.option != null ? viewModel.option.price : 0);
            }
            // showLabel picks which of titleText and labelText is visible; the two always get
            // opposite visibilities.
            if ((dirtyFlags & 0x811L) != 0) {
                boolean viewModelShowLabel;
                if (viewModel != null) {
                    viewModelShowLabel = viewModel.showLabel;
                } else {
                    viewModelShowLabel = false;
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    if (viewModelShowLabel) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L;
                    }
                }
                titleTextVisibility = viewModelShowLabel ? View.GONE : View.VISIBLE;
                labelTextVisibility = viewModelShowLabel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa01L) != 0 && viewModel != null) {
                // A summary row shows an empty count; other rows show count, so 2 gives "2".
                countTextText = viewModel.summary ? "" : String.valueOf(viewModel.count);
            }
            if ((dirtyFlags & 0x803L) != 0 && viewModel != null) {
                // Every other row gets a darker background.
                rootLayoutBackgroundColor = viewModel.index % 2 == 0 ? CommonUtils.parseColor("#26292B") : 0;
            }
            // summary is read once for two uses: totalText's visibility under 0x881 and
            // summaryRow's under 0x8a1.
            if ((dirtyFlags & 0x8a1L) != 0) {
                if (viewModel != null) {
                    viewModelSummary = viewModel.summary;
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModelSummary) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x8a1L) != 0) {
                    if (viewModelSummary) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    // Summary rows hide totalText; other rows show it.
                    totalTextVisibility = viewModelSummary ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x809L) != 0 && viewModel != null) {
                // The parsed color goes to five views: titleText, priceText, quantityIcon,
                // labelText and totalText.
                textColor = CommonUtils.parseColor(viewModel.textColor);
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (viewModel != null) {
                    viewModelIsSpecialOption = viewModel.isSpecialOption();
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    if (viewModelIsSpecialOption) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                    }
                }
                // A special option shows quantityIcon and hides fieldBox and totalBox; otherwise
                // the reverse.
                quantityIconVisibility = viewModelIsSpecialOption ? View.VISIBLE : View.GONE;
                fieldBoxVisibility = viewModelIsSpecialOption ? View.GONE : View.VISIBLE;
            }
        } else {
            priceTextText = null;
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelIsSpecialOption = viewModel.isSpecialOption();
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (viewModelIsSpecialOption) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                }
            }
        }
        int summaryRowVisibility;
        if ((dirtyFlags & 0x8a1L) != 0) {
            // Hidden for summary rows and for special options.
            if (viewModelSummary) {
                // Folding summary into the special-option flag lets a single test below give GONE
                // for either case.
                viewModelIsSpecialOption = true;
            }
            if ((dirtyFlags & 0x8a1L) != 0) {
                if (viewModelIsSpecialOption) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            summaryRowVisibility = viewModelIsSpecialOption ? View.GONE : View.VISIBLE;
        } else {
            summaryRowVisibility = 0;
        }
        if ((dirtyFlags & 0x805L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, titleTextText);
            // labelText gets the same string as titleText, and showLabel decides which of the two
            // is seen.
            android.databinding.adapters.TextViewBindingAdapter.setText(labelText, titleTextText);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            titleText.setTextColor(textColor);
            priceText.setTextColor(textColor);
            quantityIcon.setTextColor(textColor);
            labelText.setTextColor(textColor);
            totalText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            titleText.setVisibility(titleTextVisibility);
            labelText.setVisibility(labelTextVisibility);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Listeners are attached only on passes that carry 0x800: the first pass and any pass
            // after invalidateAll.
            increaseButton.setOnClickListener(increaseClickListener);
            decreaseButton.setOnClickListener(decreaseClickListener);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            increaseButton.setVisibility(buttonsVisibility);
            priceText.setVisibility(priceTextVisibility);
            decreaseButton.setVisibility(buttonsVisibility);
            // lineBox follows the buttons' visibility, not priceText's.
            lineBox.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(priceText, priceTextText);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            quantityIcon.setVisibility(quantityIconVisibility);
            fieldBox.setVisibility(fieldBoxVisibility);
            totalBox.setVisibility(fieldBoxVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(totalText, totalTextText);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            totalText.setVisibility(totalTextVisibility);
        }
        if ((dirtyFlags & 0x8a1L) != 0) {
            summaryRow.setVisibility(summaryRowVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(countText, countTextText);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // The color is wrapped in a drawable, so a color of 0 gives a transparent background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(rootLayoutBackgroundColor));
        }
    }
    // Marks every binding dirty, as on the first pass, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting loses nothing, because 0x800 alone passes every mask.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    // Sets a layout variable by its BR id
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null value is passed on to setViewModel; a non-null value of the wrong type throws
        // ClassCastException.
        if (91 == variableId) {
            setViewModel((SeatCounterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including bits set after executeBindings took its
            // copy.
            return dirtyFlags != 0;
        }
    }
}
