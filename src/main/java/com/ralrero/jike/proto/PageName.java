/*
 * Defines a closed set of page identifiers, each paired with a fixed int code, in the shape the
 * protobuf lite runtime expects for enum fields. Decoding goes through forNumber, which maps every
 * code from 0 to 138 to exactly one constant and returns null for anything else. Encoding goes
 * through getNumber, which returns the stored code for every constant except UNRECOGNIZED, where
 * it throws. The static converter only forwards to forNumber, so the enum's number-to-constant
 * mapping lives in that switch. When a code is added, it needs both a constant and a matching case
 * there.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.Internal;

/**
 * Implementing Internal.EnumLite is what lets protobuf lite code read and write these constants as
 * ints. The int passed to each constructor is the wire value, so changing or reusing one changes
 * how existing encoded data decodes.
 */
public enum PageName
        implements Internal.EnumLite {
    /**
     * Code 0 is the default for an unset proto3 enum field, so a message that never sets this
     * field reads back as PAGE_NAME_UNSPECIFIED.
     */
    PAGE_NAME_UNSPECIFIED(0),
    EDIT_GENDER(1),
    EDIT_INDUSTRY(2),
    EDIT_BIO(3),
    EDIT_RELATIONSHIP_STATUS(4),
    NEW_USER_POST_GUIDE(5),
    CREATE_ORIGINAL_POST(6),
    SETTINGS(7),
    TAB_RECOMMEND(8),
    ANSWER_DETAIL(9),
    MY_COLLECTS(10),
    PERSONAL_PAGE(11),
    STORY_EDIT(12),
    POST_LOCATION_DETAIL(13),
    ORIGINAL_POST_DETAIL(14),
    STORY_DETAIL(15),
    MY_TOPICS(16),
    NOTIFICATIONS_ME(17),
    NOTIFICATIONS_SYSTEM(18),
    TOPIC_CREATED_ALL(19),
    TAB_PERSONAL_UPDATE(20),
    OTHERS_TOPIC_ALL(21),
    TAB_HOT(22),
    TOPIC_DETAIL_MEMBERS(23),
    POST_SELECT_LOCATION(24),
    PROFILE_BADGE_LIST(25),
    HASHTAG_DETAIL(26),
    EDIT_PERSONAL_INFO(27),
    TOPIC_DETAIL_INTRO(28),
    POST_SELECT_TOPIC(29),
    EDIT_SCHOOL(30),
    NOTIFICATIONS_LIKE_LIST(31),
    COMMENTS_CHAT_DETAIL(32),
    EDIT_BIRTHDAY(33),
    REPOST_DETAIL(34),
    RECOMMEND_JIKE(35),
    DATA_FREE(36),
    /**
     * The annotation only marks the constant as deprecated for Java callers. Code 37 still decodes
     * to this constant in forNumber, separately from EDIT_LOCATION at 71, so data written with
     * either code still reads back.
     */
    @Deprecated
    EDIT_LOACTION(37),
    QUESTION_DETAIL(38),
    TOPIC_DETAIL_TAB_STORY_WALL(39),
    PROFILE_FOLLOWERS(40),
    PERSONAL_PAGE_PROFILE(41),
    COMMENTS_DETAIL(42),
    EDIT_SCREENNAME(43),
    TAB_TOPIC_DISCOVERY(44),
    HELP_FEEDBACK(45),
    TAB_SUBSCRIBE(46),
    NEARBY(47),
    MY_TOPIC_ALL(48),
    PROFILE_FOLLOWINGS(49),
    TAB_FOLLOWINGS_FEED(50),
    STORY_FEED(51),
    TOPIC_DETAIL_TAB_SQUARE(52),
    HASHTAG_DETAIL_HOT(53),
    ACCOUNT_BIND_PHONE_SHORTCUT(54),
    ACCOUNT_PRE_LOGIN(55),
    ACCOUNT_BIND_PHONE(56),
    TOPIC_DETAIL_TAB_HYBRID(57),
    /**
     * Like code 37, code 58 remains a live case in forNumber even though the constant is
     * deprecated.
     */
    @Deprecated
    TOPIC_DETAIL_TAB_STORY(58),
    ACCOUNT_LOGIN_BY_DYNAMIC_CODE(59),
    ACCOUNT_LOGIN_BY_PASSWORD(60),
    TOPIC_DETAIL_TAB_SELECTED(61),
    HASHTAG_DETAIL_POSTS(62),
    ACCOUNT_LOGIN_PHONE_SHORTCUT(63),
    SETTINGS_JOIN_JIKE(64),
    SETTINGS_USER_AGREEMENT(65),
    SETTINGS_ACCOUNT(66),
    SETTINGS_PUSH(67),
    SETTINGS_PRIVACY_POLICY(68),
    SETTINGS_PRIVACY(69),
    SETTINGS_READ_PREFERENCE(70),
    /**
     * Codes 71 through 138 follow the same one-to-one pattern as the lower codes; each has a
     * matching case in forNumber.
     */
    EDIT_LOCATION(71),
    SEARCH(72),
    SEARCH_POST(73),
    SEARCH_TOPIC(74),
    SEARCH_USER(75),
    SEARCH_INTEGRATE(76),
    SHARE_USER_CARD(77),
    AT_USER_LIST(78),
    TOPIC_HOT(79),
    ACCOUNT_INPUT_DYNAMIC_CODE(80),
    ACCOUNT_SAFETY_VERIFICATION(81),
    VIDEO_STREAM(82),
    ACCOUNT_LOGIN(83),
    SHARE_POST_CARD(84),
    SHARE_TOPIC_CARD(85),
    SHARE_COMMENT_CARD(86),
    SHARE_ANSWER_CARD(87),
    SHARE_QUESTION_CARD(88),
    COMMON_TOPIC_ALL(89),
    PRIVACY_AGREEMENT(90),
    FOOTPRINT_MAP(91),
    AUTHORIZATION_PAGE(92),
    ADD_FRIENDS(93),
    LABORATORY(94),
    MORE(95),
    RELATED_USERS(96),
    PERSONAL_PAGE_PHOTO_ALBUM(97),
    PHOTO_DETAIL(98),
    RESPECT_DETAIL_RECEIVE(99),
    NOTIFICATIONS_RESPECT_LIST(100),
    RESPECT_DETAIL_SEND(101),
    LIVE_FINISH(102),
    LIVE_DETAIL(103),
    AUTH_START(104),
    AUTH_EDIT(105),
    LIVE_WAITING(106),
    LIVE_INFO_EDIT(107),
    LIVE_LISTS(108),
    SHARE_LIVE_CARD(109),
    RECOMMEND_LIVE(110),
    MY_WALLET(111),
    PAYMENT_DETAIL(112),
    PICTURE_PAGE(113),
    DESKTOP_ICON(114),
    POST_EDIT_RECORD(115),
    EDIT_SPONSOR_LOGO(116),
    SETTINGS_CUSTOM_BROWSE(117),
    SETTINGS_LIMITED_FILTER(118),
    SETTINGS_LONGTERM_FILTER(119),
    SETTINGS_PARTICULAR_USER(120),
    PARTICULAR_USER_FEED(121),
    SPONSOR_DETAIL(122),
    SHARE_YELLOW_CARD(123),
    SEARCH_PARTICULAR_USER(124),
    SETTINGS_THEME(125),
    ACTIVITY_FEED_FOLLOW(126),
    ACTIVITY_FEED_LASTED(127),
    LETTER_LIST(128),
    LETTER_DETAIL(129),
    JIKE_TOWN_PROFILE(130),
    FOCUS(131),
    FOCUS_SETTINGS(132),
    STORY_GALLERY(133),
    INCOME_DETAIL(134),
    BILLING_DETAIL(135),
    GIFT_RECORD(136),
    MY_BROWSE_HISTORY(137),
    WITHDRAW_CASH(138),
    /**
     * UNRECOGNIZED holds -1, but forNumber has no case for -1, so no int decodes to it. It exists
     * only as a constant that getNumber refuses to encode.
     */
    UNRECOGNIZED(-1);

    /**
     * The converter is built once in the static block and exposes forNumber through the runtime's
     * EnumLiteMap interface. It holds no state of its own.
     */
    private static final Internal.EnumLiteMap<PageName> converter;
    /**
     * Stores the code given to the constructor. getNumber returns it for every constant except
     * UNRECOGNIZED.
     */
    private final int number;

    static {
        // The anonymous EnumLiteMap keeps no table. Each lookup runs the switch in forNumber, so
        // both paths always agree.
        converter = new Internal.EnumLiteMap<PageName>(){

            @Override
            public PageName findValueByNumber(int number) {
                // Delegating here means an unknown code such as 500 gives null through the map,
                // exactly as it does through a direct call.
                return PageName.forNumber(number);
            }
        };
    }

    /**
     * Enum constructors are called only by the constant declarations above, so each number is
     * fixed when the class loads.
     */
    private PageName(int number) {
        this.number = number;
    }

    /**
     * Maps a wire code back to its constant. Examples: 5 returns NEW_USER_POST_GUIDE, 138 returns
     * WITHDRAW_CASH, and 0 returns PAGE_NAME_UNSPECIFIED. Any code outside 0 to 138, including -1
     * and 139, returns null, so callers must handle null rather than expect UNRECOGNIZED.
     */
    public static PageName forNumber(int number) {
        switch (number) {
            // Every code without a case label, negative or above 138, lands here and yields null.
            // That null is what callers test for an unknown value.
            default: {
                return null;
            }
            // Each case returns at once, so the order of the labels does not affect the result.
            // Only the number-to-constant pairing matters.
            case 138: {
                return WITHDRAW_CASH;
            }
            case 137: {
                return MY_BROWSE_HISTORY;
            }
            case 136: {
                return GIFT_RECORD;
            }
            case 135: {
                return BILLING_DETAIL;
            }
            case 134: {
                return INCOME_DETAIL;
            }
            case 133: {
                return STORY_GALLERY;
            }
            case 132: {
                return FOCUS_SETTINGS;
            }
            case 131: {
                return FOCUS;
            }
            case 130: {
                return JIKE_TOWN_PROFILE;
            }
            case 129: {
                return LETTER_DETAIL;
            }
            case 128: {
                return LETTER_LIST;
            }
            case 127: {
                return ACTIVITY_FEED_LASTED;
            }
            case 126: {
                return ACTIVITY_FEED_FOLLOW;
            }
            case 125: {
                return SETTINGS_THEME;
            }
            case 124: {
                return SEARCH_PARTICULAR_USER;
            }
            case 123: {
                return SHARE_YELLOW_CARD;
            }
            case 122: {
                return SPONSOR_DETAIL;
            }
            case 121: {
                return PARTICULAR_USER_FEED;
            }
            case 120: {
                return SETTINGS_PARTICULAR_USER;
            }
            case 119: {
                return SETTINGS_LONGTERM_FILTER;
            }
            case 118: {
                return SETTINGS_LIMITED_FILTER;
            }
            case 117: {
                return SETTINGS_CUSTOM_BROWSE;
            }
            case 116: {
                return EDIT_SPONSOR_LOGO;
            }
            case 115: {
                return POST_EDIT_RECORD;
            }
            case 114: {
                return DESKTOP_ICON;
            }
            case 113: {
                return PICTURE_PAGE;
            }
            case 112: {
                return PAYMENT_DETAIL;
            }
            case 111: {
                return MY_WALLET;
            }
            case 110: {
                return RECOMMEND_LIVE;
            }
            case 109: {
                return SHARE_LIVE_CARD;
            }
            case 108: {
                return LIVE_LISTS;
            }
            case 107: {
                return LIVE_INFO_EDIT;
            }
            case 106: {
                return LIVE_WAITING;
            }
            case 105: {
                return AUTH_EDIT;
            }
            case 104: {
                return AUTH_START;
            }
            case 103: {
                return LIVE_DETAIL;
            }
            case 102: {
                return LIVE_FINISH;
            }
            case 101: {
                return RESPECT_DETAIL_SEND;
            }
            case 100: {
                return NOTIFICATIONS_RESPECT_LIST;
            }
            case 99: {
                return RESPECT_DETAIL_RECEIVE;
            }
            case 98: {
                return PHOTO_DETAIL;
            }
            case 97: {
                return PERSONAL_PAGE_PHOTO_ALBUM;
            }
            case 96: {
                return RELATED_USERS;
            }
            case 95: {
                return MORE;
            }
            case 94: {
                return LABORATORY;
            }
            case 93: {
                return ADD_FRIENDS;
            }
            case 92: {
                return AUTHORIZATION_PAGE;
            }
            case 91: {
                return FOOTPRINT_MAP;
            }
            case 90: {
                return PRIVACY_AGREEMENT;
            }
            case 89: {
                return COMMON_TOPIC_ALL;
            }
            case 88: {
                return SHARE_QUESTION_CARD;
            }
            case 87: {
                return SHARE_ANSWER_CARD;
            }
            case 86: {
                return SHARE_COMMENT_CARD;
            }
            case 85: {
                return SHARE_TOPIC_CARD;
            }
            case 84: {
                return SHARE_POST_CARD;
            }
            case 83: {
                return ACCOUNT_LOGIN;
            }
            case 82: {
                return VIDEO_STREAM;
            }
            case 81: {
                return ACCOUNT_SAFETY_VERIFICATION;
            }
            case 80: {
                return ACCOUNT_INPUT_DYNAMIC_CODE;
            }
            case 79: {
                return TOPIC_HOT;
            }
            case 78: {
                return AT_USER_LIST;
            }
            case 77: {
                return SHARE_USER_CARD;
            }
            case 76: {
                return SEARCH_INTEGRATE;
            }
            case 75: {
                return SEARCH_USER;
            }
            case 74: {
                return SEARCH_TOPIC;
            }
            case 73: {
                return SEARCH_POST;
            }
            case 72: {
                return SEARCH;
            }
            case 71: {
                return EDIT_LOCATION;
            }
            case 70: {
                return SETTINGS_READ_PREFERENCE;
            }
            case 69: {
                return SETTINGS_PRIVACY;
            }
            case 68: {
                return SETTINGS_PRIVACY_POLICY;
            }
            case 67: {
                return SETTINGS_PUSH;
            }
            case 66: {
                return SETTINGS_ACCOUNT;
            }
            case 65: {
                return SETTINGS_USER_AGREEMENT;
            }
            case 64: {
                return SETTINGS_JOIN_JIKE;
            }
            case 63: {
                return ACCOUNT_LOGIN_PHONE_SHORTCUT;
            }
            case 62: {
                return HASHTAG_DETAIL_POSTS;
            }
            case 61: {
                return TOPIC_DETAIL_TAB_SELECTED;
            }
            case 60: {
                return ACCOUNT_LOGIN_BY_PASSWORD;
            }
            case 59: {
                return ACCOUNT_LOGIN_BY_DYNAMIC_CODE;
            }
            // Code 58 still decodes to the deprecated TOPIC_DETAIL_TAB_STORY, so messages carrying
            // it are not treated as unknown.
            case 58: {
                return TOPIC_DETAIL_TAB_STORY;
            }
            case 57: {
                return TOPIC_DETAIL_TAB_HYBRID;
            }
            case 56: {
                return ACCOUNT_BIND_PHONE;
            }
            case 55: {
                return ACCOUNT_PRE_LOGIN;
            }
            case 54: {
                return ACCOUNT_BIND_PHONE_SHORTCUT;
            }
            case 53: {
                return HASHTAG_DETAIL_HOT;
            }
            case 52: {
                return TOPIC_DETAIL_TAB_SQUARE;
            }
            case 51: {
                return STORY_FEED;
            }
            case 50: {
                return TAB_FOLLOWINGS_FEED;
            }
            case 49: {
                return PROFILE_FOLLOWINGS;
            }
            case 48: {
                return MY_TOPIC_ALL;
            }
            case 47: {
                return NEARBY;
            }
            case 46: {
                return TAB_SUBSCRIBE;
            }
            case 45: {
                return HELP_FEEDBACK;
            }
            case 44: {
                return TAB_TOPIC_DISCOVERY;
            }
            case 43: {
                return EDIT_SCREENNAME;
            }
            case 42: {
                return COMMENTS_DETAIL;
            }
            case 41: {
                return PERSONAL_PAGE_PROFILE;
            }
            case 40: {
                return PROFILE_FOLLOWERS;
            }
            case 39: {
                return TOPIC_DETAIL_TAB_STORY_WALL;
            }
            case 38: {
                return QUESTION_DETAIL;
            }
            // Code 37 decodes to the deprecated EDIT_LOACTION, not to EDIT_LOCATION. Code 71 above
            // is the only path to EDIT_LOCATION.
            case 37: {
                return EDIT_LOACTION;
            }
            case 36: {
                return DATA_FREE;
            }
            case 35: {
                return RECOMMEND_JIKE;
            }
            case 34: {
                return REPOST_DETAIL;
            }
            case 33: {
                return EDIT_BIRTHDAY;
            }
            case 32: {
                return COMMENTS_CHAT_DETAIL;
            }
            case 31: {
                return NOTIFICATIONS_LIKE_LIST;
            }
            case 30: {
                return EDIT_SCHOOL;
            }
            case 29: {
                return POST_SELECT_TOPIC;
            }
            case 28: {
                return TOPIC_DETAIL_INTRO;
            }
            case 27: {
                return EDIT_PERSONAL_INFO;
            }
            case 26: {
                return HASHTAG_DETAIL;
            }
            case 25: {
                return PROFILE_BADGE_LIST;
            }
            case 24: {
                return POST_SELECT_LOCATION;
            }
            case 23: {
                return TOPIC_DETAIL_MEMBERS;
            }
            case 22: {
                return TAB_HOT;
            }
            case 21: {
                return OTHERS_TOPIC_ALL;
            }
            case 20: {
                return TAB_PERSONAL_UPDATE;
            }
            case 19: {
                return TOPIC_CREATED_ALL;
            }
            case 18: {
                return NOTIFICATIONS_SYSTEM;
            }
            case 17: {
                return NOTIFICATIONS_ME;
            }
            case 16: {
                return MY_TOPICS;
            }
            case 15: {
                return STORY_DETAIL;
            }
            case 14: {
                return ORIGINAL_POST_DETAIL;
            }
            case 13: {
                return POST_LOCATION_DETAIL;
            }
            case 12: {
                return STORY_EDIT;
            }
            case 11: {
                return PERSONAL_PAGE;
            }
            case 10: {
                return MY_COLLECTS;
            }
            case 9: {
                return ANSWER_DETAIL;
            }
            case 8: {
                return TAB_RECOMMEND;
            }
            case 7: {
                return SETTINGS;
            }
            case 6: {
                return CREATE_ORIGINAL_POST;
            }
            case 5: {
                return NEW_USER_POST_GUIDE;
            }
            case 4: {
                return EDIT_RELATIONSHIP_STATUS;
            }
            case 3: {
                return EDIT_BIO;
            }
            case 2: {
                return EDIT_INDUSTRY;
            }
            case 1: {
                return EDIT_GENDER;
            }
            // The 0 label has no body, so it falls out of the switch to the return below. That is
            // how 0 gives PAGE_NAME_UNSPECIFIED while the default returns null first.
            case 0: 
        }
        // Only case 0 reaches this line. Every other label, including default, returns inside the
        // switch.
        return PAGE_NAME_UNSPECIFIED;
    }

    /**
     * Returns the code used when the constant is written to the wire. For example, SEARCH gives 72
     * and PAGE_NAME_UNSPECIFIED gives 0.
     */
    @Override
    public final int getNumber() {
        // The comparison is by identity, which is reliable for enum constants. It singles out
        // UNRECOGNIZED so its -1 is never written out as if it were a real code.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        // Asking UNRECOGNIZED for its number is a runtime error rather than a silent -1. Code that
        // might hold this constant has to check for it before encoding.
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

}
