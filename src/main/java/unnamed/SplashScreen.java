/*
 * Shows a full-screen splash with a centred spinning sprite and the app's splash image at the
 * bottom. showThenReturn records the screen to move to and shows this canvas. start launches a
 * background thread that, while the canvas is shown, advances the sprite and repaints every 64 ms.
 * After 675 such cycles, about 43 seconds of pauses, the thread shows nextScreen. Holding the star
 * key jumps to nextScreen early. stop clears the run flag so the thread's loop ends.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/*
 * splash ekranı
 */
public final class SplashScreen extends Canvas implements Runnable {

	private Sport app;
	
	private Displayable nextScreen;

	private Thread animationThread;

	private Sprite spin;
	
	/**
	 * Volatile so that the animation thread sees stop clearing the flag.
	 */
	private volatile boolean animationRun = false;
	
	private int width;
	
	private int height;

	private int stopCycles;

	public SplashScreen(Sport app) {
		this.app = app;
		updateSize();
		
		// The spinner image is cut into 37x37 frames and the sprite is centred once, using the
		// size known at construction.
		spin = new Sprite(this.app.file.spinner, 37, 37);
		spin.setPosition(width / 2 - spin.getWidth() / 2, height / 2
				- spin.getHeight() / 2);
	}
	
	
	public final void sizeChanged(int w, int h) {
		updateSize();
	}

	public final void paint(Graphics g) {
		updateSize();
		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);

		g.drawImage(app.getSplashImage(), width / 2, height - 2,
				Graphics.HCENTER | Graphics.BOTTOM);

		spin.paint(g);

	}

	public final void keyRepeated(int keyCode) {

		if (keyCode == Canvas.KEY_STAR) {
			app.show(nextScreen);
		}

	}

	public final void start() {
		app.http.reset();
		// The HTTP helper is reset on every call, but a second thread is only started when none is
		// running.
		if (animationRun)
			return;
		animationRun = true;
		animationThread = new Thread(this);
		animationThread.start();
	}

	public final void stop() {
		animationRun = false;
		animationThread = null;
	}
	
	final public void showThenReturn(Displayable next) {
		nextScreen=next;
		app.show(this);
	}
	

	public final void run() {
		while (animationRun) {
			if (this.isShown()) {
				spin.nextFrame();
				repaint();
				// Cycles are counted only while the canvas is shown. For example, 675 cycles at 64
				// ms each add up to 43,200 ms of sleep.
				if (stopCycles < 675)
					stopCycles++;
				else {
					// The counter is zeroed so the next showing waits the full period again.
					stopCycles = 0;					
					app.show(nextScreen);
				}
				pause(64);
			}
		}
	}

	private void updateSize() {
		this.setFullScreenMode(true);
		width = this.getWidth();
		height = this.getHeight();
	}
	
	private void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (Exception e) {
		}

	}

}
