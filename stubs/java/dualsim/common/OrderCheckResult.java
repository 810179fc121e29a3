// Stand-in for the King-card SDK's order check result (dualsim.common, vendor AAR not on Maven).
package dualsim.common;

public class OrderCheckResult {
    /** 1 when the SIM is a King card. */
    public int jalmerex;
    /** Activation state of the card, e.g. "ACTIVESUCC". */
    public String stateTag;
}
