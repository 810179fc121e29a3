package com.ralrero.jike.proto;

import f.e.c.q;

public final class EventOuterClass {
  /**
   * Private constructor, since the class has only static members.
   */
  private EventOuterClass() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(q registry) {
  }
}
