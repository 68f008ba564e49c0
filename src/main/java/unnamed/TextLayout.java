package unnamed;

import com.Sport;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Breaks a text into lines as wide as an item (the screen width less 20) and paints them.
 */
public final class TextLayout {

	public String text = "";

	private Sport sport;

	private Vector lines = new Vector();

	private Font font;

	private int top, lineHeight;

	public TextLayout(Sport sport) {
		this.sport = sport;
	}

	/**
	 * Lines of the given height under a title line of the same height; returns the height of both.
	 */
	public int layout(Font font, String text, int lineHeight) {
		return lineHeight + wrap(font, text, lineHeight, lineHeight);
	}

	/**
	 * Lines of the font's height from the given top; returns the height of the lines.
	 */
	public int measure(Font font, String text, int top) {
		return wrap(font, text, top, font.getHeight());
	}

	public void paint(Graphics g, int y) {
		g.setFont(font);
		g.setColor(0);
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), 2, y + top + i * lineHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	private int wrap(Font font, String text, int top, int lineHeight) {
		this.font = font;
		this.text = text;
		this.top = top;
		this.lineHeight = lineHeight;
		lines.removeAllElements();
		int width = sport.screen.getWidth() - 24;
		int start = 0;
		while (start < text.length()) {
			int end = start;
			int lastSpace = -1;
			while (end < text.length() && text.charAt(end) != '\n' && font.substringWidth(text, start, end - start + 1) <= width) {
				if (text.charAt(end) == ' ') {
					lastSpace = end;
				}
				end++;
			}
			if (end < text.length() && text.charAt(end) != '\n' && lastSpace > start) {
				end = lastSpace;
			} else if (end == start && text.charAt(end) != '\n') {
				end++;
			}
			lines.addElement(text.substring(start, end));
			start = end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\n') ? end + 1 : end;
		}
		return lines.size() * lineHeight;
	}
}
