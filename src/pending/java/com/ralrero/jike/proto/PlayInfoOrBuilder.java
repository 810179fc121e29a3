package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

/**
 * Read accessors for PlayInfo. type (field 2) and id (field 3) each have a String getter and a
 * bytes getter over the same value.
 */
public interface PlayInfoOrBuilder extends
    t0 {

  @Override
  s0 getDefaultInstanceForType();

  /**
   * @return The startPlayTimestamp.
   */
  long getStartPlayTimestamp();

  /**
   * <code>string type = 2;</code>
   * @return The type.
   */
  String getType();
  /**
   * <code>string type = 2;</code>
   * @return The bytes for type.
   */
  i_2
      getTypeBytes();

  /**
   * <code>string id = 3;</code>
   * @return The id.
   */
  String getId();
  /**
   * <code>string id = 3;</code>
   * @return The bytes for id.
   */
  i_2
      getIdBytes();

  @Override
  boolean isInitialized();
}
