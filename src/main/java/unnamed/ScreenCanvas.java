package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Never shown: it gives the screen width and key codes, and runs the banner animation, which
 * shows each frame for the banner's seconds until the next banner or clear().
 */
public final class ScreenCanvas extends Canvas {

	public int			width;

	/** Set by Sport.show while the results list is on view; only then it gets each new frame. */
	public boolean		resultsShown	= false;

	private ResultsList	results;

	/** Each banner gets a new number; an animation runs only while its number is current. */
	private volatile int	bannerNumber	= 0;

	public ScreenCanvas() {
		setFullScreenMode(true);
		width = getWidth();
	}

	protected final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	/** Stops the running banner animation. */
	public final void clear() {
		bannerNumber++;
	}

	/** The results list that gets the banner frames. */
	public final void show(ResultsList results) {
		this.results = results;
	}

	public final void showBanner(final BannerItem item, final int seconds, final int frames, int frameWidth) {

		final Image[] images = new Image[frames];
		int height = item.image.getHeight();

		for (int i = 0; i < frames; i++) {
			images[i] = Image.createImage(item.image, i * frameWidth, 0, frameWidth, height, Sprite.TRANS_NONE);
		}

		item.calls = false;
		item.setFrame(images[0]);

		final int number = ++bannerNumber;

		if (frames < 2 || seconds < 1) return;

		new Thread() {
			public void run() {
				int frame = 0;

				while (number == bannerNumber) {
					try {
						Thread.sleep(seconds * 1000L);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (number != bannerNumber) return;

					frame = (frame + 1) % frames;
					item.setFrame(images[frame]);

					if (resultsShown && results != null) {
						results.setBanner(item.content, item.getLink());
					}
				}
			}
		}.start();
	}
}
