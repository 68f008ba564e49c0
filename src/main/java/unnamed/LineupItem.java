package unnamed;

import com.Sport;

import java.util.Vector;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A team's lineup: a title bar with the team name and rating, then one striped row per player
 * with its two texts on the left and its two images on the right.
 */
public final class LineupItem extends CustomItem {

	private Vector players;

	private boolean home;

	private String name = "", rating = "";

	private int h, width, titleHeight, rowHeight;

	private Font titleFont, font;

	private Sport app;

	public LineupItem(Sport app, Vector players) {
		super(null);
		this.app = app;
		this.players = players;
		titleFont = app.font.title;
		font = app.font.body;
		titleHeight = titleFont.getHeight();
		rowHeight = font.getHeight() + 2;
		h = titleHeight + rowHeight * players.size();
		width = app.screen.getWidth() - 20;
	}

	public final void setHome(boolean home) {
		this.home = home;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setRating(String rating) {
		this.rating = rating;
	}

	public final void paint(Graphics g, int w, int hy) {
		TeamTitleItem.paintBar(g, home, width, titleHeight);
		app.writeText(g, titleFont, name, 0xffffff, 0, 2, titleHeight, Graphics.BOTTOM | Graphics.LEFT);
		app.writeText(g, titleFont, rating, 0xffffff, 0, width - 2, titleHeight, Graphics.BOTTOM | Graphics.RIGHT);

		for (int i = 0; i < players.size(); i++) {
			TeamInfo player = (TeamInfo) players.elementAt(i);
			int y = titleHeight + i * rowHeight;
			g.setColor(i % 2 == 0 ? 0xffffff : 0xededed);
			g.fillRect(0, y, width, rowHeight);

			int x = 2 + app.writeText(g, font, player.homeName, 0x990000, 0, 2, y + rowHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
			app.writeText(g, font, player.awayName, 0x000000, 0, x + 2, y + rowHeight - 1, Graphics.BOTTOM | Graphics.LEFT);

			// The images are optional: an empty text in the reply gives none.
			x = width - 2;
			Image[] images = { player.away, player.home };
			for (int k = 0; k < 2; k++) {
				if (images[k] != null) {
					g.drawImage(images[k], x, y + rowHeight / 2, Graphics.VCENTER | Graphics.RIGHT);
					x -= images[k].getWidth() + 2;
				}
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
	 * Records saved index 2 for the home lineup and 3 for the away one, the cases of
	 * Sport.setGameResult. Returning false keeps no internal focus.
	 */
	public final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		app.gameResults.savedIndex = home ? 2 : 3;
		return false;
	}
}
