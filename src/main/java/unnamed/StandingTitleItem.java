/*
 * Draws the column-heading row of the standings table and cycles a filter state 0, 1, 2, 0 when
 * the row is selected. activate advances the state, repaints, and passes the new value to
 * app.standings.applyFilter. traverse and traverseOut switch the focus highlight, and gaining
 * focus also sets the standings' selectedRow to 0. The height, width and column positions are
 * computed once in the constructor and returned for both minimum and preferred sizes.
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
 * Title row of the standings table; selecting it steps general, home and away.
 */
public final class StandingTitleItem extends CustomItem implements ItemCommandListener {

	/** 0 general, 1 home, 2 away, as StandingTeamItem.setSortingType takes it. */
	private int state = 0;

	/**
	 * Set by traverse and cleared by traverseOut; paint uses it to pick the background and text
	 * colours.
	 */
	private boolean hasFocus = false;

	/**
	 * h is the bold font's height plus 2 pixels; width is the screen width less 20.
	 */
	private int h, width;

	/**
	 * paint reads entries 1 to 6 as the right edges of the six headings, so the array needs at
	 * least seven entries.
	 */
	private int[] columns;

	private Command changeCommand;

	private Font font;

	private Sport app;

	public StandingTitleItem(Sport app) {
		super(null);
		this.app = app;

		// Made the default command so that the select key reaches commandAction and then activate.
		changeCommand = new Command(Localizer.getLabel("SEC"), Command.BACK, 0);
		setDefaultCommand(changeCommand);
		setItemCommandListener(this);

		font = app.font.bold;
		h = font.getHeight() + 2;
		width = app.screen.getWidth() - 20;
		columns = StandingTeamItem.columns(font, width);
	}

	public final void setState(int state) {
		this.state = state;
		repaint();
	}

	public final void activate() {
		// The state wraps to 0 after 2 (away); the filter is applied after the state is stored, so
		// both see the same value.
		setState((state + 1) % 3);
		app.standings.applyFilter(state);
	}

	public final void commandAction(Command c, Item item) {
		if (c == changeCommand) {
			activate();
		}
	}

	public final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		app.standings.selectedRow = 0;
		hasFocus = true;
		repaint();
		return false;
	}

	public final void traverseOut() {
		hasFocus = false;
		repaint();
	}

	public final void paint(Graphics g, int w, int hy) {
		g.setColor(hasFocus ? 0xFFE57E : 0x185400);
		g.fillRect(0, 0, width, h);

		int color = hasFocus ? 0x000000 : 0xFFFFFF;
		// The team label is anchored bottom-left at x 2; the six headings are right-aligned on
		// their column edges, all with a baseline of h - 1.
		app.writeText(g, font, Localizer.getLabel("TAKIM"), color, 0xffffff, 2, h - 1,
				Graphics.BOTTOM | Graphics.LEFT);
		for (int i = 0; i < 6; i++) {
			app.writeText(g, font, Localizer.getLabel(StandingTeamItem.COLUMN_KEYS[i]), color, 0xffffff,
					columns[i + 1], h - 1, Graphics.BOTTOM | Graphics.RIGHT);
		}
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

}
