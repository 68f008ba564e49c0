/*
 * Shows the network error text in an alert that stays up until the user goes back to the menu.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * The network error notice; back returns to the menu.
 */
public final class NetAlert extends Alert implements CommandListener {

	private Sport	sport;

	public NetAlert(Sport sport) {

		super(sport.appName, Localizer.getLabel("HATA_APN"), null, AlertType.ERROR);

		this.sport = sport;

		// FOREVER keeps the alert up until the back command is used.
		setTimeout(Alert.FOREVER);
		addCommand(new Command(Localizer.getLabel("GERI"), Command.BACK, 1));
		setCommandListener(this);
	}

	/**
	 * The back command is the only one added, so any command leads to the menu.
	 */
	public final void commandAction(Command c, Displayable d) {
		sport.show(sport.menuCanvas);
	}
}
