/*
 * Opens match details from rows of the results screen and checks which items each kind of match
 * gets. It also covers a reload triggered through the update handler and the back command. The
 * results tab is opened once for the class. openGame switches tab, then sends the select command
 * with the match's row as its item, and waits for the detail form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;

/** Match detail from a results row (request 4), its refresh and back. */
public class MatchTest extends EmulatorTest {

	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
		openTab(0);
		waitForScreen(sport.results);
	}

	/** Shows the tab (0 all, 1 live, 2 finished) and opens the results row of the match. */
	private static void openGame(int tab, int matchId) throws Exception {
		settle();
		// The tab change goes through commandAction with the form's private tab commands, just as
		// a soft-key press would.
		sport.results.commandAction(((Command[]) field(sport.results, "tabCommands"))[tab], sport.results);
		settle();
		// The row found for the match is passed as the item the select command acts on.
		sport.results.commandAction((Command) field(sport.results, "selectCommand"), focusGame(matchId));
		waitForScreen(sport.gameResults);
		settle();
	}

	@Test
	public void aGameShowsItsFullCardARefreshReloadsItAndBackGoesToTheResults() throws Exception {
		openGame(2, 1004);
		assertEquals("GameResultItem GameEventItem LineupItem LineupItem MatchPredictionItem GameStatsItem", items(sport.gameResults));
		assertEquals("Arsenal", sport.gameResultItem.bottomLeftText);
		assertEquals("2 - 1", sport.gameResultItem.centerMiddle);
		assertEquals("Emirates", sport.gameResultItem.secondLeftText);

		// The refresher's request 5 reports a change: the games reload, then the same match.
		final GameEventItem events = sport.gameEventResultItem;
		// handleStatus(1) reports a change. The wait compares the event item by identity because
		// only a reload replaces it with a new object.
		sport.update.handleStatus(1);
		waitFor("the match to reload", new Condition() {
			public boolean holds() {
				return sport.gameEventResultItem != events;
			}
		});
		settle();
		assertEquals(sport.gameResults, sport.getDisplay());
		assertEquals("Chelsea", sport.gameResultItem.bottomRightText);
		// The reloaded detail still holds the same six items.
		assertEquals(6, items(sport.gameResults).split(" ").length);

		command(sport.gameResults, "backCommand");
		waitForScreen(sport.results);
	}

	@Test
	public void noPredictionWhenIaIsZeroAndAPeriodTableForStatus2() throws Exception {
		openGame(1, 1002);
		// Match 1002 gets only the result item; none of the other parts are added.
		assertEquals("GameResultItem", items(sport.gameResults));
		assertEquals("1 - 1", sport.gameResultItem.centerMiddle);
		command(sport.gameResults, "backCommand");
		waitForScreen(sport.results);

		StatsTableItem before = sport.periods;
		openGame(1, 1010);
		assertEquals("GameResultItem StatsTableItem", items(sport.gameResults));
		// For match 1010 a new period table is built instead of the previous one being reused.
		assertNotSame(before, sport.periods);
		assertEquals("52 - 49", sport.gameResultItem.centerMiddle);
		assertEquals("27-27", sport.gameResultItem.centerTop);
		command(sport.gameResults, "backCommand");
		waitForScreen(sport.results);
	}
}
