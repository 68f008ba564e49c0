/*
 * Paints a fixed-size table of three match outcome sections inside a form. A header band holds
 * nameString, the app icon and the BAH_ORA label. Below it are three sections: final result, half
 * time and CS. Each section has a label row, a "1/0/2"-style heading row and a values row. The
 * three setters fill the values from JSON arrays. Every vertical position is a multiple of rh, the
 * title font height. The three columns are centred at one sixth, one half and five sixths of the
 * item width. updateSize fixes the reported size from the font and the screen width rather than
 * from sizes passed in by the form. traverse records index 5 on the results screen.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MatchPredictionItem extends CustomItem {

	/**
	 * The height reported as both minimum and preferred: ten times rh, set in updateSize.
	 */
	public int h;

	public int width;

	public String nameString = "";

	private Sport app;

	private int back;

	private Font fp, fs;

	/**
	 * The row unit: the title font height. Band k spans from k*rh to (k+1)*rh.
	 */
	private int rh;

	/**
	 * Each values array holds three display strings for the 1, 0 and 2 columns. The slots stay
	 * null until the matching setter runs.
	 */
	private String[] lastMatch = new String[3];

	private String[] firstHalfLastMatch = new String[3];

	private String[] mostMatchEnd = new String[3];

	public MatchPredictionItem(Sport app) {
		super(null);

		this.app = app;
		fp = this.app.font.title;
		fs = this.app.font.body;
		rh = fp.getHeight();
		updateSize();
		back = 0xffffff;
	}

	public final void paint(Graphics g, int w, int h) {

		g.setColor(back);
		g.fillRect(0, 0, width, this.h);
		
		//banner
		g.setColor(0x6c6c6c);
		// The header band is split into two halves, a grey upper half and a near-black lower half,
		// behind the bottom-anchored title text at rh.
		g.fillRect(0, 0, width, rh/2);
		g.setColor(0x060606);
		g.fillRect(0, rh/2, width, rh/2);
		
		// Text is bottom-anchored at (k+1)*rh. The 0xbebebe bands 1, 4 and 7 therefore sit behind
		// the section labels, the 0xdddddd bands 2, 5 and 8 behind the column headings, and the
		// values land on the white bands 3, 6 and 9.
		g.setColor(0xdddddd);
		g.fillRect(0, 2 * rh, width, rh);
		g.fillRect(0, 5 * rh, width, rh);
		g.fillRect(0, 8 * rh, width, rh);

		g.setColor(0xbebebe);
		g.fillRect(0, rh, width, rh);
		g.fillRect(0, 4 * rh, width, rh);
		g.fillRect(0, 7 * rh, width, rh);
		g.fillRect(0, 10 * rh, width, rh);
		

		// Example with width 220: the columns are centred at 36, 110 and 184, placed evenly around
		// the middle.
		int w1 = this.width / 6;
		int w2 = width / 2;
		int w3 = width - w1;
	
		// The x value returned by writeText places the icon 2 pixels after the name.
		int x = app.writeText(g, fp, nameString, 0xffffff,
				0x6600, 2, rh,
				Graphics.BOTTOM | Graphics.LEFT);
		
		g.drawImage(app.file.icon, x + 2, rh/2 , Graphics.VCENTER| Graphics.LEFT);	
		
		// The label starts 22 pixels past the same x, to the right of the icon.
		app.writeText(g, fp, Localizer.getLabel("BAH_ORA"), 0xffffff,
				0x6600, x+22, rh,
				Graphics.BOTTOM | Graphics.LEFT);
		//Maç sonucu--etiketler
		app.writeText(g, fp, Localizer.getLabel("MAC_SONUCU"), 0x000000,
				0xffffff, width / 2, 2 * rh,
				Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("1", w1, 3 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("0", w2, 3 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("2", w3, 3 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		//sonuçlar
		g.setFont(fs);
		g.drawString(lastMatch[0], w1, 4 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.drawString(lastMatch[1], w2, 4 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.drawString(lastMatch[2], w3, 4 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);
		//ilk yarı
		app.writeText(g, fp, Localizer.getLabel("IY_SON"), 0x000000,
				0xffffff, width / 2, 5 * rh,
				Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("1", w1, 6 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("0", w2, 6 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("2", w3, 6 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		//ilk yarı sonuçları
		g.setFont(fs);
		g.drawString(firstHalfLastMatch[0], w1, 7 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.drawString(firstHalfLastMatch[1], w2, 7 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.drawString(firstHalfLastMatch[2], w3, 7 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);
		//en fazla görülen maç sonu
		app.writeText(g, fp, Localizer.getLabel("CS"), 0x000000,
				0xffffff, width / 2, 8 * rh,
				Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("1&0", w1, 9 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("1&2", w2, 9 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("0&2", w3, 9 * rh, Graphics.BOTTOM | Graphics.HCENTER);
		//görülen maç sonuçları
		g.setFont(fs);
		g.drawString(mostMatchEnd[0], w1, 10 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.drawString(mostMatchEnd[1], w2, 10 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.drawString(mostMatchEnd[2], w3, 10 * rh, Graphics.BOTTOM
				| Graphics.HCENTER);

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

	public final boolean traverse(int dir, int vw, int vh,
			int[] visRect_inout) {
		// Any traversal into this item sets savedIndex 5 on the results screen. Returning false
		// means the item keeps no internal focus.
		app.gameResults.savedIndex = 5;
		return false;
	}

	public final void sizeChanged(int w, int hl) {
		updateSize();
	}


	/**
	 * Copies ja.size() strings in order. More than three entries run past the fixed array, and
	 * fewer leave the later slots unchanged. The same holds for the next two setters.
	 */
	final public void setFinalScores(JsonArray ja) throws DataException {

		for (int s = 0; s < ja.size(); s++)
			lastMatch[s] = ja.getString(s);
	}

	final public void setHalfTimeScores(JsonArray ja) throws DataException {

		for (int s = 0; s < ja.size(); s++)
			firstHalfLastMatch[s] = ja.getString(s);
	}

	final public void setCorrectScores(JsonArray ja) throws DataException {

		for (int s = 0; s < ja.size(); s++)
			mostMatchEnd[s] = ja.getString(s);
	}

	/**
	 * Example with rh 15 and a screen width of 240: h is 150 and width is 220. The w and h passed
	 * to sizeChanged are not used.
	 */
	private void updateSize() {
		h = rh * 10;
		width = app.screen.getWidth() - 20;
	}

}
