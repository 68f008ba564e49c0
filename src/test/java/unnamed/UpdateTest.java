package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import feed.FeedServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A version check answered with a newer version opens its update link instead of the held request. */
public class UpdateTest extends EmulatorTest {

	/** Shadows EmulatorTest.startMidlet: the stand-in starts on data whose version is newer than the app's. */
	@BeforeClass
	public static void startMidlet() throws Exception {
		System.setProperty("feed.data", "src/test/resources/newer-version.json");
		startMidlet(FeedServer.start(0));
		BannerTest.accept();
	}

	@Test
	public void aNewerVersionOpensItsUpdateLinkInsteadOfTheHeldRequest() throws Exception {
		openTab(0);
		BannerTest.waitForRequest("http://127.0.0.1/update/Sport.jad");
		settle();
		assertFalse(sport.http.pending);
		assertTrue(((String) field(sport.http, "requestData")).contains("\"T\":-1"));
	}
}
