package app.sdk

/**
 * 默认初始化器。
 */
val defaultInitializer: AppInitializer = NoOpAppInitializer()
