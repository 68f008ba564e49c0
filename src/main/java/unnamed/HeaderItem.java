/*
 * Draws a one-line header bar with white text, sized at construction to one body-font line by the
 * screen width less 20. traverse sets sport.fixtures.selectedRow to -4 and repaints. It returns
 * false, so focus passes through without being held.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HeaderItem extends CustomItem {

	private Sport	sport;

	private Font	font;

	public int		itemHeight;
	public int		itemWidth;

	private int		backgroundColor;

	public String	headerText;

	public HeaderItem(Sport owner) {

		super(null);

		sport = owner;

		font = sport.font.body;
		itemHeight = font.getHeight();

		itemWidth = sport.screen.getWidth() - 20;

		backgroundColor = 0x000000;
		headerText = "";
	}

	public final void paint(final Graphics g, final int w, final int h) {

		g.setFont(font);
		g.setColor(backgroundColor);
		g.fillRect(0, 0, itemWidth, itemHeight);

		g.setColor(0x6C6C6C);
		// The gray and near-black halves use integer division. With a height of 15 each half is 7
		// pixels, so the last pixel row keeps the black fill from above.
		g.fillRect(0, 0, itemWidth, itemHeight / 2);

		g.setColor(0x060606);
		g.fillRect(0, itemHeight / 2, itemWidth, itemHeight / 2);

		g.setColor(0xFFFFFF);
		// Anchored at the bottom-left of the single line, 2 pixels in from the edge.
		g.drawString(headerText, 2, itemHeight, Graphics.BOTTOM | Graphics.LEFT);

	}

	public final boolean traverse(final int dir, final int vw, final int vh, final int[] vis) {

		sport.fixtures.selectedRow = -4;
		repaint();

		return (false);
	}

	public final void traverseOut() {

		repaint();
	}

	public final int getMinContentHeight() {

		return itemHeight;

	}

	public final int getMinContentWidth() {

		return itemWidth;

	}

	public final int getPrefContentHeight(final int height) {

		return itemHeight;
	}

	public final int getPrefContentWidth(final int width) {

		return itemWidth;
	}
}
