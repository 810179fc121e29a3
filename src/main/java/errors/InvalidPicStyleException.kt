package errors

/** A picture of a grid got no display style from the layout (reported, then shown in style 1). */
class InvalidPicStyleException(message: String) : AppException(message)
