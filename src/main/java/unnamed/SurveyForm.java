/*
 * Survey search screen. Category, status, free text and an optional end date build a getSurveyList
 * request. showSurveyResults fills the exclusive survey list from the JSON reply and keeps each
 * survey's id in surveyIds at the matching position. Selecting an entry points sport.survey back
 * to this form and requests that id through sport.getSurvey. The page indicator is
 * sport.pageItemSurvey, created here and appended last.
 */
package unnamed;

import com.Sport;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SurveyForm extends Form implements CommandListener {

	private Sport			sport;

	private ChoiceGroup	categoryGroup;
	private ChoiceGroup	statusGroup;
	private ChoiceGroup	surveyGroup;
	private ChoiceGroup	dateFilterGroup;

	private TextField	searchField;
	private DateField	endDateField;

	private Command		listCommand;
	private Command		backCommand;
	private Command		selectCommand;

	private int[]			surveyIds;

	public Displayable	returnScreen;

	public int			selectedSurvey	= -1;
	public int			pageIndex		= 0;

	public boolean		listLoaded		= false;
	public boolean		ignoreChanges	= false;

	/** While set, NetworkTask sends the next status-0 survey reply to the result form and clears it. */
	public boolean		showResult		= false;

	/** The survey was opened from a match, so a vote's results return to it. */
	public boolean		fromGameResults	= false;

	public SurveyForm(Sport sport) {

		super(sport.appName);

		this.sport = sport;

		// Created here and shared through sport, so showSurveyResults updates the same item that
		// this form displays.
		this.sport.pageItemSurvey = new PageItem(this.sport, 4);

		categoryGroup = new ChoiceGroup(Localizer.getLabel("ANKET_KAT"), ChoiceGroup.POPUP);
		categoryGroup.append(Localizer.getLabel("GENEL"), null);
		categoryGroup.append(Localizer.getLabel("FUTBOL"), null);
		categoryGroup.append(Localizer.getLabel("BASKET"), null);

		statusGroup = new ChoiceGroup(Localizer.getLabel("ANKET_DURUMU"), ChoiceGroup.POPUP);
		statusGroup.append(Localizer.getLabel("HEPSI"), null);
		statusGroup.append(Localizer.getLabel("DEVAM_EDEN"), null);
		statusGroup.append(Localizer.getLabel("BITMIS"), null);

		surveyGroup = new ChoiceGroup(Localizer.getLabel("ANKETLER"), ChoiceGroup.EXCLUSIVE);

		searchField = new TextField(Localizer.getLabel("ARANAN_ANKET"), "", 50, TextField.ANY);

		dateFilterGroup = new ChoiceGroup("", ChoiceGroup.MULTIPLE);
		dateFilterGroup.append(Localizer.getLabel("BITIS_TARIHI_ARA"), null);
		// The date filter starts unticked, so no end date is sent until the user ticks it.
		dateFilterGroup.setSelectedIndex(0, false);

		endDateField = new DateField("", DateField.DATE);
		endDateField.setDate(new Date(System.currentTimeMillis()));

		append(categoryGroup);
		append(statusGroup);
		append(searchField);
		append(dateFilterGroup);
		append(endDateField);
		append(surveyGroup);
		append(this.sport.pageItemSurvey);

		selectCommand = new Command(Localizer.getLabel("SEC"), Command.BACK, 1);
		listCommand = new Command(Localizer.getLabel("LISTELE"), Command.BACK, 2);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 3);

		addCommand(selectCommand);
		addCommand(listCommand);
		addCommand(backCommand);

		setCommandListener(this);
	}

	public final void commandAction(final Command c, final Displayable d) {

		if (c == selectCommand) {

			// With an empty list, select runs a first-page search instead of opening a survey.
			if (surveyGroup.size() < 1) {
				searchSurveys(1);
			} else {
				openSurvey();
			}

		} else if (c == listCommand) {
			searchSurveys(1);

		} else if (c == backCommand) {
			sport.show(sport.menuCanvas);

			if (sport.isBannerItem(get(0))) {
				delete(0);
			}
		}
	}

	public final void searchSurveys(final int pageNumber) {

		// Category and status are sent as positions in their append order. An unticked date filter
		// sends an empty string.
		sport.getSurveyList(categoryGroup.getSelectedIndex(), statusGroup.getSelectedIndex(), dateFilterGroup.isSelected(0) ? formatEndDate() : "", searchField.getString(), pageNumber);

	}

	public final void showSurveyResults(final JsonArray surveyArray, final int pageNumber, final int totalPages) {

		int count = surveyArray.size();

		// An empty reply keeps the previous ids while the list is still emptied.
		if (count > 0) {
			surveyIds = new int[count];
		}

		surveyGroup.deleteAll();

		JsonObject surveyObject;

		for (int i = 0; i < count; i++) {

			try {

				surveyObject = surveyArray.getObject(i);
				surveyGroup.append(surveyObject.getString("n"), null);
				// Using size() - 1 puts the id at the position of the entry just appended. If
				// reading the name fails, nothing is appended; if only the id fails, that entry
				// keeps id 0.
				surveyIds[surveyGroup.size() - 1] = surveyObject.getInt("i");

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		sport.pageItemSurvey.setCurrentPage(pageNumber);
		sport.pageItemSurvey.setPageCount(totalPages);
		sport.show(this);
	}

	private void openSurvey() {

		// The return screen, the flags and the selection are all reset before the request, so the
		// reply is handled as a plain list selection.
		sport.survey.returnScreen = this;
		fromGameResults = listLoaded = false;
		resetSelection();

		// The selected list position indexes surveyIds, which the results method filled in the
		// same order.
		sport.getSurvey(surveyIds[surveyGroup.getSelectedIndex()], 0);

	}

	public final void resetSelection() {

		selectedSurvey = -1;

	}

	private String formatEndDate() {

		Date selectedDate = endDateField.getDate();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);

		// Calendar months are zero based
		return OptionsForm.getDayOfMonth(calendar) + "." + (OptionsForm.getMonth(calendar) + 1) + "." + OptionsForm.getYear(calendar);
	}
}
