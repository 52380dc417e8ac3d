/*
 * Checks LinkApiClient against two kinds of server. The LocalSites rule serves a kantipur page the
 * test writes, and a JDK HttpServer on a loopback port answers a chosen number of 500s before it
 * succeeds. Together they pin down link order and positions, the output of main, and a budget of
 * three attempts that rethrows the last error.
 */
package com.belrelia.news.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belrelia.news.app.LocalSites;
import com.belrelia.news.app.util.Link;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkApiClientTest {

	@Rule
	public LocalSites sites = new LocalSites();

	@Test
	public void mainPrintsTheTitlesOfKantipursLinksInOrder() throws Exception {
		sites.write("kantipur/index.html", "<html><body><a href='a.html'>Budget passed</a>"
				+ "<a href='b.html'>Rain expected</a></body></html>");
		List<Link> links = LinkApiClient.getPageLinks("kantipur");
		// Links keep page order: the second anchor's relative href b.html resolves against the
		// served folder and gets position 1.
		assertEquals(sites.url("kantipur/b.html"), links.get(1).getUrl());
		assertEquals(1, links.get(1).getLinkPosition());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream original = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// main reads the same kantipur page, so it prints the two titles written above, in
			// anchor order.
			LinkApiClient.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		assertEquals("Title: Budget passed\nTitle: Rain expected\n", out.toString());
	}

	/** Answers 500 to the first failures requests, then one link. */
	private static HttpServer flakyApi(AtomicInteger requests, int failures) throws IOException {
		HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		api.createContext("/", exchange -> {
			byte[] body = "[{\"url\":\"http://ekantipur.com/a\",\"title\":\"A\"}]".getBytes(StandardCharsets.UTF_8);
			// The counter rises before the status is chosen. With failures set to 2, requests 1
			// and 2 get 500 and request 3 gets 200.
			exchange.sendResponseHeaders(requests.incrementAndGet() <= failures ? 500 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		api.start();
		// This replaces the address that LocalSites set for linkapi.url, and the rule's cleanup
		// still restores the value from before the test.
		System.setProperty("linkapi.url", "http://localhost:" + api.getAddress().getPort());
		return api;
	}

	@Test
	public void twoFailedAttemptsAreRetried() throws Exception {
		AtomicInteger requests = new AtomicInteger();
		HttpServer api = flakyApi(requests, 2);
		try {
			assertEquals("A", LinkApiClient.getPageLinks("kantipur").get(0).getTitle());
			// Two failures and then one success make exactly three requests, so no extra attempt
			// is made after the success.
			assertEquals(3, requests.get());
		} finally {
			api.stop(0);
		}
	}

	@Test
	public void theLastErrorIsRethrownAfterThreeAttempts() throws Exception {
		AtomicInteger requests = new AtomicInteger();
		HttpServer api = flakyApi(requests, 3);
		try {
			LinkApiClient.getPageLinks("kantipur");
			fail("no error after three failed attempts");
		} catch (IOException e) {
			// After three failures no attempt is left, and the message of the thrown error carries
			// the 500 status of the last one.
			assertTrue(e.getMessage(), e.getMessage().contains("500"));
			assertEquals(3, requests.get());
		} finally {
			api.stop(0);
		}
	}
}
