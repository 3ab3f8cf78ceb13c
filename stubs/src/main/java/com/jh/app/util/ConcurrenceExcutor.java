// Stand-in for the platform's ConcurrenceExcutor: runs BaseTasks on a thread pool, results on the main looper.
package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ConcurrenceExcutor {

	private static ConcurrenceExcutor instance;
	private final ExecutorService pool;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ConcurrenceExcutor(int threads) {
		// daemon workers, so a host's JVM can end while the pool is idle
		pool = Executors.newFixedThreadPool(threads, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "ConcurrenceExcutor");
				t.setDaemon(true);
				return t;
			}
		});
	}

	public static synchronized ConcurrenceExcutor getInstance() {
		if (instance == null) {
			instance = new ConcurrenceExcutor(5);
		}
		return instance;
	}

	/** Starts the task at once: doTask on a worker, then success() or fail(message) on the main looper. */
	public void addTask(final BaseTask task) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					task.doTask();
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							task.fail(e.getMessage());
						}
					});
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						task.success();
					}
				});
			}
		});
	}

	/** Tasks already run as they are added; kept for callers that call it after addTask. */
	public void start() {
	}
}
