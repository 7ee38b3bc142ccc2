/*
 * Marker type for views that receive continuous-query updates; it declares no methods.
 */
package app.stream.listener;

public interface StreamViewListener {
}
