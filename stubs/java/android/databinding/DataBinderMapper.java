// Stand-in for the data-binding runtime (android.databinding:library, not served): DataBinderMapper, what the app's generated mapper implements (layout id -> binding class, root tag -> layout id).
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for a view inflated from layoutId, or null if this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id for a root tag such as "layout/activity_top_0", or 0. */
    public abstract int getLayoutId(String tag);
}
