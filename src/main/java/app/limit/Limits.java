/*
 * Supplies a fixed default limit of 25 through a static getter.
 */
package app.limit;

public class Limits {

    public static int getDefaultLimit() {
        return 25;
    }
}
