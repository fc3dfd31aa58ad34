/*
 * Memcached reporter whose report call ignores all arguments and returns immediately.
 */
package com.valvalio.cache.memcache.performance.impl;

import com.valvalio.cache.memcache.performance.IMemCachePerformance;

/**
 * It keeps no fields, so one instance can be shared freely.
 */
public class LazyWorkPerformance implements IMemCachePerformance {

    @Override
    public void report(String cmd,String key,long cCost,long eCost) {
    	//这里的实现是啥事都不用做的。
    }
}
