/*
 * Drives a league's fixtures screen through the emulator. Each test opens tab 2, picks league 10
 * and waits until the fixtures form shows the expected week. shown() flattens the form into date
 * headers and numbered rows so a whole week is checked in one assertion. openWeeks reaches the
 * week list by focusing the week item and pressing the centre key. The first test also checks that
 * choosing the week already shown reuses the loaded items without a request, then opens a match
 * and comes back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Fixtures of a league (tab 2) by season and week, and a fixture's match detail. */
public class FixturesTest extends EmulatorTest {

	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
	}

	/** The fixtures screen as "date: number.match ..." per header and row, e.g. "16.03.2010: 1.1001 2.1002". */
	private static String shown() throws Exception {
		// The first header gets no leading space, but every row does, so a header and two rows
		// read "16.03.2010: 1.1001 2.1002". Group, season and week items match neither branch and
		// are skipped.
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < sport.fixtures.size(); i++) {
			Object item = sport.fixtures.get(i);
			if (item instanceof HeaderItem) {
				text.append(text.length() > 0 ? " " : "").append(((HeaderItem) item).headerText).append(":");
			} else if (item instanceof FixtureItem) {
				text.append(" ").append(field(item, "number")).append(".").append(((FixtureItem) item).matchId);
			}
		}
		return text.toString();
	}

	private static void waitForFixtures(final String week) throws Exception {
		waitFor("the fixtures of " + week, new Condition() {
			public boolean holds() {
				// Both conditions are needed. The display check alone would pass while the form
				// still holds the previous week, and the week name alone would pass while the week
				// list is still shown.
				return sport.fixtures.equals(sport.getDisplay()) && week.equals(sport.fixturesWeekItem.weekName);
			}
		});
		settle();
	}

	private static void openWeeks() throws Exception {
		// traverse with an empty viewport and a fresh int[4] gives the item focus, as the form
		// would, so the NUM5 press below is taken as a select on it.
		sport.fixturesWeekItem.traverse(0, 0, 0, new int[4]);
		sport.fixturesWeekItem.keyPressed(Canvas.KEY_NUM5);
		waitForScreen(sport.weekList);
	}

	@Test
	public void fixturesOfTheCurrentWeekThenAnotherWeekTheSameWeekAndAMatch() throws Exception {
		openTab(2);
		waitForScreen(sport.groupForm);
		assertEquals(1, sport.groupForm.selectedGroupIndex());
		pickLeague(10);
		waitForFixtures("16.03.2010");
		assertEquals("GroupItem SeasonItem WeekItem HeaderItem FixtureItem FixtureItem FixtureItem", items(sport.fixtures));
		assertEquals("S\u00fcper Lig", sport.fixturesGroupItem.title);
		assertEquals("2009/2010", sport.fixturesSeasonItem.seasonName);
		assertEquals("16.03.2010: 1.1001 2.1002 3.1003", shown());

		openWeeks();
		// There are four weeks and the current one sits at index 2. Index 0 is therefore two weeks
		// earlier, and index 3 (used in the next test) comes after it.
		assertEquals(4, sport.weekList.size());
		assertEquals(2, sport.weekList.getSelectedIndex());
		select(sport.weekList, 0);
		waitForFixtures("05.03.2010");
		// Two headers split the week by date, and the row numbers restart at 1 under each header.
		assertEquals("05.03.2010: 1.1011 2.1012 06.03.2010: 1.1013", shown());

		// The third row of 05.03.2010 is kept so that, after the same week is chosen again, the
		// form can be shown to hold the very same object.
		FixtureItem last = (FixtureItem) itemsOf(sport.fixtures, FixtureItem.class).get(2);
		openWeeks();
		select(sport.weekList, 0);
		// Right after the shown week is chosen again, no HTTP request is pending, so the fixtures
		// come from what is already loaded.
		assertFalse(sport.http.pending);
		waitForScreen(sport.fixtures);
		assertSame(last, itemsOf(sport.fixtures, FixtureItem.class).get(2));

		// A fixture row is selected the same way as the week item. It opens the match detail,
		// whose back command returns to the fixtures form.
		last.traverse(0, 0, 0, new int[4]);
		last.keyPressed(Canvas.KEY_NUM5);
		waitForScreen(sport.gameResults);
		settle();
		command(sport.gameResults, "backCommand");
		waitForScreen(sport.fixtures);
		settle();
	}

	@Test
	public void anotherSeasonStartsAtItsCurrentWeekAndListsItsOwnWeeks() throws Exception {
		openTab(2);
		waitForScreen(sport.groupForm);
		pickLeague(10);
		waitForFixtures("16.03.2010");
		openWeeks();
		select(sport.weekList, 3);
		waitForFixtures("20.03.2010");
		assertEquals("20.03.2010: 1.1031 2.1032 21.03.2010: 1.1033", shown());

		// The season item opens the season list the same way the week item opens the week list.
		sport.fixturesSeasonItem.traverse(0, 0, 0, new int[4]);
		sport.fixturesSeasonItem.keyPressed(Canvas.KEY_NUM5);
		waitForScreen(sport.seasonList);
		select(sport.seasonList, 1);
		// The other season starts at its own current week, not at the week index chosen before in
		// 2009/2010.
		waitForFixtures("22.08.2008");
		assertEquals("2008/2009", sport.fixturesSeasonItem.seasonName);
		assertEquals("22.08.2008: 1.1904 2.1903", shown());
		openWeeks();
		// The older season has two weeks, and the last one (index 1) is preselected as current.
		assertEquals(2, sport.weekList.size());
		assertEquals(1, sport.weekList.getSelectedIndex());
		select(sport.weekList, 0);
		waitForFixtures("15.08.2008");
		assertEquals("15.08.2008: 1.1902 2.1901", shown());
	}
}
