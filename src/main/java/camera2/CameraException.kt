package camera2

//reported to CameraCallback.onError when the camera fails
class CameraException(message: String, cause: Throwable?) : Exception(message, cause)
