/*
 * Turns objects into bytes and back with standard Java object serialization. Encoding failures are
 * raised as IllegalArgumentException, while decoding failures are only logged and yield null.
 */
package com.valvalio.cache.redismscache.serial;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.log4j.Logger;

/**
 * @description:默认的序列化处理 <br>
 */
public class DefaultSerializable extends AbstractSerializable implements
		ISerializable {

	private static final transient Logger log = Logger.getLogger(DefaultSerializable.class);

	/**
	 *为对象进行编码 <br>
	 * 
	 * @param obj
	 * @return
	 */
	@Override
	public byte[] encode(Object obj) {
		byte[] rtn = null;
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// An object that does not implement Serializable fails here with
			// NotSerializableException, an IOException, and is rethrown wrapped.
			oos.writeObject(obj);
			rtn = baos.toByteArray();
		} catch ( IOException e ) {
			throw new IllegalArgumentException(e);
		} finally {
			if ( null != oos ) {
				try {
					oos.close();
				} catch ( IOException e ) {
				}
			}
		}
		return rtn;
	}

	/**
	 * 为对象进行解码
	 * 
	 * @param bytes
	 * @return
	 */
	@Override
	public Object decode(byte[] bytes) {
		Object rtn = null;
		ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		try {
			bais = new ByteArrayInputStream(bytes);
			ois = new ObjectInputStream(bais);
			// The stored object's classes must be on this classpath; otherwise
			// ClassNotFoundException is logged and null is returned, so callers cannot tell a
			// failure from a stored null.
			rtn = ois.readObject();
		} catch ( IOException e ) {
			log.error(e);
		} catch ( ClassNotFoundException e ) {
			log.error(e);
		} finally {
			if ( null != ois ) {
				try {
					ois.close();
				} catch ( IOException e ) {
				}
			}
		}
		return rtn;
	}

}
