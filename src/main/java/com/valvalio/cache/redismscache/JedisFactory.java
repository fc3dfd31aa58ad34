/*
 * Builds Redis connection pools once, when the class is first loaded. It loads the cache XML
 * settings, picks the default data center, and creates one JedisPool for each cache entry of that
 * center, stored in a static map under the entry's name. getJedisPool only reads that map, so
 * callers just ask for a pool by cache name. Any missing or unparsable setting stops class
 * initialization, and then the class cannot be used at all.
 */
package com.valvalio.cache.redismscache;

import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * @description:获取Cache连接池 <br>
 */
public final class JedisFactory {

	private JedisFactory() {

	}

	/**
	 * Filled only by the static initializer and only read afterwards. A later entry with the same
	 * name replaces the earlier pool.
	 */
	private static final Map<String, JedisPool> caches = new HashMap<String, JedisPool>();

	/**
	 *@attr 存储会话的缓存名称
	 */
	public static final String SESSION_CACHE = "session_cache";
	
	/**
	 *@attr 存储功能菜单的缓存名称
	 */
	public static final String MENU_CACHE = "menu_cache";

	/**
	 *@attr 存储功能权限的缓存名称
	 */
	public static final String PRIV_CACHE = "priv_cache";

	/**
	 * <font color="red">缓存实例化，按默认数据中心的配置创建各连接池</font>
	 * 
	 */
	static {
		// 加载redisCache.xml文件
		RedisCacheXml xml = new RedisCacheXml();
		xml.load();
		String dataCenter = RedisCacheXml.getDefaultDataCenter();
		if ( StringUtils.isBlank(dataCenter) ) {
			// Thrown outside the try, so it is not wrapped in IllegalStateException; the JVM
			// reports it as ExceptionInInitializerError.
			throw new NullPointerException("必须配置数据中心！");
		}
		Map<String, Map<Map<String, String>, TreeSet<String>>> centers = RedisCacheXml.getDataCenters();
		Map<Map<String, String>, TreeSet<String>> master = centers.get(dataCenter);
		if ( null == master ) {
			throw new NullPointerException("根据中心编码:" + dataCenter + ",无法获取中心配置数据!");
		}
		try {
			// Each key holds one cache's attributes and maps to that cache's set of addresses.
			for ( Map<String, String> key : master.keySet() ) {
				String name = key.get("name");
				if ( null == name ) {
					throw new NullPointerException("根据中心编码:" + dataCenter + ",无法获取name配置数据!");
				}
				String timeout = key.get("timeout");// 超时
				if ( null == timeout ) {
					throw new NullPointerException("根据中心编码:" + dataCenter + ",无法获取" + name + "的timeout配置数据!");
				}
				String requirepass = key.get("requirepass");// 密码
				if ( null == requirepass ) {
					throw new NullPointerException("根据中心编码:" + dataCenter + ",无法获取" + name + "的requirepass配置数据!");
				}
				String database = key.get("database");// 数据库
				if ( null == database ) {
					throw new NullPointerException("根据中心编码:" + dataCenter + ",无法获取" + name + "的database配置数据!");
				}
				// The TreeSet keeps addresses sorted, so only the first address in string order is
				// used.
				String address = master.get(key).first();
				if ( null == address ) {
					throw new NullPointerException("根据中心编码:" + dataCenter + ",无法获取" + name + "的address配置数据!");
				}
				JedisPoolConfig poolConfig = new JedisPoolConfig();
				String maxTotal = key.get("maxTotal");// 池子的大小
				// An unset, empty or whitespace value, or the literal "null", keeps the
				// JedisPoolConfig default.
				if ( !isBlank(maxTotal) ) {
					poolConfig.setMaxTotal(Integer.parseInt(maxTotal));
				}
				String maxIdle = key.get("maxIdle");// 最大空闲连接数
				if ( !isBlank(maxIdle) ) {
					poolConfig.setMaxIdle(Integer.parseInt(maxIdle));
				}
				String maxWaitMillis = key.get("maxWaitMillis");// 最大等待时间
				if ( !isBlank(maxWaitMillis) ) {
					poolConfig.setMaxWaitMillis(Long.parseLong(maxWaitMillis));
				}
				// URLEncoder turns a space into '+', which the user-info part of a URI does not
				// read as a space, so it becomes %20. For example, password "a b" gives "a+b",
				// then "a%20b", while a real '+' is already encoded as %2B.
				String uri = "redis://user:" + URLEncoder.encode(requirepass, "UTF-8").replace("+", "%20") + "@" + address + "/" + database;
				JedisPool pool = new JedisPool(poolConfig, new URI(uri), Integer.parseInt(timeout));
				caches.put(name, pool);
			}
		} catch ( Exception e ) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @description:根据缓存名称，获取一个连接池 <br>
	 * @param:@param cacheName 缓存名称
	 */
	public static JedisPool getJedisPool(final String cacheName) {
		JedisPool cache = caches.get(cacheName);
		if ( null == cache ) {
			throw new IllegalArgumentException(cacheName + "没有可用的连接，请确认缓存地址是否配置正确、缓存是否开启！");
		}
		return cache;
	}

	/**
	 * @description:判空 <br>
	 * @param:@param str
	 */
	public static boolean isBlank(String str) {
		if ( null == str || "".equals(str) || "null".equals(str) ) {
			return true;
		}
		if ( str.trim().length() == 0 ) {
			return true;
		}
		return false;
	}
}
