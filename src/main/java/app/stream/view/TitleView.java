package app.stream.view;

/**
 * Has no methods. TitleCqManager casts it to TitleListFragment to reach its views.
 */
public interface TitleView {
}
