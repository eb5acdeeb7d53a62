/*
 * Registers the app module's binding mapper once at construction, so lookups on this merged mapper
 * reach its layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name. It merges the app module's mapper, which in
 * turn brings in the mappers of the library modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.com.syrorix.edu.parent.DataBinderMapperImpl());
    }
}
