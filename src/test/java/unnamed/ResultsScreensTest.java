/*
 * Tests, in name order, the screens reached from one shared results list: options, group and
 * league search, and the chosen matches form. The class setup stops the update worker so no
 * automatic reload changes the list between steps, then shows the first page. Private choice
 * groups and text fields are set by reflection and commands are fired by name. closeMessage checks
 * a message's text and dismisses it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The screens opened from the results: options (saved in record 1), groups and leagues, chosen matches. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ResultsScreensTest extends EmulatorTest {

	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
		// Its polls would reload the games in between (ResultsTest covers them).
		sport.update.shutdown();
		openTab(0);
		waitForGames("1001 1002 1003 1004 1005");
		settle();
	}

	@Test
	public void a_optionsOkSendsTheTypeAndSavesTheSettingsThatAreReadBack() throws Exception {
		sport.goDateForm();
		// Type index 2 is chosen and settings index 2 is unticked. After OK the list becomes 1009
		// 1010 and record 1 stores f as false.
		waitForScreen(sport.optionsForm);
		((ChoiceGroup) field(sport.optionsForm, "typeChoice")).setSelectedIndex(2, true);
		((ChoiceGroup) field(sport.optionsForm, "settingsChoice")).setSelectedIndex(2, false);
		command(sport.optionsForm, "okCommand");
		waitForScreen(sport.results);
		waitForGames("1009 1010");
		assertFalse(new JsonObject(sport.record.readRecord(1)).getBoolean("f"));
		// The flag is forced to true and setOptions is called. It reads false again, matching what
		// OK saved in record 1.
		sport.optionsForm.setFlag(true);
		sport.setOptions();
		assertFalse(sport.optionsForm.getFlag());
	}

	/** Only OK marks the form pending: a games reply while it is open without OK leaves it shown. */
	@Test
	public void b_aGamesReplyWithoutOkLeavesTheOptionsShown() throws Exception {
		sport.goDateForm();
		((ChoiceGroup) field(sport.optionsForm, "typeChoice")).setSelectedIndex(0, true);
		// getGames(false) asks for games without the options OK. The list reloads to the first
		// type's five games, yet the options form stays on the display.
		sport.getGames(false);
		waitForGames("1001 1002 1003 1004 1005");
		settle();
		assertEquals(sport.optionsForm, sport.getDisplay());
		command(sport.optionsForm, "backCommand");
		waitForScreen(sport.results);
	}

	@Test
	public void c_groupsFavouritesLetterSearchAndALeaguesGames() throws Exception {
		final ChoiceGroup groups = (ChoiceGroup) field(sport.groupForm, "groupChoice");
		sport.goGroupForm();
		waitForScreen(sport.groupForm);
		command(sport.groupForm, "otherGroupsCommand");
		// Other groups gives six choices. Favourites then lists fifteen, with the HEPSI label
		// selected.
		waitForChoices(groups, 6);
		command(sport.groupForm, "favoritesCommand");
		assertEquals(15, groups.size());
		assertEquals(Localizer.getLabel("HEPSI"), groups.getString(groups.getSelectedIndex()));

		command(sport.groupForm, "searchCommand");
		// A search with the field empty shows a message. With "s" typed, one group remains.
		closeMessage(Localizer.getLabel("ILK_HARF_GIRIN"));
		waitForScreen(sport.groupForm);
		((TextField) field(sport.groupForm, "searchField")).setString("s");
		command(sport.groupForm, "searchCommand");
		waitForChoices(groups, 1);
		assertEquals("Spain", groups.getString(0));

		command(sport.groupForm, "leaguesCommand");
		waitForScreen(sport.leagueList);
		assertEquals("La Liga", sport.leagueList.getString(0));
		select(sport.leagueList, 0);
		waitForScreen(sport.results);
		// The league chosen from the list becomes the results' group title, and its one game,
		// 1006, is shown.
		waitForGames("1006");
		assertEquals("La Liga", sport.results.groupItem.title);
		settle();
	}

	@Test
	public void d_chosenMatchesOkShowsOnlyThoseGames() throws Exception {
		// The results screen left by the previous test is where this one starts.
		command(sport.results, "chosenCommand");
		waitForScreen(sport.gameSelectForm);
		add("101");
		add("104");
		command(sport.gameSelectForm, "okCmd");
		waitForScreen(sport.results);
		// Codes 101 and 104 leave only games 1001 and 1004 on the results.
		waitForGames("1001 1004");
	}

	@Test
	public void e_chosenMatchesRefuseAShortCodeADuplicateAndASixteenth() throws Exception {
		command(sport.results, "chosenCommand");
		// "10" is too short, and 101 is still listed from the previous test, so it counts as a
		// duplicate. Codes 111 to 123 then add thirteen, making fifteen with 101 and 104. 124
		// would be the sixteenth and is refused, leaving the count unchanged.
		add("10");
		closeMessage(Localizer.getLabel("EKSIK_GIRIS"));
		add("101");
		closeMessage("101 " + Localizer.getLabel("LISTEDE_MEVCUT"));
		for (int code = 111; code < 124; code++) {
			add(String.valueOf(code));
		}
		assertEquals(15, ((ChoiceGroup) field(sport.gameSelectForm, "matchList")).size());
		add("124");
		closeMessage(Localizer.getLabel("MAC_LIMIT"));
		assertEquals(15, ((ChoiceGroup) field(sport.gameSelectForm, "matchList")).size());
	}

	private static void add(String code) throws Exception {
		((TextField) field(sport.gameSelectForm, "codeField")).setString(code);
		command(sport.gameSelectForm, "addCmd");
	}

	private static void closeMessage(String text) throws Exception {
		waitForScreen(sport.message);
		assertEquals(text, ((StringItem) field(sport.message, "textItem")).getText());
		command(sport.message, "okCommand");
	}

	private static void waitForChoices(final ChoiceGroup choices, final int count) throws Exception {
		waitFor(count + " groups", new Condition() {
			public boolean holds() {
				// The group form must also be on the display, so the count is never read while a
				// message covers it.
				return choices.size() == count && sport.groupForm.equals(sport.getDisplay());
			}
		});
	}
}
