/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.weltatix.jike.view.widget.action

class ActionLayoutWebPresenter {
}
