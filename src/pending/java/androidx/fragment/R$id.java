/*
 * Holds fixed integer ID constants named for view tags; nothing here reads or changes them.
 */
package androidx.fragment;

public final class R$id {
    /**
     * The private constructor stops instances, so the class only serves its static constants.
     */
    private R$id() {
    }

    public static final int fragment_container_view_tag = 2131362113;
    public static final int special_effects_controller_view_tag = 2131363036;
    public static final int visible_removing_fragment_view_tag = 2131363556;

}
