// Stand-in for the Tag Manager runtime function base class.
package app.tracking;

public abstract class BaseFunction {
    public abstract Value call(EvalContext evalContext, Value... values);
}
