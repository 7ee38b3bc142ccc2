/*
 * Holds a byte prefix of either 10 or 16 bytes, which its message describes as a namespace or a
 * namespace plus instance. It also formats that prefix as text.
 */
package nearby.messages.parcel2;

import com.google.android.gms.common.internal.Preconditions;
import app.util.text.format.MessageFormatter;

public class EddystoneUidPrefix extends AbstractPrefix {
  public EddystoneUidPrefix(byte[] bytes) {
    super(bytes);
    // The length check runs after super(bytes), so the superclass receives the array before a bad
    // length is rejected. A length such as 12 throws IllegalArgumentException.
    Preconditions.checkArgument(bytes.length == 10 || bytes.length == 16,
        "Bytes must be a namespace (10 bytes), or a namespace plus instance (16 bytes).");
  }

  @Override
  public String toString() {
    String value = String.valueOf(AbstractPrefix.bytesToString(bytes));
    // 26 is the length of the fixed text: 25 characters for the opening part plus 1 for the
    // closing brace.
    return MessageFormatter.appendAndBuild(new StringBuilder(value.length() + 26),
      "EddystoneUidPrefix{bytes=", value, "}");
  }
}
