package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A title bar with a team name, in the two-tone banner colours of TeamStatsItem's title row.
 */
public final class TeamTitleItem extends CustomItem {

	public String title = "";

	private boolean home;

	private int h, width;

	private Font font;

	private Sport app;

	public TeamTitleItem(Sport app, boolean home) {
		super(null);
		this.app = app;
		this.home = home;
		font = app.font.title;
		h = font.getHeight();
		width = app.screen.getWidth() - 20;
	}

	/**
	 * Paints the two-tone bar; the other team items draw their title rows with it too. Home uses
	 * the orange pair, away the red pair.
	 */
	static void paintBar(Graphics g, boolean home, int width, int height) {
		g.setColor(home ? 0xfaa25b : 0xe34441);
		g.fillRect(0, 0, width, height / 2);
		g.setColor(home ? 0xf0390d : 0x7d0504);
		g.fillRect(0, height / 2, width, height - height / 2);
	}

	public final void paint(Graphics g, int w, int hy) {
		paintBar(g, home, width, h);
		app.writeText(g, font, title, 0xffffff, 0, 2, h, Graphics.BOTTOM | Graphics.LEFT);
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
