/*
 * Offers a set of comparison views for the match currently selected in app.results. Each command
 * maps to a numeric request code, which is passed with the match id to app.getCompare. The results
 * mode decides which codes are allowed. In mode 2 only codes from 23 upward are sent, and anything
 * lower makes the device beep instead. The back command reloads the games list. The working flag
 * marks that reload until refresh runs; refresh clears the form and can add the banner back.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class GameMenuForm extends Form implements CommandListener {

	private Command backCommand, alt_ustCommand, iyms_dagilimiCommand,
	gol_farklariCommand, aralarindaMaclarCommand,
	ligFormuCommand, sonMaclarCommand, ligDurumuCommand;

	/**
	 * Set to true when back starts reloading the games and cleared by refresh, so other code can
	 * tell a reload is in progress.
	 */
	public boolean working = false;

	private Sport app;

	public GameMenuForm(Sport app) {
		super(app.appName);

		this.app = app;

		// Every command uses type BACK, so their order in the device menu follows the priorities 1
		// to 8.
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		sonMaclarCommand = new Command(Localizer.getLabel("SON_MACLAR"), Command.BACK, 2);
		aralarindaMaclarCommand = new Command(Localizer.getLabel("ARALARINDA_MACLAR"), Command.BACK, 3);
		ligFormuCommand = new Command(Localizer.getLabel("LIG_FORMU"), Command.BACK, 4);
		ligDurumuCommand = new Command(Localizer.getLabel("LIG_DURUMU"), Command.BACK, 5);
		alt_ustCommand = new Command(Localizer.getLabel("ALT-UST"), Command.BACK, 6);
		gol_farklariCommand = new Command(Localizer.getLabel("GOL_FARKLARI"), Command.BACK, 7);
		iyms_dagilimiCommand = new Command(Localizer.getLabel("IYMS_DAGILIMI"), Command.BACK, 8);

		addCommand(backCommand);
		addCommand(sonMaclarCommand);
		addCommand(aralarindaMaclarCommand);
		addCommand(ligDurumuCommand);
		addCommand(ligFormuCommand);
		addCommand(alt_ustCommand);
		addCommand(gol_farklariCommand);
		addCommand(iyms_dagilimiCommand);
				
		setCommandListener(this);

	}

	public final void commandAction(Command c, Displayable d) {

		// Back asks for the games again with true and removes a leading banner item if the first
		// item is one.
		if (c == backCommand) {
			working = true;
			app.getGames(true);
			if (app.isBannerItem(get(0))) delete(0);
			return;
		}

		// 10 is the default and is kept only for sonMaclarCommand outside mode 2.
		int getFrom = 10;
		int id = app.results.id;
		int mode = app.results.mode;

		if (c == sonMaclarCommand) {
			if (mode == 2) getFrom = 23;
		} else if (c == ligDurumuCommand) {
			// puan durumu
			getFrom = 11;
		} else if (c == aralarindaMaclarCommand) {
			if (mode == 1) getFrom = 12;
			else getFrom = 24;

		} else if (c == ligFormuCommand) {
			// lig formu
			if (mode == 1) getFrom= 13;
			else getFrom = 25;
		} else if (c == alt_ustCommand) {
			// alt ust
			getFrom= 14;
		} else if (c == gol_farklariCommand) {
			// gol farklari
			getFrom = 15;
		} else if (c == iyms_dagilimiCommand) {
			// iyms dagilimi
			getFrom = 16;
		}

		// In mode 2 only the codes 23, 24 and 25 pass. These come from sonMaclar, aralarinda and
		// ligFormu. For example, ligDurumu gives 11 and ends in a beep with no request.
		if (mode == 2 && getFrom < 23)
		{
			app.beep();
			return;
		}
	
		app.getCompare( getFrom, id);
	}

	/**
	 * Clears the working flag and all items, and adds the banner again only when banner is true.
	 */
	final public void refresh(boolean banner) {
		working = false;
		deleteAll();
		if (banner)
			app.addBanner(this);
	}
}
