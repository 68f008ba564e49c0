package unnamed;

import com.Sport;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The splash: at start it is shown before the application is built, and at exit before it ends.
 */
public final class SplashScreen2 extends Canvas implements Runnable {

	private Sport sport;

	private boolean starting = true;

	public SplashScreen2(Sport sport) {
		this.sport = sport;
		setFullScreenMode(true);
	}

	public void show() {
		sport.show(this);
		new Thread(this).start();
	}

	public void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (sport.getSplashImage() != null) {
			g.drawImage(sport.getSplashImage(), getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public void run() {
		try {
			Thread.sleep(1500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (starting) {
			starting = false;
			sport.initalize();
		} else {
			sport.notifyDestroyed();
		}
	}
}
