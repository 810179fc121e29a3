/*
 * The kinds a segment can be, each given a size by CharSizeConfig.
 */
package emojitext

enum class CharSegmentType {
    Ascii, NonAscii, Emoji
}
