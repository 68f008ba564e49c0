/*
 * Offers one team's league views as commands. Back moves the banner to the standings form and
 * shows it. Every other command picks a request type and calls sport.getTeamDetails with the
 * selected league, the selected season and the team of the selected standings row. rebuildMenu
 * empties the form and adds the banner when asked.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class LeagueMenuForm extends Form implements CommandListener {

	private Sport	sport;

	private Command	backCommand;
	private Command	lastMatchesCommand;
	private Command	leagueTableCommand;
	private Command	leagueFormCommand;
	private Command	overUnderCommand;
	private Command	goalDifferenceCommand;
	private Command	halfTimeCommand;
	private Command	upcomingCommand;

	public LeagueMenuForm(Sport sport) {

		super(sport.appName);

		this.sport = sport;

		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		lastMatchesCommand = new Command(Localizer.getLabel("SON_MACLAR"), Command.BACK, 2);
		upcomingCommand = new Command(Localizer.getLabel("OYNANACAK_MACLAR"), Command.BACK, 3);
		leagueTableCommand = new Command(Localizer.getLabel("LIG_DURUMU"), Command.BACK, 4);
		leagueFormCommand = new Command(Localizer.getLabel("LIG_FORMU"), Command.BACK, 5);
		overUnderCommand = new Command(Localizer.getLabel("ALT-UST"), Command.BACK, 6);
		goalDifferenceCommand = new Command(Localizer.getLabel("GOL_FARKLARI"), Command.BACK, 7);
		halfTimeCommand = new Command(Localizer.getLabel("IYMS_DAGILIMI"), Command.BACK, 8);

		addCommand(backCommand);
		addCommand(lastMatchesCommand);
		addCommand(upcomingCommand);
		addCommand(leagueTableCommand);
		addCommand(leagueFormCommand);
		addCommand(overUnderCommand);
		addCommand(goalDifferenceCommand);
		addCommand(halfTimeCommand);

		setCommandListener(this);

	}

	public final void commandAction(final Command c, final Displayable d) {

		if (c == backCommand) {

			// The banner is removed here and added to standings before standings is shown.
			sport.removeBanner(this);
			sport.addBanner(sport.standings);
			sport.show(sport.standings);

			return;
		}

		// request type for the team details query
		int operation = 17;

		if (c == lastMatchesCommand) {
			operation = 17;

		} else if (c == upcomingCommand) {
			operation = 28;

		} else if (c == leagueTableCommand) {
			operation = 18;

		} else if (c == leagueFormCommand) {
			operation = 19;

		} else if (c == overUnderCommand) {
			operation = 20;

		} else if (c == goalDifferenceCommand) {
			operation = 21;

		} else if (c == halfTimeCommand) {
			operation = 22;
		}

		// The standings selection is offset by 2 into rows; selectedRow 2 reads rows[0].
		sport.getTeamDetails(operation, sport.leagueList.getSelectedLeague(), sport.seasonList.getSelectedSeason(), sport.standings.rows[sport.standings.selectedRow - 2].teamId);
	}

	public final void rebuildMenu(final boolean showBanner) {

		// deleteAll drops every item, including any banner, so the banner is added again only when
		// showBanner is true.
		deleteAll();

		if (showBanner) {
			sport.addBanner(this);
		}
	}
}
