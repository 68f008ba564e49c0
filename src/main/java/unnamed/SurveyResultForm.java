package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Survey results: the question, then each option with its votes and share of all votes. Back
 * returns to the survey list's returnScreen.
 */
public final class SurveyResultForm extends Form implements CommandListener {

	private Sport	sport;

	private Command	backCommand;

	public SurveyResultForm(Sport sport) {

		super(sport.appName);

		this.sport = sport;

		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		if (c == backCommand) {
			sport.show(sport.survey.returnScreen);
		}
	}

	/**
	 * Fills the form from a survey reply whose options carry their votes in "v"; showNow also
	 * shows it.
	 */
	public final void setResults(JsonObject data, boolean showNow) {

		deleteAll();

		try {
			append(new StringItem(data.getString("t") + "\n", data.getString("q")));

			JsonArray options = data.getArray("O");
			int total = 0;

			for (int i = 0; i < options.size(); i++) {
				total += options.getObject(i).getInt("v");
			}

			for (int i = 0; i < options.size(); i++) {
				JsonObject option = options.getObject(i);
				int votes = option.getInt("v");
				int percent = total > 0 ? votes * 100 / total : 0;

				append(new StringItem(option.getString("t") + "\n", percent + "% (" + votes + " " + Localizer.getLabel("OY") + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (showNow) {
			sport.show(this);
		}
	}
}
