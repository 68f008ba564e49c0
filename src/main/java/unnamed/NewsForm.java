/*
 * Shows the text of the entry selected in newsList in one StringItem and offers back, open and
 * reload commands. Opening loads details through getNews unless newsDetails already holds that id.
 * Reload asks with id -1. Both use the current page of pageItemNews.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class NewsForm extends Form implements CommandListener {

	private Command backCmd, openCmd, reloadCmd;

	private Sport sport;
	private StringItem bodyItem;
	/**
	 * A value of 0 means nothing is selected, and openDetails then does nothing.
	 */
	public int selectedIndex;

	public NewsForm(Sport midlet) {
		super(midlet.appName);

		sport = midlet;

		bodyItem = new StringItem("", "");
		append(bodyItem);
		backCmd = new Command(Localizer.getLabel("GERI"), Command.BACK, 1);
		openCmd = new Command(Localizer.getLabel("SEC"), Command.OK, 2);
		reloadCmd = new Command(Localizer.getLabel("YENILE"), Command.SCREEN, 3);
		addCommand(backCmd);
		addCommand(openCmd);
		addCommand(reloadCmd);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCmd) { // Bir önceki sayfaya dön
			// The banner is removed before going back to the list.
			sport.removeBanner(this);
			sport.show(sport.newsList);
		} else if (c == openCmd) { // Öğe detaylarını aç
			openDetails();
		} else if (c == reloadCmd) { // Manuel yenile
			loadNews(-1);
		}
	}

	public void refresh() {
		// Resetting to 0 means openDetails stays inactive until selectedIndex is set again.
		selectedIndex = 0;
		// The item is removed and appended again after its label changes.
		deleteAll();
		bodyItem.setLabel(sport.newsList.getString(getListIndex()));
		append(bodyItem);
	}

	public void openDetails() {
		int id = selectedIndex;
		
		if (id == 0) // Seçili öğe yoksa çık
			return;

		// If newsDetails already holds this id, it is shown without a new request.
		if (sport.newsDetails.selectedIndex == id) // Detaylar zaten yüklüyse doğrudan göster
			sport.show(sport.newsDetails);
		else {
			// The id is recorded before the request, so opening the same id again shows the loaded
			// details.
			sport.newsDetails.selectedIndex = id;
			loadNews(id);
		}
	}

	public String getBodyText() { // Gövde metni döndür
		return bodyItem.getLabel();
	}

	public int getListIndex() {
		return sport.newsList.getSelectedIndex();
	}

	private void loadNews(int id) { // haber detaylarını getir - Nachrichtendetails holen
		sport.getNews(id, sport.pageItemNews.page);
	}

}
