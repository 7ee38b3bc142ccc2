/*
 * Holds a prefix of 16, 18 or 20 bytes and reads its parts through big-endian ByteBuffer access.
 * Bytes 0 to 15 form a UUID, bytes 16 to 17 the major and bytes 18 to 19 the minor. Major and
 * minor come back null when the prefix is too short to hold them, and toString prints those nulls
 * as the text "null".
 */
package nearby.messages.parcel2;

import java.nio.ByteBuffer;
import java.util.UUID;

import com.google.android.gms.common.internal.Preconditions;
import app.util.text.format.MessageFormatter;

public class IBeaconIdPrefix extends AbstractPrefix {
  public IBeaconIdPrefix(byte[] bytes) {
    super(bytes);
    Preconditions.checkArgument(bytes.length == 16 || bytes.length == 18 || bytes.length == 20,
        "Prefix must be a UUID, a UUID and a major, or a UUID, a major, and a minor.");
  }

  public UUID getProximityUuid() {
    ByteBuffer buffer = ByteBuffer.wrap(bytes);
    // The two relative getLong calls run left to right. Bytes 0-7 become the most significant half
    // and bytes 8-15 the least significant half.
    return new UUID(buffer.getLong(), buffer.getLong());
  }

  public Short getMajor() {
    if (bytes.length >= 18) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      // This is an absolute read, so the buffer position is unchanged. The value is signed, so the
      // bytes FF FF give -1.
      return Short.valueOf(buffer.getShort(16));
    }
    return null;
  }

  public Short getMinor() {
    if (bytes.length == 20) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      // Only a 20-byte prefix has a minor. An 18-byte prefix returns null here, while getMajor
      // still returns a value.
      return buffer.getShort(18);
    }
    return null;
  }

  @Override
  public String toString() {
    ByteBuffer buffer = ByteBuffer.wrap(bytes);
    String proximityUuidValue =
        String.valueOf(new UUID(buffer.getLong(), buffer.getLong()));
    String majorValue = String.valueOf(getMajor());
    String minorValue = String.valueOf(getMinor());
    // 47 is the total length of the fixed text: 30 for the opening part, 8 for each of the two
    // labels and 1 for the closing brace.
    StringBuilder builder = new StringBuilder(proximityUuidValue.length() +
        majorValue.length() + minorValue.length() + 47);
    MessageFormatter.appendAll(builder,
        "IBeaconIdPrefix{proximityUuid=",
        proximityUuidValue,
        ", major=",
        majorValue);
    return
      MessageFormatter.appendAndBuild(builder,
        ", minor=",
        minorValue,
        "}");
  }
}
