// Stand-in for the app store's billing service, which can't be had here. It answers unpaid: it owns
// no purchase, lists no prices, and every purchase ends unpaid. Only a test's own call to
// answerPaid(productId) makes it answer paid for that product; no key, setting or start does.
package billing.store;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingStore {

    private static final Set<String> paidProducts = Collections.synchronizedSet(new HashSet<>());

    /** For tests only: from now on the store answers paid for this product. */
    public static void answerPaid(String productId) {
        paidProducts.add(productId);
    }

    /** For tests only: the store answers unpaid again. */
    public static void answerUnpaid() {
        paidProducts.clear();
    }

    /** Connects to the store; the stand-in is always there. */
    public void connect() {
    }

    /** The products the user owns. */
    public List<String> queryOwnedProducts() {
        return new ArrayList<>(paidProducts);
    }

    /** The price of each product the store lists, by product id. */
    public Map<String, String> queryPrices() {
        return Collections.emptyMap();
    }

    /** Runs the store's purchase flow; true when the product ends paid. */
    public boolean purchase(Activity activity, String productId) {
        return paidProducts.contains(productId);
    }
}
