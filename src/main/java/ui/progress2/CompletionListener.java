/*
 * Declares a single no-argument callback, onComplete, returning nothing.
 */
package ui.progress2;

public interface CompletionListener {

    void onComplete();

}
