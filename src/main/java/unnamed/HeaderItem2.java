/*
 * Draws a header bar: a two-tone background with a title from Localizer written over it through
 * Sport.writeText. updateSize caches the size in contentWidth and contentHeight. The constructor
 * and sizeChanged call it, and the size getters return those cached values whatever is offered.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HeaderItem2 extends CustomItem {

	private Sport sport;
	private Font font;

	private int color;
	private String title;

	public int contentWidth;
	public int contentHeight;

	public HeaderItem2(Sport sport) {
		// font must be set before updateSize(), which reads its height.
		super(null);
		this.sport = sport;
		this.font = this.sport.font.normal;
		updateSize();
		this.color = 0x000000;
		this.title = Localizer.getLabel("MAC_FOR");
	}

	public final void paint(Graphics g, int w, int h) {

		g.setFont(font);

		g.setColor(color);
		// The base fill covers the row left over when contentHeight is odd: at 15, the halves are
		// 7 rows each at y 0 and y 7, so row 14 keeps color.
		g.fillRect(0, 0, contentWidth, contentHeight);
		g.setColor(0x6C6C6C);
		g.fillRect(0, 0, contentWidth, contentHeight / 2);
		g.setColor(0x060606);
		g.fillRect(0, contentHeight / 2, contentWidth, contentHeight / 2);

		sport.writeText(g, font, title, 0xFFFFFF, 0x006600,
				2, contentHeight, Graphics.BOTTOM | Graphics.LEFT);
	}

	public final boolean traverse(int dir, int viewWidth, int viewHeight, int visRect_inout[]) {
		// When fixtures is on screen, its row selection is reset; returning false lets focus leave
		// this item.
		if (this.sport.getDisplay().equals(this.sport.fixtures)) {
			sport.fixtures.selectedRow = -4;
		}

		this.repaint();
		return false;
	}

	public final void traverseOut() {
		this.repaint();
	}

	public final void sizeChanged(int w, int h) {
		updateSize();
	}

	public final int getMinContentHeight() {
		return this.contentHeight;
	}

	public final int getMinContentWidth() {
		return this.contentWidth;
	}

	public final int getPrefContentHeight(int h) {
		return this.contentHeight;
	}

	public final int getPrefContentWidth(int w) {
		return this.contentWidth;
	}

	private void updateSize() {
		this.contentHeight = font.getHeight() + 2;
		this.contentWidth = this.sport.screen.getWidth() - 20;
	}
}
