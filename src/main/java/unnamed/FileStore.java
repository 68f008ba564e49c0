package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The application's images. No art ships with the project: each one is a blank placeholder in a
 * plain colour, dark where the code draws light text on it.
 */
public final class FileStore {

	public Image spinner, logo, cursor, icon, defaultImage;

	private static Hashtable images = new Hashtable();

	private int[] columnWidths;

	public FileStore(int width) {
		columnWidths = new int[] { width - 20 };
		// The spinner is a strip of 37x37 frames for a Sprite.
		spinner = blank(37 * 8, 37, 0xE3EEDD);
		logo = blank(width / 2, 30, 0xC32934);
		cursor = blank(8, 8, 0xFFE57E);
		icon = blank(12, 12, 0xFFE57E);
		defaultImage = blank(12, 12, 0x6C6C6C);
	}

	public int getColumnWidth(int column) {
		return columnWidths[column];
	}

	/**
	 * The flag of a league index, kept beside the team logos under a negative key.
	 */
	public Image getImage(int index) {
		return loadImage(-1 - index);
	}

	/**
	 * The menu's backdrop, dark so that the light menu texts can be read on it.
	 */
	public Image getBanner(int width, int height) {
		return blank(Math.max(width, 1), Math.max(height, 1), 0x434343);
	}

	/**
	 * A Base64 image of a reply; an empty text gives no image.
	 */
	public static Image createImage(String data) {
		if (data.length() < 1) {
			return null;
		}
		try {
			byte[] bytes = Base64.decode(data);
			return Image.createImage(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The logo of a team id, made once and kept.
	 */
	public static Image loadImage(int id) {
		Integer key = new Integer(id);
		if (!images.containsKey(key)) {
			images.put(key, blank(16, 12, 0xDDDDDD));
		}
		return (Image) images.get(key);
	}

	private static Image blank(int width, int height, int color) {
		Image image = Image.createImage(width, height);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		return image;
	}
}
