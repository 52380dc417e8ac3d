/*
 * Checks the order and threads of the app's AsyncTask callbacks under Robolectric. RecordingTask
 * adds one entry per callback to a shared list, and two latches let each test hold doInBackground
 * until it either releases it or cancels the task.
 */
package com.belrelia.news.app.util;

import static com.belrelia.news.app.LocalSites.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskTest {

	/**
	 * Both the main thread and the background thread append here, so the list must accept
	 * concurrent writes.
	 */
	private final List<String> events = new CopyOnWriteArrayList<>();
	/**
	 * Field initialisers run on the thread that builds the test instance, and the "on main"
	 * entries compare against that thread.
	 */
	private final Thread main = Thread.currentThread();
	/**
	 * Never counted down in the cancel test, so there only an interrupt or the 10 second bound
	 * ends the wait.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	private final CountDownLatch backgroundDone = new CountDownLatch(1);

	private class RecordingTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			events.add("pre on main " + (Thread.currentThread() == main));
		}

		@Override
		protected String doInBackground(String... params) {
			assertNotEquals(main, Thread.currentThread());
			events.add("background " + params[0]);
			try {
				release.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// Expected after cancel(true), which interrupts the waiting background thread.
				events.add("interrupted");
			}
			backgroundDone.countDown();
			return params[0].toUpperCase();
		}

		@Override
		protected void onPostExecute(String result) {
			events.add("post on main " + (Thread.currentThread() == main) + " " + result);
		}
	}

	@Test
	public void preRunsFirstThenBackgroundThenPostOnTheMainThread() throws Exception {
		AsyncTask<String, Void, String> task = new RecordingTask().execute("news");
		assertEquals(AsyncTask.Status.RUNNING, task.getStatus());
		release.countDown();
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(List.of("pre on main true", "background news", "post on main true NEWS"), events);
	}

	@Test
	public void aCancelledTaskIsInterruptedAndSkipsPost() throws Exception {
		AsyncTask<String, Void, String> task = new RecordingTask().execute("news");
		// Two entries mean pre has run and doInBackground is blocked on release, so the cancel
		// arrives while it waits.
		waitFor(() -> events.size() == 2);
		assertTrue(task.cancel(true));
		assertTrue(task.isCancelled());
		assertTrue(backgroundDone.await(10, TimeUnit.SECONDS));
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(List.of("pre on main true", "background news", "interrupted"), events);
	}
}
