/*
 * Overrides nothing, so every AppInitializer hook keeps its empty default.
 */
package app.sdk

class NoOpAppInitializer : AppInitializer
