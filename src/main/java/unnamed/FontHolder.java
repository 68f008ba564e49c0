/*
 * Four shared proportional fonts: bold and plain at medium size, and bold and plain at small size,
 * which the items use for titles, body text and scores.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The fonts the screens draw with.
 */
public final class FontHolder {

	public Font title = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public Font normal = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	public Font bold = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

	public Font body = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
}
