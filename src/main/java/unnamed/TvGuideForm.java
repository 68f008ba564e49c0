/*
 * Lists broadcasts as hyperlink items and opens the match behind the one selected. setGuide
 * rebuilds the items together with the matchIds and types arrays, which share the items' indexes.
 * The item command handler looks up the selected item's index and passes that entry's match id and
 * type to getGameResult. Back returns to the menu canvas.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;

/**
 * TV guide: one line per broadcast, "time channel" over "Home - Away". Selecting a line opens
 * that match.
 */
public final class TvGuideForm extends Form implements CommandListener, ItemCommandListener {

	private Sport		sport;

	private Command		backCommand, openCommand;

	/**
	 * Starts empty so that an item command arriving before setGuide matches nothing.
	 */
	private StringItem[]	entries	= new StringItem[0];

	/**
	 * Parallel to entries: index i holds the match id and type of entry i.
	 */
	private int[]		matchIds, types;

	public TvGuideForm(Sport sport) {

		super(Localizer.getLabel("TV_REHBERI"));

		this.sport = sport;

		// openCommand is never added to the form; it only reaches the entries as their default
		// command.
		openCommand = new Command(Localizer.getLabel("SEC"), Command.ITEM, 1);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 2);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		if (c == backCommand) {
			sport.show(sport.menuCanvas);
		}
	}

	public final void commandAction(Command c, Item item) {

		// Matches by identity, so only items built by the latest setGuide can match.
		for (int i = 0; i < entries.length; i++) {
			if (entries[i] == item) {
				sport.getGameResult(matchIds[i], types[i]);
			}
		}
	}

	public final void setGuide(JsonArray guide) {

		deleteAll();

		int count = guide.size();
		entries = new StringItem[count];
		matchIds = new int[count];
		types = new int[count];

		// If reading an entry fails, the items appended so far stay on the form, and the later
		// slots of entries stay null, so no item matches them.
		try {
			for (int i = 0; i < count; i++) {
				JsonObject entry = guide.getObject(i);

				matchIds[i] = entry.getInt("m");
				types[i] = entry.getInt("t");

				entries[i] = new StringItem(entry.getString("d") + " " + entry.getString("c") + "\n", entry.getString("n"), Item.HYPERLINK);
				entries[i].setDefaultCommand(openCommand);
				entries[i].setItemCommandListener(this);
				append(entries[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
