/*
 * Declares three no-argument callbacks: onSuccess, onRetry and onError.
 */
package ui.progress2;

public interface LoadStateListener {


    void onSuccess();

    void onRetry();

    void onError();


}
