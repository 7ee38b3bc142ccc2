package app.component.lookup;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Lists application components and changes their enabled state. listComponents returns a raw List.
 */
public interface ComponentLister {

  public List listComponents();

  /**
   * @param context
   *          the context to use.
   * @param componentName
   *          the target component.
   * @param state
   *          the value to apply.
   * @throws ComponentLookupException
   *           if the operation fails.
   */
  public void enableComponent(Context context, ComponentName componentName, int state)
      throws ComponentLookupException;
}
