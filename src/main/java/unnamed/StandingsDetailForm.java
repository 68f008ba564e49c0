/*
 * Standings screen. refreshItems adds a group row, a season row and a title row, and the team rows
 * are held in rows. The publicly set selectedRow decides what the select command does. The
 * general, home and away commands set filter mode 0, 1 or 2, which goes to the title item and to
 * every team row. Back removes the banner and returns to the menu canvas.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class StandingsDetailForm extends Form implements CommandListener {

	private Sport	sport;

	private Command	selectCommand;
	private Command	backCommand;
	private Command	generalCommand;
	private Command	homeCommand;
	private Command	awayCommand;

	private int		filterMode	= 0;

	public int		selectedRow	= 0;

	public StandingTeamItem[]	rows;

	public StandingsDetailForm(Sport sport) {

		super(sport.appName);

		this.sport = sport;

		selectCommand = new Command(Localizer.getLabel("SEC"), Command.BACK, 0);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		generalCommand = new Command(Localizer.getLabel("GENEL"), Command.BACK, 2);
		homeCommand = new Command(Localizer.getLabel("ICERIDE"), Command.BACK, 3);
		awayCommand = new Command(Localizer.getLabel("DISARIDA"), Command.BACK, 4);

		addCommand(selectCommand);
		addCommand(backCommand);
		addCommand(generalCommand);
		addCommand(homeCommand);
		addCommand(awayCommand);

		setCommandListener(this);
	}

	public final void commandAction(final Command c, final Displayable d) {

		if (c == backCommand) {

			sport.removeBanner(this);
			sport.show(sport.menuCanvas);

		} else if (c == selectCommand) {

			// While the banner has focus, select opens the URL alert instead of acting on a row.
			if (sport.bannerItem.focused) {
				sport.goURLAlert();
				return;
			}

			// 0 = title row, -1 = season row, -2 = group row, positive values are team rows
			if (selectedRow == 0) {
				sport.standingTitleItem.activate();

			} else if (selectedRow == -1) {
				sport.getSeasons();

			} else if (selectedRow == -2) {
				sport.goGroupForm();

			} else if (selectedRow > 0) {
				openTeamDetails();
			}

		} else {

			if (c == generalCommand) {
				filterMode = 0;

			} else if (c == homeCommand) {
				filterMode = 1;

			} else if (c == awayCommand) {
				filterMode = 2;
			}

			// The title item and every row get the same mode, so the header matches the listed
			// figures.
			sport.standingTitleItem.setState(filterMode);
			applyFilter(filterMode);
		}
	}

	public final void refreshItems() {

		deleteAll();

		// A refresh puts the title back to mode 0, general.
		sport.standingTitleItem.setState(0);

		append(sport.standingGroupItem);
		append(sport.standingSeasonItem);
		append(sport.standingTitleItem);
	}

	public final void applyFilter(final int sortingType) {

		// rows must be set before any filter command, because a null array throws here.
		for (int i = 0; i < rows.length; i++) {
			rows[i].setSortingType(sortingType);
		}
	}

	public final void openTeamDetails() {

		// 17 is the same request type as the last-matches command, and the row offset of 2 matches
		// LeagueMenuForm.
		sport.getTeamDetails(17, sport.leagueList.getSelectedLeague(), sport.seasonList.getSelectedSeason(), rows[selectedRow - 2].teamId);

		// A banner at position 0 is removed once the team request is sent.
		if (sport.isBannerItem(get(0))) {
			delete(0);
		}
	}

}
