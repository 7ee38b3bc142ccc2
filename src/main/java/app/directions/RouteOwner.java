package app.directions;

/**
 * Owner of a {@link DirectionsTask}.
 */
public interface RouteOwner {
}
