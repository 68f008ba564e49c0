/*
 * Collects the sender's name, e-mail and phone for a suggestion, prefilled from record 2 when that
 * record parses. Send first writes the three fields back to record 2 under N, E and M. It then
 * builds request -2 from the text of sport.adviceTxt and the same fields, and submits it through
 * sport.http after a reset. Back returns to the suggestion text, so sport.adviceTxt must already
 * exist when this form is used.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The user fields sent with a suggestion, kept in record 2 as {"N","E","M"}. Send stores them and
 * sends the suggestion text of AdviceScreen (request -2).
 */
public final class AdviceForm extends Form implements CommandListener {

	private Sport		sport;

	private TextField	nameField, emailField, phoneField;

	private Command		sendCommand, backCommand;

	public AdviceForm(Sport sport) {

		super(sport.appName);

		this.sport = sport;

		nameField = new TextField(Localizer.getLabel("AD_SOYAD"), "", 50, TextField.ANY);
		emailField = new TextField(Localizer.getLabel("EPOSTA"), "", 50, TextField.EMAILADDR);
		phoneField = new TextField(Localizer.getLabel("TELEFON"), "", 20, TextField.PHONENUMBER);

		// If record 2 is missing or fails to parse, the failure is only printed; fields set before
		// the failure keep their text and the rest stay empty.
		try {
			JsonObject user = new JsonObject(sport.record.readRecord(2));
			nameField.setString(user.getString("N"));
			emailField.setString(user.getString("E"));
			phoneField.setString(user.getString("M"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		append(nameField);
		append(emailField);
		append(phoneField);

		sendCommand = new Command(Localizer.getLabel("GONDER"), Command.OK, 1);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 2);
		addCommand(sendCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		if (c == sendCommand) {
			try {
				JsonObject user = new JsonObject();
				user.put("N", nameField.getString());
				user.put("E", emailField.getString());
				user.put("M", phoneField.getString());
				// The fields are saved before anything is sent, so they are kept even if building
				// or submitting the request fails afterwards.
				sport.record.writeRecord(user.toString(), 2);

				JsonObject json = new JsonObject();
				json.put("T", -2);
				json.put("APP", Localizer.getVersionCode());
				// In the request M carries the suggestion text and the phone moves to P, while the
				// record keeps the phone under M.
				json.put("M", sport.adviceTxt.getString());
				json.put("N", nameField.getString());
				json.put("E", emailField.getString());
				json.put("P", phoneField.getString());

				// Any exception while building or sending is only printed, and the form stays on
				// screen.
				sport.http.reset();
				sport.http.submit("d=" + json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (c == backCommand) {
			sport.show(sport.adviceTxt);
		}
	}
}
