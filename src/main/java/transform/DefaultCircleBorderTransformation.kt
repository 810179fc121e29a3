/*
 * A circle crop with no border ring, so the image fills the whole circle.
 */
package transform

import android.content.Context

class DefaultCircleBorderTransformation: CircleBorderTransformation {

 constructor(context: Context): super(context, 0)
}
