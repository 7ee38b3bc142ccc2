package ui.progress2;

/**
 * Listen to loading status
 */
public interface LoadingListener {

    /**
     * Listen to loading state change.
     */
    void onLoadingChanged(boolean fromFinalState);

}
