/*
 * Declares two no-argument callbacks, onLoadStarted and onLoadFinished, returning nothing.
 */
package ui.progress2;

public interface LoadListener {
    void onLoadStarted();
    void onLoadFinished();
}
