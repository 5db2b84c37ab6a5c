package brick.breaker.arkaniod.outsource;

import android.app.Activity;

/**
 * In-app purchases. The billing service is not part of this build, so nothing is bought and the
 * user stays unpaid (AdsModule.sIsPremium stays false).
 */
public class InAppPurchases {

    public InAppPurchases(Activity activity) {
    }

    /**
     * Ends the billing connection; without a billing service there is none.
     */
    public static void onStop() {
    }
}
