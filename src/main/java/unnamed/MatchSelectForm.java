package unnamed;

import com.Sport;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form for collecting up to 15 three-character match codes; getSelectedIds later reads the list
 * back as integers.
 */
public final class MatchSelectForm extends Form implements CommandListener {

	private Command addCmd, removeCmd, okCmd, backCmd;

	private ChoiceGroup listToggle, matchList;

	private TextField codeField;

	private Sport sport;

	public MatchSelectForm(Sport midlet) {
		super(midlet.appName);

		sport = midlet;

		addCmd		= new Command(Localizer.getLabel("EKLE"), Command.BACK, 1); //$NON-NLS-1$
		removeCmd	= new Command(Localizer.getLabel("CIKAR"), Command.BACK, 2); //$NON-NLS-1$
		okCmd		= new Command(Localizer.getLabel("TAMAM"), Command.BACK, 3); //$NON-NLS-1$
		backCmd		= new Command(Localizer.getLabel("GERI"), Command.BACK, 4); //$NON-NLS-1$

		// The field is numeric and the maximum size is 3, so with the length check below every
		// stored code is three numeric characters that Integer.parseInt can read.
		codeField	= new TextField(Localizer.getLabel("IDDAA_KOD"), "", 3, TextField.NUMERIC); //$NON-NLS-1$
		matchList	= new ChoiceGroup(Localizer.getLabel("SECILEN_MACLAR"), Choice.EXCLUSIVE); //$NON-NLS-1$
		listToggle	= new ChoiceGroup(Localizer.getLabel("SEC"), Choice.MULTIPLE); //$NON-NLS-1$
		listToggle.append(Localizer.getLabel("SECILEN_LISTELE"), null); //$NON-NLS-1$

		// listToggle is left out here. The form holds two items without it and three with it, and
		// the size checks in commandAction rely on that.
		append(codeField);
		append(matchList);

		addCommand(addCmd);
		addCommand(removeCmd);
		addCommand(okCmd);
		addCommand(backCmd);
		setCommandListener(this);
	}

	public void commandAction(Command cmd, Displayable d) {
		if (cmd == addCmd) { // Maç ekle
			int i;
			if (matchList.size() == 15) { // Azami 15 maç ekleyebilir
				sport.message.showMessage(Localizer.getLabel("MAC_LIMIT"), this); //$NON-NLS-1$
				return;
			}

			if (codeField.size() < 3) { // En az 3 kod girişi gerekiyor
				sport.message.showMessage(Localizer.getLabel("EKSIK_GIRIS"), this); //$NON-NLS-1$
				return;
			}

			String ids = codeField.getString(); // Yeni maç idsi
			// The field is cleared before the duplicate check, so a rejected duplicate has to be
			// typed again.
			codeField.setString("");
			for (i = 0; i < matchList.size(); i++)
				if (ids.equals(matchList.getString(i))) { // Eğer maç idsi listede varsa hata ver.
					sport.message.showMessage(ids + " " + Localizer.getLabel("LISTEDE_MEVCUT"), this); //$NON-NLS-1$
					return;
				}

			matchList.append(ids, sport.file.defaultImage);

			// Inserting at index 0 puts the toggle above the code field and ticks it, so isListAll
			// reads true from the first match on.
			if (size() < 3) { // Seçim kutusu henüz eklenmemişse en başa ekle
				listToggle.setSelectedIndex(0, true);
				insert(0, listToggle);
			}
		}
		else if (cmd == removeCmd) { // Maç çıkar
			int index = matchList.getSelectedIndex();
			if (index > -1)
				matchList.delete(index);

			// delete(0) relies on the toggle being the first item whenever the form has more than
			// two items. Its tick is cleared first so isListAll reads false while it is hidden.
			if (matchList.size() < 1 && size() > 2) { // Liste boş ise, seçim kutusunu gizle
				listToggle.setSelectedIndex(0, false);
				delete(0);
			}
		}
		else if (cmd == okCmd) // Seçilen maçları getir
			sport.getGames(false);
		else if (cmd == backCmd) // Bir önceki sayfaya dön
			sport.show(sport.results);
	}

	public boolean isListAll() { // Seçim kutusunun işaretli olup olmadığı
		return listToggle.isSelected(0);
	}

	/**
	 * The array follows the order of matchList. It is empty when no match was added.
	 */
	public JsonArray getSelectedIds() throws DataException { // Seçilen maçların idleri
		int i;
		JsonArray arr = new JsonArray();

		for (i = 0; i < matchList.size(); i++)
			arr.add(Integer.parseInt(matchList.getString(i)));

		return arr;
	}

}
