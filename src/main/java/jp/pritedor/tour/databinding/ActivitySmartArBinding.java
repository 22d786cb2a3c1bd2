package jp.pritedor.tour.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ChartPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * Binds activity_smart_ar: a GL holder, a label instruction frame and the included toolbar. The
 * toolbar's model comes from setMainViewModel.
 */
public final class ActivitySmartArBinding extends android.a.j {
    private static final b sIncludes = new b(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout labelInstructionLayout;
    public final FrameLayout glViewHolder;
    public ChartPresenter viewModel;
    public final ToolbarBinding toolbar;
    private ToolbarViewModel mainViewModel;
    // 0x1: toolbar view model, 0x2/0x4: field slots 1 and 2, 0x8: initial binding
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
                sIncludes.a(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // Slots 2 and 3 must match the casts in the constructor: glViewHolder is 2 and
        // labelInstructionLayout is 3.
        sViewsWithIds.put(R.id.glViewHolder, 2);
        sViewsWithIds.put(R.id.activity_smart_ar_label_instruction, 3);
    }

    private ActivitySmartArBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.labelInstructionLayout = (FrameLayout) bindings[3];
        this.glViewHolder = (FrameLayout) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        b(toolbar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        synchronized (this) {
            // 0x8 is the initial-binding bit. It replaces the -1 start value so the first c() pass
            // forwards mainViewModel.
            mDirtyFlags = 0x8L;
        }
        toolbar.i();
        e();
    }

    public static ActivitySmartArBinding bind(View root, android.a.d bindingComponent) {
        if (!"layout/activity_smart_ar_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivitySmartArBinding(bindingComponent, root);
    }

    @Override
    public boolean d() {
        synchronized (this) {
                        if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.d()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, int fieldId) {
        // Local slot 0 is the toolbar model set by setMainViewModel. Slots 1 and 2 set 0x2 and
        // 0x4.
        switch (localFieldId) {
        case 0 :
            return onChangeMainViewModel(fieldId);
        case 1 :
            return onChangeViewModel(fieldId);
        case 2 :
            return onChangeViewModelState(fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModel(int fieldId) {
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
    private boolean onChangeViewModel(int fieldId) {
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
    private boolean onChangeViewModelState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model and marks 0x1, so the next c() pass hands it to the toolbar.
     */
    public void setMainViewModel(ToolbarViewModel MainViewModel) {
        a(0, MainViewModel);
        this.mainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        a_(55);
        super.e();
    }
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under one lock, so bits set by a concurrent setter survive to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel mainViewModel = this.mainViewModel;

        // 0x9 = 0x8 | 0x1. A null mainViewModel is forwarded to the toolbar on the first pass.
        if ((dirtyFlags & 0x9L) != 0) {
                        toolbar.setViewModel(mainViewModel);
        }
        a(toolbar);
    }
}
