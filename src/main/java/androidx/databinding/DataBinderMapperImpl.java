/*
 * Routes layout lookups to the app module's mapper, which is added once when this merged mapper is
 * built.
 */
package androidx.databinding;

/** The app's top mapper, which the data-binding compiler normally writes; DataBindingUtil creates it by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvino.ring.app.DataBinderMapperImpl());
    }
}
