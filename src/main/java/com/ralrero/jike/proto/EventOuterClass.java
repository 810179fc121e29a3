/*
 * Holder class that cannot be instantiated; its extension registration adds nothing to the
 * registry.
 */
package com.ralrero.jike.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class EventOuterClass {
  private EventOuterClass() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
}
