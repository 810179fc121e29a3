/*
 * QQ share option that carries an image url; its other properties come from QqShareOption.
 */
package app.share5

data class QqImageOption(val url: String) : QqShareOption()
