/*
 * Fills the top screen from a CheckinViewModel. The stage block is shown only when the model holds
 * a stage; then its image, name and one line per sales date are written, and the two buttons
 * forward taps to the model. The model is registered in slot 0, and a replacement, the initial
 * bind and any change it reports all set the one dirty bit 0x1. executeBindings then rebuilds
 * every view from the current model. The click listeners are reattached on each pass, so they
 * capture the model present at that pass.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the top fragment shown outside a venue: the stored stage's image, name and sales dates, and the
 * information and schedule buttons. Without a stage the content is gone.
 */
public final class FragmentNotCheckInTopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stage_content, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.stage_title, 3);
        sViewsWithIds.put(R.id.sales_dates, 4);
        sViewsWithIds.put(R.id.information_button, 5);
        sViewsWithIds.put(R.id.schedule_button, 6);
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.LinearLayout stageContent;
    public final android.widget.ImageView image;
    public final android.widget.TextView stageTitle;
    public final android.widget.TextView salesDates;
    public final android.widget.Button informationButton;
    public final android.widget.Button scheduleButton;
    // variables
    private jp.pritedor.tour.presentation.checkin.CheckinViewModel viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private FragmentNotCheckInTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots: the root at 0 and the six id-mapped views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stageContent = (android.widget.LinearLayout) bindings[1];
        this.image = (android.widget.ImageView) bindings[2];
        this.stageTitle = (android.widget.TextView) bindings[3];
        this.salesDates = (android.widget.TextView) bindings[4];
        this.informationButton = (android.widget.Button) bindings[5];
        this.scheduleButton = (android.widget.Button) bindings[6];
        setRootTag(root);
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
            setViewModel((jp.pritedor.tour.presentation.checkin.CheckinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(jp.pritedor.tour.presentation.checkin.CheckinViewModel viewModel) {
        // Moves the change listener from any earlier model to this one before the field is
        // replaced.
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
        // updateCheckinStatus (notifyChange) and the downloaded image (72): rebind.
        synchronized(this) {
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
        // Copied into a final local so the click lambdas below capture this pass's model, not
        // whatever the field holds later.
        final jp.pritedor.tour.presentation.checkin.CheckinViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // stage is null when either the model or its stage is missing; that one value drives
            // the block's visibility, the title and whether dates are built.
            final jp.pritedor.tour.data.entity.ConcertStage stage = viewModel != null ? viewModel.stage : null;
            // A line a sales date: the day as the schedule writes it, then the date's time text.
            StringBuilder datesText = new StringBuilder();
            // Dates are read only when a stage exists, which also means viewModel is non-null
            // inside this block.
            if (stage != null) {
                // One formatter serves every date in the loop; the pattern gives month/day
                // followed by the day of week in parentheses.
                java.text.DateFormat format = jp.pritedor.tour.util.DateUtils.createJapanFormat("M/d(E)");
                for (jp.pritedor.tour.data.entity.GoodsSalesDate date : viewModel.dates) {
                    // The newline goes before every entry but the first, so two dates give exactly
                    // one line break and no trailing one.
                    if (datesText.length() > 0) {
                        datesText.append("\n");
                    }
                    datesText.append(format.format(jp.pritedor.tour.util.DateUtils.toDate(date.date))).append(" ").append(date.salesDateTime);
                }
            }
            // GONE also removes the block from layout, so the screen collapses when there is no
            // stage.
            this.stageContent.setVisibility(stage != null ? View.VISIBLE : View.GONE);
            // The image follows the model, not the stage, so a model without a stage can still set
            // an image, though its block is hidden.
            this.image.setImageBitmap(viewModel != null ? viewModel.image : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stageTitle, stage != null ? stage.name : null);
            // With no stage the builder is empty and the dates text is cleared.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.salesDates, datesText);
            // A null model removes both listeners, so taps then do nothing.
            this.informationButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onInformationClicked());
            this.scheduleButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onScheduleClicked());
        }
    }

    public static FragmentNotCheckInTopBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws instead of being bound.
        if (!"layout/fragment_not_check_in_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotCheckInTopBinding(bindingComponent, view);
    }
}
