package pushcore

/** The push SDK's manager under the name that app.sdk.PushManager2 uses. */
typealias PushClient = push.PushManager2
