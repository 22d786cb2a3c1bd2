package jp.pritedor.tour.databinding;

import android.view.View;

/**
 * Binds an IndexedItem's title to a category row. It uses the same flag layout as
 * ManualItemBinding; only the root is a FrameLayout.
 */
public final class ManualCategoryItemBinding extends android.a.j {

    private static final android.a.j.b sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView titleText;
    // variables
    private jp.pritedor.tour.presentation.detail.IndexedItem manual;

    private ManualCategoryItemBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        a(root);
        synchronized(this) {
                // Bit 0x4 is set nowhere else. Because mask 0x7 includes it, the title is written
                // on the first pass.
                mDirtyFlags = 0x4L;
        }
        e();
    }
    @Override
    public final boolean d() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeManual(fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeManual(int fieldId) {
        // Replacing the item (id 0) sets 0x1, and property 79 sets 0x2. Any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void c() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock, so a bit set during the pass survives for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.pritedor.tour.presentation.detail.IndexedItem manual = this.manual;
        java.lang.String manualTitle = null;

        // With no item, the title becomes null and the text is cleared.
        if ((dirtyFlags & 0x7L) != 0 && manual != null) {
            manualTitle = manual.title;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.a.a.b.a(this.titleText, manualTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Marks 0x1 after storing the item, so the next pass reads the new title.
     */
    public final void setManual(jp.pritedor.tour.presentation.detail.IndexedItem manual) {
        a(0, manual);
        this.manual = manual;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a_(46);
        super.e();
    }
    public static ManualCategoryItemBinding inflate(android.view.View view, android.a.d bindingComponent) {
        // The root must carry the item_manual_category tag. Otherwise, including a null tag, this
        // throws.
        if ("layout/item_manual_category_0".equals(view.getTag())) {
            return new ManualCategoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
