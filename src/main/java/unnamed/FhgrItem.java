package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The half-time/full-time distribution of a team: a title row, then three blocks of a label row
 * (1/1 1/0 1/2, then 0/x, then 2/x) over a row of counts.
 */
public final class FhgrItem extends CustomItem {

	private String[] combos = { "1/1", "1/0", "1/2", "0/1", "0/0", "0/2", "2/1", "2/0", "2/2" };

	private String[] values = new String[9];

	private String title = "";

	private boolean home;

	private int h, width, rowHeight;

	private Font titleFont, font, boldFont;

	private Sport app;

	public FhgrItem(Sport app, boolean home) {
		super(null);
		this.app = app;
		this.home = home;
		titleFont = app.font.title;
		font = app.font.body;
		boldFont = app.font.bold;
		rowHeight = boldFont.getHeight();
		h = titleFont.getHeight() + rowHeight * 6;
		width = app.screen.getWidth() - 20;
	}

	public final void paint(Graphics g, int w, int hy) {
		int top = titleFont.getHeight();

		g.setColor(0xffffff);
		g.fillRect(0, 0, width, h);
		TeamTitleItem.paintBar(g, home, width, top);
		app.writeText(g, titleFont, title, 0xffffff, 0, 2, top, Graphics.BOTTOM | Graphics.LEFT);

		// Columns centred at a sixth, a half and five sixths of the width, as in MatchPredictionItem.
		int[] x = { width / 6, width / 2, width - width / 6 };
		for (int b = 0; b < 3; b++) {
			int y = top + 2 * b * rowHeight;
			g.setColor(0xededed);
			g.fillRect(0, y, width, rowHeight);
			for (int c = 0; c < 3; c++) {
				app.writeText(g, font, combos[b * 3 + c], 0x000000, 0, x[c], y + rowHeight,
						Graphics.BOTTOM | Graphics.HCENTER);
				if (values[b * 3 + c] != null) app.writeText(g, boldFont, values[b * 3 + c], 0x000000, 0, x[c], y + 2 * rowHeight,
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

	/**
	 * data holds nine counts in the order of combos. A failure is printed and the counts read so
	 * far keep their values.
	 */
	public final void loadData(String title, JsonArray data) {
		this.title = title;
		try {
			for (int i = 0; i < 9; i++) {
				values[i] = data.getString(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		repaint();
	}
}
