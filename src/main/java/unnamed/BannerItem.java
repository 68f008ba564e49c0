package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The banner shown at the top of forms. image holds all frames side by side; ScreenCanvas puts
 * the frame on view in content. The center key selects it (see select).
 */
public final class BannerItem extends CustomItem {

	private Sport	sport;

	private int		frameWidth;

	public Image	image;
	public Image	content;

	public boolean	focused	= false;

	/** The banner link, set by Sport with each banner. */
	public String	link	= "";

	/** Set by activate() for a banner with a phone number; ScreenCanvas clears it with each banner. */
	public boolean	calls	= false;

	public BannerItem(Sport sport, int frameWidth) {

		super(null);

		this.sport = sport;
		this.frameWidth = frameWidth;
	}

	/** For a banner with a phone number: selecting it calls that number. */
	public final void activate() {
		calls = true;
	}

	/** Calls the banner's number when activate() marked it, else opens its link. */
	public final void select() {
		if (calls) {
			sport.callPhone();
		} else {
			sport.goURLAlert();
		}
	}

	public final String getLink() {
		return link;
	}

	final void setFrame(Image frame) {
		content = frame;
		invalidate();
		repaint();
	}

	public final void paint(Graphics g, int w, int h) {

		if (content != null) {
			g.drawImage(content, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		if (focused) {
			g.setColor(0xFFE57E);
			g.drawRect(0, 0, w - 1, h - 1);
		}
	}

	public final boolean traverse(int dir, int vw, int vh, int[] vis) {
		focused = true;
		repaint();
		return false;
	}

	public final void traverseOut() {
		focused = false;
		repaint();
	}

	public final void keyPressed(int keyCode) {
		if (sport.centerKeys(keyCode)) {
			select();
		}
	}

	public final int getMinContentHeight() {
		return content == null ? 1 : content.getHeight();
	}

	public final int getMinContentWidth() {
		return frameWidth;
	}

	public final int getPrefContentHeight(int width) {
		return getMinContentHeight();
	}

	public final int getPrefContentWidth(int height) {
		return frameWidth;
	}
}
