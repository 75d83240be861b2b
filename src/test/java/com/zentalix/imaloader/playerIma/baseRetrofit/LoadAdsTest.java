/*
 * Tests LoadAds and the Retrofit client against a local HttpServer that serves a config file, a
 * second config, and a path whose answer waits for that second request. loadAds returns its list
 * at once and fills it in the background, so those tests poll; the direct client calls run
 * synchronously through execute.
 */
package com.zentalix.imaloader.playerIma.baseRetrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zentalix.imaloader.playerIma.object.AdList;
import com.zentalix.imaloader.playerIma.object.Ads;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoadAdsTest {
	/**
	 * Holds two slots, pre then mid, and Gson's map keeps JSON order, so the result is tag-pre
	 * then tag-mid; the rules give 2, 300 and "on".
	 */
	private static final String CONFIG = "{\"advertising\":{\"adSlot\":{\"pre\":{\"tag\":\"tag-pre\"},\"mid\":{\"tag\":\"tag-mid\"}}},"
			+ "\"rules\":{\"positionOnSite\":2,\"timeBetweenAds\":300,\"log\":\"on\"}}";
	/**
	 * Opened when other.json is requested; first.json waits on it for up to 5 s, so the first
	 * request is answered only after the second one arrives.
	 */
	private final CountDownLatch otherAsked = new CountDownLatch(1);
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws IOException {
		// Paths without a context answer 404.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/cms/config.json", exchange -> answer(exchange, CONFIG));
		server.createContext("/cms/first.json", exchange -> {
			try {
				otherAsked.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			answer(exchange, CONFIG);
		});
		server.createContext("/cms/other.json", exchange -> {
			otherAsked.countDown();
			answer(exchange, "{\"advertising\":{\"adSlot\":{\"post\":{\"tag\":\"tag-post\"}}}}");
		});
		// A pool lets other.json be answered while first.json's handler is blocked; without an
		// executor, HttpServer runs handlers on its single dispatcher thread.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		// Ends in a slash, as Retrofit requires of a base URL.
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/cms/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		// The length counts chars, which equals the byte count only because every body here is
		// ASCII.
		exchange.sendResponseHeaders(200, body.length());
		exchange.getResponseBody().write(body.getBytes());
		exchange.close();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 s, then asserts once more so that a timeout
		// fails.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	private static void assertTags(List<Ads> ads, String... tags) {
		assertEquals(tags.length, ads.size());
		for (int i = 0; i < tags.length; i++) assertEquals(tags[i], ads.get(i).getTag());
	}

	@Test
	public void loadAdsFillsOneAdsPerSlotInOrder() throws InterruptedException {
		List<Ads> ads = LoadAds.loadAds(base + "config.json");
		// The list comes back empty and is filled later, so the test waits until both entries are
		// present.
		waitFor(() -> ads.size() == 2);
		assertTags(ads, "tag-pre", "tag-mid");

		List<Ads> missing = LoadAds.loadAds(base + "missing.json");
		// The 404 for missing.json shows up as this log under the LoadAds class name, and the list
		// stays empty.
		waitFor(() -> ShadowLog.getLogsForTag(LoadAds.class.getName()).stream()
				.anyMatch(log -> log.msg.equals("JSON1 err: parser")));
		assertTrue(missing.isEmpty());
	}

	@Test
	public void overlappingLoadsFillTheirOwnLists() throws InterruptedException {
		List<Ads> first = LoadAds.loadAds(base + "first.json");
		List<Ads> other = LoadAds.loadAds(base + "other.json");
		// first.json is held until other.json is requested, so the second load finishes first, yet
		// each list must get only its own tags.
		waitFor(() -> first.size() + other.size() == 3);
		assertTags(first, "tag-pre", "tag-mid");
		assertTags(other, "tag-post");
	}

	@Test
	public void requestGivesSlotsAndRules() throws IOException {
		IAPIRequest request = APIRequestAds.builderGetTime(base);
		// Both calls read the same file, one given the full URL and one a path joined to the base.
		for (AdList adList : new AdList[]{request.getListAdverts(base + "config.json").execute().body(),
				request.getListAds("config.json").execute().body()}) {
			assertEquals("tag-mid", adList.getAdvertising().getAdSlot().get("mid").getTag());
			assertEquals(Integer.valueOf(2), adList.getRules().getPositionOnSite());
			assertEquals(Integer.valueOf(300), adList.getRules().getTimeBetweenAds());
			assertEquals("on", adList.getRules().getLog());
		}
	}
}
