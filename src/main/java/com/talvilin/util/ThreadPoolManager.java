/*
 * Runs submitted tasks on one shared pool of five threads; tasks beyond five wait in the pool's
 * queue until a thread is free.
 */
package com.talvilin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池（单例），网络请求任务在这里的线程上执行，结果经 Handler 送回
 */
public class ThreadPoolManager {

	private static final ThreadPoolManager instance = new ThreadPoolManager();

	/**
	 * Every worker gets the same name, so thread dumps cannot tell them apart.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(5, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			// 守护线程，不阻止进程退出
			Thread thread = new Thread(r, "ThreadPoolManager");
			thread.setDaemon(true);
			return thread;
		}
	});

	private ThreadPoolManager() {
	}

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void addTask(Runnable task) {
		pool.execute(task);
	}
}
