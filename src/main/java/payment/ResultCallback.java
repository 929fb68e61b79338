/*
 * Two-outcome callback with no result data: one method for success, one for failure.
 */
package payment;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
