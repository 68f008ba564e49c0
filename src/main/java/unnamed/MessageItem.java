/*
 * Shows a message card: a gray title bar with the title on the left and the publisher on the
 * right, then text wrapped by TextLayout. The card's height is capped at five lines. traverse and
 * traverseOut switch between the normal and highlight colors. A center key press shows the title,
 * publisher and full text through sport.message.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MessageItem extends CustomItem {

	private Sport	sport;

	private Font	font;

	private String	title;
	private String	publisher;

	public int		itemHeight;
	public int		itemWidth;

	private int		normalColor;
	private int		highlightColor;
	private int		lineHeight;
	private boolean	focused	= false;

	private TextLayout	messageLayout;

	public MessageItem(Sport sport, String title, String publisher, String text) {

		super(null);

		this.sport = sport;

		messageLayout = new TextLayout(this.sport);

		this.title = title;
		this.publisher = publisher;

		font = this.sport.font.body;

		itemWidth = this.sport.screen.getWidth() - 20;

		// Each line gets 2 extra pixels; a 14-pixel font gives 16.
		lineHeight = font.getHeight() + 2;

		itemHeight = messageLayout.layout(font, text, lineHeight);

		// show at most five lines
		if ((itemHeight / lineHeight) > 5) {
			itemHeight = lineHeight * 5;
		}

		normalColor = 0xE3EEDD;
		highlightColor = 0xFFE57E;
	}

	public final void paint(final Graphics g, final int w, final int h) {

		g.setColor(focused ? highlightColor : normalColor);
		g.fillRect(0, 0, itemWidth, itemHeight);

		g.setColor(0x6C6C6C);
		g.fillRect(0, 0, itemWidth, lineHeight);

		// Title and publisher end 2 pixels above the bottom of the bar.
		sport.writeText(g, font, title, 0xFFFFFF, 0x006600, 2, lineHeight - 2, Graphics.BOTTOM | Graphics.LEFT);

		g.setColor(0xFFFFFF);
		g.drawString(publisher, itemWidth - 2, lineHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);

		messageLayout.paint(g, 0);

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

		// Records 10 in sport.gameResults.savedIndex, where GameResultItem records 0.
		sport.gameResults.savedIndex = 10;

		focused = true;
		repaint();

		return (false);

	}

	public final void traverseOut() {

		focused = false;
		repaint();

	}

	public final void keyPressed(final int keyCode) {

		if (sport.centerKeys(keyCode)) {
			// The full text is shown here even when the card cuts it at five lines.
			sport.message.showMessage(title + " - " + publisher + "\n" + messageLayout.text, sport.getDisplay());
		}
	}

}
