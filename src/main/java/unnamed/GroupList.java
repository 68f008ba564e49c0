/*
 * Shows leagues, seasons or weeks as an implicit list. Both the SEC command and the list's own
 * select action read the chosen row's text. In GROUP_FIXTURES mode, the text before the first dot
 * is compared with the week already loaded: if they match, the existing fixtures screen is shown;
 * otherwise the fixtures are fetched. optionIds holds one id per row, and getSelectedId reads it
 * by index.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/*
 * 
 * Ligler, sezonlar, haftaları listeler
 * 
 */
public final class GroupList extends List implements CommandListener {

	private Command selectCommand;

	private Sport app;

	public GroupList(Sport app) {
		super(app.appName, List.IMPLICIT);
		this.app = app;
		selectCommand = new Command(Localizer.getLabel("SEC"), Command.BACK, 0);
		addCommand(selectCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == selectCommand || c == List.SELECT_COMMAND) {
			String item = getString(getSelectedIndex());
			// The id is the text before the first dot, for example "12" from "12. Hafta".
			int dotPos = item.indexOf(".");
			
			if (Sport.GROUP_TYPE == Sport.GROUP_LIVE) {

				
			} else if (Sport.GROUP_TYPE == Sport.GROUP_FIXTURES) {

				// For GROUP_FIXTURES, the same week shows the existing fixtures screen instead of
				// fetching them again.
				if (item.substring(0, dotPos).equals(
						app.fixturesWeekItem.weekId))
					app.show(app.fixtures);
				else app.getFixtures();
			}
		}

	}

	public int[] optionIds;

	/**
	 * Returns optionIds at the selected index, or the negative index when no row is selected.
	 * optionIds must have an entry for every row.
	 */
	public final int getSelectedId() {
		int i = getSelectedIndex();
		if (i < 0)
			return i;
		return optionIds[i];
	}

}
