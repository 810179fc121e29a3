/*
 * Pairs a PageType with an enabled flag that defaults to true.
 */
package app.route

class PageRequest(val page: PageType, val enabled: Boolean = true)
