package app.share3

/**
 * The picture picking and sharing service is registered as [ShareOptionsProvider]; callers also
 * ask for it under this name.
 */
typealias PictureService = ShareOptionsProvider
