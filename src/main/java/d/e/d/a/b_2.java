package d.e.d.a;

import com.google.common.annotations.GwtCompatible;

/**
 * Enum describing suffix types and the separator codes that identify them.
 */
@GwtCompatible
public enum b_2 {
    /**
     * Codes must be distinct across all constants: the parser takes the first constant whose b or
     * c equals a code, and treats the c codes as closing a nesting level.
     */
    PRIVATE(':', ','),

    ICANN('!', '?');

    // ------------------------------------------------------------------------
    // Fields

    /**
     * The code that ends a suffix of this type when nested entries follow it.
     */
    public final char b;

    /**
     * The code that ends a suffix of this type and closes the current nesting level.
     */
    public final char c;

    // ------------------------------------------------------------------------
    // Construction

    /**
     * Constructor.
     *
     * @param aPrimarySeparator The code ending a suffix that is followed by nested entries.
     * @param aSecondarySeparator The code ending a suffix and its nesting level.
     */
    b_2(final char aPrimarySeparator, final char aSecondarySeparator) {
        b = aPrimarySeparator;
        c = aSecondarySeparator;
    }
}
