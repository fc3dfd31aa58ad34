/*
 * Reads redisCache.xml from the classpath into static state shared by every instance: a default
 * data-center code, and for each data-center code a map from each cache element's attributes to
 * its sorted, trimmed addresses. The static getters return empty or null data until load has run.
 * Any parse error is logged, not thrown, and leaves behind whatever centers were stored before the
 * failure.
 */
package com.valvalio.cache.redismscache;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * @description:读取classpath下的redisCache.xml <br>
 */
public class RedisCacheXml {

	private static final transient Logger log = Logger.getLogger(RedisCacheXml.class);

	/**
	 * Stays null unless load gets past every data center without an exception.
	 */
	private static String defaultDataCenter;

	/**
	 *@attr 数据中心编码 -> (缓存配置 -> host:port地址集合)
	 */
	private static final Map<String, Map<Map<String, String>, TreeSet<String>>> dataCenters = new HashMap<String, Map<Map<String, String>, TreeSet<String>>>();

	/**
	 * @description:加载redisCache.xml，失败时记录日志，配置留空 <br>
	 */
	public void load() {
		InputStream in = null;
		try {
			in = RedisCacheXml.class.getClassLoader().getResourceAsStream("redisCache.xml");
			// If the resource is missing, in is null and parse throws IllegalArgumentException,
			// which the catch below logs.
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			NodeList centers = root.getElementsByTagName("dataCenter");
			for ( int i = 0; i < centers.getLength(); i++ ) {
				Element center = (Element) centers.item(i);
				Map<Map<String, String>, TreeSet<String>> caches = new HashMap<Map<String, String>, TreeSet<String>>();
				// getElementsByTagName matches all descendants, so nested cache or address
				// elements are picked up too.
				NodeList cacheList = center.getElementsByTagName("cache");
				for ( int j = 0; j < cacheList.getLength(); j++ ) {
					Element cache = (Element) cacheList.item(j);
					// 缓存的配置即cache元素的属性
					Map<String, String> settings = new HashMap<String, String>();
					NamedNodeMap attributes = cache.getAttributes();
					for ( int k = 0; k < attributes.getLength(); k++ ) {
						settings.put(attributes.item(k).getNodeName(), attributes.item(k).getNodeValue());
					}
					TreeSet<String> addresses = new TreeSet<String>();
					NodeList addressList = cache.getElementsByTagName("address");
					for ( int k = 0; k < addressList.getLength(); k++ ) {
						addresses.add(addressList.item(k).getTextContent().trim());
					}
					// The attribute map is the key, so two cache elements with identical
					// attributes in one center collapse into one entry and the later address set
					// wins.
					caches.put(settings, addresses);
				}
				// A repeated code replaces the earlier center's caches, and calling load again
				// overwrites entries by code without clearing old ones.
				dataCenters.put(center.getAttribute("code"), caches);
			}
			defaultDataCenter = root.getAttribute("default");
		} catch ( Exception e ) {
			log.error(e);
		} finally {
			if ( null != in ) {
				try {
					in.close();
				} catch ( IOException e ) {
				}
			}
		}
	}

	public static String getDefaultDataCenter() {
		return defaultDataCenter;
	}

	public static Map<String, Map<Map<String, String>, TreeSet<String>>> getDataCenters() {
		return dataCenters;
	}
}
