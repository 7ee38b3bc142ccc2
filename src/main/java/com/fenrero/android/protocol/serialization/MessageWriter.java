/*
 * Serializes a protocol message into one length-prefixed frame on an output stream. writeMessage
 * maps the message to a root primitive by its type, wraps it with the type name and the current
 * time, and marshals that into an in-memory buffer through the shared PrimitiveStreamWriter. The
 * caller's stream receives nothing until the size check passes; it then gets a marker byte, the
 * body length as a four-byte little-endian int, and the body.
 */
package com.fenrero.android.protocol.serialization;

import com.google.common.base.Preconditions;
import com.fenrero.android.protocol.message.ContentMsg;
import com.fenrero.android.protocol.message.HeartbeatMsg;
import com.fenrero.android.protocol.message.Msg;
import com.fenrero.android.protocol.message.StatusMsg;
import com.fenrero.android.protocol.primitive.MttBinary;
import com.fenrero.android.protocol.primitive.MttBoolean;
import com.fenrero.android.protocol.primitive.MttLong;
import com.fenrero.android.protocol.primitive.MttObject;
import com.fenrero.android.protocol.primitive.MttPrimitive;
import com.fenrero.android.protocol.primitive.MttRecord;
import com.fenrero.android.protocol.primitive.MttText;
import com.fenrero.android.reflect.MessageTooBigException;

import org.apache.commons.lang3.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class MessageWriter {
	
	/**
	 * MttPrimitive to byte[] marshaller.
	 */
	public static final PrimitiveStreamWriter objectWriter = new PrimitiveStreamWriter();
	
	/**
	 * Write a Message to a stream.
	 * 
	 * @param aMessage the message to write
	 * @param aStream the stream in which the message is written
	 * @throws IOException if some troubles occurs with the stream
	 * @throws MessageTooBigException if the resulting message goes over 2MB
	 */
	public static void writeMessage(final Msg aMessage, final OutputStream aStream) throws MessageTooBigException, IOException {
		Preconditions.checkNotNull(aMessage, "message can not be null");
		Preconditions.checkNotNull(aStream, "aStream can not be null");
		// The whole body is built in memory first because its length must be written before it.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(8 * 1024);
		final PrimitiveStreamWriter lWriter = objectWriter;
		MttPrimitive root;
		final String msgType = aMessage.getType().toString();
		// This is the send time taken here, not any time carried by the message.
		final long ts = System.currentTimeMillis();
		final Msg.MsgType messageType = aMessage.getType();
		switch (messageType) {
			case MESSAGE: {
				final ContentMsg usrMsg = (ContentMsg) aMessage;
				// Content messages become a five-element record: id, sync, guaranteed-delivery
				// flag, receipt time and content, in that fixed order.
				final MttRecord r = new MttRecord(5);
				r.setElt(0, new MttLong(usrMsg.getId()));
				r.setElt(1, new MttLong(usrMsg.getSync()));
				r.setElt(2, new MttBoolean(usrMsg.isGuaranteedDelivery()));
				r.setElt(3, new MttLong(usrMsg.getReceiptTime()));
				// A null content becomes the null primitive; otherwise the content is marshalled
				// on its own into a separate buffer and embedded as one binary element.
				if (usrMsg.getContent() == null) {
					r.setElt(4, MttPrimitive.NULL_VALUE);
				}
				else {
					final ByteArrayOutputStream bs = new ByteArrayOutputStream(8 * 1024);
					objectWriter.writeObject(usrMsg.getContent(), bs);
					r.setElt(4, new MttBinary(bs.toByteArray()));
					bs.close();
				}
				root = r;
				break;
			}
			case HEARTBEAT: {
				root = (new MttLong(((HeartbeatMsg) aMessage).getDone()));
				break;
			}
			// READY and REJECT messages cannot be written here and fail with an unchecked
			// exception rather than an IOException.
			case READY: {
				throw new UnsupportedOperationException();
			}
			case REJECT: {
				throw new UnsupportedOperationException();
			}
			case STATUS: {
				root = encodeStatus((StatusMsg) aMessage);
				break;
			}
			default: {
				throw new IOException("Unknown message type '" + messageType + "'");
			}
		}
		lWriter.writeObject(new MttObject(msgType, ts, root), baos);
		final byte[] data = baos.toByteArray();
		final int len = data.length;
		// 2097152 is 2 × 1024 × 1024; a body of 2097153 bytes is rejected before any byte reaches
		// aStream.
		if (len > 2097152) {
			throw new MessageTooBigException("Message is too big for being sent (" + len + " bytes.)");
		}
		aStream.write(-86);
		PrimitiveStreamWriter.writeInt(len, aStream);
		baos.writeTo(aStream);
		baos.flush();
		baos.close();
	}
	
	/**
	 * Builds a four-element record of pair bytes, uuid, done count and joined user infos;
	 * getUserInfos must not return null, since its size is read.
	 */
	public static MttPrimitive encodeStatus(final StatusMsg msg){
		//  userInfos encoding
		final Map<String,String> userInfos = msg.getUserInfos();
		final String[] lInfos = new String[userInfos.size()]; //should be a list ?
		int index = 0;
		for (final Map.Entry<String, String> pair : userInfos.entrySet()) {
			// Each entry becomes a key=value line, so a map {a=1, b=2} joins as a=1 and b=2
			// separated by a newline, in the map's iteration order; an empty map yields empty
			// text.
			lInfos[index++] = pair.getKey()+"="+pair.getValue();
		}
		MttRecord e = new MttRecord(4);
		e.setElt(0, new MttBinary(msg.getPair()));
		e.setElt(1, new MttText(msg.getUuid()));
		e.setElt(2, new MttLong(msg.getDone()));
		e.setElt(3, new MttText(StringUtils.join(lInfos, '\n', 0, lInfos.length)));
		return e;
	}
	
}
