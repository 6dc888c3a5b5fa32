// Stand-in for the class the data binding compiler generates in the app module: the merged mapper
// that DataBindingUtil uses, holding the app's own com.syvonix.dailypositivefocus.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syvonix.dailypositivefocus.DataBinderMapperImpl());
    }
}
