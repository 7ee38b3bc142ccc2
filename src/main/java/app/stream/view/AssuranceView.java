/*
 * Marker type with no methods; AssuranceCqManager reaches its target only by casting.
 */
package app.stream.view;

public interface AssuranceView {
}
