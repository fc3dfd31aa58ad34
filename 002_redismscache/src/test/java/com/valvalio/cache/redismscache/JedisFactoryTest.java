package com.valvalio.cache.redismscache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class JedisFactoryTest {

	private static final String[] NAMES = { JedisFactory.SESSION_CACHE, JedisFactory.MENU_CACHE, JedisFactory.PRIV_CACHE };

	@Test
	public void eachCacheStoresInItsOwnDatabase() {
		for ( String name : NAMES ) {
			try ( Jedis jedis = JedisFactory.getJedisPool(name).getResource() ) {
				jedis.set("test:owner", name);
			}
		}
		for ( String name : NAMES ) {
			try ( Jedis jedis = JedisFactory.getJedisPool(name).getResource() ) {
				assertEquals(name, jedis.get("test:owner"));
			}
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownNameThrows() {
		JedisFactory.getJedisPool("no_such_cache");
	}

	@Test
	public void isBlank() {
		assertTrue(JedisFactory.isBlank(null));
		assertTrue(JedisFactory.isBlank(""));
		assertTrue(JedisFactory.isBlank("null"));
		assertTrue(JedisFactory.isBlank(" \t "));
		assertFalse(JedisFactory.isBlank("8"));
	}
}
