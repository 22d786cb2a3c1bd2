/*
 * Drives one goods row from an ItemDetailViewModel, keeping the label image and the count text in
 * step with the model and turning four taps into model actions. setViewModel registers the model
 * in slot 0, and onChange0 maps each reported property to its own dirty bit, so executeBindings
 * rewrites only the view whose data changed. Taps arrive at _internalCallbackOnClick with a source
 * id fixed in the constructor, and each one reads the item field at tap time.
 */
package jp.pritedor.tour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import jp.pritedor.tour.R;

/**
 * Binds one goods entry of a category panel to an ItemDetailViewModel, which callers read back as
 * item. The adapter sets the texts and icons itself; the binding keeps the label image in step with
 * the model's image (property 72) and its count (property 23). Bits: 0x1 model replaced, 0x2 image,
 * 0x4 initial bind, 0x8 count.
 */
public final class GoodsItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.text_layout, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.flagged_icon, 5);
        sViewsWithIds.put(R.id.unflagged_icon, 6);
        sViewsWithIds.put(R.id.enabled_icon, 7);
        sViewsWithIds.put(R.id.code_icon, 8);
        sViewsWithIds.put(R.id.placeholder_view, 9);
        sViewsWithIds.put(R.id.menu_image, 10);
        sViewsWithIds.put(R.id.goods_minus_button, 11);
        sViewsWithIds.put(R.id.goods_count_text, 12);
        sViewsWithIds.put(R.id.goods_plus_button, 13);
    }

    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.ImageView labelImage;
    public final android.widget.LinearLayout textLayout;
    public final android.widget.TextView nameText;
    public final android.widget.ImageView flaggedIcon;
    public final android.widget.ImageView unflaggedIcon;
    public final android.widget.ImageView enabledIcon;
    public final android.widget.ImageView codeIcon;
    public final View placeholderView;
    public final android.widget.ImageView menuImage;
    public final android.widget.FrameLayout minusButton;
    public final android.widget.TextView countText;
    public final android.widget.FrameLayout plusButton;
    // variables
    public jp.pritedor.tour.presentation.detail.ItemDetailViewModel item;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    private GoodsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fourteen slots; the label image at 2 has no id, so it is found by its tag, which is then
        // cleared, while the other children are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.labelImage = (android.widget.ImageView) bindings[2];
        this.labelImage.setTag(null);
        this.textLayout = (android.widget.LinearLayout) bindings[3];
        this.nameText = (android.widget.TextView) bindings[4];
        this.flaggedIcon = (android.widget.ImageView) bindings[5];
        this.unflaggedIcon = (android.widget.ImageView) bindings[6];
        this.enabledIcon = (android.widget.ImageView) bindings[7];
        this.codeIcon = (android.widget.ImageView) bindings[8];
        this.placeholderView = (View) bindings[9];
        this.menuImage = (android.widget.ImageView) bindings[10];
        this.minusButton = (android.widget.FrameLayout) bindings[11];
        this.countText = (android.widget.TextView) bindings[12];
        this.plusButton = (android.widget.FrameLayout) bindings[13];
        // label image 1 = gallery, text 2 = description, minus 3 / plus 4 = count
        this.labelImage.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 1));
        this.textLayout.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 2));
        this.minusButton.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 3));
        // Each listener carries its source id back to _internalCallbackOnClick on this binding, so
        // the four taps share one dispatch.
        this.plusButton.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 4));
        setRootTag(root);
        // Starts with only bit 0x4, which the masks 0x7 and 0xd both include, so the first pass
        // writes both the image and the count.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((jp.pritedor.tour.presentation.detail.ItemDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(jp.pritedor.tour.presentation.detail.ItemDetailViewModel item) {
        // Moves the change listener to the new model so its property notices reach onChange0; an
        // earlier model's notices stop arriving.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChange0(fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property as dirty
    private boolean onChange0(int fieldId) {
        // Id 0 means the whole model changed and is treated like a replacement, bit 0x1, which
        // refreshes both the image and the count.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property returns false and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.pritedor.tour.presentation.detail.ItemDetailViewModel item = this.item;
        // A null model clears the image.
        if ((dirtyFlags & 0x7L) != 0) {
            this.labelImage.setImageBitmap(item != null ? item.image : null);
        }
        // 0xd is model replaced, initial or count; for example, a count change sets only 0x8,
        // which passes this mask (0x8 & 0xd = 0x8) but not the image mask (0x8 & 0x7 = 0), so only
        // the count text is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            // The count shown is the model's position field; a null model shows an empty string
            // rather than 0.
            this.countText.setText(item != null ? String.valueOf(item.position) : "");
        }
    }

    // Taps: the image opens the gallery (when it has images), the text the description, minus and
    // plus step the count (the model keeps it within 0..maxPosition).
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once into a local so every case acts on the same model; a tap while no model is set
        // does nothing.
        jp.pritedor.tour.presentation.detail.ItemDetailViewModel item = this.item;
        if (item == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // An item without goods emits nothing, so the tap is ignored.
                if (item.item.goods.size() > 0) {
                    // The goods are copied into a new ArrayList, so the emitted group holds its
                    // own list even if item.item.goods changes later.
                    item.groupChanges.onNext(item.new ItemGroup(new java.util.ArrayList<>(item.item.goods)));
                }
                break;
            case 2:
                // Emits the item's title on the model's queries stream.
                item.queries.onNext(item.item.title);
                break;
            case 3:
                // Minus and plus differ only in the sign passed to shift; the bounds are applied
                // inside the model.
                item.shift(-1);
                break;
            case 4:
                item.shift(1);
                break;
        }
    }

    public static GoodsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding fails with RuntimeException unless the root is tagged with the
        // item_category_goods layout.
        if (!"layout/item_category_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsItemBinding(bindingComponent, view);
    }
}
