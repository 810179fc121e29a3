/*
 * Hands out one fixed identifier string and keeps no state.
 */
package talvarix.internal;

public final class PlaceholderIdProvider {

  public static synchronized String getPlaceholderId() {
    return "00000000000000";
  }
}
