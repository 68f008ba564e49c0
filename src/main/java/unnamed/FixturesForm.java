package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class FixturesForm extends Form implements CommandListener {

	private Sport	sport;

	private Command	selectCommand;
	private Command	backCommand;

	/**
	 * Set by the item taking focus: -1 season, -2 group, -3 week, -4 a date header, positive values
	 * are fixture rows. Sport.setFixtures gives the selector items focus back after a reply.
	 */
	public int		selectedRow	= 0;

	public FixturesForm(Sport sport) {

		super(sport.appName);

		this.sport = sport;

		selectCommand = new Command(Localizer.getLabel("SEC"), Command.BACK, 0);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);

		addCommand(selectCommand);
		addCommand(backCommand);

		setCommandListener(this);
	}

	public final void commandAction(final Command c, final Displayable d) {

		if (c == backCommand) {

			sport.removeBanner(this);
			sport.show(sport.menuCanvas);

		} else if (c == selectCommand) {

			if (sport.bannerItem != null && sport.bannerItem.focused) {
				sport.goURLAlert();

			} else if (selectedRow == -1) {
				sport.getSeasons();

			} else if (selectedRow == -2) {
				sport.goGroupForm();

			} else if (selectedRow == -3) {
				sport.getWeeks();
			}
			// Fixture rows open their match through their own command.
		}
	}

	/**
	 * Leaves only the group, season and week selectors, in that order.
	 */
	public final void clear() {

		deleteAll();

		append(sport.fixturesGroupItem);
		append(sport.fixturesSeasonItem);
		append(sport.fixturesWeekItem);
	}

}
