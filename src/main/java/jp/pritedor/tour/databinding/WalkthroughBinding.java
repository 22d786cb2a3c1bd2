/*
 * Maps the views of one walkthrough page layout into fields and runs the data binding dirty-flag
 * cycle for them. bind checks the root's layout tag before the constructor runs. The constructor
 * then finds the root and four id-tagged views through mapBindings, stores itself on the root and
 * marks everything dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the object's lock, and the binding accepts no variables and reacts to no field changes.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds one walkthrough page: its image, title, subtitle and note.
 */
public final class WalkthroughBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the array that mapBindings returns; slot 0
        // is the root, so the four views take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.note_text, 4);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView image;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView noteText;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private WalkthroughBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local fields the base class tracks;
        // onFieldChange reports no change for any of them.
        super(bindingComponent, root, 1);
        // Five slots: the root plus the four ids registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag was already checked in bind and is cleared here.
        this.rootLayout.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.noteText = (android.widget.TextView) bindings[4];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, which executeBindings answers by clearing
        // the flags.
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
        // No variable ids are known, so every call reports false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so an invalidateAll on another
            // thread is not lost between the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static WalkthroughBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also throws, because equals is called on the constant.
        if (!"layout/fragment_walkthrough_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WalkthroughBinding(bindingComponent, view);
    }
}
