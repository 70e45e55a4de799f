/*
 * Runs HTTP requests on one shared thread pool that is fed by two queues. enqueue puts tasks on an
 * unbounded taskQueue, which taskDispatcher drains into the executor. enqueueDelayed puts retries
 * on a DelayQueue, which delayDispatcher releases to the executor only once each delay has run
 * out.
 */
package com.yd.sdk.utils.net;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * HTTP请求队列
 */
public final class NetworkQueue {

  public static NetworkQueue instance = new NetworkQueue();
  public LinkedBlockingQueue<Runnable> taskQueue;
  public DelayQueue<RetryRequest> delayQueue;
  /**
   * Blocks on take, so it waits without spinning while the queue is empty.
   */
  public Runnable taskDispatcher = new Runnable() {
    public Runnable task = null;

    @Override
    public final void run() {
      for(;;) {
        try {
          task = taskQueue.take();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        executor.execute(task);
      }
    }
  };

  public Runnable delayDispatcher = new Runnable() {
    public RetryRequest retryRequest = null;

    @Override
    public final void run() {
      for(;;) {
        try {
          retryRequest = delayQueue.take();
          executor.execute(retryRequest);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  };
  public ThreadPoolExecutor executor;

  public NetworkQueue() {
    taskQueue = new LinkedBlockingQueue<>();
    delayQueue = new DelayQueue<>();
    // Both dispatchers loop forever, so they hold two of the three core threads for good. Once the
    // 4-slot work queue is full and 10 threads are running, rejected tasks are put back on
    // taskQueue instead of being dropped.
    executor = new ThreadPoolExecutor(3, 10, 15, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(4), new RejectedExecutionHandler() {
      @Override
      public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        enqueue(r);
      }
    });
    executor.execute(taskDispatcher);
    executor.execute(delayDispatcher);
  }

  public static NetworkQueue getInstance() {
    return instance;
  }

  public final void enqueueDelayed(RetryRequest retryRequest) {
    delayQueue.offer(retryRequest);
  }

  public final void enqueue(Runnable task) {
    if (task == null) {
      return;
    }
    try {
      taskQueue.put(task);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
