/*
 * Tests JedisFactory: that the three named caches keep separate key spaces, that a pool builds or
 * fails depending on the cache attributes in redisCache.xml, that an unknown name throws, and
 * which strings isBlank treats as blank. The configuration tests reload JedisFactory in a fresh
 * class loader so its static setup runs against a generated file.
 */
package com.valvalio.cache.redismscache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import redis.clients.jedis.Jedis;

public class JedisFactoryTest {

	private static final String[] NAMES = { JedisFactory.SESSION_CACHE, JedisFactory.MENU_CACHE, JedisFactory.PRIV_CACHE };

	@Test
	public void eachCacheStoresInItsOwnDatabase() {
		// Every name writes the same key before any is read back, so if two names shared a
		// database the later write would overwrite the earlier and the second loop would fail.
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

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 以只含缓存t（给定属性）的redisCache.xml，在新的类加载器中初始化JedisFactory
	 */
	private Class<?> load(String attributes) throws Exception {
		File dir = folder.newFolder();
		String xml = "<redisCache default=\"c\"><dataCenter code=\"c\"><cache name=\"t\" " + attributes
				+ "><address>127.0.0.1:6379</address></cache></dataCenter></redisCache>";
		Files.write(new File(dir, "redisCache.xml").toPath(), xml.getBytes("UTF-8"));
		List<URL> urls = new ArrayList<URL>();
		// The temporary folder comes first, so its redisCache.xml is found before the one on the
		// test classpath.
		urls.add(dir.toURI().toURL());
		for ( String path : System.getProperty("java.class.path").split(File.pathSeparator) ) {
			urls.add(new File(path).toURI().toURL());
		}
		// With a null parent the loader does not delegate to the application loader, so
		// JedisFactory is loaded and initialized anew, and an error in its static setup surfaces
		// as ExceptionInInitializerError.
		return Class.forName(JedisFactory.class.getName(), true, new URLClassLoader(urls.toArray(new URL[0]), null));
	}

	@Test(expected = ExceptionInInitializerError.class)
	public void entryWithoutTimeoutFailsLoad() throws Exception {
		load("requirepass=\"cachepass\" database=\"0\"");
	}

	@Test
	public void passwordWithReservedCharactersBuildsPool() throws Exception {
		// The class comes from another loader, so getJedisPool is called by reflection rather than
		// through the JedisFactory type known here.
		assertNotNull(load("timeout=\"2000\" requirepass=\"a#b@c d\" database=\"0\"").getMethod("getJedisPool", String.class).invoke(null, "t"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownNameThrows() {
		JedisFactory.getJedisPool("no_such_cache");
	}

	@Test
	public void isBlank() {
		assertTrue(JedisFactory.isBlank(null));
		assertTrue(JedisFactory.isBlank(""));
		// The literal text null counts as blank as well as real null.
		assertTrue(JedisFactory.isBlank("null"));
		assertTrue(JedisFactory.isBlank(" \t "));
		assertFalse(JedisFactory.isBlank("8"));
	}
}
