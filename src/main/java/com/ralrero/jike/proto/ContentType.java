/*
 * Maps protobuf wire numbers 0 through 30 to content-type constants and back under the
 * protobuf-lite EnumLite contract. forNumber decodes an integer through a switch, the private
 * value map passes lookups to forNumber, and getNumber returns the integer stored by the
 * constructor for encoding. Unknown numbers come back as null, not as UNRECOGNIZED.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.Internal;

public enum ContentType implements Internal.EnumLite {
    CONTENT_TYPE_UNSPECIFIED(0),
    LOCATION(1),
    ANSWER(2),
    TOPIC(3),
    USER(4),
    REPOST(5),
    FUNCTION(6),
    QUESTION(7),
    COMMENT(8),
    HASHTAG(9),
    TIP_CARD(10),
    BANNER(11),
    BULLETIN(12),
    ORIGINAL_POST(13),
    PLUGIN(14),
    STORY(15),
    NOTIFICATION(16),
    APP(17),
    IMAGE(18),
    WEB(19),
    EMOJI(20),
    AUTHORIZE(21),
    STORY_RESOURCE(22),
    LIVE(23),
    RESPECT(24),
    YELLOW_CARD(25),
    LINK(26),
    VIDEO(27),
    ACTIVITY(28),
    LETTER(29),
    LETTER_REPLY(30),
    /**
     * forNumber never produces UNRECOGNIZED, and getNumber refuses to report its -1, so that value
     * is only ever seen as the constructor argument.
     */
    UNRECOGNIZED(-1);
    
    /**
     * Lookups through this map behave exactly like forNumber, including the null result for
     * unknown numbers.
     */
    private static final Internal.EnumLiteMap<ContentType> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<ContentType>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public ContentType findValueByNumber(int i) {
            return ContentType.forNumber(i);
        }
    };
    private final int number;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // Every constant but UNRECOGNIZED returns its constructor argument, so VIDEO gives 27.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static ContentType forNumber(int i) {
        // Each case label matches the constructor argument of the constant it returns, so
        // forNumber(c.getNumber()) yields c for every constant except UNRECOGNIZED; adding a
        // constant needs a matching case here.
        switch (i) {
            case 0:
                return CONTENT_TYPE_UNSPECIFIED;
            case 1:
                return LOCATION;
            case 2:
                return ANSWER;
            case 3:
                return TOPIC;
            case 4:
                return USER;
            case 5:
                return REPOST;
            case 6:
                return FUNCTION;
            case 7:
                return QUESTION;
            case 8:
                return COMMENT;
            case 9:
                return HASHTAG;
            case 10:
                return TIP_CARD;
            case 11:
                return BANNER;
            case 12:
                return BULLETIN;
            case 13:
                return ORIGINAL_POST;
            case 14:
                return PLUGIN;
            case 15:
                return STORY;
            case 16:
                return NOTIFICATION;
            case 17:
                return APP;
            case 18:
                return IMAGE;
            case 19:
                return WEB;
            case 20:
                return EMOJI;
            case 21:
                return AUTHORIZE;
            case 22:
                return STORY_RESOURCE;
            case 23:
                return LIVE;
            case 24:
                return RESPECT;
            case 25:
                return YELLOW_CARD;
            case 26:
                return LINK;
            case 27:
                return VIDEO;
            case 28:
                return ACTIVITY;
            case 29:
                return LETTER;
            case 30:
                return LETTER_REPLY;
            // Anything outside 0 to 30, such as 31 or -1, falls through to null.
            default:
                return null;
        }
    }

    private ContentType(int i) {
        this.number = i;
    }
}
