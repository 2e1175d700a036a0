package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil instantiates (normally generated): it hands the app's
 * layouts to com.eltator.moblie.DataBinderMapperImpl, which brings in its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.eltator.moblie.DataBinderMapperImpl());
  }
}
