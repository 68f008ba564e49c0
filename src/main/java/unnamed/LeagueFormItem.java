/*
 * Draws a team's recent league results as a coloured title bar over a grid of fixed-width cells:
 * green for a win code, red for a loss and grey for anything else. The constructor reads every
 * code and picks its colour and localized label. It also sizes the grid once, so paint only
 * replays the stored arrays.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A title bar and the team's league form: one coloured cell per game, "G" win, "B" draw, "M"
 * loss, wrapped onto as many rows as the width needs.
 */
public final class LeagueFormItem extends CustomItem {

	private String title;

	private boolean home;

	private String[] texts;

	private int[] colors;

	private int h, width, titleHeight, rowHeight, cellWidth, perRow;

	private Font titleFont, font;

	private Sport app;

	public LeagueFormItem(Sport app, String title, JsonArray results, boolean home) {
		super(null);
		this.app = app;
		this.title = title;
		this.home = home;
		titleFont = app.font.title;
		font = app.font.bold;
		titleHeight = titleFont.getHeight();
		rowHeight = font.getHeight() + 2;
		// Each cell is two wide letters plus 4 pixels of padding, and perRow is how many such
		// cells fit across the width.
		cellWidth = font.stringWidth("MM") + 4;
		width = app.screen.getWidth() - 20;
		perRow = width / cellWidth;

		texts = new String[results.size()];
		colors = new int[texts.length];
		try {
			for (int i = 0; i < texts.length; i++) {
				String code = results.getString(i);
				// Anything other than a win or a loss is shown as a draw.
				if (code.equals("G")) {
					colors[i] = 0x009900;
				} else if (code.equals("M")) {
					colors[i] = 0xcc0000;
				} else {
					code = "B";
					colors[i] = 0x8c8c8c;
				}
				// The cell shows the localized label for the code, not the code itself.
				texts[i] = Localizer.getLabel(code);
			}
		} catch (Exception e) {
			// The arrays are already sized, so cells after a failed read keep null text and colour
			// 0.
			e.printStackTrace();
		}
		// Rows round up: 7 results at 5 per row give (7+4)/5 = 2 rows, so h is the title height
		// plus two row heights.
		h = titleHeight + rowHeight * ((texts.length + perRow - 1) / perRow);
	}

	public final void paint(Graphics g, int w, int hy) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, width, h);
		TeamTitleItem.paintBar(g, home, width, titleHeight);
		app.writeText(g, titleFont, title, 0xffffff, 0, 2, titleHeight, Graphics.BOTTOM | Graphics.LEFT);

		for (int i = 0; i < texts.length; i++) {
			// Result i goes in column i % perRow and row i / perRow, so with 5 per row result 6
			// lands in column 1 of the second row.
			int x = (i % perRow) * cellWidth;
			int y = titleHeight + (i / perRow) * rowHeight;
			g.setColor(colors[i]);
			// The 1-pixel inset leaves a white gap between neighbouring cells.
			g.fillRect(x + 1, y + 1, cellWidth - 2, rowHeight - 2);
			app.writeText(g, font, texts[i], 0xffffff, 0, x + cellWidth / 2, y + rowHeight - 1,
					Graphics.BOTTOM | Graphics.HCENTER);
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
