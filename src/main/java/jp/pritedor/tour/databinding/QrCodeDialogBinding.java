/*
 * Holds direct references to the nine views of the QR-code dialog layout and binds no data to
 * them. bind checks the root's layout tag, and the constructor maps the tagged and id-bearing
 * views into a ten-slot array and copies each slot into a public field. Each rebind pass only
 * clears the dirty bits, so callers work on the public views themselves.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds the QR-code modal dialog: an image part (image, zoomed image, close button) and a text part
 * (label, scrolling text on a tinted background, close button); the fragment shows one of them.
 */
public final class QrCodeDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take slots 1 to 9 and the array needs 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.zoomed_image, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.text_container, 5);
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.text_background, 7);
        sViewsWithIds.put(R.id.text, 8);
        sViewsWithIds.put(R.id.text_close_button, 9);
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.FrameLayout imageContainer;
    public final android.widget.ImageView image;
    public final android.widget.ImageView zoomedImage;
    public final android.widget.ImageView closeButton;
    public final android.widget.LinearLayout textContainer;
    public final android.widget.TextView label;
    public final android.widget.LinearLayout textBackground;
    public final android.widget.TextView text;
    public final android.widget.ImageView textCloseButton;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private QrCodeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout put on the root once it has been matched; setRootTag then ties
        // the root view to this binding.
        this.rootLayout.setTag(null);
        this.imageContainer = (android.widget.FrameLayout) bindings[1];
        this.image = (android.widget.ImageView) bindings[2];
        this.zoomedImage = (android.widget.ImageView) bindings[3];
        this.closeButton = (android.widget.ImageView) bindings[4];
        this.textContainer = (android.widget.LinearLayout) bindings[5];
        this.label = (android.widget.TextView) bindings[6];
        this.textBackground = (android.widget.LinearLayout) bindings[7];
        this.text = (android.widget.TextView) bindings[8];
        this.textCloseButton = (android.widget.ImageView) bindings[9];
        setRootTag(root);
        // Overwrites the all-ones starting value with the single bit 0x1 and schedules a pass;
        // until that pass runs, hasPendingBindings reports true.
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
        // Accepts no variable: whatever the id, the result is false and nothing is stored.
        boolean variableSet = true;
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
            // Takes and clears the bits under the lock; with no expressions to evaluate, clearing
            // them is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static QrCodeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a view with a null tag also fails the test and gets this
        // exception rather than a NullPointerException.
        if (!"layout/fragment_qr_code_modal_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QrCodeDialogBinding(bindingComponent, view);
    }
}
