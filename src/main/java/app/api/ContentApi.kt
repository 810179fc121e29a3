package app.api

/**
 * The content endpoints (comments, reposts, likes, reports) under the name older callers use.
 */
typealias ContentApi = ResourceApi
