/*
 * Lists the two page kinds a PageRequest can name: STORY and POST.
 */
package app.route

enum class PageType {
    STORY, POST
}
