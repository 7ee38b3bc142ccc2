/*
 * Round-trips values through the serializer. MttReflectEncoder turns objects into primitive trees,
 * and MessageWriter frames a message into bytes. MessageDecoder reads the frame back from a
 * MarkableBuffer, and PrimitiveDecoder rebuilds objects. The encoder and decoder must share one
 * ClassNameRegistry whose names were registered before encoding. The tests cover a nested bean
 * graph inside a content message, two equal maps, inline primitives and null, and the fields of a
 * status message.
 */
package com.fenrero.android.protocol.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrero.android.network.clientchannel.internal.ClassNameRegistry;
import com.fenrero.android.protocol.message.ContentMsg;
import com.fenrero.android.protocol.message.Msg;
import com.fenrero.android.protocol.message.StatusMsg;
import com.fenrero.android.protocol.primitive.MttObject;
import com.fenrero.android.reflect.MarkableBuffer;
import com.fenrero.android.streamdata.internal.ContinuousResponse;
import com.fenrero.android.streamdata.internal.operation.ChangeSetImpl;
import com.fenrero.android.streamdata.internal.operation.Modification;
import com.fenrero.android.streamdata.internal.operation.ModificationImpl;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WireRoundTripTest {

	/** Writes the message as a frame and reads it back from the bytes. */
	private static Msg writeAndRead(Msg aMessage) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The writer fills the stream with one framed message. flip is called between filling the
		// buffer and decoding it, so the decoder reads what write put there.
		MessageWriter.writeMessage(aMessage, out);
		MarkableBuffer buffer = new MarkableBuffer();
		byte[] bytes = out.toByteArray();
		buffer.write(bytes, bytes.length);
		buffer.flip();
		return new MessageDecoder().read(buffer);
	}

	@Test
	public void beanGraphComesBackFromTheWire() throws Exception {
		// Each bean class in the graph gets a wire name before encoding, and the same registry is
		// later given to the decoder.
		ClassNameRegistry names = new ClassNameRegistry();
		names.register("QueryResponse", ContinuousResponse.class);
		names.register("ChangeSet", ChangeSetImpl.class);
		names.register("Modification", ModificationImpl.class);

		// The schema is a LinkedHashMap, so its key order is fixed. The create properties nest a
		// map, a list and a Boolean, so nested containers also make the trip.
		Map<String, Object> schema = new LinkedHashMap<String, Object>();
		schema.put("name", 1);
		schema.put("amount", 6);
		Map<String, Object> create = new HashMap<String, Object>();
		create.put("_schema", schema);
		create.put("_sort", new ArrayList<Object>(Arrays.asList("name DESC")));
		create.put("_persistent", Boolean.FALSE);
		Map<String, Object> row = new HashMap<String, Object>();
		// The row covers a non-ASCII string, a negative double, an int, a long, a float and a byte
		// array. Each must come back with an equal value of the same kind for the map comparison
		// below to pass.
		row.put("name", "Compte épargne");
		row.put("amount", -1234.5d);
		row.put("count", 7);
		row.put("date", 1700000000123L);
		row.put("rate", 0.25f);
		row.put("blob", new byte[] { 1, -2, 3 });
		List<Modification> modifications = new ArrayList<Modification>();
		modifications.add(new ModificationImpl(4, 0, create));
		modifications.add(new ModificationImpl(1, 42, row));
		ContinuousResponse response = new ContinuousResponse(3, "b-1", new ChangeSetImpl(5, modifications));

		// The encoded graph becomes the root of an MttObject typed changes. It is framed and read
		// back as a ContentMsg, and only then decoded into beans.
		Msg read = writeAndRead(new ContentMsg(new MttObject("changes", new MttReflectEncoder(names).encode(response))));
		MttObject content = ((ContentMsg) read).getContent();
		assertEquals("changes", content.getType());
		ContinuousResponse back = (ContinuousResponse) new PrimitiveDecoder(names).decode(content.getRoot());

		assertEquals(Integer.valueOf(3), back.getIdentifier());
		assertEquals("b-1", back.getBucketId());
		assertEquals(5, back.getChangeSet().getRevision());
		List<Modification> backModifications = back.getChangeSet().getModifications();
		assertEquals(2, backModifications.size());
		assertEquals(4, backModifications.get(0).getType());
		assertEquals(create, backModifications.get(0).getProperties());
		Modification insert = backModifications.get(1);
		assertEquals(42, insert.getIdentifier());
		// Map equality compares arrays by identity, so the blob is checked with assertArrayEquals.
		// It is then removed from both maps before the remaining entries are compared.
		assertArrayEquals(new byte[] { 1, -2, 3 }, (byte[]) insert.getProperties().remove("blob"));
		row.remove("blob");
		assertEquals(row, insert.getProperties());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void equalMapsComeBackAsTwoObjects() {
		ClassNameRegistry names = new ClassNameRegistry();
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("name", "Compte");
		List<Object> rows = new ArrayList<Object>(Arrays.asList(row, new HashMap<String, Object>(row)));

		// Two equal but separate maps are encoded. Changing the first after decoding must leave
		// the second unchanged, so they did not come back as one shared object.
		List<Map<String, Object>> back = (List<Map<String, Object>>) new PrimitiveDecoder(names).decode(new MttReflectEncoder(names).encode(rows));
		back.get(0).put("name", "Livret");
		assertEquals("Compte", back.get(1).get("name"));
	}

	@Test
	public void primitivesAndNullAreSentInline() {
		ClassNameRegistry names = new ClassNameRegistry();
		PrimitiveDecoder decoder = new PrimitiveDecoder(names);
		MttReflectEncoder encoder = new MttReflectEncoder(names);
		// Long.MIN_VALUE sits at the end of the long range, so any lost bits would show.
		assertEquals(Long.MIN_VALUE, decoder.decode(encoder.encode(Long.MIN_VALUE)));
		assertEquals("pdfUrls", decoder.decode(encoder.encode("pdfUrls")));
		assertNull(decoder.decode(encoder.encode(null)));
	}

	@Test
	public void statusKeepsItsFields() throws Exception {
		Map<String, String> infos = new HashMap<String, String>();
		infos.put("appName", "SmartBank");
		infos.put("userAgent", "Mozilla/5.0 (a=b)");
		// Msg.PROTOCOL_TAG is passed as the pair and must come back as an equal array.
		StatusMsg status = (StatusMsg) writeAndRead(new StatusMsg(Msg.PROTOCOL_TAG, "token-1", 9L, infos));
		assertArrayEquals(Msg.PROTOCOL_TAG, status.getPair());
		assertEquals("token-1", status.getUuid());
		assertEquals(9L, status.getDone());
		assertEquals(infos, status.getUserInfos());
	}
}
