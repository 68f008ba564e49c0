/*
 * Shows the "week" label with the current weekName right-aligned, and asks the app for the list of
 * weeks when used. The select command, the left, right or centre keys and a pointer release each
 * call app.getWeeks. traverse sets the focus highlight and sets the fixtures' selectedRow to -3,
 * and traverseOut clears the highlight. The size follows the title font and screen width and is
 * recomputed when the platform reports a size change.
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
 * The week of the fixtures screen; selecting it lists the weeks.
 */
public final class WeekItem extends CustomItem implements ItemCommandListener {

	/**
	 * The title font's height plus 2, although the text is drawn with the body font.
	 */
	public int h;

	public int width;

	/**
	 * Background colour when the item is not focused.
	 */
	private int back;

	/**
	 * Background colour while focused.
	 */
	private int backHi;

	private Command changeCommand;

	private Font font;

	private boolean hasFocus = false;

	public String weekName;

	/** The week's id as text, as the fixtures reply gives it ("i"). */
	public String weekId;

	private Sport app;

	public WeekItem(Sport app) {
		super(null);

		this.app = app;

		// As the default command, the select key triggers commandAction and then getWeeks.
		changeCommand = new Command(Localizer.getLabel("HAFTA"), Command.BACK, 0);
		this.setDefaultCommand(changeCommand);
		this.setItemCommandListener(this);

		font = this.app.font.body;
		updateSize();

		back = 0xE3EEDD;
		backHi = 0xFFE57E;
		weekName = "";
		weekId = "";
	}

	public final void commandAction(Command c, Item item) {
		if (c == changeCommand) {
			app.getWeeks();
		}
	}

	public final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		app.fixtures.selectedRow = -3;
		hasFocus = true;
		repaint();
		return false;
	}

	public final void traverseOut() {
		hasFocus = false;
		repaint();
	}

	public final void keyPressed(int keyCode) {
		// Any of the left, right or centre keys requests the weeks; other keys do nothing.
		if (app.leftKeys(keyCode) || app.rightKeys(keyCode) || app.centerKeys(keyCode))
			app.getWeeks();
	}

	public final void pointerReleased(int x, int y) {
		// Acts only when the platform reports pointer-release support among the interaction modes.
		if ((getInteractionModes() & POINTER_RELEASE) != 0) {
			app.getWeeks();
		}
	}

	/**
	 * The given size is ignored; h and width are recomputed from the font and screen width.
	 */
	public final void sizeChanged(int w, int h) {
		updateSize();
	}

	public final void paint(Graphics g, int w, int hy) {

		g.setColor((hasFocus ? backHi : back));
		g.fillRect(0, 0, width, h);

		app.writeText(g, font, Localizer.getLabel("HAFTA"), 0x185400,
				0xffffff, 2, h - 1, Graphics.BOTTOM | Graphics.LEFT);

		// weekName ends 2 pixels before the right edge, across from the label.
		app.writeText(g, font, weekName, 0x000000, 0xffffff, width - 2, h - 1,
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

	/**
	 * Shared by the constructor and sizeChanged, so both compute the size the same way.
	 */
	private void updateSize() {
		this.h = app.font.title.getHeight() + 2;
		this.width = app.screen.getWidth() - 20;
	}

}
