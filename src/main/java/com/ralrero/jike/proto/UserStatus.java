/*
 * Maps the protobuf wire numbers 0 to 4 of a user status onto enum constants and back, with
 * UNRECOGNIZED standing for any number outside that set. forNumber is the single lookup: valueOf,
 * the value map and the verifier all delegate to it, so a new case added there reaches all three.
 * getNumber returns the stored number but refuses UNRECOGNIZED.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code UserStatus}
 */
public enum UserStatus
    implements Internal.EnumLite {
  /**
   * <code>USER_STATUS_UNSPECIFIED = 0;</code>
   */
  USER_STATUS_UNSPECIFIED(0),
  /**
   * <code>HAS_PUBLIC_STORY = 1 [deprecated = true];</code>
   */
  @Deprecated HAS_PUBLIC_STORY(1),
  /**
   * <code>IS_LIVE = 2;</code>
   */
  IS_LIVE(2),
  /**
   * <code>HAS_UNREAD_STORY = 3;</code>
   */
  HAS_UNREAD_STORY(3),
  /**
   * <code>HAS_READ_STORY = 4;</code>
   */
  HAS_READ_STORY(4),
  /**
   * Carries -1, but forNumber never returns this constant; a lookup of -1 yields null like any
   * other unknown number.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>USER_STATUS_UNSPECIFIED = 0;</code>
   */
  public static final int USER_STATUS_UNSPECIFIED_VALUE = 0;
  /**
   * <code>HAS_PUBLIC_STORY = 1 [deprecated = true];</code>
   */
  @Deprecated
  public static final int HAS_PUBLIC_STORY_VALUE = 1;
  /**
   * <code>IS_LIVE = 2;</code>
   */
  public static final int IS_LIVE_VALUE = 2;
  /**
   * <code>HAS_UNREAD_STORY = 3;</code>
   */
  public static final int HAS_UNREAD_STORY_VALUE = 3;
  /**
   * <code>HAS_READ_STORY = 4;</code>
   */
  public static final int HAS_READ_STORY_VALUE = 4;


  public final int getNumber() {
    // UNRECOGNIZED has no real wire number, so asking for one throws instead of leaking -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static UserStatus valueOf(int value) {
    return forNumber(value);
  }

  public static UserStatus forNumber(int value) {
    switch (value) {
      case 0: return USER_STATUS_UNSPECIFIED;
      case 1: return HAS_PUBLIC_STORY;
      case 2: return IS_LIVE;
      case 3: return HAS_UNREAD_STORY;
      case 4: return HAS_READ_STORY;
      // Unknown numbers give null, not UNRECOGNIZED; for example forNumber(5) and forNumber(-1)
      // both return null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<UserStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * One shared instance, so every caller of internalGetValueMap gets the same object.
   */
  private static final Internal.EnumLiteMap<
      UserStatus> internalValueMap =
        new Internal.EnumLiteMap<UserStatus>() {
          public UserStatus findValueByNumber(int number) {
            return UserStatus.forNumber(number);
          }
        };

  public static Internal.EnumVerifier internalGetVerifier() {
    return UserStatusVerifier.INSTANCE;
  }

  private static final class UserStatusVerifier implements
       Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new UserStatusVerifier();
    public boolean isInRange(int number) {
      // True only for 0 through 4; for example 7 gives false because forNumber(7) is null.
      return UserStatus.forNumber(number) != null;
    }
  };

  private final int value;

  private UserStatus(int value) {
    this.value = value;
  }
}
