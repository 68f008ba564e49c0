package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The fonts the screens draw with, under the names their callers use.
 */
public final class FontHolder {

	public Font title = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public Font primaryFont = title;

	public Font normal = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	public Font bold = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

	public Font boldFont = bold;

	public Font titleFont = bold;

	public Font body = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public Font regular = body;

	public Font secondaryFont = body;
}
