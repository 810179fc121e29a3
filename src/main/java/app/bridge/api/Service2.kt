package app.bridge.api

/**
 * Marker for everything that service.ServiceManager holds by name.
 */
interface Service2
