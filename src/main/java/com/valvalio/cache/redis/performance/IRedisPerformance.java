/*
 * Contract for reporting a Redis client command, its key and two cost values.
 */
package com.valvalio.cache.redis.performance;

public interface IRedisPerformance {
    // 上报RedisClient的cmd、key及耗时
    public void report(String cmd,String key,long cCost,long eCost);
}
