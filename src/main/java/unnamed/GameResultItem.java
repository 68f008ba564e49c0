/*
 * Draws a match result panel six body-font lines tall, filled from public text fields that callers
 * set. updateSize fixes the size at construction and on every sizeChanged, and every size query
 * returns that size. paint draws banded rows, the side texts, a localized caption via
 * sport.writeText, then the three center texts in the title font. clearTexts sets all nine text
 * fields to empty strings; paint draws every one of them, so they are set before the first paint.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameResultItem extends CustomItem {

	private Sport	sport;

	public int		itemHeight;
	public int		itemWidth;

	private int		backgroundColor;
	private int		lineHeight;

	private Font	primaryFont;
	private Font	secondaryFont;

	public String	topLeftText;
	public String	secondLeftText;
	public String	topRightText;
	public String	secondRightText;
	public String	centerTop;
	public String	centerMiddle;
	public String	centerBottom;
	public String	bottomLeftText;
	public String	bottomRightText;

	public GameResultItem(Sport sport) {

		super(null);

		this.sport = sport;

		primaryFont = this.sport.font.title;
		secondaryFont = this.sport.font.body;
		// Every row position in paint is a multiple of this height.
		lineHeight = secondaryFont.getHeight();

		updateSize();

		backgroundColor = 0xE3EEDD;
	}

	public final void paint(final Graphics g, final int w, final int h) {

		g.setColor(backgroundColor);
		g.fillRect(0, 0, itemWidth, itemHeight);

		g.setColor(0xDDDDDD);
		// Row 1 gets a light gray band and row 2 a darker one, behind the left and right header
		// texts.
		g.fillRect(0, 0, itemWidth, lineHeight);

		g.setColor(0xBEBEBE);
		g.fillRect(0, lineHeight, itemWidth, lineHeight);

		g.setColor(0);
		g.setFont(secondaryFont);

		// Anchoring BOTTOM at lineHeight * n puts the text on row n; with a 16-pixel font, row 2
		// ends at y 32.
		g.drawString(topLeftText, 1, lineHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(secondLeftText, 1, lineHeight * 2, Graphics.BOTTOM | Graphics.LEFT);

		// The caption's bottom sits at the end of row 4.
		sport.writeText(g, secondaryFont, Localizer.getLabel("MAC_SONUCU"), 0x185400, 0xFFFFFF, itemWidth / 2, lineHeight * 4, Graphics.BOTTOM | Graphics.HCENTER);

		g.setColor(0);
		g.drawString(topRightText, itemWidth - 2, lineHeight, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawString(secondRightText, itemWidth - 2, lineHeight * 2, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawString(bottomLeftText, 1, lineHeight * 5, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(bottomRightText, itemWidth - 1, lineHeight * 5, Graphics.BOTTOM | Graphics.RIGHT);

		int width = sport.getStringWidth(primaryFont, centerMiddle);

		// clear the area behind the centered middle text
		g.setColor(backgroundColor);
		// Drawn after the bottom texts on row 5, so any part of them reaching the middle is
		// covered. With itemWidth 220 and a text width of 40, the box spans x 88 to 128 on row 5.
		g.fillRect(itemWidth / 2 - width / 2 - 2, lineHeight * 4, width + 1, lineHeight);

		g.setFont(primaryFont);

		g.setColor(0x990000);
		// Center texts end on rows 3, 5 and 6.
		g.drawString(centerTop, itemWidth / 2, lineHeight * 3, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString(centerMiddle, itemWidth / 2, lineHeight * 5, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString(centerBottom, itemWidth / 2, lineHeight * 6, Graphics.BOTTOM | Graphics.HCENTER);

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

	public final boolean traverse(final int dir, final int vw, final int vh, final int[] vis) {

		// Records 0 in sport.gameResults.savedIndex; returning false means the item takes no
		// internal focus and traversal moves on.
		sport.gameResults.savedIndex = 0;

		return (false);

	}

	public final void sizeChanged(final int w, final int h) {

		// Size is recomputed from the screen width, not from the w and h passed in.
		updateSize();
	}

	public final void clearTexts() {

		topLeftText = "";
		secondLeftText = "";
		topRightText = "";
		secondRightText = "";
		centerTop = "";
		centerMiddle = "";
		bottomLeftText = "";
		bottomRightText = "";
		centerBottom = "";

	}

	private void updateSize() {

		// A 16-pixel body font gives 96 pixels; a 240-pixel screen gives a width of 220.
		itemHeight = 6 * lineHeight;
		itemWidth = sport.screen.getWidth() - 20;

	}
}
