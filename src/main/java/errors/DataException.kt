package errors

/** The data a list received is not as it should be (for example a null item); reported, not thrown. */
class DataException(message: String) : AppException(message)
