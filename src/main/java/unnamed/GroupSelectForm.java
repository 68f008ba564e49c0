/*
 * Lets the user pick a group from an exclusive list and acts on it according to the static
 * Sport.GROUP_TYPE. Callers fill the list through clearGroups, addGroup and selectGroup. The
 * search, favorites and other-groups commands reload it. OK acts on the selected entry: in live
 * mode it loads games for that entry, and in standings and fixtures modes it opens the entry's
 * leagues. The public busy flag is set when a live games load starts and is cleared through
 * resetBusy.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public final class GroupSelectForm extends Form implements CommandListener {

	private Sport		sport;

	private Command		okCommand;
	private Command		leaguesCommand;
	private Command		backCommand;
	private Command		searchCommand;
	private Command		favoritesCommand;
	private Command		otherGroupsCommand;

	private ChoiceGroup	groupChoice;
	private TextField	searchField;
	public boolean		busy	= false;

	public GroupSelectForm(Sport owner) {

		super(owner.appName);

		sport = owner;

		// Every command is typed BACK, so priorities 1 to 6 alone decide their order.
		okCommand = new Command(Localizer.getLabel("TAMAM"), Command.BACK, 1);
		searchCommand = new Command(Localizer.getLabel("ARA"), Command.BACK, 2);
		leaguesCommand = new Command(Localizer.getLabel("LIG_SEC"), Command.BACK, 3);
		favoritesCommand = new Command(Localizer.getLabel("FAVORI_LIGLER"), Command.BACK, 4);
		otherGroupsCommand = new Command(Localizer.getLabel("DIGER_GRUPLAR"), Command.BACK, 5);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 6);

		// The field accepts at most two characters, and the search sends only the first of them.
		searchField = new TextField(Localizer.getLabel("ULKE_GRUP_ARA"), "", 2, TextField.INITIAL_CAPS_WORD | TextField.SENSITIVE);

		groupChoice = new ChoiceGroup(Localizer.getLabel("SEC"), ChoiceGroup.EXCLUSIVE);

		append(searchField);
		append(groupChoice);

		addCommand(okCommand);
		addCommand(searchCommand);
		addCommand(leaguesCommand);
		addCommand(favoritesCommand);
		addCommand(otherGroupsCommand);
		addCommand(backCommand);

		setCommandListener(this);
	}

	public final void commandAction(final Command c, final Displayable d) {

		// Any exception from a command is printed and dropped, so the form stays on screen.
		try {

			if (c == otherGroupsCommand) {
				sport.getGroups("");

			} else if (c == favoritesCommand) {
				// The search text is cleared so it does not linger over the reloaded default
				// groups.
				searchField.setString("");
				sport.group.loadDefaults();

			} else if (c == okCommand) {

				if (Sport.GROUP_TYPE == Sport.GROUP_LIVE) {

					// With an empty list this index is -1 and getImage throws, which the catch
					// below prints.
					int selectedGroup = selectedGroupIndex();

					busy = true;
					sport.leagueList.deleteAll();
					// The chosen entry's image and title are copied into the results group header
					// before the games are requested.
					sport.results.groupItem.image = groupChoice.getImage(selectedGroup);
					sport.results.groupItem.title = groupChoice.getString(selectedGroup);
					sport.setGetBanner();
					sport.getGames(false);

				} else if (Sport.GROUP_TYPE == Sport.GROUP_STANDING) {
					openSelectedLeague();

				} else if (Sport.GROUP_TYPE == Sport.GROUP_FIXTURES) {
					openSelectedLeague();
				}

			} else if (c == leaguesCommand) {
				openSelectedLeague();

			} else if (c == searchCommand) {

				String searchValue = searchField.getString();
				searchField.setString("");

				// only the first letter is used for the search
				if (searchValue.length() >= 1) {
					// Focus moves to the list before the filtered groups arrive.
					sport.focusItem(groupChoice);
					// Typing "It" searches with just "I".
					sport.getGroups(searchValue.substring(0, 1));
				} else {
					sport.message.showMessage(Localizer.getLabel("ILK_HARF_GIRIN"), this);
				}

			} else if (c == backCommand) {

				if (Sport.GROUP_TYPE == Sport.GROUP_LIVE) {
					// Back goes to results in live mode and to the menu canvas in standings and
					// fixtures modes.
					sport.show(sport.results);

				} else if (Sport.GROUP_TYPE == Sport.GROUP_STANDING) {
					sport.show(sport.menuCanvas);

				} else if (Sport.GROUP_TYPE == Sport.GROUP_FIXTURES) {
					sport.show(sport.menuCanvas);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void resetBusy() {

		busy = false;

	}

	public final void clearGroups() {

		groupChoice.deleteAll();
	}

	public final void addGroup(final String name, final Image image) {

		groupChoice.append(name, image);

	}

	public final int selectedGroupIndex() {

		return groupChoice.getSelectedIndex();

	}

	public final void selectGroup(final int index) {

		groupChoice.setSelectedIndex(index, true);

	}

	public final Image getSelectedGroupImage() {

		return groupChoice.getImage(groupChoice.getSelectedIndex());

	}

	private void openSelectedLeague() {

		// The entry whose text equals the localized "HEPSI" label opens no leagues.
		if (groupChoice.getString(selectedGroupIndex()).equals(Localizer.getLabel("HEPSI"))) {
			return;
		}

		// The list position goes through sport.group.getLeagueIndex before the leagues request.
		sport.getLeagues(sport.group.getLeagueIndex(selectedGroupIndex()));

	}

}
