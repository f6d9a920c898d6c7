package app.billing;

import android.app.Activity;

import billing.store.BillingStore;

/** Connects to the app store's billing and reports purchases to its listener. */
public final class BillingService {

    public final BillingListener listener;

    public final BillingStore store;

    public BillingService(BillingListener listener) {
        this.listener = listener;
        this.store = new BillingStore();
        this.store.connect();
    }

    /** Once the store is connected: reports each owned purchase, then the products' prices. */
    public static void processAfterSetup(BillingService billingService) {
        for (String productId : billingService.store.queryOwnedProducts()) {
            billingService.listener.onPurchaseUpdated(new PurchaseInfo(productId, PurchaseInfo.PURCHASED));
        }
        billingService.listener.onIapKeyPricesLoaded(billingService.store.queryPrices());
    }

    /** Buys the product through the store and reports how the purchase ended. */
    public void purchase(Activity activity, String productId) {
        boolean paid = store.purchase(activity, productId);
        listener.onPurchaseResult(new PurchaseInfo(productId, paid ? PurchaseInfo.PURCHASED : PurchaseInfo.UNPAID));
    }
}
