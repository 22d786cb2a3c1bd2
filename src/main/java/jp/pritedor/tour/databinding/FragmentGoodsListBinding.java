/*
 * Binds one OrderSummaryPresenter to a goods summary layout: it shows the total quantity and a
 * yen-formatted total price, tints the text views from the presenter's secondaryColor, and shows
 * or hides the price row by its editable flag. setGoodsItem, property-change callbacks and
 * invalidateAll only set bits in mDirtyFlags under the object's lock and then ask for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask matches.
 * bind or bindWithComponent create the binding, and the root view must carry this layout's tag.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.checkin.OrderSummaryPresenter;

public final class FragmentGoodsListBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the recycler view is looked up by its id, into slot 8; slots 0 to 7 are the views the
     * layout marks with binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private OrderSummaryPresenter goodsItem;
    /**
     * Bit layout: 0x1 presenter replaced or wholly changed, 0x2 editable, 0x4 and 0x8 the two
     * colour values, 0x10 quantity, 0x20 price, 0x40 everything; the constructor resets it to
     * 0x40.
     */
    private long mDirtyFlags = -1L;
    public final TextView regularPriceView;
    public final TextView salePriceView;
    private final TextView titleView;
    private final TextView countView;
    private final TextView subtitleView;
    private final TextView priceView;
    private final TextView footerView;
    public final RecyclerView recyclerView;
    private final LinearLayout priceRow;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    private FragmentGoodsListBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves one observable slot, used by the presenter at local id 0.
        super(bindingComponent, root, 1);
        // Nine slots are filled: the eight tagged views and the recycler view.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        regularPriceView = (TextView) bindings[7];
        // Each tagged view has its tag cleared once it is found; the recycler view is found by id,
        // so it is left as it is.
        regularPriceView.setTag(null);
        salePriceView = (TextView) bindings[6];
        salePriceView.setTag(null);
        priceRow = (LinearLayout) bindings[0];
        priceRow.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        countView = (TextView) bindings[2];
        countView.setTag(null);
        subtitleView = (TextView) bindings[3];
        subtitleView.setTag(null);
        priceView = (TextView) bindings[4];
        priceView.setTag(null);
        footerView = (TextView) bindings[5];
        footerView.setTag(null);
        recyclerView = (RecyclerView) bindings[8];
        setRootTag(root);
        synchronized (this) {
            // 0x40 appears in every mask checked in executeBindings(), so the first pass sets every bound view.
            mDirtyFlags = 0x40L;
        }
        // Schedules the first executeBindings pass, which fills every view from the 0x40 bit.
        requestRebind();
    }

    public final void setGoodsItem(OrderSummaryPresenter goodsItem) {
        // Slot 0 now listens to the new presenter, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, goodsItem);
        this.goodsItem = goodsItem;
        synchronized (this) {
            // 0x1 is part of all five view masks, so replacing the presenter refreshes every bound
            // view.
            mDirtyFlags |= 0x1L;
        }
        // 91 is the same variable id that setVariable accepts.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public static FragmentGoodsListBinding bindWithComponent(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag fails at once, and the message includes the tag that
        // was found.
        if (!"layout/fragment_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsListBinding(bindingComponent, view);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false; a true result tells the base
        // class that a rebind is needed.
        boolean result = false;
        switch (localFieldId) {
            case 0:
                result = onChangeGoodsItem(fieldId);
                break;
        }
        return result;
    }

    // Each observed field id marks its own dirty bit, except that both colour ids mark both colour bits.
    private boolean onChangeGoodsItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0xCL;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0xCL;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Field ids not listed here leave the flags unchanged and report no change.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These defaults apply when the presenter is null: the colours stay 0, the texts stay
        // null, and the price row becomes invisible because editable counts as false.
        int primaryTextColor = 0;
        int accentColor = 0;
        String quantity = null;
        String totalPriceText = null;
        int editableViewVisibility = 0;
        // The pass reads the field once, so every view is filled from the same presenter even if
        // setGoodsItem runs in the meantime.
        OrderSummaryPresenter localGoodsItem = goodsItem;
        // 0x7f is the union of every input bit, so no value is computed when no bit is set.
        if ((dirtyFlags & 0x7f) != 0) {
            if ((dirtyFlags & 0x43) != 0) {
                boolean localEditable;
                if (localGoodsItem != null) {
                    localEditable = localGoodsItem.editable;
                } else {
                    localEditable = false;
                }
                if ((dirtyFlags & 0x43) != 0) {
                    if (localEditable) {
                        dirtyFlags |= 0x100;
                    } else {
                        dirtyFlags |= 0x80;
                    }
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a non-editable summary hides the
                // price row but keeps its space.
                editableViewVisibility = localEditable ? 0 : 4;
            }
            if ((dirtyFlags & 0x45) != 0 && localGoodsItem != null) {
                // Both colours come from the same secondaryColor value: this one is given 0.7
                // alpha for five text views, and the next is the plain parsed colour for the count
                // and price views.
                primaryTextColor = CommonUtils.colorWithAlpha(localGoodsItem.secondaryColor, 0.7D);
            }
            if ((dirtyFlags & 0x49) != 0 && localGoodsItem != null) {
                accentColor = CommonUtils.parseColor(localGoodsItem.secondaryColor);
            }
            if ((dirtyFlags & 0x51) != 0 && localGoodsItem != null) {
                quantity = String.valueOf(localGoodsItem.totalQuantity);
            }
            if ((dirtyFlags & 0x61) != 0 && localGoodsItem != null) {
                // A fixed JAPAN locale gives the yen sign and grouping separators whatever the
                // device locale is.
                totalPriceText = NumberFormat.getCurrencyInstance(Locale.JAPAN).format(localGoodsItem.totalPrice);
            }
        }
        if ((dirtyFlags & 0x45) != 0) {
            regularPriceView.setTextColor(primaryTextColor);
            salePriceView.setTextColor(primaryTextColor);
            titleView.setTextColor(primaryTextColor);
            subtitleView.setTextColor(primaryTextColor);
            footerView.setTextColor(primaryTextColor);
        }
        if ((dirtyFlags & 0x43) != 0) {
            priceRow.setVisibility(editableViewVisibility);
        }
        if ((dirtyFlags & 0x49) != 0) {
            countView.setTextColor(accentColor);
            priceView.setTextColor(accentColor);
        }
        if ((dirtyFlags & 0x51) != 0) {
            // The quantity text is updated only on bits 0x1, 0x10 or 0x40, so a price-only change
            // (0x20) leaves countView's text untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(countView, quantity);
        }
        if ((dirtyFlags & 0x61) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(priceView, totalPriceText);
        }
    }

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
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (91 == variableId) {
            setGoodsItem((OrderSummaryPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit means executeBindings() still has views to update.
            return mDirtyFlags != 0;
        }
    }

    public static FragmentGoodsListBinding bind(View view) {
        // Uses the application-wide default DataBindingComponent.
        return bindWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
}
