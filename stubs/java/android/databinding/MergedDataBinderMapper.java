// Stand-in for the data-binding runtime (android.databinding:library, not served): MergedDataBinderMapper, asks each module's mapper in turn (the app's generated android.databinding.DataBinderMapperImpl extends it).
package android.databinding;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final CopyOnWriteArrayList<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

    /**
     * This stub skips only mappers that are equal and adds no dependencies, unlike the library,
     * which also adds each mapper's collected dependencies.
     */
    public void addMapper(DataBinderMapper mapper) {
        mMappers.addIfAbsent(mapper);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
