package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The leagues of a group, filled by Sport.setLeague. Its codes are in sport.group.leagueCodes.
 */
public final class LeagueList extends List implements CommandListener {

	private Sport sport;

	private Command backCommand;

	public LeagueList(Sport sport) {
		super(sport.appName, List.IMPLICIT);

		this.sport = sport;

		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			sport.show(sport.groupForm);
			return;
		}

		// The header item of the screen being loaded shows the chosen league.
		GroupItem header = Sport.GROUP_TYPE == Sport.GROUP_LIVE ? sport.results.groupItem : Sport.GROUP_TYPE == Sport.GROUP_STANDING ? sport.standingGroupItem : sport.fixturesGroupItem;
		header.title = getString(getSelectedIndex());
		header.image = getImage(getSelectedIndex());
		// A new league starts at its current season and week, as MainMenuCanvas.resetGroup does.
		sport.seasonList.deleteAll();
		sport.weekList.deleteAll();

		if (Sport.GROUP_TYPE == Sport.GROUP_LIVE) {
			// The wait screen is shown, so the games reply switches to the results.
			sport.http.toggleWait();
			sport.getGames(false);
		} else if (Sport.GROUP_TYPE == Sport.GROUP_STANDING) {
			sport.getStandings();
		} else if (Sport.GROUP_TYPE == Sport.GROUP_FIXTURES) {
			sport.getFixtures();
		}
	}

	/**
	 * The code of the selected league, or 0 (all leagues of the group) when the list is empty.
	 */
	public final int getSelectedLeague() {
		int index = getSelectedIndex();
		return index < 0 ? 0 : sport.group.getLeagueCode(index);
	}
}
