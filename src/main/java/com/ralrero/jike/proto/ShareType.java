package com.ralrero.jike.proto;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code com.ralrero.jike.proto.ShareType}
 */
public enum ShareType
    implements Internal.EnumLite {
  /**
   * <code>SHARE_TYPE_UNSPECIFIED = 0;</code>
   */
  SHARE_TYPE_UNSPECIFIED(0),
  /**
   * DIRECT is wire number 1 and CARD is 2. These must stay in step with DIRECT_VALUE, CARD_VALUE
   * and the cases in forNumber.
   */
  DIRECT(1),
  CARD(2),
  /**
   * UNRECOGNIZED (-1) is never returned by forNumber, and getNumber throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>SHARE_TYPE_UNSPECIFIED = 0;</code>
   */
  public static final int SHARE_TYPE_UNSPECIFIED_VALUE = 0;
  public static final int DIRECT_VALUE = 1;
  public static final int CARD_VALUE = 2;


  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static ShareType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static ShareType forNumber(int value) {
    switch (value) {
      case 0: return SHARE_TYPE_UNSPECIFIED;
      case 1: return DIRECT;
      case 2: return CARD;
      // Only 0, 1 and 2 decode. forNumber(3) or forNumber(-1) returns null, so isInRange is false
      // for them.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ShareType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      ShareType> internalValueMap =
        new Internal.EnumLiteMap<ShareType>() {
          @Override
          public ShareType findValueByNumber(int number) {
            return ShareType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier internalGetVerifier() {
    return ShareTypeVerifier.INSTANCE;
  }

  private static final class ShareTypeVerifier implements
       Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new ShareTypeVerifier();

    @Override
    public boolean isInRange(int number) {
      return ShareType.forNumber(number) != null;
    }
  }

  private final int value;

  private ShareType(int value) {
    this.value = value;
  }
}
