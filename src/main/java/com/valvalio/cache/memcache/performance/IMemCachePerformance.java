/*
 * Contract for reporting a memcached client command, its key and two cost values.
 */
package com.valvalio.cache.memcache.performance;

public interface IMemCachePerformance {
    // 上报MemCachedClient的cmd、key及耗时
    public void report(String cmd,String key,long cCost,long eCost);
}
