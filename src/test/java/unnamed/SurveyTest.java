package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The survey of a match (vote, results, back) and the survey list with its filters and pages. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SurveyTest extends EmulatorTest {

	@BeforeClass
	public static void accept() throws Exception {
		// Runs once before both tests, so the menu is reachable without the terms screen.
		acceptTerms();
	}

	@Test
	public void a_matchSurveyVoteShowsThanksThenResultsAndBackGoesToTheMatch() throws Exception {
		openMatch(1001);
		// The match screen asks for the survey by match id; FeedServer finds it by "m" when no
		// survey id "i" is sent.
		command(sport.gameResults, "surveyCommand");
		waitForSurveyForm();
		assertTrue(((StringItem) field(sport.surveyForm, "questionItem")).getText().startsWith("Galatasaray - Fenerbah\u00e7e"));

		command(sport.surveyForm, "resultsCommand");
		waitForScreen(sport.surveyResult);
		// The flattened text is also the failure message, so a mismatch shows what the form held.
		assertTrue(text(sport.surveyResult), text(sport.surveyResult).contains("Galatasaray\n45% (120 "));
		command(sport.surveyResult, "backCommand");
		waitForScreen(sport.surveyForm);
		command(sport.surveyForm, "backCommand");
		waitForScreen(sport.gameResults);

		settle();
		command(sport.gameResults, "surveyCommand");
		waitForScreen(sport.surveyForm);
		settle();
		((ChoiceGroup) field(sport.surveyForm, "optionGroup")).setSelectedIndex(0, true);
		command(sport.surveyForm, "voteCommand");
		// Only option index 0 is ticked, so only Galatasaray's count moves, from 120 to 121.
		expectMessage(Localizer.getLabel("ANK_MES"), sport.surveyResult);
		assertTrue(text(sport.surveyResult), text(sport.surveyResult).contains("Galatasaray\n45% (121 "));
		command(sport.surveyResult, "backCommand");
		waitForScreen(sport.gameResults);
	}

	@Test
	public void b_surveyListFiltersPagesAndOpensSurveys() throws Exception {
		settle();
		// Going back from the match leads through the results list to the menu, where the survey
		// tab is opened.
		command(sport.gameResults, "backCommand");
		waitForScreen(sport.results);
		command(sport.results, "menuCommand");
		waitForScreen(sport.menuCanvas);
		openTab(8);
		waitForScreen(sport.survey);
		settle();
		command(sport.survey, "listCommand");
		waitForList("Derbi anketi,Y\u0131l\u0131n oyuncusu,Basketbol \u015fampiyonu");
		// The list shows two surveys per page, and key 3 moves to page 2, which holds the
		// remaining names.
		assertEquals(2, sport.pageItemSurvey.pageSize);
		settle();
		sport.pageItemSurvey.keyPressed(Canvas.KEY_NUM3);
		waitForList("Arsenal - Chelsea,Canl\u0131 skor");
		assertEquals(2, sport.pageItemSurvey.page);

		// A finished survey opens on its results, and they go back to the list.
		filter(1, 2, "", null);
		waitForList("Arsenal - Chelsea");
		settle();
		command(sport.survey, "selectCommand");
		waitFor("the results of survey 4", new Condition() {
			public boolean holds() {
				// The option text pins down survey 4, because surveyResult was already shown for
				// the match survey in the first test.
				return sport.surveyResult != null && sport.surveyResult.equals(sport.getDisplay()) && text(sport.surveyResult).contains("Fabregas\n43% (64 ");
			}
		});
		command(sport.surveyResult, "backCommand");
		waitForScreen(sport.survey);

		filter(0, 0, "oyuncu", null);
		waitForList("Y\u0131l\u0131n oyuncusu");
		// Several answers allowed: two ticked options are both counted.
		settle();
		command(sport.survey, "selectCommand");
		waitForSurveyForm();
		ChoiceGroup options = (ChoiceGroup) field(sport.surveyForm, "optionGroup");
		options.setSelectedIndex(0, true);
		options.setSelectedIndex(1, true);
		command(sport.surveyForm, "voteCommand");
		expectMessage(Localizer.getLabel("ANK_MES"), sport.surveyResult);
		// (?s) lets .* cross the newlines between items. The percentages vary, so only the vote
		// counts 41 and 53 are fixed.
		assertTrue(text(sport.surveyResult), text(sport.surveyResult).matches("(?s).*Alex\n\\d+% \\(41 .*Arda\n\\d+% \\(53 .*"));
		command(sport.surveyResult, "backCommand");
		waitForScreen(sport.survey);
		Calendar end = Calendar.getInstance();
		// FeedServer compares only the day of the end date, so the noon time does not change the
		// match. Calendar months count from zero, hence the MARCH constant.
		end.set(2010, Calendar.MARCH, 20, 12, 0);
		filter(0, 1, "", end);
		waitForList("Derbi anketi");
		settle();
		command(sport.survey, "selectCommand");
		waitForSurveyForm();
		command(sport.surveyForm, "backCommand");
		waitForScreen(sport.survey);
		command(sport.survey, "backCommand");
		waitForScreen(sport.menuCanvas);
	}

	/**
	 * Every filter is set on each call so that none from an earlier search lingers. The date box
	 * at index 0 is ticked only when an end date is given, and only then is the date field filled.
	 */
	private static void filter(int category, int status, String text, Calendar end) throws Exception {
		settle();
		((ChoiceGroup) field(sport.survey, "categoryGroup")).setSelectedIndex(category, true);
		((ChoiceGroup) field(sport.survey, "statusGroup")).setSelectedIndex(status, true);
		((TextField) field(sport.survey, "searchField")).setString(text);
		((ChoiceGroup) field(sport.survey, "dateFilterGroup")).setSelectedIndex(0, end != null);
		if (end != null) {
			((DateField) field(sport.survey, "endDateField")).setDate(end.getTime());
		}
		command(sport.survey, "listCommand");
	}

	/**
	 * Polls until the survey screen is current and its items, joined by commas in list order,
	 * equal names exactly, so both order and count must match.
	 */
	private static void waitForList(final String names) throws Exception {
		waitFor("the surveys " + names, new Condition() {
			public boolean holds() throws Exception {
				ChoiceGroup list = (ChoiceGroup) field(sport.survey, "surveyGroup");
				StringBuffer shown = new StringBuffer();
				for (int i = 0; i < list.size(); i++) {
					shown.append(i > 0 ? "," : "").append(list.getString(i));
				}
				return sport.survey.equals(sport.getDisplay()) && shown.toString().equals(names);
			}
		});
	}

	/** Waits for the survey form, which the first survey reply creates. */
	private static void waitForSurveyForm() throws Exception {
		waitFor("the survey form", new Condition() {
			public boolean holds() {
				return sport.surveyForm != null && sport.surveyForm.equals(sport.getDisplay());
			}
		});
	}

	/**
	 * Each StringItem adds its label and text with nothing between them and a newline after; items
	 * of any other kind add nothing.
	 */
	private static String text(Form form) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < form.size(); i++) {
			if (form.get(i) instanceof StringItem) {
				text.append(form.get(i).getLabel()).append(((StringItem) form.get(i)).getText()).append('\n');
			}
		}
		return text.toString();
	}
}
