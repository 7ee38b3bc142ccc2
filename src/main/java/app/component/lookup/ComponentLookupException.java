package app.component.lookup;

/**
 * Checked failure for ComponentLister.enableComponent. It carries only a message.
 */
@Deprecated
public class ComponentLookupException extends Exception {

  /**
   * Constructor taking error message.
   * 
   * @param errorMessage
   *          the error message to give.
   */
  public ComponentLookupException(final String errorMessage) {
    super(errorMessage);
  }

}
