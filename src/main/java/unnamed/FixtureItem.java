package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/**
 * One numbered game row, "n. Home score Away". Selecting it opens that match.
 */
public final class FixtureItem extends CustomItem implements ItemCommandListener {

	public int matchId;

	/**
	 * The "t" of request 4: Sport sets 1 for fixtures, and rows of the compare and team screens
	 * keep 0.
	 */
	public int kind;

	public String homeName = "", awayName = "", score = "";

	private int number, h, width;

	private int back = 0xE3EEDD, backHi = 0xFFE57E;

	private boolean hasFocus = false;

	private Command openCommand;

	private Font font, scoreFont;

	private Sport app;

	public FixtureItem(Sport app, int number) {
		super(null);
		this.app = app;
		this.number = number;

		// As the default command, selecting the item itself runs commandAction and opens the match.
		openCommand = new Command(Localizer.getLabel("SEC"), Command.ITEM, 0);
		setDefaultCommand(openCommand);
		setItemCommandListener(this);

		font = app.font.body;
		scoreFont = app.font.bold;
		h = font.getHeight() + 2;
		width = app.screen.getWidth() - 20;
	}

	public final void commandAction(Command c, Item item) {
		if (c == openCommand) {
			open();
		}
	}

	/**
	 * On the fixtures screen this records the row number as that screen's selected row. Returning
	 * false keeps no internal focus.
	 */
	public final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		if (app.getDisplay().equals(app.fixtures)) app.fixtures.selectedRow = number;
		hasFocus = true;
		repaint();
		return false;
	}

	public final void traverseOut() {
		hasFocus = false;
		repaint();
	}

	public final void keyPressed(int keyCode) {
		if (app.centerKeys(keyCode)) open();
	}

	public final void pointerReleased(int x, int y) {
		if ((getInteractionModes() & POINTER_RELEASE) != 0) open();
	}

	public final void paint(Graphics g, int w, int hy) {
		g.setColor(hasFocus ? backHi : back);
		g.fillRect(0, 0, width, h);

		app.writeText(g, font, number + ". " + homeName, 0x000000, 0xffffff, 2, h - 1,
				Graphics.BOTTOM | Graphics.LEFT);
		app.writeText(g, font, awayName, 0x000000, 0xffffff, width - 2, h - 1,
				Graphics.BOTTOM | Graphics.RIGHT);

		// The score is drawn last, on a cleared strip, so long names run under it.
		int sw = app.getStringWidth(scoreFont, score);
		g.setColor(hasFocus ? backHi : back);
		g.fillRect(width / 2 - sw / 2 - 2, 0, sw + 4, h);
		app.writeText(g, scoreFont, score, 0x990000, 0xffffff, width / 2, h - 1,
				Graphics.BOTTOM | Graphics.HCENTER);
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

	private void open() {
		// Back on the match screen returns to the compare screen only when this flag is set.
		if (app.getDisplay().equals(app.compare)) app.gameResults.setPendingCompare();
		app.getGameResult(matchId, kind);
	}
}
