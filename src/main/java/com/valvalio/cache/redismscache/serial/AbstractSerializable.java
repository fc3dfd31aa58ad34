/*
 * Gives ISerializable implementations in-memory gzip compression and decompression of byte arrays,
 * leaving encode and decode to subclasses. Both methods log an IOException and return null instead
 * of throwing.
 */
package com.valvalio.cache.redismscache.serial;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.Logger;

/**
 * @description:Gzip压缩与解压的公共实现 <br>
 */
public abstract class AbstractSerializable implements ISerializable {

	private static final transient Logger log = Logger.getLogger(AbstractSerializable.class);

	/**
	 * Gzip压缩
	 * 
	 * @param bytes
	 * @return
	 */
	@Override
	public byte[] encodeGzip(final byte[] bytes) {
		byte[] rtn = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gzip = null;
		try {
			gzip = new GZIPOutputStream(baos);
			gzip.write(bytes);
			// finish flushes the remaining deflated data and the gzip trailer into baos; reading
			// the array before this would give truncated output.
			gzip.finish();
			rtn = baos.toByteArray();
		} catch ( IOException e ) {
			log.error(e);
		} finally {
			if ( null != gzip ) {
				try {
					gzip.close();
				} catch ( IOException e ) {
				}
			}
		}
		return rtn;
	}

	/**
	 * Gzip解压
	 * 
	 * @param bytes
	 * @return
	 */
	@Override
	public byte[] decodeGzip(final byte[] bytes) {
		byte[] rtn = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPInputStream gzip = null;
		try {
			// The constructor reads the gzip header at once, so input that is not gzip fails here
			// and the method returns null.
			gzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
			byte[] buffer = new byte[1024];
			int n;
			// read returns -1 only at end of stream; a zero-length read just loops again.
			while ( (n = gzip.read(buffer)) >= 0 ) {
				baos.write(buffer, 0, n);
			}
			rtn = baos.toByteArray();
		} catch ( IOException e ) {
			log.error(e);
		} finally {
			if ( null != gzip ) {
				try {
					gzip.close();
				} catch ( IOException e ) {
				}
			}
		}
		return rtn;
	}
}
