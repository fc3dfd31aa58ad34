/*
 * Stores the words after the first argument, joined by spaces, under the first argument as key in
 * the session cache after serialization and gzip, then reads them back by undoing both steps.
 */
package com.valvalio.cache.redismscache;

import org.apache.commons.lang.StringUtils;

import com.valvalio.cache.redismscache.serial.DefaultSerializable;
import com.valvalio.cache.redismscache.serial.ISerializable;

import redis.clients.jedis.Jedis;

/**
 * @description:示例：把参数中的词经序列化和Gzip压缩存入会话缓存，再读回解码打印 <br>
 * 用法：RedisCacheExample key word...
 */
public class RedisCacheExample {

	public static void main(String[] args) {
		ISerializable serial = new DefaultSerializable();
		// getBytes uses the platform default charset.
		byte[] key = args[0].getBytes();
		try ( Jedis jedis = JedisFactory.getJedisPool(JedisFactory.SESSION_CACHE).getResource() ) {
			// With only a key given, the range 1 to 1 is empty and join yields an empty string.
			jedis.set(key, serial.encodeGzip(serial.encode(StringUtils.join(args, ' ', 1, args.length))));
			System.out.println(args[0] + " = " + serial.decode(serial.decodeGzip(jedis.get(key))));
		}
	}
}
