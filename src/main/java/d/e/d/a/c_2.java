package d.e.d.a;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Utility class used to parse encoded suffix sections.
 */
@GwtCompatible
public class c_2 {

    // ------------------------------------------------------------------------
    // Static Fields

    /** Reusable empty joiner. **/
    public static final Joiner a = Joiner.on("");

    // ------------------------------------------------------------------------
    // Static methods

    /**
     * Parse all suffixes in given {@link CharSequence}.
     *
     * @param aString The String containing suffixes
     * @return A Map keyed by suffix, valued by corresponding type.
     * @throws IllegalArgumentException if unable to parse suffixes completely.
     */
    public static ImmutableMap<String, b_2> a(final CharSequence aString) {
        // Variable declaration
        final ImmutableMap.Builder<String, b_2> builder = ImmutableMap.builder();
        final int length =  aString.length();

        // Loop through string until end of text is reached
        for (int start = 0; start < length;) {
            // Each top-level section starts with an empty accumulator. The linked list keeps the
            // head inserts and removals below cheap. A call with no separator left returns length
            // + 1, which ends this loop.
            start += a(Lists.<String>newLinkedList(), aString.subSequence(start, length), builder);
        }
        // ImmutableMap.Builder.build() throws IllegalArgumentException if the same suffix was put
        // twice.
        return builder.build();
    }

    // ------------------------------------------------------------------------
    // Parsing methods

    /**
     * Parse the section starting at the first character of the input String and return the position
     * at which next section begins.
     *
     * @param someStrings Accumulator of string chunks composing the suffix.
     * @param aString The String being parsed.
     * @param anOutput Builder receiving parsed suffixes.
     * @return The number of characters consumed, namely the index at which the next section starts.
     * @throws IllegalArgumentException if unable to parse suffix completely.
     */
    public static int a(final List<String> someStrings,
                        final CharSequence aString,
                        final ImmutableMap.Builder<String, b_2> anOutput) {
        // Variable declaration
        final int length = aString.length();
        // Stays 0 when no separator remains. The rest is then taken as a chunk, no entry is added,
        // and length + 1 is returned.
        char citedOpenCode = 0;
        int suffixEnd = 0;

        // Find next separator, whatever type it is
        for (; suffixEnd < length; ++suffixEnd) {
            final char current = aString.charAt(suffixEnd);
            // '&' ends a chunk without an entry and opens a nesting level. ':' and '!' add an
            // entry and open a level. ',' and '?' add an entry and close the level.
            if (current == '&'
                    || current == '?'
                    || current == '!'
                    || current == ':'
                    || current == ',') {
                citedOpenCode = current;
                break;
            }
        }

        // Assign everything preceding the separator, reversed, to accumulator
        CharSequence newChunk = aString.subSequence(0, suffixEnd);
        final int chunkLength = newChunk.length();
        // Chunks are stored reversed and flipped back here, e.g. ".oc" nested under "ku" joins to
        // "co.uk". A single character needs no flip.
        if (chunkLength > 1) {
            final char[] chars = new char[chunkLength];
            chars[0] = newChunk.charAt(chunkLength - 1);
            for (int newIndex = 1; newIndex < chunkLength; ++newIndex) {
                chars[newIndex] = newChunk.charAt(chunkLength - 1 - newIndex);
                // Keep surrogate pairs in their original order
                if (Character.isSurrogatePair(chars[newIndex], chars[newIndex - 1])) {
                    final char nextChar = chars[newIndex];
                    chars[newIndex] = chars[newIndex - 1];
                    chars[newIndex - 1] = nextChar;
                }
            }
            newChunk = new String(chars);
        }
        // Inner chunks go at the head, so the joined code reads from the innermost chunk outward.
        someStrings.add(0, newChunk.toString());

        // Process cited codes
        if (citedOpenCode == '!'
                || citedOpenCode == '?'
                || citedOpenCode == ':'
                || citedOpenCode == ',') {
            // Build citation code
            final String code = a.join(someStrings);
            // An empty joined code adds no entry.
            if (code.length() > 0) {
                boolean isFound = false;
                for (final b_2 type : b_2.values()) {
                    if (type.b == citedOpenCode || type.c == citedOpenCode) {
                        anOutput.put(code, type);
                        isFound = true;
                        break;
                    }
                }
                // If we couldn't find corresponding code
                if (!isFound) {
                    throw new IllegalArgumentException("No enum corresponding to given code: " + citedOpenCode);
                }
            }
        }

        int nextStart = suffixEnd + 1;

        // If the current level is closed
        if (citedOpenCode == '?' || citedOpenCode == ',') {
            // Do nothing
        } else {
            // Parse nested sections until the level is closed
            while (nextStart < length) {
                // After each nested section, a following '?' or ',' closes this level and is
                // consumed. An outer level therefore needs its own closing code after its last
                // child, e.g. "ku!.oc??".
                nextStart += a(someStrings, aString.subSequence(nextStart, length), anOutput);
                // If closed with a secondary code
                if (aString.charAt(nextStart) == '?' || aString.charAt(nextStart) == ',') {
                    // Break
                    ++nextStart;
                    break;
                }
            }
        }
        // Remove portion
        someStrings.remove(0);

        // This call's chunk has already been removed, so sibling sections see only the parent
        // prefix.
        return nextStart;
    }
}
