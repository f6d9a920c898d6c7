package app.billing;

/** A product and the state of its purchase. */
public final class PurchaseInfo {

    /** The state of a paid purchase. */
    public static final int PURCHASED = 1;

    /** The state of a purchase that did not end paid. */
    public static final int UNPAID = 0;

    private final String productId;

    private final int state;

    public PurchaseInfo(String productId, int state) {
        this.productId = productId;
        this.state = state;
    }

    public String getProductId() {
        return productId;
    }

    public int getState() {
        return state;
    }
}
