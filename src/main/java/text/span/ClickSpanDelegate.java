package text.span;

/**
 * A span that a slice of text carries (text.span click spans, image spans): whether it underlines,
 * a companion span to set over the same range, and whether its text may be cut when the text is
 * ellipsized.
 */
public interface ClickSpanDelegate {

    default boolean isUnderlined() {
        return true;
    }

    /** A second span set over the same range as this one (e.g. the click span of an image), or null. */
    default Object getTag() {
        return null;
    }

    /** True when the text under this span may be shortened to make the whole fit. */
    default boolean blocksEllipsize() {
        return true;
    }
}
