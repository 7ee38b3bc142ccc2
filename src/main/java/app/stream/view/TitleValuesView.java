package app.stream.view;

/**
 * Has no methods. TitleValuesCqManager casts it to TitleValuesFragment to reach its views.
 */
public interface TitleValuesView {
}
