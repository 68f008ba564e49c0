package unnamed;

import static org.junit.Assert.assertTrue;

import com.Sport;

import feed.FeedServer;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the stand-in feed server and the MIDlet in MicroEmulator (headless) once per test class,
 * with the JVM's proxy pointed at the stand-in, and drives the MIDlet as a user would.
 */
public abstract class EmulatorTest {

	protected static Sport sport;

	@BeforeClass
	public static void startMidlet() throws Exception {
		startMidlet(FeedServer.start(0));
	}

	/** Starts the MIDlet with its HTTP going through a proxy on the given loopback port. */
	protected static void startMidlet(int proxyPort) throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		Headless.main(new String[] { "--propertiesjad", "target/classes/Sport.jad", "--appclassloader", "system", "com.Sport" });
		waitFor("the MIDlet", new Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() instanceof Sport;
			}
		});
		sport = (Sport) MIDletBridge.getCurrentMIDlet();
	}

	protected interface Condition {
		boolean holds() throws Exception;
	}

	protected static void waitFor(String what, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.holds()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	protected static void waitForScreen(final Displayable screen) throws Exception {
		waitFor(String.valueOf(screen), new Condition() {
			public boolean holds() {
				return screen != null && screen.equals(sport.getDisplay());
			}
		});
	}

	/** Accepts the terms on a first start, so that the menu shows. */
	protected static void acceptTerms() throws Exception {
		waitFor("the terms", new Condition() {
			public boolean holds() {
				return sport.help != null && sport.help.equals(sport.getDisplay());
			}
		});
		command(sport.help, "okCmd");
		waitForScreen(sport.menuCanvas);
	}

	/** Moves the menu cursor down to the given tab and selects it. */
	protected static void openTab(int tab) throws Exception {
		for (int i = ((Integer) field(sport.menuCanvas, "selected")).intValue(); i < tab; i++) {
			sport.menuCanvas.keyPressed(-2);
		}
		sport.menuCanvas.keyPressed(-5);
	}

	/** Runs the command a screen keeps in the named field, as its soft key would. */
	protected static void command(Object screen, String field) throws Exception {
		((CommandListener) screen).commandAction((Command) field(screen, field), (Displayable) screen);
	}

	protected static Object field(Object owner, String name) throws Exception {
		Class type = owner.getClass();
		while (true) {
			try {
				Field f = type.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				type = type.getSuperclass();
				if (type == null) {
					throw e;
				}
			}
		}
	}
}
