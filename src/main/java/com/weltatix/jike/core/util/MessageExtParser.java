package com.weltatix.jike.core.util;

/**
 * Text helpers that the older data models call under this name (written from its callers: the
 * custom topic BotTemplate); each hands on to StringUtils, which holds the same rules.
 */
public final class MessageExtParser {

    private MessageExtParser() {
    }

    /** A version name as StringUtils.parseVersion reads it, to compare with another. */
    public static StringUtils.Version parseVersion(String name) {
        return StringUtils.parseVersion(name);
    }

    /** The text, or "" for none (the country code row's heading, as the built row shows it). */
    public static String parse(String text) {
        return app.util.NullSafe.stringOrEmpty(text);
    }
}
