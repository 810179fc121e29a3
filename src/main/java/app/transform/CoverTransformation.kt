package app.transform

import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Folder cover: the picture fills the square cover, cropped at the centre.
 */
class CoverTransformation : CenterCrop()
