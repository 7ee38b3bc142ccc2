// Stand-in for the Tag Manager runtime evaluation context handed to functions.
package app.tracking;

public class EvalContext {
}
