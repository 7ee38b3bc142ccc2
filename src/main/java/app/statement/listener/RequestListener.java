/*
 * Callback pair: onRequest receives a network Request, onFinished takes no arguments.
 */
package app.statement.listener;

import com.fenrero.android.network.request.Request;

public interface RequestListener {

    public void onRequest(Request request);

    public void onFinished();
}
