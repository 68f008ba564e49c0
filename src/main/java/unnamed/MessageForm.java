/*
 * Shows a text on a single reusable form; OK then switches to the screen given with that text.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * A message over a screen: OK returns to that screen.
 */
public final class MessageForm extends Form implements CommandListener {

	private Sport sport;

	private StringItem textItem = new StringItem("", "");

	private Command okCommand = new Command(Localizer.getLabel("TAMAM"), Command.BACK, 0);

	/**
	 * Set by each showMessage call and read on OK, so a later message replaces the screen an
	 * earlier one would have returned to.
	 */
	private Displayable nextScreen;

	public MessageForm(Sport sport) {
		super(sport.appName);
		this.sport = sport;
		append(textItem);
		addCommand(okCommand);
		setCommandListener(this);
	}

	public void showMessage(String text, Displayable next) {
		nextScreen = next;
		textItem.setText(text);
		sport.show(this);
	}

	public void commandAction(Command c, Displayable d) {
		// OK is the only command added, so other commands do nothing.
		if (c == okCommand) {
			sport.show(nextScreen);
		}
	}
}
