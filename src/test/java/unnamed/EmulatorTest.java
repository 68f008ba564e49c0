package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Sport;

import feed.FeedServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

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
		((javax.microedition.lcdui.ChoiceGroup) field(sport.help, "acceptGroup")).setSelectedIndex(0, true);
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

	/** Opens a match's detail as a user would: the results (menu tab 0), then the match's row. */
	protected static void openMatch(int matchId) throws Exception {
		openTab(0);
		waitForScreen(sport.results);
		settle();
		sport.results.commandAction((Command) field(sport.results, "selectCommand"), focusGame(matchId));
		waitForScreen(sport.gameResults);
		settle();
	}

	/** On the group form of tab 1 or 2: picks the group at the given index and the first of its leagues. */
	protected static void pickLeague(int group) throws Exception {
		sport.groupForm.selectGroup(group);
		command(sport.groupForm, "okCommand");
		waitForScreen(sport.leagueList);
		select(sport.leagueList, 0);
	}

	/** Picks an entry of an IMPLICIT list, as its select key would. */
	protected static void select(List list, int index) {
		list.setSelectedIndex(index, true);
		((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
	}

	/** The items of a form that are of the given class, in order. */
	protected static java.util.List itemsOf(Form form, Class type) {
		java.util.List found = new ArrayList();
		for (int i = 0; i < form.size(); i++) {
			if (type.isInstance(form.get(i))) {
				found.add(form.get(i));
			}
		}
		return found;
	}

	/** Waits for the message screen with the given text, dismisses it and waits for the screen it goes on to. */
	protected static void expectMessage(String text, Displayable next) throws Exception {
		waitForScreen(sport.message);
		assertEquals(text, ((StringItem) field(sport.message, "textItem")).getText());
		command(sport.message, "okCommand");
		waitForScreen(next);
	}

	/** Runs the command a screen keeps in the named field, as its soft key would. */
	protected static void command(Object screen, String field) throws Exception {
		((CommandListener) screen).commandAction((Command) field(screen, field), (Displayable) screen);
	}

	/** Waits for the results row of a match and focuses it as the phone would (traverse); returns it. */
	protected static Item focusGame(final int matchId) throws Exception {
		final Item[] row = new Item[1];
		waitFor("the row of match " + matchId, new Condition() {
			public boolean holds() throws Exception {
				for (int i = 0; i < sport.results.size(); i++) {
					Item item = sport.results.get(i);
					if (item.getClass().getSimpleName().equals("GameRow") && ((GameData) field(item, "game")).matchId == matchId) {
						row[0] = item;
					}
				}
				return row[0] != null;
			}
		});
		Method traverse = row[0].getClass().getDeclaredMethod("traverse", int.class, int.class, int.class, int[].class);
		traverse.setAccessible(true);
		traverse.invoke(row[0], 0, 0, 0, new int[4]);
		return row[0];
	}

	/** The class names of a form's items, banner left out, e.g. "GameResultItem LineupItem". */
	protected static String items(Form form) {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < form.size(); i++) {
			if (form.get(i) != sport.bannerItem) {
				names.append(names.length() > 0 ? " " : "").append(form.get(i).getClass().getSimpleName());
			}
		}
		return names.toString();
	}

	/** Waits until no request has been pending for a second: a reply may send another (banner, reload). */
	protected static void settle() throws Exception {
		final long[] busy = { System.currentTimeMillis() };
		waitFor("no request pending", new Condition() {
			public boolean holds() {
				if (sport.http.pending) {
					busy[0] = System.currentTimeMillis();
				}
				return System.currentTimeMillis() - busy[0] > 1000;
			}
		});
	}

	/** Waits until the results list holds exactly these games, by match id, e.g. "1001 1004". */
	protected static void waitForGames(final String ids) throws Exception {
		waitFor("the games " + ids, new Condition() {
			public boolean holds() throws Exception {
				String shown = "";
				try {
					for (int i = 0; i < sport.results.size(); i++) {
						if (sport.results.get(i).getClass().getSimpleName().equals("GameRow")) {
							shown += " " + ((GameData) field(sport.results.get(i), "game")).matchId;
						}
					}
				} catch (IndexOutOfBoundsException e) {
					return false; // the list is being refilled
				}
				return shown.trim().equals(ids);
			}
		});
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
