/*
 * Maps protobuf wire numbers 0 through 6 to action constants and back, following the protobuf-lite
 * EnumLite contract. forNumber turns a decoded integer into a constant, the value map delegates to
 * it, and getNumber gives the integer for encoding.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.Internal;

public enum ActionType implements Internal.EnumLite {
    ACTION_TYPE_UNSPECIFIED(0),
    REFRESH(1),
    SCROLL(2),
    CLICK(3),
    VIEW(4),
    DRAG(5),
    PULL(6),
    UNRECOGNIZED(-1);
    
    private static final Internal.EnumLiteMap<ActionType> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<ActionType>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public ActionType findValueByNumber(int i) {
            return ActionType.forNumber(i);
        }
    };
    private final int number;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // UNRECOGNIZED carries no real wire number, so asking for its -1 throws instead of
        // returning it.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static ActionType forNumber(int i) {
        if (i == 0) {
            return ACTION_TYPE_UNSPECIFIED;
        }
        if (i == 1) {
            return REFRESH;
        }
        if (i == 2) {
            return SCROLL;
        }
        if (i == 3) {
            return CLICK;
        }
        if (i == 4) {
            return VIEW;
        }
        if (i == 5) {
            return DRAG;
        }
        // Numbers outside 0 to 6, such as 7 or -1, return null rather than UNRECOGNIZED.
        if (i != 6) {
            return null;
        }
        return PULL;
    }

    private ActionType(int i) {
        this.number = i;
    }
}
