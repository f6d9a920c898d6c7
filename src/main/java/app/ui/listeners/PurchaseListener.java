/*
 * Turns billing callbacks for MainActivity into the shared static flag
 * ContactSeparators.isPremium. A purchase update in state 1 sets the flag true, and other states
 * leave it untouched. A purchase result sets it true with a thanks toast only for product
 * "premium_upgrade1" in state 1. Any other result sets it false and shows a failure toast. Loaded
 * prices are null-checked and otherwise ignored.
 */
package app.ui.listeners;

import com.veldara.forwa.ui.activities.MainActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.billing.BillingListener;
import app.billing.PurchaseInfo;
import app.util.ContactSeparators;

public final class PurchaseListener implements BillingListener {

    public final MainActivity activity;

    @Override
    public void onPurchaseUpdated(PurchaseInfo purchaseInfo) {
        Intrinsics.checkNotNullParameter(purchaseInfo, "purchaseInfo");
        if (purchaseInfo.getState() == 1) {
            ContactSeparators.isPremium = true;
        }
    }

    @Override // app.billing.BillingListener
    public void onPurchaseResult(PurchaseInfo purchaseInfo) {
        Intrinsics.checkNotNullParameter(purchaseInfo, "purchaseInfo");
        // Both conditions must hold: state 1 for any other product id still takes the unsuccessful
        // branch and clears the flag.
        if (Intrinsics.areEqual(purchaseInfo.getProductId(), "premium_upgrade1") && purchaseInfo.getState() == 1) {
            MainActivity mainActivity = this.activity;
            mainActivity.showToast(mainActivity, "Thanks for purchasing!");
            ContactSeparators.isPremium = true;
            return;
        }
        MainActivity mainActivity2 = this.activity;
        mainActivity2.showToast(mainActivity2, "Your purchase was unsuccessful!");
        ContactSeparators.isPremium = false;
    }


    public PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIapKeyPricesLoaded(Map<String, String> iapKeyPrices) {
        Intrinsics.checkNotNullParameter(iapKeyPrices, "iapKeyPrices");
    }
}
