package app.billing;

import java.util.Map;

/** What BillingService reports: owned purchases, the result of a purchase, the products' prices. */
public interface BillingListener {

    void onPurchaseUpdated(PurchaseInfo purchaseInfo);

    void onPurchaseResult(PurchaseInfo purchaseInfo);

    void onIapKeyPricesLoaded(Map<String, String> iapKeyPrices);
}
