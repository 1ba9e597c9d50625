/*
 * Holds one app-wide thread pool, created eagerly when the class loads and handed out through
 * getInstance().getExecutorService().
 */
package com.ah.dolphintv.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceUtils {
    private ExecutorService executor;
    private static ServiceUtils instance=new ServiceUtils();

    public static ServiceUtils getInstance(){
        return instance;
    }

    private ServiceUtils(){
        try{
            // A SynchronousQueue holds no tasks, so each submit goes to an idle thread or a new
            // one, up to 20; a 21st concurrent task is rejected by the default AbortPolicy with
            // RejectedExecutionException. Threads above the one core thread end after 20 seconds
            // idle.
            executor= new ThreadPoolExecutor(1, 20, 20L, TimeUnit.SECONDS, new SynchronousQueue(),
                    new ThreadFactory() {
                        // The counter starts at 1, so threads are named application thread-1,
                        // application thread-2, and so on.
                        private AtomicInteger threadNumber = new AtomicInteger(1);
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "application thread-" + threadNumber.getAndIncrement());
                        }
                    });
        }catch(Exception e){
            // Thrown during static initialization, this surfaces as ExceptionInInitializerError on
            // first use of the class.
            throw new RuntimeException("Failed to createservice", e);
        }
    }
    public ExecutorService getExecutorService(){
        return executor;
    }
}
