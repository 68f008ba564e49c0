package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Maps the phone's key codes to the codes MainMenuCanvas switches on: 221 up, 222 down, 201
 * select, -201 the left soft key (select) and -202 the right soft key (exit). Other codes pass
 * through as they are.
 */
public final class Storage {

	private static Storage instance;

	public static Storage getInstance() {
		if (instance == null) {
			instance = new Storage();
		}
		return instance;
	}

	public int mapKey(int keyCode) {
		switch (keyCode) {
		case -1:
		case Canvas.KEY_NUM2:
			return 221;
		case -2:
		case Canvas.KEY_NUM8:
			return 222;
		case -5:
		case Canvas.KEY_NUM5:
			return 201;
		case -6:
			return -201;
		case -7:
			return -202;
		}
		return keyCode;
	}
}
