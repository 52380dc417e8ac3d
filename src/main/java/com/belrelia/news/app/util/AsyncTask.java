/*
 * Runs doInBackground on a shared cached pool of daemon threads and posts the result to the main
 * looper, where onPostExecute runs unless cancel was called first. execute moves status from
 * PENDING to RUNNING, and the main thread sets FINISHED after delivery, also when the task was
 * cancelled.
 */
package com.belrelia.news.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's own background task: onPreExecute runs on the calling (main) thread, doInBackground on
 * a worker thread, and onPostExecute on the main thread unless the task was cancelled.
 */
public abstract class AsyncTask<Params, Progress, Result> {

	public enum Status {
		PENDING, RUNNING, FINISHED
	}

	/**
	 * Daemon threads do not keep the JVM alive, so an unfinished task does not stop the process
	 * from ending.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "AsyncTask");
		thread.setDaemon(true);
		return thread;
	});

	private volatile Status status = Status.PENDING;

	private volatile boolean cancelled = false;

	private Future<?> future;

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
		status = Status.RUNNING;
		onPreExecute();
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		future = EXECUTOR.submit(() -> {
			final Result result = doInBackground(params);
			mainHandler.post(() -> {
				// The flag is read on the main thread when the result arrives, so a cancel made
				// after doInBackground finished still suppresses onPostExecute.
				if (!cancelled) {
					onPostExecute(result);
				}
				status = Status.FINISHED;
			});
		});
		return this;
	}

	public final Status getStatus() {
		return status;
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
		return future != null && future.cancel(mayInterruptIfRunning);
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}
}
