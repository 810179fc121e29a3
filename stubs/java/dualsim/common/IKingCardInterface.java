// Stand-in for the King-card SDK's card interface (dualsim.common, vendor AAR not on Maven).
package dualsim.common;

import android.app.Activity;

public interface IKingCardInterface {

    interface OnChangeListener {
        void onChanged(OrderCheckResult result);

        void onNetworkChanged(OrderCheckResult result);
    }

    /** The last known result, null while the card has not been checked. */
    OrderCheckResult getResult();

    void registerOnChangeListener(OnChangeListener listener);

    IKcActivationViewer generateActivationView(Activity activity);
}
