/*
 * Paints a titled stats table for one team inside a form. It has a two-tone header band, a heading
 * row of five stat labels, and three rows for overall, home and away figures. loadData fills the
 * values from the JSON arrays "g", "h" and "a", sets the title and repaints. The red flag picks
 * one of two header colour schemes. The height is five body-font rows, and the width is the screen
 * width minus 20, both fixed at construction.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * stats bilgileri ekranında takım bilgilerini gösterir
 */
public final class TeamStatsItem extends CustomItem {

	/**
	 * The five stat headings. Their order matches the first index of values and the positions in
	 * each JSON array.
	 */
	private String[] rows = { Localizer.getLabel("SKR_KS"), Localizer.getLabel("P"),
			Localizer.getLabel("G"), Localizer.getLabel("B"),
			Localizer.getLabel("M") };

	private String[] columns = { Localizer.getLabel("GENEL"),
			Localizer.getLabel("ICERIDE"), Localizer.getLabel("DISARIDA") };

	/**
	 * Indexed [row][column]: 5 entries per column, matching rows, and 3 columns filled from "g",
	 * "h" and "a" in loadData. Cells stay null until loaded, and paint leaves them blank.
	 */
	private String[][] values = new String[5][3];

	private boolean red = false;

	private String title = "";

	public int h;

	public int width;

	private Sport app;

	private Font titleFont, bodyFont;

	private int rowHeight;

	private int firstColumnWidth;

	private int back;

	public TeamStatsItem(Sport app, boolean red) {
		super(null);
		this.app = app;
		this.red = red;
		titleFont = app.font.title;
		bodyFont = app.font.body;
		rowHeight = bodyFont.getHeight();
		h = rowHeight * 5;
		width = app.screen.getWidth() - 20;
		// The first column is as wide as the DISARIDA label plus 2 pixels. The row labels are
		// right-aligned at this x.
		firstColumnWidth = bodyFont.stringWidth(Localizer.getLabel("DISARIDA")) + 2;
		back = 0xffffff;
	}

	public final void paint(Graphics g, int w, int h) {

		g.setColor(back);
		g.fillRect(0, 0, width, this.h);

		// red selects the orange scheme. Otherwise a darker red scheme fills the two halves of the
		// header band.
		g.setColor((red ? 0xfaa25b : 0xe34441));
		g.fillRect(0, 0, width, rowHeight / 2);
		g.setColor((red ? 0xf0390d : 0x7d0504));
		g.fillRect(0, rowHeight / 2, width, rowHeight / 2);
		g.setColor(0xededed);
		// Bands 2 and 4 are shaded. With bottom-anchored text these sit behind the home row and
		// the row below the away figures.
		g.fillRect(0, 2 * rowHeight, width, rowHeight);
		g.fillRect(0, 4 * rowHeight, width, rowHeight);
		app.writeText(g, titleFont, title, 0xffffff, 0, 2, rowHeight,
				Graphics.BOTTOM | Graphics.LEFT);

		g.setFont(bodyFont);
		g.setColor(0x000000);

		// values.length is 5, so the space left over is divided by 6. For example, width 220 and
		// firstColumnWidth 60 give 26, and the five stats are centred at 86, 112, 138, 164 and
		// 190.
		int columnWidth = (width - firstColumnWidth) / (values.length + 1);
		// x runs over the table rows (overall, home, away) and y over the stats. The heading row
		// is redrawn on every pass of x.
		for (int x = 0; x < 3; x++) {
			g.drawString(columns[x], firstColumnWidth, (3 + x) * rowHeight,
					Graphics.BOTTOM | Graphics.RIGHT);
			for (int y = 0; y < 5; y++) {
				g.drawString(rows[y], firstColumnWidth + (y + 1) * columnWidth,
						2 * rowHeight, Graphics.BOTTOM | Graphics.HCENTER);
				if (values[y][x] != null) g.drawString(values[y][x], firstColumnWidth
						+ (y + 1) * columnWidth, (x + 3) * rowHeight,
						Graphics.BOTTOM | Graphics.HCENTER);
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

	final public void loadData(String title, JsonObject jo) {

		JsonArray ja = null;
		String[] k = { "g", "h", "a" };
		this.title = title;
		try {
			for (int s = 0; s < k.length; s++) {
				ja = jo.getArray(k[s]);
				for (int l = 0; l < 5; l++) {
					// String.valueOf turns each element into display text. If a key is missing or
					// an array is short, the loop stops there, the cells already filled are kept,
					// and repaint still runs.
					values[l][s] = String.valueOf(ja.get(l));
				}
			}
		} catch (Exception e) {
		e.printStackTrace();
		}
		repaint();
	}
}
