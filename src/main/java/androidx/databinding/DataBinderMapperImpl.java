package androidx.databinding;

/**
 * Normally generated into the app by the data binding compiler; DataBindingUtil does
 * {@code new androidx.databinding.DataBinderMapperImpl()}.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanbefen.safemoneyrechargeapp.DataBinderMapperImpl());
    }
}
