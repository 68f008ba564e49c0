package unnamed;

import com.Sport;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The results options: the date and type of the games request and the settings kept in record 1.
 */
public final class OptionsForm extends Form implements CommandListener {

	/** Set by OK, so the games reply switches to the results. */
	public boolean pending = false;

	private Sport sport;

	private DateField dateField;

	private ChoiceGroup typeChoice, settingsChoice;

	private Command okCommand, backCommand;

	public OptionsForm(Sport sport) {
		super(sport.appName);

		this.sport = sport;

		dateField = new DateField(Localizer.getLabel("TARIH"), DateField.DATE);
		dateField.setDate(new Date());

		// The index is the "t" of the games request: 0 all, 1 football, 2 basketball.
		typeChoice = new ChoiceGroup(Localizer.getLabel("SONUC_TURU"), Choice.EXCLUSIVE);
		typeChoice.append(Localizer.getLabel("HEPSI"), null);
		typeChoice.append(Localizer.getLabel("FUTBOL"), null);
		typeChoice.append(Localizer.getLabel("BASKET"), null);

		// Read back by index: 0 sound, 1 interstitial, 2 flags, 3 banners. All start on, as
		// firstStart stores them, because setOptions does not run in the first session.
		settingsChoice = new ChoiceGroup(Localizer.getLabel("AYARLAR"), Choice.MULTIPLE);
		settingsChoice.append(Localizer.getLabel("SES"), null);
		settingsChoice.append(Localizer.getLabel("ARA_REKLAM"), null);
		settingsChoice.append(Localizer.getLabel("BAYRAKLAR"), null);
		settingsChoice.append(Localizer.getLabel("BANNERLAR"), null);
		settingsChoice.setSelectedFlags(new boolean[] { true, true, true, true });

		append(dateField);
		append(typeChoice);
		append(settingsChoice);

		okCommand = new Command(Localizer.getLabel("TAMAM"), Command.BACK, 1);
		backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 2);

		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			pending = true;
			sport.saveSettings();
			sport.getGames(false);
		} else if (c == backCommand) {
			sport.show(sport.results);
		}
	}

	public final void reset() {
		pending = false;
	}

	public final String getDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateField.getDate());
		return formatDate(calendar);
	}

	public final int getType() {
		return typeChoice.getSelectedIndex();
	}

	public final boolean getSound() {
		return settingsChoice.isSelected(0);
	}

	public final void setSound(boolean on) {
		settingsChoice.setSelectedIndex(0, on);
	}

	public final boolean getInterstitial() {
		return settingsChoice.isSelected(1);
	}

	public final void setInterstitial(boolean on) {
		settingsChoice.setSelectedIndex(1, on);
	}

	public final boolean getFlag() {
		return settingsChoice.isSelected(2);
	}

	public final void setFlag(boolean on) {
		settingsChoice.setSelectedIndex(2, on);
	}

	public final boolean getBanners() {
		return settingsChoice.isSelected(3);
	}

	public final void setBanners(boolean on) {
		settingsChoice.setSelectedIndex(3, on);
	}

	/** Day.month.year, for example "5.3.2010": the menu's date line and the "d" of the request. */
	public final String formatDate(Calendar calendar) {
		return getDayOfMonth(calendar) + "." + (getMonth(calendar) + 1) + "." + getYear(calendar);
	}

	public static int getDayOfMonth(Calendar calendar) {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/** Counted from 0, as Calendar does. */
	public static int getMonth(Calendar calendar) {
		return calendar.get(Calendar.MONTH);
	}

	public static int getYear(Calendar calendar) {
		return calendar.get(Calendar.YEAR);
	}
}
