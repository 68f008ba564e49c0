/*
 * A confirmation alert that opens the banner link only on yes, by calling sport.goURL. On either
 * answer it then shows the screen given as back at construction.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Asks before the banner link opens; both answers return to the screen it was shown over.
 */
public final class GoUrlAlert extends Alert implements CommandListener {

	private Sport		sport;

	private Displayable	back;

	private Command		yesCommand, noCommand;

	public GoUrlAlert(Sport sport, Displayable back) {

		super(sport.appName, Localizer.getLabel("LINK_AC"), null, AlertType.CONFIRMATION);

		this.sport = sport;
		this.back = back;

		// With a FOREVER timeout the alert stays up until a command is chosen, so the listener
		// decides which screen comes next.
		setTimeout(Alert.FOREVER);

		yesCommand = new Command(Localizer.getLabel("EVET"), Command.OK, 1);
		noCommand = new Command(Localizer.getLabel("HAYIR"), Command.BACK, 2);
		addCommand(yesCommand);
		addCommand(noCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		if (c == yesCommand) {
			sport.goURL();
		}

		sport.show(back);
	}
}
