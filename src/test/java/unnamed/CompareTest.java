/*
 * Checks the team-comparison screen opened from a results row. compare switches the results tab
 * through its tab command, focuses the match's row and runs the compare command. run then fires
 * each command and checks the request code it sent and the item classes shown. In mode 1, each
 * command sends its own code and fills the form with its items, and a fixture row opens that
 * match. In mode 2, only three commands send a request and the rest beep. A separate test paints
 * each table type with rows shorter than expected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Comparing the two teams of a results row (requests 10-16 in mode 1, 23-25 in mode 2). */
public class CompareTest extends EmulatorTest {

	/**
	 * Runs once for the class, so every test starts from the results screen and picks its own tab.
	 */
	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
		openTab(0);
		waitForScreen(sport.results);
	}

	/** Focuses the match's row on the results tab and opens the compare form on it. */
	private static void compare(int tab, int matchId, String firstItems) throws Exception {
		// Lets earlier replies finish, so that a late one cannot refill the form after the tab
		// switch.
		settle();
		sport.results.commandAction(((Command[]) field(sport.results, "tabCommands"))[tab], sport.results);
		settle();
		focusGame(matchId);
		command(sport.results, "compareCommand");
		waitForScreen(sport.compare);
		// Waits for the exact item classes, then for the requests that a reply may send.
		waitForItems(firstItems);
	}

	private static void waitForItems(final String names) throws Exception {
		waitFor(names, new Condition() {
			public boolean holds() {
				return names.equals(items(sport.compare));
			}
		});
		// Settling after the items appear keeps a later reply from changing the form during the
		// next check.
		settle();
	}

	/** Runs each command (field name, request code, item classes shown; code 0 = beep, no request). */
	private static void run(String[] commands) throws Exception {
		// commands is read in threes: the command's field name, the expected "T" code, and the
		// items expected afterwards.
		for (int i = 0; i < commands.length; i += 3) {
			String shown = items(sport.compare);
			command(sport.compare, commands[i]);
			if (commands[i + 1].equals("0")) {
				// For code "0", no request may be pending and the form must be unchanged; the
				// field name is the failure message.
				assertFalse(commands[i], sport.http.pending);
				assertEquals(shown, items(sport.compare));
			} else {
				// The first two characters of requestData come before the JSON and are skipped.
				assertEquals(commands[i + 1], new JsonObject(((String) field(sport.http, "requestData")).substring(2)).getString("T"));
				waitForItems(commands[i + 2]);
			}
		}
	}

	/**
	 * One team's block: its title, then a header and a fixture.
	 */
	private static final String LAST = "TeamTitleItem HeaderItem FixtureItem";

	@Test
	public void everyCommandInMode1AndAFixtureRowOpensItsMatch() throws Exception {
		// Galatasaray - Fenerbahce: four earlier league games of Galatasaray, three of Fenerbahce, one between.
		String games = " HeaderItem FixtureItem HeaderItem FixtureItem", last = LAST + games + " HeaderItem FixtureItem" + " " + LAST + games;
		// The expected form is four header and fixture pairs after the first title and three after
		// the second.
		compare(0, 1001, last);
		// sonMaclarCommand comes last and sends code 10, restoring the form that compare first
		// showed.
		run(new String[] { "ligDurumuCommand", "11", "TeamStatsItem TeamStatsItem",
				"aralarindaMaclarCommand", "12", "HeaderItem FixtureItem",
				"ligFormuCommand", "13", "LeagueFormItem LeagueFormItem",
				"alt_ustCommand", "14", "LeagueSubTopItem LeagueSubTopItem",
				"gol_farklariCommand", "15", "GoalDiffItem GoalDiffItem",
				"iyms_dagilimiCommand", "16", "FhgrItem FhgrItem",
				"sonMaclarCommand", "10", last });

		// The first fixture row on the compare form, which belongs to the first team.
		FixtureItem row = (FixtureItem) itemsOf(sport.compare, FixtureItem.class).get(0);
		// Focuses the row as the phone would, before the select key reaches it.
		row.traverse(0, 0, 0, new int[4]);
		row.keyPressed(Canvas.KEY_NUM5);
		waitForScreen(sport.gameResults);
		final String home = row.homeName;
		// The game screen can show before its data arrives, so the test waits until the home name
		// matches the row's.
		waitFor("the fixture's match", new Condition() {
			public boolean holds() {
				return home.equals(sport.gameResultItem.bottomLeftText);
			}
		});
		assertEquals(row.awayName, sport.gameResultItem.bottomRightText);
		assertEquals(row.score, sport.gameResultItem.centerMiddle);
		settle();
		// Back from the match returns to the compare form, and back from there returns to the
		// results.
		command(sport.gameResults, "backCommand");
		waitForScreen(sport.compare);
		command(sport.compare, "backCommand");
		waitForScreen(sport.results);
	}

	/** A reply with a short row leaves cells unread; the tables still paint. */
	@Test
	public void tablesWithAShortRowStillPaint() throws Exception {
		// "r" has rows of 3 cells and 1 cell, "d" has "g" with 6 cells and "h" with 1, so each
		// item meets rows shorter than it reads.
		JsonObject data = new JsonObject("{\"r\":[[\"1\",\"2\",\"3\"],[\"1\"]],\"d\":{\"g\":[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"h\":[\"1\"]}}");
		GoalDiffItem goals = new GoalDiffItem(sport, true);
		goals.setData("", data.getArray("r"));
		TeamStatsItem stats = new TeamStatsItem(sport, true);
		stats.loadData("", data.getObject("d"));
		LeagueSubTopItem subTop = new LeagueSubTopItem(sport, true);
		subTop.loadData("", data.getObject("d"));
		FhgrItem fhgr = new FhgrItem(sport, true);
		fhgr.loadData("", data.getArray("r").getArray(0));
		LeagueTableItem table = new LeagueTableItem(sport, true, 0);
		table.setStats("", data.getArray("r"));
		// An off-screen 240 by 320 image; the test passes if no paint call throws.
		Graphics g = Image.createImage(240, 320).getGraphics();
		goals.paint(g, 240, 320);
		stats.paint(g, 240, 320);
		subTop.paint(g, 240, 320);
		fhgr.paint(g, 240, 320);
		table.paint(g, 240, 320);
	}

	@Test
	public void mode2RequestsOnlyCodesFrom23AndBeepsForTheRest() throws Exception {
		// Efes Pilsen - Fenerbahce Ulker (basketball): one earlier game each, none between.
		compare(2, 1009, LAST + " " + LAST);
		// A null item string is fine for code "0", because that branch never reads it.
		run(new String[] { "ligDurumuCommand", "0", null, "alt_ustCommand", "0", null,
				"gol_farklariCommand", "0", null, "iyms_dagilimiCommand", "0", null,
				"aralarindaMaclarCommand", "24", "",
				"ligFormuCommand", "25", "LeagueTableItem LeagueTableItem LeagueTableItem LeagueTableItem LeagueTableItem LeagueTableItem",
				"sonMaclarCommand", "23", LAST + " " + LAST });
		// Back from mode 2 also returns to the results screen.
		command(sport.compare, "backCommand");
		waitForScreen(sport.results);
	}
}
