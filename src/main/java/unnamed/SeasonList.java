package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/*
 * Seasons of the chosen league. Sport.setSeasons fills it, and it is kept until the menu clears it.
 */
public final class SeasonList extends List implements CommandListener {

	private Command selectCommand;

	private Sport app;

	/** Season ids in list order. */
	public int[] seasonIds;

	/**
	 * The season sent while the list is empty. -1 asks the server for the current season, and
	 * Sport.setStandings stores the season the server answered with.
	 */
	public int selectedSeason = -1;

	public SeasonList(Sport app) {
		super(app.appName, List.IMPLICIT);
		this.app = app;
		selectCommand = new Command(Localizer.getLabel("SEC"), Command.BACK, 0);
		addCommand(selectCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == selectCommand || c == List.SELECT_COMMAND) {
			if (Sport.GROUP_TYPE == Sport.GROUP_STANDING) {
				app.getStandings();
			} else if (Sport.GROUP_TYPE == Sport.GROUP_FIXTURES) {
				// Weeks belong to a season, so the fixtures of a new season start at its current week.
				app.weekList.deleteAll();
				app.getFixtures();
			}
		}
	}

	/**
	 * The menu empties the list when a standings or fixtures tab starts, so the season of an
	 * earlier league is not sent for the next one.
	 */
	public final void deleteAll() {
		super.deleteAll();
		selectedSeason = -1;
	}

	public final int getSelectedSeason() {
		int i = getSelectedIndex();
		if (i < 0)
			return selectedSeason;
		return seasonIds[i];
	}

}
