/*
 * Checks that DefaultSerializable round-trips a map through encode, decode and gzip, that bytes it
 * did not produce decode to null, and that an object it cannot serialize raises
 * IllegalArgumentException.
 */
package com.valvalio.cache.redismscache.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

public class DefaultSerializableTest {

	private final ISerializable serial = new DefaultSerializable();

	@Test
	public void roundTrips() throws Exception {
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("a", 1);
		map.put("b", 2);
		byte[] bytes = serial.encode(map);
		assertEquals(map, serial.decode(bytes));

		byte[] zipped = serial.encodeGzip(bytes);
		assertArrayEquals(bytes, serial.decodeGzip(zipped));
		byte[] plain = new byte[bytes.length];
		// Decompressing with the JDK stream directly shows encodeGzip emits standard gzip, not a
		// format only decodeGzip reads.
		new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(zipped))).readFully(plain);
		assertArrayEquals(bytes, plain);
	}

	@Test
	public void foreignBytesGiveNull() {
		assertNull(serial.decode("not serialized".getBytes()));
		// Serialized string bytes lack a gzip header, so decodeGzip takes its IOException path and
		// returns null.
		assertNull(serial.decodeGzip(serial.encode("not gzip")));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unserializableObjectFails() {
		serial.encode(new Object());
	}
}
