/*
 * Lazily built process-wide singleton that owns one fixed thread pool sized to the CPU count times
 * four, e.g. 16 threads on a 4-core device.
 */
package com.ixlanor.botrip.common.baidu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池操作类：AsyncTask或Runnable两种方法使用线程
 */
public class AsyncExecut {

    private int cpuNums;// CPU 内核的数量
    private final int POOL_SIZE = 4;// 每个 CPU 内核对应的线程数
    private ExecutorService mExeCutorService;
    /**
     * volatile so the double-checked locking below hands other threads a fully constructed
     * instance.
     */
    private static volatile AsyncExecut execut = null;

    private AsyncExecut() {
        super();
        cpuNums = Runtime.getRuntime().availableProcessors();// retrieve the number of CPU
        // set the maximum thread pool size
        mExeCutorService = Executors.newFixedThreadPool(cpuNums * POOL_SIZE);
    }

    public static AsyncExecut getAsyncExecut() {
        // double check
        if (execut == null) {
            // The second null check under the class lock stops two racing callers from each
            // creating a pool.
            synchronized (AsyncExecut.class) {
                if (execut == null) {
                    execut = new AsyncExecut();
                }
            }
        }
        return execut;
    }

    public ExecutorService getmExeCutorService() {
        return mExeCutorService;
    }
}
