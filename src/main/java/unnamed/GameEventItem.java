/*
 * Draws the match events as one row per event, alternating white and light grey. Every element of
 * the vector must be a TeamInfo2, whose isHome, logo, title and name fields decide the side and
 * the content of its row. The height is computed once from the event count at construction.
 * Entering the item by traversal records savedIndex 1 on the game results screen.
 */
package unnamed;

import com.Sport;

import java.util.Vector;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The match events, one striped row each: home events from the left as logo, minute/event text
 * and name; away events mirrored from the right.
 */
public final class GameEventItem extends CustomItem {

	private Vector events;

	private int h, width, rowHeight;

	private Font font, boldFont;

	private Sport app;

	public GameEventItem(Sport app, Vector events) {
		super(null);
		this.app = app;
		this.events = events;
		font = app.font.body;
		boldFont = app.font.bold;
		// Rows use the taller of the two fonts plus 2 pixels, so fonts of 14 and 15 pixels give
		// 17-pixel rows.
		rowHeight = Math.max(font.getHeight(), boldFont.getHeight()) + 2;
		// An empty vector gives a height of 0.
		h = rowHeight * events.size();
		// The width is the screen width less 20, as in the other custom items.
		width = app.screen.getWidth() - 20;
	}

	public final void paint(Graphics g, int w, int hy) {
		for (int i = 0; i < events.size(); i++) {
			TeamInfo2 event = (TeamInfo2) events.elementAt(i);
			int y = i * rowHeight;
			g.setColor(i % 2 == 0 ? 0xffffff : 0xededed);
			g.fillRect(0, y, width, rowHeight);

			Image logo = event.logo;
			if (event.isHome) {
				int x = 2;
				if (logo != null) {
					g.drawImage(logo, x, y + rowHeight / 2, Graphics.VCENTER | Graphics.LEFT);
					x += logo.getWidth() + 2;
				}
				// The value writeText returns advances x, so the name starts just after the event
				// text.
				x += app.writeText(g, boldFont, event.title, 0x990000, 0, x, y + rowHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
				app.writeText(g, font, event.name, 0x000000, 0, x, y + rowHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
			} else {
				int x = width - 2;
				if (logo != null) {
					g.drawImage(logo, x, y + rowHeight / 2, Graphics.VCENTER | Graphics.RIGHT);
					x -= logo.getWidth() + 2;
				}
				// Mirrored with RIGHT anchors: x moves left by the logo and the event text, so the
				// name ends where the event text begins.
				x -= app.writeText(g, boldFont, event.title, 0x990000, 0, x, y + rowHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
				app.writeText(g, font, event.name, 0x000000, 0, x, y + rowHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
			}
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

	/**
	 * Records saved index 1, the events case of Sport.setGameResult. Returning false keeps no
	 * internal focus.
	 */
	public final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		app.gameResults.savedIndex = 1;
		return false;
	}
}
