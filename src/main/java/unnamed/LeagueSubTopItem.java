package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The over/under table of a team: a title row, a row of column labels, and the general, home and
 * away rows, each with under 2.5, over 2.5 and the shares of 0-1, 2-3, 4-6 and 7+ goals.
 */
public final class LeagueSubTopItem extends CustomItem {

	private String[] columns = { Localizer.getLabel("A_KS"), Localizer.getLabel("U_KS"), "0/1",
			"2/3", "4/6", "7+" };

	private String[] rows = { Localizer.getLabel("GENEL"), Localizer.getLabel("ICERIDE"),
			Localizer.getLabel("DISARIDA") };

	/**
	 * Indexed [row][column]; rows are filled from "g", "h" and "a" in loadData.
	 */
	private String[][] values = new String[3][6];

	private String title = "";

	private boolean home;

	private int h, width, rowHeight, firstColumnWidth;

	private Font titleFont, font;

	private Sport app;

	public LeagueSubTopItem(Sport app, boolean home) {
		super(null);
		this.app = app;
		this.home = home;
		titleFont = app.font.title;
		font = app.font.body;
		rowHeight = font.getHeight();
		// A title-font row, the label row and three value rows.
		h = titleFont.getHeight() + rowHeight * 4;
		width = app.screen.getWidth() - 20;
		firstColumnWidth = font.stringWidth(Localizer.getLabel("DISARIDA")) + 2;
	}

	public final void paint(Graphics g, int w, int hy) {
		int top = titleFont.getHeight();

		g.setColor(0xffffff);
		g.fillRect(0, 0, width, h);
		TeamTitleItem.paintBar(g, home, width, top);
		g.setColor(0xededed);
		g.fillRect(0, top + rowHeight, width, rowHeight);
		g.fillRect(0, top + 3 * rowHeight, width, rowHeight);
		app.writeText(g, titleFont, title, 0xffffff, 0, 2, top, Graphics.BOTTOM | Graphics.LEFT);

		g.setFont(font);
		g.setColor(0x000000);
		// Column centres sit at half-steps after the label column.
		int columnWidth = (width - firstColumnWidth) / columns.length;
		for (int c = 0; c < columns.length; c++) {
			int x = firstColumnWidth + c * columnWidth + columnWidth / 2;
			g.drawString(columns[c], x, top + rowHeight, Graphics.BOTTOM | Graphics.HCENTER);
			for (int r = 0; r < 3; r++) {
				if (values[r][c] != null) g.drawString(values[r][c], x, top + (r + 2) * rowHeight, Graphics.BOTTOM | Graphics.HCENTER);
			}
		}
		for (int r = 0; r < 3; r++) {
			g.drawString(rows[r], firstColumnWidth, top + (r + 2) * rowHeight, Graphics.BOTTOM | Graphics.RIGHT);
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
	 * data holds "g", "h" and "a", each an array of six values in column order. A failure is
	 * printed and the cells read so far keep their values.
	 */
	public final void loadData(String title, JsonObject data) {
		String[] k = { "g", "h", "a" };
		this.title = title;
		try {
			for (int r = 0; r < 3; r++) {
				JsonArray ja = data.getArray(k[r]);
				for (int c = 0; c < 6; c++) {
					values[r][c] = ja.getString(c);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		repaint();
	}
}
