/*
 * Callback pair: onResponse receives a network Request, onDone takes no arguments.
 */
package app.statement.listener;

import com.fenrero.android.network.request.Request;

public interface ResponseListener {

    public void onResponse(Request request);

    public void onDone();
}
