package com.belrelia.news.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import localserver.NewsServer;

import org.junit.rules.ExternalResource;

/** The stand-in server on a free port of this machine, serving pages a test writes; the app's two
 * service addresses point at it while the test runs. */
public class LocalSites extends ExternalResource {

	private static final String[] ADDRESSES = { "linkapi.url", "readability.url" };

	private final String[] previous = new String[ADDRESSES.length];
	private Path folder;
	private NewsServer server;

	@Override
	protected void before() throws Exception {
		folder = Files.createTempDirectory("sites");
		server = new NewsServer(0, folder);
		server.start();
		for (int i = 0; i < ADDRESSES.length; i++) {
			previous[i] = System.setProperty(ADDRESSES[i], server.getBaseUrl());
		}
	}

	@Override
	protected void after() {
		server.stop();
		for (int i = 0; i < ADDRESSES.length; i++) {
			if (previous[i] == null) {
				System.clearProperty(ADDRESSES[i]);
			} else {
				System.setProperty(ADDRESSES[i], previous[i]);
			}
		}
	}

	/** Writes the page at that path of the served folder and answers its address. */
	public String write(String path, String html) throws Exception {
		Path file = folder.resolve(path);
		Files.createDirectories(file.getParent());
		Files.write(file, html.getBytes(StandardCharsets.UTF_8));
		return url(path);
	}

	public String url(String path) {
		return server.getBaseUrl() + "/" + path;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
