/*
 * Fills one concert header row from a PeriodItem: setViewModel marks bit 0x1 and asks for a
 * rebind. executeBindings then decodes the stage image from the file path in name, sets the
 * description, and formats the start and end dates into one period text. The item is not observed,
 * so changes to its fields show only after it is set again or the binding is invalidated.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds the concert header row of the sales schedule to a PeriodItem: the stage image from the
 * file that name names (none while it is not downloaded), its description and its period (start
 * and end day). Bits: 0x1 item replaced, 0x2 initial bind.
 */
public final class ConcertItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped: the views are found through their layout tags, which the constructor
        // clears after mapping.
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView descriptionText;
    private final android.widget.TextView periodText;
    private final android.widget.ImageView stageImage;
    // variables
    private jp.pritedor.tour.presentation.detail.PeriodItem viewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private ConcertItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.periodText = (android.widget.TextView) bindings[2];
        this.periodText.setTag(null);
        this.stageImage = (android.widget.ImageView) bindings[3];
        this.stageImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit, so the first pass binds the views even if no item was
                // ever set.
                mDirtyFlags = 0x2L;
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
            setViewModel((jp.pritedor.tour.presentation.detail.PeriodItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(jp.pritedor.tour.presentation.detail.PeriodItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.pritedor.tour.presentation.detail.PeriodItem viewModel = this.viewModel;
        String periodText = null;
        // The period is built only when both dates are present; otherwise it stays null and the
        // text is cleared. Each date is formatted as year, month and day with the pattern below,
        // and the two are joined by 〜.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null && viewModel.startDate != null && viewModel.endDate != null) {
            java.text.DateFormat format = jp.pritedor.tour.util.DateUtils.createJapanFormat("yyyy年M月d日");
            periodText = format.format(viewModel.startDate) + "〜" + format.format(viewModel.endDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // decodeFile runs during the binding pass and yields null when the file cannot be
            // decoded, which clears the image.
            this.stageImage.setImageBitmap(viewModel != null ? android.graphics.BitmapFactory.decodeFile(viewModel.name) : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModel != null ? viewModel.description : null);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.periodText, periodText);
        }
    }

    public static ConcertItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only views inflated from item_concert.
        if (!"layout/item_concert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConcertItemBinding(bindingComponent, view);
    }
}
