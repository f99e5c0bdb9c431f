// Stand-in for the app store's billing service: no store is reached, so a purchase answers unpaid
// unless a test sets it paid.
package billing;

public class Billing {

    /** Only a test sets this. */
    public static boolean paid;

    public boolean purchase(String product) {
        return paid;
    }
}
