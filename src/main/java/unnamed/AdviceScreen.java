/*
 * A text box of up to 250 characters holding a suggestion, the first step of the suggestion flow.
 * Send and feedback each create their form on first use, store it in the shared Sport field and
 * reuse it after that. As a result, the sender fields keep their contents between visits. Back
 * returns to the menu canvas, and clear empties the text.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Text of a suggestion. Send goes on to the user fields (AdviceForm), which sends it; feedback
 * opens the app feedback form instead.
 */
public final class AdviceScreen extends TextBox implements CommandListener {

	private Sport	sport;

	private Command	sendCommand, feedbackCommand, backCommand;

	public AdviceScreen(Sport sport) {

		super(Localizer.getLabel("ONERI_YAZ"), "", 250, TextField.ANY);

		this.sport = sport;

		sendCommand = new Command(Localizer.getLabel("GONDER"), Command.OK, 1);
		feedbackCommand = new Command(Localizer.getLabel("GORUS_BILDIR"), Command.SCREEN, 2);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 3);
		addCommand(sendCommand);
		addCommand(feedbackCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		if (c == sendCommand) {
			// Because the form is created only once, its constructor reads record 2 a single time.
			if (sport.adviceForm == null) sport.adviceForm = new AdviceForm(sport);
			sport.show(sport.adviceForm);
		} else if (c == feedbackCommand) {
			if (sport.appSend == null) sport.appSend = new FeedbackForm(sport);
			sport.show(sport.appSend);
		} else if (c == backCommand) {
			sport.show(sport.menuCanvas);
		}
	}

	public final void clear() {
		setString("");
	}
}
