/*
 * A marker interface that adds no members to VideoView.
 */
package model.descriptor

import app.fullvideo.VideoView

interface Descriptor : VideoView
