// Stand-in for the Tag Manager runtime constants.
package app.tracking;

public final class Constants {
    public static final Value UNDEFINED = new Value();

    private Constants() {
    }
}
