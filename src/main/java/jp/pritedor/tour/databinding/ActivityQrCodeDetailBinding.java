/*
 * Binds the QR-code detail screen: it fetches many views by id for outside use and fills four of
 * them from a CategoryPresenter. The presenter's text color tints three text views, its background
 * color paints the root, and its autoSelect flag shows or hides the used-card layout. Each
 * presenter property ID sets its own dirty bit, so executeBindings() recomputes only the views
 * whose mask includes that bit, plus all of them on the initial pass. A ToolbarViewModel is
 * forwarded to the included toolbar binding in the same pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.presentation.viewmodel.CategoryPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class ActivityQrCodeDetailBinding extends ViewDataBinding {
    /**
     * Twenty-one binding indexes: 0 is the root, 1 to 4 are the views the expressions write to, 5
     * is the toolbar, and 6 to 20 are views exposed only through the id table.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(21);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button creditCardButton;
    public final TextView cardNumberText;
    public final Button creditCardDetailButton;
    public final TextView creditCardNumberText;
    public final TextView creditCardSegmentDescriptionText;
    public final FrameLayout goodsEnsureNoticeLayout;
    public final ImageView indicatorImage;
    public final FrameLayout listFrame;
    public final TextView titleText;
    public final RadioButton nonRegisterCardRadio;
    public final Button notUseCreditCardButton;
    public final TextView segmentText;
    public final ImageView qrImageView;
    public final RadioGroup radioGroup;
    public final FrameLayout radioGroupFrame;
    public final RadioButton registerCardRadio;
    public final RelativeLayout scrollView;
    public final ToolbarBinding toolbar;
    public final LinearLayout usedCardView;
    private ToolbarViewModel viewModel;
    private CategoryPresenter cardViewModel;
    private final RelativeLayout rootLayout;
    // 0x1: toolbar view model, 0x2: field slot 1, 0x4: card view model,
    // 0x8/0x10/0x20: card view model properties, 0x40: initial binding
    private long mDirtyFlags = -1L;
    public final LinearLayout usedCardLayout;

    static {
                sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{5}, new int[]{R.layout.toolbar});
        sViewsWithIds.put(R.id.radioGroupView, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.registerCardBtn, 8);
        sViewsWithIds.put(R.id.nonRegisterCardBtn, 9);
        sViewsWithIds.put(R.id.indicator, 10);
        sViewsWithIds.put(R.id.used_card_view, 11);
        sViewsWithIds.put(R.id.credit_card_number_text, 12);
        sViewsWithIds.put(R.id.credit_card_detail_button, 13);
        sViewsWithIds.put(R.id.credit_card_segment_description_text, 14);
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.qr_image_view, 16);
        sViewsWithIds.put(R.id.goods_ensure_notice, 17);
        sViewsWithIds.put(R.id.credit_card_button, 18);
        sViewsWithIds.put(R.id.not_use_credit_card_button, 19);
        sViewsWithIds.put(R.id.list, 20);
    }

    private ActivityQrCodeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots are reserved. Slot 0 is the toolbar model, slot 2 is the card
        // presenter registered in setCardViewModel(), and slot 1 is dispatched to
        // onChangeCardViewModel().
        super(bindingComponent, root, 3);
        // Each cast below reads the index given in the static block or in the include, so an index
        // change there must be mirrored here.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.creditCardButton = (Button) bindings[18];
        this.cardNumberText = (TextView) bindings[4];
        this.cardNumberText.setTag(null);
        this.creditCardDetailButton = (Button) bindings[13];
        this.creditCardNumberText = (TextView) bindings[12];
        this.creditCardSegmentDescriptionText = (TextView) bindings[14];
        this.goodsEnsureNoticeLayout = (FrameLayout) bindings[17];
        this.indicatorImage = (ImageView) bindings[10];
        this.listFrame = (FrameLayout) bindings[20];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nonRegisterCardRadio = (RadioButton) bindings[9];
        this.notUseCreditCardButton = (Button) bindings[19];
        this.segmentText = (TextView) bindings[1];
        this.segmentText.setTag(null);
        this.qrImageView = (ImageView) bindings[16];
        this.radioGroup = (RadioGroup) bindings[7];
        this.radioGroupFrame = (FrameLayout) bindings[6];
        this.registerCardRadio = (RadioButton) bindings[8];
        this.usedCardLayout = (LinearLayout) bindings[2];
        this.usedCardLayout.setTag(null);
        this.scrollView = (RelativeLayout) bindings[15];
        this.toolbar = (ToolbarBinding) bindings[5];
        // The toolbar becomes a child binding, which executeBindings() later drives through
        // executeBindingsOn().
        setContainedBinding(toolbar);
        this.usedCardView = (LinearLayout) bindings[11];
        setRootTag(root);
        synchronized (this) {
            // Leaves only 0x40 pending. Every mask in executeBindings() includes it, so the first pass sets all
            // colors, the visibility and the toolbar.
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public static ActivityQrCodeDetailBinding bind(View root, DataBindingComponent bindingComponent) {
        // Throws for any root not inflated from this layout, with the tag found in the message.
        if (!"layout/activity_qr_code_detail_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityQrCodeDetailBinding(bindingComponent, root);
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
            setCardViewModel((CategoryPresenter) variable);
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
        // The toolbar tracks its own flags, so its pending work counts even when this binding is
        // clean.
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
            return onChangeCardViewModel(fieldId);
        case 2 :
            return onChangeCardViewModelState(fieldId);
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
    private boolean onChangeCardViewModel(int fieldId) {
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
    private boolean onChangeCardViewModelState(int fieldId) {
        // Each handled property ID sets its own bit, so executeBindings() refreshes only the views that depend
        // on it. Field 0 sets 0x4, like a new presenter.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // ID 8 sets 0x8, which lies only in mask 0x4c, so just the root background is
            // recomputed.
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // ID 30 sets 0x10, which lies only in mask 0x54, so just the three text colors are
            // reapplied.
            case 30: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // ID 62 sets 0x20, which lies only in mask 0x64, so just the used-card visibility is
            // recomputed.
            case 62: {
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

    public void setCardViewModel(CategoryPresenter CardViewModel) {
        // Uses slot 2, so this presenter's property changes reach onChangeCardViewModelState()
        // rather than onChangeCardViewModel().
        updateRegistration(2, CardViewModel);
        this.cardViewModel = CardViewModel;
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
            // Reads and resets the flags in one locked step. A bit set while views are being
            // updated survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when no presenter is set: color 0 and a hidden
        // used-card layout.
        int cardViewModelTextColor = 0;
        boolean cardViewModelRegistered = false;
        ToolbarViewModel viewModel = this.viewModel;
        int usedCardVisibility = 0;
        CategoryPresenter cardViewModel = this.cardViewModel;
        int cardViewModelBackgroundColor;

        // 0x7c = 0x40 | 0x20 | 0x10 | 0x8 | 0x4. When only 0x1, the toolbar model, changed, every
        // presenter read is skipped.
        if ((dirtyFlags & 0x7cL) != 0) {
            // 0x54 = 0x40 | 0x10 | 0x4. A null presenter leaves the color at 0.
            if ((dirtyFlags & 0x54L) != 0 && cardViewModel != null) {
                cardViewModelTextColor = CommonUtils.parseColor(cardViewModel.textColor);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (cardViewModel != null) {
                    // With no presenter, the flag stays false.
                    cardViewModelRegistered = cardViewModel.autoSelect;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (cardViewModelRegistered) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // autoSelect true gives VISIBLE. False, or no presenter, gives GONE, which also
                // removes the layout's space.
                usedCardVisibility = cardViewModelRegistered ? View.VISIBLE : View.GONE;
            }
            // 0x4c = 0x40 | 0x8 | 0x4, meaning the initial pass, property ID 8, or a new
            // presenter.
            if ((dirtyFlags & 0x4cL) != 0 && cardViewModel != null) {
                cardViewModelBackgroundColor = CommonUtils.parseColor(cardViewModel.backgroundColor);
            }
            else {
                cardViewModelBackgroundColor = 0;
            }
        }
        else {
            // The variable has no initializer, so every path must assign it. This 0 is never
            // applied, because the background is set below only when a 0x4c bit is present.
            cardViewModelBackgroundColor = 0;
        }

        // Example: after property ID 30 changes, the flags are 0x10, and 0x10 & 0x54 != 0, so all
        // three text views get the new color while the background and visibility stay untouched.
        if ((dirtyFlags & 0x54L) != 0) {
                        this.cardNumberText.setTextColor(cardViewModelTextColor);
                        this.titleText.setTextColor(cardViewModelTextColor);
                        this.segmentText.setTextColor(cardViewModelTextColor);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // convertColorToDrawable wraps the int in a ColorDrawable, so color 0, with every ARGB
            // channel zero, paints a fully transparent background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(cardViewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x64L) != 0) {
                        // Example: the flags are 0x20 after property ID 62 changes, and 0x20 &
                        // 0x64 != 0, so only this visibility is reapplied.
                        this.usedCardLayout.setVisibility(usedCardVisibility);
        }
        // 0x41 = 0x40 | 0x1, so only the initial pass or a new toolbar model reaches the toolbar.
        if ((dirtyFlags & 0x41L) != 0) {
                        toolbar.setViewModel(viewModel);
        }
        // Runs after the toolbar may have received a new model, so the toolbar applies it in this
        // pass.
        executeBindingsOn(toolbar);
    }
}
