/*
 * Checks the league standings reached through tab 1 and pickLeague(10), and a team's details
 * opened from a row. teams() lists row team ids, sorting() joins each row's sortingType, and
 * matches() lists the fixture ids on the detail form. The general, home and away commands set that
 * type to 0, 1 and 2. chooseSeason and openRow focus an item with traverse, select it, and wait
 * until both the display and the shown season or team match. This keeps every assertion from
 * reading a form that is still loading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Standings of a league (tab 1) and the details of a team from its row. */
public class StandingsTest extends EmulatorTest {

	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
	}

	/** Tab 1, Turkey, its first league (Süper Lig): the standings of the current season. */
	private static void openStandings() throws Exception {
		// This is the path the first test takes step by step, ending once the standings form is
		// shown.
		openTab(1);
		waitForScreen(sport.groupForm);
		pickLeague(10);
		waitForScreen(sport.standings);
		settle();
	}

	private static String teams() {
		StringBuffer ids = new StringBuffer();
		// Ids are taken in row order and joined by single spaces, e.g. "11 15 13 12 14 16" for six
		// rows.
		for (int i = 0; i < sport.standings.rows.length; i++) {
			ids.append(i > 0 ? " " : "").append(sport.standings.rows[i].teamId);
		}
		return ids.toString();
	}

	private static String sorting() throws Exception {
		StringBuffer types = new StringBuffer();
		for (int i = 0; i < sport.standings.rows.length; i++) {
			// Each row adds one digit, so six rows under the home filter give "111111".
			types.append(field(sport.standings.rows[i], "sortingType"));
		}
		return types.toString();
	}

	private static void chooseSeason(int index, final String name) throws Exception {
		sport.standingSeasonItem.traverse(0, 0, 0, new int[4]);
		sport.standingSeasonItem.keyPressed(Canvas.KEY_NUM5);
		waitForScreen(sport.seasonList);
		select(sport.seasonList, index);
		waitFor("the standings of " + name, new Condition() {
			public boolean holds() {
				// The season name is checked as well as the display, since the display check alone
				// could pass before the new season's rows arrive.
				return sport.standings.equals(sport.getDisplay()) && name.equals(sport.standingSeasonItem.seasonName);
			}
		});
		settle();
	}

	/** Opens a standings row as the phone's select key does and waits for that team's details. */
	private static void openRow(int row, final String team) throws Exception {
		StandingTeamItem item = sport.standings.rows[row];
		item.traverse(0, 0, 0, new int[4]);
		// Here the select goes through the form's selectCommand with the row focused, not through
		// a key press on the item.
		command(sport.standings, "selectCommand");
		waitForTeam(team, FixtureItem.class);
		settle();
	}

	private static void waitForTeam(final String team, final Class part) throws Exception {
		waitFor(team + " " + part.getSimpleName(), new Condition() {
			public boolean holds() {
				// The wait needs both a part of the wanted class and the wanted team title.
				// Another team's details, or another part of this team, do not satisfy it.
				return sport.teamDetails.equals(sport.getDisplay()) && itemsOf(sport.teamDetails, part).size() > 0
						&& team.equals(((TeamTitleItem) itemsOf(sport.teamDetails, TeamTitleItem.class).get(0)).title);
			}
		});
	}

	@Test
	public void standingsShowGroupSeasonTitleAndTeamRowsWithFiltersSeasonsAndTheGroupItem() throws Exception {
		openTab(1);
		waitForScreen(sport.groupForm);
		assertEquals(1, sport.groupForm.selectedGroupIndex());
		pickLeague(10);
		waitForScreen(sport.standings);
		settle();
		assertEquals("GroupItem SeasonItem StandingTitleItem StandingTeamItem StandingTeamItem StandingTeamItem StandingTeamItem"
				+ " StandingTeamItem StandingTeamItem", items(sport.standings));
		assertEquals("S\u00fcper Lig", sport.standingGroupItem.title);
		assertEquals("2009/2010", sport.standingSeasonItem.seasonName);
		assertEquals("11 15 13 12 14 16", teams());

		command(sport.standings, "homeCommand");
		assertEquals("111111", sorting());
		// The title item's private state follows the filter and is 1 after homeCommand.
		assertEquals(1, field(sport.standingTitleItem, "state"));
		command(sport.standings, "awayCommand");
		assertEquals("222222", sorting());
		command(sport.standings, "generalCommand");
		assertEquals("000000", sorting());

		chooseSeason(1, "2008/2009");
		// The 2008/2009 season has five teams in a different order.
		assertEquals("11 13 16 14 12", teams());

		// With the group item focused, selectCommand opens the league list, and its back returns
		// to the group form.
		sport.standingGroupItem.traverse(0, 0, 0, new int[4]);
		command(sport.standings, "selectCommand");
		waitForScreen(sport.leagueList);
		command(sport.leagueList, "backCommand");
		waitForScreen(sport.groupForm);
	}

	@Test
	public void theTitleRowStepsGeneralHomeAwayAndNewStandingsStartGeneral() throws Exception {
		openStandings();
		StandingTitleItem title = sport.standingTitleItem;
		title.traverse(0, 0, 0, new int[4]);
		// Each select on the focused title steps general, home, away and back to general.
		command(sport.standings, "selectCommand");
		assertEquals("111111", sorting());
		command(sport.standings, "selectCommand");
		assertEquals("222222", sorting());
		command(sport.standings, "selectCommand");
		assertEquals("000000", sorting());
		command(sport.standings, "selectCommand");
		chooseSeason(1, "2008/2009");
		// The fourth select left state at 1, but new standings for another season start at 0. All
		// five rows read general.
		assertEquals(0, field(title, "state"));
		assertEquals("00000", sorting());
	}

	@Test
	public void seasonsAreKeptUntilTheNextTabWhichStartsAtTheCurrentSeason() throws Exception {
		openStandings();
		chooseSeason(1, "2008/2009");
		// The season item still has focus from chooseSeason, so NUM5 alone reopens the list.
		sport.standingSeasonItem.keyPressed(Canvas.KEY_NUM5);
		// Shown again without a request, with the chosen season still selected.
		assertFalse(sport.http.pending);
		waitForScreen(sport.seasonList);
		// The season chosen earlier, at index 1, is still selected.
		assertEquals(1, sport.seasonList.getSelectedIndex());
		command(sport.seasonList, "selectCommand");
		waitForScreen(sport.standings);
		settle();

		openStandings();
		// Opening the tab again starts at the current season rather than the one chosen before.
		assertEquals("2009/2010", sport.standingSeasonItem.seasonName);
		assertEquals("11 15 13 12 14 16", teams());
	}

	@Test
	public void aLeagueOfAnotherGroupIsAskedWithoutTheSeasonOfTheLeagueBefore() throws Exception {
		openStandings();
		chooseSeason(1, "2008/2009");
		sport.standingGroupItem.traverse(0, 0, 0, new int[4]);
		command(sport.standings, "selectCommand");
		waitForScreen(sport.leagueList);
		command(sport.leagueList, "backCommand");
		waitForScreen(sport.groupForm);
		pickLeague(1);
		// The new league's request carries s as -1, not the 2008/2009 season chosen for the
		// previous league.
		assertTrue((String) field(sport.http, "requestData"), ((String) field(sport.http, "requestData")).contains("\"s\":-1"));
		waitFor("the Premier League", new Condition() {
			public boolean holds() {
				return sport.standings.equals(sport.getDisplay()) && "Premier League".equals(sport.standingGroupItem.title);
			}
		});
		settle();
		sport.standingSeasonItem.keyPressed(Canvas.KEY_NUM5);
		waitForScreen(sport.seasonList);
		// This league's season list has a single entry.
		assertEquals(1, sport.seasonList.size());
		assertEquals("2009/2010", sport.seasonList.getString(0));
	}

	private static String matches() {
		StringBuffer ids = new StringBuffer();
		java.util.List games = itemsOf(sport.teamDetails, FixtureItem.class);
		for (int i = 0; i < games.size(); i++) {
			ids.append(i > 0 ? " " : "").append(((FixtureItem) games.get(i)).matchId);
		}
		return ids.toString();
	}

	@Test
	public void aRowOpensItsTeamsDetailsWithAPartForEachCommandAndBackGoesToTheStandings() throws Exception {
		openStandings();
		openRow(2, "Be\u015fikta\u015f");
		// Row index 2 opens its team with four fixture ids.
		assertEquals("1023 1011 1904 1902", matches());
		String[] commands = { "leagueTableCommand", "leagueFormCommand", "overUnderCommand", "goalDifferenceCommand", "halfTimeCommand" };
		// commands and parts are paired by index. Each command must bring at least one item of the
		// class at the same position.
		Class[] parts = { TeamStatsItem.class, LeagueFormItem.class, LeagueSubTopItem.class, GoalDiffItem.class, FhgrItem.class };
		for (int i = 0; i < commands.length; i++) {
			command(sport.teamDetails, commands[i]);
			final Class part = parts[i];
			waitFor(commands[i], new Condition() {
				public boolean holds() {
					return itemsOf(sport.teamDetails, part).size() > 0;
				}
			});
		}
		// upcomingCommand goes back to fixtures, now the games to come, here only 1031.
		command(sport.teamDetails, "upcomingCommand");
		waitForTeam("Be\u015fikta\u015f", FixtureItem.class);
		assertEquals("1031", matches());
		command(sport.teamDetails, "backCommand");
		waitForScreen(sport.standings);
		settle();
	}

	@Test
	public void theLastAndFirstRowsSendTheirOwnTeamAndTheDetailCommandsKeepIt() throws Exception {
		openStandings();
		openRow(5, "Sivasspor");
		command(sport.teamDetails, "upcomingCommand");
		// The wait is on the exact ids because the upcoming reply replaces the fixtures shown for
		// the row's team.
		waitFor("the games to come", new Condition() {
			public boolean holds() {
				return "1003 1032".equals(matches());
			}
		});
		command(sport.teamDetails, "backCommand");
		waitForScreen(sport.standings);
		settle();
		// The first row also opens with its own team's title, so both ends of rows send their own
		// team.
		openRow(0, "Galatasaray");
	}
}
