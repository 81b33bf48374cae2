package androidx.databinding

/**
 * The mapper that DataBindingUtil loads by this name; the data-binding compiler does not run here,
 * so this is written by hand. Each section of the app adds its [com.cyvator.databinding.LayoutBindings].
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    /**
     * A section whose bindings are not added here has no binding for its layouts through
     * DataBindingUtil.
     */
    init {
        // One line per section: addMapper(...)
        addMapper(com.cyvator.databinding.AccountBindings())
        addMapper(com.cyvator.databinding.BookingBindings())
        addMapper(com.cyvator.databinding.LoyaltyBindings())
    }
}
