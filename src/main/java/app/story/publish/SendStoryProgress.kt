/*
 * One progress step: a fraction, plus the output file only on the final step.
 */
package app.story.publish

import java.io.File

data class SendStoryProgress(val progress: Float, val output: File?)
