/*
 * Callback that receives one int result through onResult.
 */
package app.browser.resolve;

public interface ResultListener {
    void onResult(int result);
}
