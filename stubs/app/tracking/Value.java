// Stand-in for the Tag Manager runtime value type (com.google.android.gms.tagmanager): a value a function takes
// or returns.
package app.tracking;

public class Value {
}
