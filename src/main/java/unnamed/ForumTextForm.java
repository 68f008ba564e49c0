package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Text of a new forum post. Send posts it (request 27) for the match and team of the forum form,
 * with the user and password of the login form.
 */
public final class ForumTextForm extends TextBox implements CommandListener {

	private Sport	sport;

	private Command	sendCommand, backCommand;

	public ForumTextForm(Sport sport) {

		super(Localizer.getLabel("FORUM"), "", 250, TextField.ANY);

		this.sport = sport;

		sendCommand = new Command(Localizer.getLabel("GONDER"), Command.OK, 1);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 2);
		addCommand(sendCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		if (c == sendCommand) {
			try {
				JsonObject json = new JsonObject();
				json.put("T", 27);
				json.put("m", sport.forumForm.forumId);
				json.put("t", sport.forumForm.forumPage);
				json.put("u", sport.forumLogin.getUserCode());
				json.put("p", sport.forumLogin.getPassword());
				json.put("M", getString());

				sport.http.reset();
				sport.http.submit("d=" + json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (c == backCommand) {
			sport.addBanner(sport.forumForm);
			sport.show(sport.forumForm);
		}
	}
}
