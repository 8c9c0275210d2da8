// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates for an app:
// the app's mapper (com.solrerio.blesdk.obfuscated.AppDataBinderMapper) and the mappers it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.solrerio.blesdk.obfuscated.AppDataBinderMapper");
    }
}
