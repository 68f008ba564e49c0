/*
 * Shows a one-row focusable item with the SEZON label on the left and the current seasonName on
 * the right. Four actions ask the app for the season list through app.getSeasons: the item's
 * default command, a left, right or centre key, and a pointer release. Moving focus into the item
 * clears the selected row on the standings or fixtures screen, depending on GROUP_TYPE, and
 * switches to the highlight colour. traverseOut restores the normal colour. The size comes from
 * the title font and the screen width, not from the values the form passes in.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/*
 * sezonu listelemek için kullanılır
 */
public final class SeasonItem extends CustomItem implements ItemCommandListener {

	public int h;

	public int width;

	private int back;

	private int backHi;

	private Command changeCommand;

	private Font font;

	private boolean hasFocus = false;

	public String seasonName;

	private Sport app;

	public SeasonItem(Sport app) {
		super(null);

		this.app = app;

		// Set as the default command so that selecting the item triggers the same season fetch as
		// the keys.
		changeCommand = new Command(Localizer.getLabel("SEZON"), Command.BACK, 0);
		this.setDefaultCommand(changeCommand);
		this.setItemCommandListener(this);

		font = this.app.font.body;
		updateSize();

		back = 0xE3EEDD;
		backHi = 0xFFE57E;
		seasonName = "";

	}

	public final void commandAction(Command c, Item item) {
		if (c == changeCommand) {
			app.getSeasons();
		}
	}

	/**
	 * Entering this item clears the selected row of standings (GROUP_STANDING) or fixtures
	 * (GROUP_FIXTURES). Returning false keeps no internal focus.
	 */
	public final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		if (Sport.GROUP_TYPE == Sport.GROUP_STANDING) app.standings.selectedRow = -1;
		else if (Sport.GROUP_TYPE == Sport.GROUP_FIXTURES) app.fixtures.selectedRow = -1;
		hasFocus = true;
		repaint();
		return false;
	}

	public final void traverseOut() {
		hasFocus = false;
		repaint();
	}

	public final void keyPressed(int keyCode) {

		// Any of the left, right or centre keys, as the app defines them, opens the season list.
		// Other keys are ignored.
		if (app.leftKeys(keyCode) || app.rightKeys(keyCode) || app.centerKeys(keyCode)) 
			app.getSeasons();
		
	}

	public final void pointerReleased(int x, int y) {

		int mode = getInteractionModes();

		// Acts only when the platform reports pointer-release support for this item.
		if ((mode & POINTER_RELEASE) != 0) {
			app.getSeasons();
		}
	}

	public final void sizeChanged(int w, int h) {
		updateSize();
	}

	public final void paint(Graphics g, int w, int hy) {

		// The highlight colour is used while focused. hasFocus is set in traverse and cleared in
		// traverseOut, and each change repaints.
		g.setColor((hasFocus ? backHi : back));
		g.fillRect(0, 0, width, h);
		
		// Both texts are bottom-anchored one pixel above the item's bottom edge, at the left and
		// right margins.
		app.writeText(g, font, Localizer.getLabel("SEZON"), 0x185400,
				0xffffff, 2, h - 1, Graphics.BOTTOM | Graphics.LEFT);

		app.writeText(g, font, seasonName, 0x000000, 0xffffff, width - 2, h - 1,
				Graphics.BOTTOM | Graphics.RIGHT);

	}

	public final int getMinContentHeight() {
		return h;
	}

	public final int getMinContentWidth() {
		return width;
	}

	public final int getPrefContentHeight(int width) {
		return h;
	}

	public final int getPrefContentWidth(int height) {
		return width;
	}

	private void updateSize() {
		// The height is taken from the title font plus 2 pixels, even though the texts are drawn
		// in the body font.
		this.h = app.font.title.getHeight() + 2;
		this.width = app.screen.getWidth() - 20;
	}

}
