/*
 * Identifiable item that reports both a type and a presenting type string.
 */
package app.feed2;

public interface PresentingItem extends Identifiable {
    String type();

    String presentingType();
}
