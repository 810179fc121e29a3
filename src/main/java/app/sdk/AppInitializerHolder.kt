package app.sdk

/**
 * 默认初始化器。
 */
val defaultInitializer: AppInitializer = NoOpAppInitializer()

/**
 * The app's initializer hooks; the default one does nothing.
 */
object AppInitializerHolder {
    @JvmStatic
    fun get(): AppInitializer = defaultInitializer
}
