/*
 * Collects free-text feedback and posts it through the app's shared HTTP helper. The send command
 * rejects text shorter than ten characters by showing a message. Otherwise it wraps the text in a
 * JSON object and submits it as a "d=" parameter. The back command returns to the main menu
 * canvas, and clearInput empties the field so the form can be reused.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/*
 * feedback ekranı
 */
public final class FeedbackForm extends Form implements CommandListener {

	private Command sendCommand, backCommand;	

	private TextField inputField;
	
	private Sport app;

	public  FeedbackForm(Sport app) {		
		super(app.appName);		
		this.app=app;
		// The field accepts up to 100 characters of any kind and starts empty.
		inputField = new TextField(null, "", 100, TextField.ANY);
		append(Localizer.getLabel("ISTEK_YAZ_GONDER"));
		append(inputField);
		
		sendCommand = new Command(Localizer.getLabel("GONDER"), Command.OK, 1);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		addCommand(sendCommand);
		addCommand(backCommand);
		setCommandListener(this);
		
	}


	public final void commandAction(Command c, Displayable d) {
	
		if (c == sendCommand) {
			String text = inputField.getString();
			// Fewer than ten characters shows the EKSIK_GIRIS message with this form as the screen
			// to come back to, and nothing is sent.
			if (text.length() < 10) {
				app.message.showMessage(Localizer.getLabel("EKSIK_GIRIS"), this);
				return;
			}
			JsonObject jo = new JsonObject();
			try {
				jo.put("T", -3);
				jo.putString("APP", Localizer.getVersionCode());
				jo.putString("M", text);
			} catch (DataException ex) {
				ex.printStackTrace();
			}
			// The helper is reset before each submission. The body is the JSON text after "d=",
			// with T fixed at -3.
			app.http.reset();
			app.http.submit("d=" + jo.toString());	

		
		}

		if (c == backCommand) { 			
			app.show(app.menuCanvas);
		}

	}
	
	public final void clearInput() {
		inputField.setString("");
	}

}
