/*
 * Shows a banner as a form: a centered image item on its own row, then a text item, plus one item
 * command that shows sport.news. setBannerImage, setLabelText and setBannerText each fill one
 * part, and reset empties all three.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public final class BannerForm extends Form implements CommandListener {

	private Sport	sport;

	private Command	newsCommand;

	private ImageItem					bannerImageItem;

	private StringItem					bannerTextItem;

	public int selectedIndex;

	public BannerForm(Sport sport) {

		super("");

		this.sport = sport;

		bannerImageItem = new ImageItem(null, null, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_NEWLINE_AFTER, null);
		// setLayout replaces the layout given to the constructor and adds LAYOUT_EXPAND, so the
		// image takes the full row width.
		bannerImageItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_EXPAND | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		bannerTextItem = new StringItem("", "");
		bannerTextItem.setLayout(Item.LAYOUT_NEWLINE_BEFORE);

		append(bannerImageItem);
		append(bannerTextItem);

		newsCommand = new Command(Localizer.getLabel("HABERLER"), Command.ITEM, 1);

		addCommand(newsCommand);

		setCommandListener(this);
	}

	public final void commandAction(final Command c, final Displayable d) {

		if (c == newsCommand) {
			sport.show(sport.news);
		}
	}

	public final void reset() {

		setBannerImage(null);
		setLabelText("");
		setBannerText("", "");

	}

	public final void setLabelText(final String text) {

		// The trailing newline moves the text onto the line below the label.
		bannerTextItem.setLabel(text + "\n");

	}

	public final void setBannerImage(final Image image) {

		bannerImageItem.setImage(image);
	}

	public final void setBannerText(final String title, final String text) {

		// Title and text are joined by a newline and a space, so reset's two empty strings still
		// leave that separator.
		bannerTextItem.setText(title + "\n " + text);
	}

}
