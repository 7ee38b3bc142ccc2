/*
 * Decodes framed protocol messages from a MarkableBuffer. read checks a five-byte header, returns
 * null until the buffer holds the whole frame, decodes the body into an MttObject with the shared
 * MttDecoder, and dispatches on that object's type name to one parse method per message kind. Each
 * parse method expects its root primitive in a fixed shape, usually a record whose elements sit at
 * fixed positions. Element types are checked with MttDecoder.checkType or checkEitherType before
 * each cast. MESSAGE payloads are an encoded object nested inside a binary element, and they are
 * decoded a second time with the same MttDecoder.
 */
package com.fenrero.android.protocol.serialization;

import com.fenrero.android.protocol.message.ContentMsg;
import com.fenrero.android.protocol.message.HeartbeatMsg;
import com.fenrero.android.protocol.message.Msg;
import com.fenrero.android.protocol.message.ReadyMsg;
import com.fenrero.android.protocol.message.RejectMsg;
import com.fenrero.android.protocol.message.StatusMsg;
import com.fenrero.android.protocol.primitive.MttBinary;
import com.fenrero.android.protocol.primitive.MttBoolean;
import com.fenrero.android.protocol.primitive.MttInteger;
import com.fenrero.android.protocol.primitive.MttLong;
import com.fenrero.android.protocol.primitive.MttObject;
import com.fenrero.android.protocol.primitive.MttPrimitive;
import com.fenrero.android.protocol.primitive.MttRecord;
import com.fenrero.android.protocol.primitive.MttText;
import com.fenrero.android.reflect.MarkableBuffer;
import com.fenrero.android.reflect.ReflectException;
import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;

import java.io.EOFException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads messages contained in a buffer.
 * 
 */
public final class MessageDecoder implements ElementReader {
    /**
     * Shared by every MessageDecoder instance; it decodes both the outer frame object and any
     * nested MESSAGE payload.
     */
    public final static MttDecoder primitiveReader = new MttDecoder();

    public MessageDecoder() {
        super();
    }

    @Override
    @SneakyThrows
    public final Msg read(final MarkableBuffer buffer) {
    	if (buffer.remaining() < 5) // the minimum message size is magic (1) + size (4)
            return null;
    	
    	int messageWireSize;
    	try {
            final byte magicNumber = buffer.read();
            if(magicNumber == -1)
                throw new EOFException("Unable to get magic number.");
            if (magicNumber != -86) // 0xAA starts every frame
                throw new ReflectException("Invalid magic number: " + magicNumber);
        
            // The size counts only the bytes after the header, since it is compared with what
            // remains once the magic byte and the size itself are consumed; with 12 bytes left and
            // a size of 20, read returns null.
            messageWireSize = MttDecoder.readInt(buffer);
    	} catch (ReflectException e) {
            throw e;
        }
        
        if(buffer.remaining() < messageWireSize) // The full message can't be read now.
            return null;
        
        // The frame body is decoded here only after the size check has passed, so a partly arrived
        // body is never parsed.
        final MttObject frameObject = primitiveReader.readObject(buffer);

        Msg transferedItem;
        try {
            // valueOf is the standard enum lookup, so a type name that matches no constant throws
            // IllegalArgumentException here; the default branch is reached only by constants that
            // have no case.
            final Msg.MsgType messageType = Msg.MsgType.valueOf(frameObject.getType());
            switch (messageType) {
            case MESSAGE:
                transferedItem = parseMessage(frameObject);
                break;
            case READY:
                transferedItem = parseReady(frameObject);
                break;
            case HEARTBEAT:
                transferedItem = parseHeatbeat(frameObject);
                break;
            case REJECT:
                transferedItem = parseReject(frameObject);
                break;
            case STATUS:
                transferedItem = parseStatus(frameObject);
                break;
            default:
            	throw new IOException("Unknown message type \'" + messageType +"\'");
            }
        } catch (SerializationException e) {
        	throw e;
        }
    	    	
        return transferedItem;
    }

    /**
     * Expects a record of five elements: id (long), sync (long), guaranteed-delivery flag (TRUE or
     * FALSE), receipt time (long), and payload (BINARY or NULL).
     */
    private static Msg parseMessage(MttObject frameObject) throws SerializationException, EOFException {
    	    ContentMsg transferedItem;
    	
        final MttRecord record = (MttRecord) MttDecoder.checkType(frameObject.getRoot(), MttPrimitive.MttPrimitiveType.RECORD);

        final MttLong id = (MttLong) MttDecoder.checkType(record.getElt(0), MttPrimitive.MttPrimitiveType.LONG);
        final MttLong sync = (MttLong) MttDecoder.checkType(record.getElt(1), MttPrimitive.MttPrimitiveType.LONG);
        final MttBoolean guaranteedDelivery = (MttBoolean) MttDecoder.checkEitherType(record.getElt(2), MttPrimitive.MttPrimitiveType.TRUE, MttPrimitive.MttPrimitiveType.FALSE);
        final MttLong receiptTime = (MttLong) MttDecoder.checkType(record.getElt(3), MttPrimitive.MttPrimitiveType.LONG);

        // A NULL payload leaves content null, so the ContentMsg is built with no body.
        MttPrimitive payload =  MttDecoder.checkEitherType(record.getElt(4), MttPrimitive.MttPrimitiveType.BINARY, MttPrimitive.MttPrimitiveType.NULL);

        Object content = null;
        if (payload.getType().equals(MttPrimitive.MttPrimitiveType.BINARY)) {
        	   final MttBinary data = (MttBinary) payload;
        	   // The binary payload holds another encoded object, read from a fresh buffer wrapped
        	   // around its bytes.
        	   MarkableBuffer markableBuffer = MarkableBuffer.wrap(data.value());
        	   MttObject object = primitiveReader.readObject(markableBuffer);
            content = object;
        }

        transferedItem = new ContentMsg((MttObject) content);
        transferedItem.setId(id.value());
        transferedItem.setSync(sync.value());
        // The timestamp comes from the frame object's date and not from the record; the receipt
        // time comes from element 3.
        transferedItem.setTimestamp(frameObject.getDate());

        transferedItem.setReceiptTime(receiptTime.value());
        transferedItem.setGuaranteedDelivery(guaranteedDelivery.value());
		return transferedItem;
	}

	/**
	 * Expects a record whose first element is optional text (TEXT or NULL) and whose second is an
	 * integer error code; NULL text becomes a null string in the RejectMsg.
	 */
	private static Msg parseReject(MttObject frameObject) throws SerializationException {
		final MttRecord record = (MttRecord) MttDecoder.checkType(frameObject.getRoot(), MttPrimitive.MttPrimitiveType.RECORD);
        final MttPrimitive nullableInfo = MttDecoder.checkEitherType(record.getElt(0), MttPrimitive.MttPrimitiveType.TEXT, MttPrimitive.MttPrimitiveType.NULL);
        final MttInteger errorcode = (MttInteger) MttDecoder.checkType(record.getElt(1), MttPrimitive.MttPrimitiveType.INTEGER);

        final String additionalInfo = nullableInfo.getType().equals(MttPrimitive.MttPrimitiveType.TEXT) ? ((MttText) nullableInfo).value() : null;
        return new RejectMsg(additionalInfo, errorcode.value());
	}

	/**
	 * Unlike the other kinds, the heartbeat root is a bare long and not a record.
	 */
	private static Msg parseHeatbeat(MttObject frameObject) throws SerializationException {
		final MttLong heartbeatNumber = (MttLong) MttDecoder.checkType(frameObject.getRoot(), MttPrimitive.MttPrimitiveType.LONG);
		return new HeartbeatMsg(heartbeatNumber.value());
	}
	
	/**
	 * Expects a record of seven positional elements; only element 5, the lowest server id, may be
	 * NULL, and then it is passed on as null.
	 */
	private static Msg parseReady(MttObject frameObject) throws SerializationException {
		final MttRecord record = (MttRecord) MttDecoder.checkType(frameObject.getRoot(), MttPrimitive.MttPrimitiveType.RECORD);
        final MttLong lastServerMessage = (MttLong) MttDecoder.checkType(record.getElt(0), MttPrimitive.MttPrimitiveType.LONG);
        final MttInteger maxUnreceiptedMessage = (MttInteger) MttDecoder.checkType(record.getElt(1), MttPrimitive.MttPrimitiveType.INTEGER);
        final MttBoolean replayQueue = (MttBoolean) MttDecoder.checkEitherType(record.getElt(2), MttPrimitive.MttPrimitiveType.TRUE, MttPrimitive.MttPrimitiveType.FALSE);
        final MttLong maxClientOfflineTimeout = (MttLong) MttDecoder.checkType(record.getElt(3), MttPrimitive.MttPrimitiveType.LONG);
        final MttLong flushOnSync = (MttLong) MttDecoder.checkType(record.getElt(4), MttPrimitive.MttPrimitiveType.LONG);
        final MttPrimitive nullableLowestID = MttDecoder.checkEitherType(record.getElt(5), MttPrimitive.MttPrimitiveType.NULL, MttPrimitive.MttPrimitiveType.TEXT);
        final MttText protocolVersion = (MttText) MttDecoder.checkType(record.getElt(6), MttPrimitive.MttPrimitiveType.TEXT);

        final String lowestServerID;
        if (nullableLowestID.getType().equals(MttPrimitive.MttPrimitiveType.TEXT))
            lowestServerID = ((MttText) nullableLowestID).value();
        else 
            lowestServerID = null;

        return new ReadyMsg(lastServerMessage.value(), maxUnreceiptedMessage.value(), replayQueue.value(), 
                maxClientOfflineTimeout.value(), flushOnSync.value(), lowestServerID, protocolVersion.value());
	}
	
	/**
	 * Expects a record of binary id, text tag, long id and text information; the information text
	 * is turned into a key/value map.
	 */
	public static Msg parseStatus(MttObject frameObject) throws SerializationException {
		final MttRecord record = (MttRecord) MttDecoder.checkType(frameObject.getRoot(), MttPrimitive.MttPrimitiveType.RECORD);
        final MttBinary statusMessageId = (MttBinary) MttDecoder.checkType(record.getElt(0), MttPrimitive.MttPrimitiveType.BINARY);
        final MttText statusInfoTag = (MttText) MttDecoder.checkType(record.getElt(1), MttPrimitive.MttPrimitiveType.TEXT);
        final MttLong statusInfoId = (MttLong) MttDecoder.checkType(record.getElt(2), MttPrimitive.MttPrimitiveType.LONG);
        final MttText information = (MttText) MttDecoder.checkType(record.getElt(3), MttPrimitive.MttPrimitiveType.TEXT);
        
        // StringUtils.split drops empty tokens, so blank lines add nothing; for example "a=1=2\n\n
        // b = c " gives the two lines "a=1=2" and " b = c ".
        String infoLines[] = StringUtils.split(information.value(), '\n');
        Map<String, String> infos = new HashMap<String, String>(infoLines.length);
        int emptyKey = 0;
        for (int i = 0; i < infoLines.length; i++) {
        	// Every '=' splits, and empty tokens are kept, so "a=1=2" gives ["a","1","2"] and "=x"
        	// gives ["","x"].
        	String[] pair = StringUtils.splitPreserveAllTokens(infoLines[i], '=');
        	String key = pair.length > 0 ? pair[0] != null ? pair[0].trim() : "" : "empty_" + emptyKey++; 
        	// Tokens after the key are joined back with '=', so "a=1=2" maps "a" to "1=2"; a line
        	// with no '=' maps its trimmed text to an empty value.
        	String value = pair.length >= 2 ? StringUtils.join(pair, '=', 1, pair.length) : "";
        	// Keys and values are trimmed, and a repeated key keeps the value from its last line.
        	infos.put( key, value != null ? value.trim() : "" );
		}
        return new StatusMsg( statusMessageId.value(), statusInfoTag.value(), statusInfoId.value(), infos );
	}
}
