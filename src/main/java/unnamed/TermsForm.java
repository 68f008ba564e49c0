/*
 * Shows the shortcut keys, the user guide and the terms text, followed by an accept checkbox that
 * is preset from the stored acceptance. OK with the box checked runs the first-start setup and
 * opens the menu. Without it, focus moves to the box and a warning is shown.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public final class TermsForm extends Form implements CommandListener {

	private ChoiceGroup acceptGroup;

	private Font font;

	private Sport sport;

	private Command okCmd;
	
	private StringItem termsItem, helpItem, shortcutsItem;

	public TermsForm(Sport midlet) {
		super(midlet.appName);

		sport = midlet;
		font = sport.font.body;
		
		okCmd = new Command(Localizer.getLabel("TAMAM"), Command.BACK, 0); //$NON-NLS-1$

		addCommand(okCmd);
		setCommandListener(this);

		// br separates each heading from its body and joins the guide lines into one text.
		String br = "\n"; //$NON-NLS-1$
		shortcutsItem = new StringItem(Localizer.getLabel("KISAYOL_TUSLARI") + br, Localizer.getLabel("YARDIM_1") + br); //$NON-NLS-1$
		
		helpItem = new StringItem(
				Localizer.getLabel("KULLANIM_KLAVUZU") + br, //$NON-NLS-1$
				Localizer.getLabel("YARDIM_2") + br + Localizer.getLabel("YARDIM_3") + br + Localizer.getLabel("YARDIM_4") + br //$NON-NLS-1$
				+ Localizer.getLabel("YARDIM_5") + br + Localizer.getLabel("YARDIM_6") + br + Localizer.getLabel("YARDIM_7") + br + Localizer.getLabel("YARDIM_8") + br //$NON-NLS-1$
		);
		
		termsItem = new StringItem(Localizer.getLabel("KULLANIM_SARTLARI") + br, Localizer.getLabel("SOZLESME_METNI")); //$NON-NLS-1$
		
		shortcutsItem.setFont(font);
		termsItem.setFont(font);
		helpItem.setFont(font);
		
		acceptGroup = new ChoiceGroup("", Choice.MULTIPLE); //$NON-NLS-1$
		acceptGroup.append(Localizer.getLabel("KABUL_EDIYORUM"), null); //$NON-NLS-1$
		// A user who accepted before sees the box already checked.
		acceptGroup.setSelectedIndex(0, sport.record.isAccepted());
		acceptGroup.setLayout(Item.LAYOUT_LEFT);
		// setFont here sets the font of element 0, the single checkbox entry.
		acceptGroup.setFont(0, font);

		append(shortcutsItem);
		append(helpItem);
		append(termsItem);
		append(acceptGroup);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == okCmd) {
			if (acceptGroup.isSelected(0)) {
				// firstStart runs before the menu is shown.
				sport.firstStart();
				sport.show(sport.menuCanvas);
			} else {
				// The form stays open with the box focused so it can be checked.
				sport.focusItem(acceptGroup);
				sport.message.showMessage(Localizer.getLabel("KABUL_UYARI"), this); //$NON-NLS-1$
			}
		}
	}

}
