/*
 * Draws a two-sided statistics table with up to 8 rows. Each row has a period label centred on a
 * grey band, one value at the left edge and one at the right. setData sets the row count from the
 * JSON array, copies two strings per row and repaints. traverse records a saved index on
 * gameResults.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class StatsTableItem extends CustomItem {

	public int contentHeight, contentWidth;

	private int rowHeight, rowCount, labelWidth, backgroundColor;

	/**
	 * cells is indexed by [row][side]. labels[i] is the heading drawn on row i.
	 */
	private String cells[][] = new String[8][2],
				   labels[] = { Localizer.getLabel("1P"), Localizer.getLabel("2P"), Localizer.getLabel("IY"), Localizer.getLabel("3P"), Localizer.getLabel("4P"), Localizer.getLabel("MS"), Localizer.getLabel("UZ"), Localizer.getLabel("UZS") }; //$NON-NLS-1$

	private Font boldFont, font;

	private Sport sport;

	public StatsTableItem(Sport midlet, boolean manyPeriods) {
		super(null);
		rowCount = 0;
		sport = midlet;
		boldFont = sport.font.bold;
		font = sport.font.body;
		// Rows are spaced by the bold font, since labels are drawn in it.
		rowHeight = sport.font.bold.getHeight();
		// More than six periods get room for 8 rows, fewer for 6.
		contentHeight = rowHeight * (manyPeriods ? 8 : 6);
		contentWidth = sport.screen.getWidth() - 20;
		// The centre band is twice as wide as the text of the last label.
		labelWidth = font.stringWidth(labels[7]) * 2;
		backgroundColor = 0xffffff;
	}

	public void paint(Graphics g, int w, int h) {
		int i;
		g.setFont(font);
		g.setColor(backgroundColor);
		g.fillRect(0, 0, contentWidth, contentHeight);

		g.setColor(0x00dddddd);
		// Rows 1, 3 and 5 get a light stripe.
		g.fillRect(0, rowHeight * 1, contentWidth, rowHeight);
		g.fillRect(0, rowHeight * 3, contentWidth, rowHeight);
		g.fillRect(0, rowHeight * 5, contentWidth, rowHeight);

		g.setColor(0x00bebebe);
		g.fillRect(contentWidth / 2 - labelWidth / 2, 0, labelWidth, contentHeight);

		for (i = 0; i < rowCount; i++) {
			// Labels are drawn through writeText in white with a dark second colour,
			// bottom-aligned to the end of row i.
			sport.writeText(g, boldFont, labels[i], 0xffffff, 0x00434343, contentWidth / 2, rowHeight * (i + 1), Graphics.HCENTER | Graphics.BOTTOM);

			g.setColor(0);
			g.setFont(font);
			// Rows 2, 5 and 7 have their values drawn in the bold font.
			if (i == 2 || i == 5 || i == 7)
				g.setFont(boldFont);
			if (cells[i][0] != null) g.drawString( cells[i][0], 2,					rowHeight * (i + 1), Graphics.LEFT  | Graphics.BOTTOM);
			if (cells[i][1] != null) g.drawString( cells[i][1], contentWidth - 2,	rowHeight * (i + 1), Graphics.RIGHT | Graphics.BOTTOM);
		}
		
	}

	public int getMinContentHeight() {
		return contentHeight;
	}

	public int getMinContentWidth() {
		return contentWidth;
	}

	public int getPrefContentHeight(int width) {
		return contentHeight;
	}

	public int getPrefContentWidth(int height) {
		return contentWidth;
	}

	public boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		// Each traversal event sets savedIndex to 9 and returns false.
		sport.gameResults.savedIndex = 9;
		return false;
	}

	public void setData(JsonArray stats) { // Set table values - Fill in all statistic data
		int i, k;
		// Each inner array must hold at least two strings. With more than 8 rows, copying fails on
		// cells.
		rowCount = stats.size();

		try {
			JsonArray arr;
			for (i = 0; i < rowCount; i++)
				for (k = 0, arr = stats.getArray(i); k < 2; k++)
					cells[i][k] = arr.getString(k);
		}
		catch (Exception jix) {
			jix.printStackTrace();
		}
		repaint();
		
	}

}
