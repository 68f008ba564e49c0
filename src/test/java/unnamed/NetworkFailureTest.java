package unnamed;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 20: with no server reachable, a request beeps and shows the network error over the menu. */
public class NetworkFailureTest extends EmulatorTest {

	@BeforeClass
	public static void startMidlet() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		startMidlet(closed.getLocalPort());
		acceptTerms();
	}

	@Test
	public void aRequestWithNoServerShowsTheNetworkError() throws Exception {
		openTab(0);
		waitForScreen(sport.message);
		assertEquals(Localizer.getLabel("HATA_APN"), ((StringItem) field(sport.message, "textItem")).getText());
		command(sport.message, "okCommand");
		waitForScreen(sport.menuCanvas);
	}
}
