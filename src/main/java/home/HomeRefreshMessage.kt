package home

/**
 * Posted when the followings feed starts loading from its first page.
 */
class HomeRefreshMessage
