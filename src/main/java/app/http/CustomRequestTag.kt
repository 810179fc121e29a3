package app.http

import app.toast.ToastAlertStyle

/**
 * A request's tag (ApiRequest.withTag): the style its error toast is shown in.
 */
data class CustomRequestTag(val toastStyle: ToastAlertStyle)
