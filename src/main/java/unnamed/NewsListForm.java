/*
 * Lists the news categories and asks for the news of the picked one, starting at page 1.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * News categories. The selected index is the category ("t") of the news request.
 */
public final class NewsListForm extends List implements CommandListener {

	private Sport	sport;

	private Command	backCommand;

	public NewsListForm(Sport sport) {

		super(Localizer.getLabel("HABERLER"), List.IMPLICIT);

		this.sport = sport;

		// The append order fixes the indices sent as the category: 0 general, 1 football, 2
		// basketball.
		append(Localizer.getLabel("GENEL"), null);
		append(Localizer.getLabel("FUTBOL"), null);
		append(Localizer.getLabel("BASKET"), null);

		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		// An IMPLICIT list reports a pick as SELECT_COMMAND.
		if (c == List.SELECT_COMMAND) {
			// The category is not passed here; the request reads it from the selected index.
			sport.getNews(0, 1);
		} else if (c == backCommand) {
			sport.show(sport.menuCanvas);
		}
	}
}
