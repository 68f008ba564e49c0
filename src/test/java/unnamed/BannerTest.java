/*
 * Checks the startup version request and the banners' call and link handling, with the tests run
 * in name order because a_ must observe the MIDlet's first request. The emulator's message
 * listener adds every reported platform request to requests, and waitForRequest polls that list
 * for a URL. a_ checks that the version request goes out before the held tab request, and that the
 * banner's phone number is called only when the banner is selected. b_ feeds banners without a
 * phone number and checks that "c" 1 asks through a GoUrlAlert while "c" 0 opens the link from the
 * select key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.ItemCommandListener;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** The version check first, then banners, their call and their link. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BannerTest extends EmulatorTest {

	/** The URLs the MIDlet handed to the device (platformRequest), as the emulator reports them. */
	private static final List<String> requests = new ArrayList<String>();

	@BeforeClass
	public static void accept() throws Exception {
		// Registered before acceptTerms so that no request made from startup on is missed.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				// Synchronized because the listener adds to the list while waitForRequest reads
				// it.
				synchronized (requests) {
					requests.add(title + " " + text);
				}
			}
		});
		acceptTerms();
	}

	static void waitForRequest(final String url) throws Exception {
		waitFor("a platform request of " + url, new Condition() {
			public boolean holds() {
				synchronized (requests) {
					// Matches anywhere in the list's text, so a URL that is part of a longer
					// request also counts.
					return requests.toString().contains(url);
				}
			}
		});
	}

	private static Object waitForAlert() throws Exception {
		waitFor("the link alert", new Condition() {
			public boolean holds() {
				// Polled until the link alert is the current screen, which is then returned for
				// its commands.
				return sport.getDisplay() instanceof GoUrlAlert;
			}
		});
		return sport.getDisplay();
	}

	@Test
	public void a_theVersionCheckGoesFirstThenTheHeldRequestAndItsBannerWithItsCall() throws Exception {
		// Before the first request, direct is false.
		assertFalse((Boolean) field(sport.http, "direct"));
		openTab(0);
		// requestData holds the request that was sent ("T" -1), and lastPayload holds the tab's
		// request ("T" 0) that is held back until later.
		assertTrue(((String) field(sport.http, "requestData")).contains("\"T\":-1"));
		assertTrue(((String) field(sport.http, "lastPayload")).contains("\"T\":0"));
		waitForScreen(sport.results);
		waitFor("the results banner", new Condition() {
			public boolean holds() {
				return sport.bannerItem != null && sport.results.get(0) instanceof ImageItem;
			}
		});
		// Once the held request has gone out, direct is true.
		assertTrue((Boolean) field(sport.http, "direct"));
		ImageItem banner = (ImageItem) sport.results.get(0);
		assertEquals(sport.bannerItem.content, banner.getImage());
		assertEquals("http://127.0.0.1/ad", banner.getAltText());
		// The stand-in's banner has a phone number: receiving it calls nothing, selecting it calls.
		settle();
		// After the replies settle, receiving a banner with a phone number has made no "tel:"
		// request.
		assertFalse(requests.toString(), requests.toString().contains("tel:"));
		((ItemCommandListener) sport.results).commandAction((Command) field(sport.results, "linkCommand"), banner);
		waitForRequest("tel:4440000");
		// The call leaves the results screen showing.
		assertEquals(sport.results, sport.getDisplay());
	}

	@Test
	public void b_withoutAPhoneTheLinkAsksFirstOrOpensDirectly() throws Exception {
		// Builds a 40 by 10 PNG and Base64-encodes it to use as the banner's "i" image.
		BufferedImage frames = new BufferedImage(40, 10, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(frames, "png", png);
		String image = java.util.Base64.getEncoder().encodeToString(png.toByteArray());
		sport.setBannerItem(new JsonObject("{\"f\":2,\"d\":0,\"l\":\"http://127.0.0.1/ad\",\"p\":\"\",\"n\":\"x\",\"c\":1,\"i\":\"" + image + "\"}"));
		ImageItem banner = (ImageItem) sport.results.get(0);

		// "c" 1: the link asks first; no stays, yes opens it, both go back.
		((ItemCommandListener) sport.results).commandAction((Command) field(sport.results, "linkCommand"), banner);
		// Answering no closes the alert, returns to the results screen and opens nothing.
		command(waitForAlert(), "noCommand");
		waitForScreen(sport.results);
		assertFalse(requests.toString().contains("127.0.0.1/ad"));
		((ItemCommandListener) sport.results).commandAction((Command) field(sport.results, "linkCommand"), banner);
		command(waitForAlert(), "yesCommand");
		waitForScreen(sport.results);
		waitForRequest("http://127.0.0.1/ad");

		// "c" 0: the select key opens the link at once.
		int calls = requests.size();
		sport.setBannerItem(new JsonObject("{\"f\":2,\"d\":0,\"l\":\"http://direct.example/\",\"p\":\"\",\"n\":\"x\",\"c\":0,\"i\":\"" + image + "\"}"));
		// With "f" 2, the 40-pixel-wide image gives content 20 pixels wide.
		assertEquals(20, sport.bannerItem.content.getWidth());
		// The half-second wait shows that setting a banner with "c" 0 makes no request by itself.
		Thread.sleep(500);
		assertEquals(calls, requests.size());

		Object before = sport.getDisplay();
		// KEY_NUM5 on the banner item opens the link without any alert.
		sport.bannerItem.keyPressed(Canvas.KEY_NUM5);
		waitForRequest("http://direct.example/");
		// Opening the link leaves the same screen showing.
		assertEquals(before, sport.getDisplay());
	}
}
