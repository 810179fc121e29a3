package app.delegate

/**
 * A lazy value without synchronisation, for values only touched from one thread (views, bindings,
 * main-thread singletons). The other names are spellings of the same helper.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> simpleLazy(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> createLazy(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> lazyInit(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> fastLazy(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> quickLazy(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> lazyFast(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> lazySoon(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> lazyFactory(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)

fun <T> lazyBinding(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)
