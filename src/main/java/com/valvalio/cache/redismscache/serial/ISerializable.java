package com.valvalio.cache.redismscache.serial;

/**
 * @description:序列化编写 <br>
 */
public interface ISerializable {

	/**
	 * @description:编码 <br>
	 * @param:@param obj
	 */
	byte[] encode(final Object obj);

	/**
	 * @description:Gzip压缩 <br>
	 * @param:@param bytes
	 */
	byte[] encodeGzip(final byte[] bytes);

	/**
	 * @description:解码 <br>
	 * @param:@param bytes
	 */
	Object decode(byte[] bytes);

	/**
	 * @description:Gzip解压 <br>
	 * @param:@param bytes
	 */
	byte[] decodeGzip(final byte[] bytes);

}
