package push

/** The push manager under the name that part of the code uses. */
typealias PushManager = PushManager2
