/*
 * Draws one league summary table in four text rows: a two-band title row, a row of scope headings,
 * and two data rows with a label at the left and three centred values each. The constructor's
 * index picks the title and which pair of row labels is used. setStats adds the type to the title,
 * fills the 2×3 cells from a JSON array of arrays and repaints. The min and preferred size methods
 * all report the fixed size set in the constructor.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class LeagueTableItem extends CustomItem {

	private boolean alternate = false;

	public int contentHeight, contentWidth;

	private int rowHeight, labelWidth, backgroundColor;

	private Font boldFont, font;

	private String title = ""; //$NON-NLS-1$

	/**
	 * These labels are read when the object is built, so Localizer.loadLabels must have run first.
	 */
	private String[] headerLabels = {Localizer.getLabel("LIG_SONUC"), Localizer.getLabel("LIG_ORT_SK"), Localizer.getLabel("LIG_GAL_OR")}, //$NON-NLS-1$
					scopeLabels	  = {Localizer.getLabel("HEPSI"), Localizer.getLabel("IC"), Localizer.getLabel("DIS")}, //$NON-NLS-1$
					periodLabels  = {Localizer.getLabel("IY"), Localizer.getLabel("MS")}, //$NON-NLS-1$
					pairLabels	  = {Localizer.getLabel("G"), Localizer.getLabel("K")}, //$NON-NLS-1$
					activeLabels;

	/**
	 * The first index is the data row and the second the column. Cells left null are not drawn.
	 */
	private String cells[][] = new String[2][3];

	private Sport sport;

	public LeagueTableItem(Sport midlet, boolean iAmAlternate, int index) {
		super(null);

		sport = midlet;
		alternate = iAmAlternate;
		boldFont = sport.font.bold;
		font = sport.font.body;
	
		activeLabels = periodLabels;
	
		// Index 0 uses pairLabels and any other index uses periodLabels. An index outside 0..2
		// fails at headerLabels[index].
		if (index < 1)
			activeLabels = pairLabels;
	
		title = headerLabels[index];
	
		rowHeight = font.getHeight();
		contentHeight = rowHeight * 4;
		contentWidth = sport.screen.getWidth() - 20;
		// Row labels are right-aligned at this x, so the value columns start where that label
		// ends.
		labelWidth = font.stringWidth(periodLabels[1]);
		backgroundColor = 0xffffff;
	}

	public void paint(Graphics g, int w, int h) {
		int i, x, y;

		g.setColor(backgroundColor);
		g.fillRect(0, 0, contentWidth, contentHeight);

		// The title row is split into an upper band and a lower band, and alternate picks a second
		// palette so that neighbouring tables differ.
		g.setColor(alternate ? 0x00faa25b : 0x00e34441);
		g.fillRect(0, 							0, 	contentWidth, rowHeight / 2);

		g.setColor(alternate ? 0x00f0390d : 0x007d0504);
		g.fillRect( 0,							rowHeight / 2, contentWidth, rowHeight / 2);

		g.setColor(0x00ededed);
		g.fillRect(0,							rowHeight * 2, contentWidth, rowHeight);
		g.fillRect(0,							rowHeight * 4, contentWidth, rowHeight);

		sport.writeText(g, boldFont, title, 0xffffff, 0, 2, rowHeight, Graphics.LEFT | Graphics.BOTTOM);

		g.setFont(font);
		g.setColor(0);
		// The width to the right of the labels is split into quarters, and the columns are centred
		// on the first three splits. For example, width 220 and labelWidth 20 give i = 50 and
		// centres at 70, 120 and 170.
		i = (contentWidth - labelWidth) / 4;
		for (x = 0; x < 2; x++) {
			g.drawString(activeLabels[x], 				labelWidth, rowHeight * (x + 3), Graphics.RIGHT | Graphics.BOTTOM);
			for (y = 0; y < 3; y++) {
				if (x == 0)
					g.drawString(scopeLabels[y], 		labelWidth + i * (y + 1), rowHeight * 2, Graphics.BOTTOM | Graphics.HCENTER);
				if (cells[x][y] != null) g.drawString(cells[x][y], labelWidth + i * (y + 1),		rowHeight * (x + 3), Graphics.BOTTOM | Graphics.HCENTER);
			}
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

	public void setStats(String type, JsonArray stats) {
		int i, k;
		// The type is appended on every call, so calling this twice repeats the suffix.
		title = title + " - " + type; //$NON-NLS-1$

		try {
			JsonArray arr;
			// Each of the first two inner arrays must hold three strings. On failure, cells
			// already filled are kept and the item still repaints.
			for (i = 0; i < 2; i++)
				for (k = 0, arr = stats.getArray(i); k < 3; k++)
					cells[i][k] = arr.getString(k);
		}
		catch (Exception jix) {
			jix.printStackTrace();
		}
		repaint();
	}

}
