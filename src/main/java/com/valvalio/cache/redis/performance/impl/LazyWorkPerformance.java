/*
 * Redis reporter whose report call ignores all arguments and returns immediately.
 */
package com.valvalio.cache.redis.performance.impl;

import com.valvalio.cache.redis.performance.IRedisPerformance;

/**
 * 懒人的实现
 *
 */
public class LazyWorkPerformance implements IRedisPerformance {

    @Override
    public void report(String cmd,String key,long cCost,long eCost) {
    	//这里的实现是啥事都不用做的。
    }
}
