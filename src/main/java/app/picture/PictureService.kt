package app.picture

/**
 * The picture picking and sharing service, [app.share3.ShareOptionsProvider], under the name
 * the post editor asks for.
 */
typealias PictureService = app.share3.ShareOptionsProvider
