package jp.pritedor.tour.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * Binds activity_manual_detail to its views and forwards a ToolbarViewModel to the included
 * toolbar layout.
 */
public final class ActivityManualDetailBinding extends android.a.j {
    private static final b sIncludes = new b(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TabLayout tabDots;
    public final ViewPager viewPager;
    private ToolbarViewModel viewModel;
    private final ToolbarBinding toolbar;
    // 0x1: toolbar view model, 0x2: initial binding
    private long mDirtyFlags = -1L;
    private final LinearLayout containerLayout;

    static {
                sIncludes.a(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // The slot numbers here must match the bindings indices cast in the constructor: tabDots
        // is 2 and view_pager is 3.
        sViewsWithIds.put(R.id.tabDots, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    private ActivityManualDetailBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.toolbar = (ToolbarBinding) bindings[1];
        b(toolbar);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.tabDots = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        a(root);
        synchronized (this) {
            // Replaces the -1 start value so only the initial-binding bit is pending. d() reports
            // true until c() clears it.
            mDirtyFlags = 0x2L;
        }
        toolbar.i();
        e();
    }

    public static ActivityManualDetailBinding bind(View root, android.a.d bindingComponent) {
        // A null tag also fails equals(), so an untagged view throws as well.
        if (!"layout/activity_manual_detail_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityManualDetailBinding(bindingComponent, root);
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
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel(fieldId);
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

    public void setViewModel(ToolbarViewModel ViewModel) {
        a(0, ViewModel);
        this.viewModel = ViewModel;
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
            // Read and clear under one lock. A change that lands during this pass then sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.viewModel;

        // 0x3 is 0x1 | 0x2, so the first pass forwards the model even if no setter ran. In that
        // case it passes null.
        if ((dirtyFlags & 0x3L) != 0) {
                        toolbar.setViewModel(viewModel);
        }
        a(toolbar);
    }
}
