/*
 * Builds home and away team names and badge images from the JSON keys uN, pN, e1 and e2. If a read
 * fails, the stack trace is printed, the fields assigned before the failure keep their values, and
 * the rest stay as initialised: empty names or null images.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TeamInfo {

	public Image away;

	public Image home;

	public String awayName = "";

	public String homeName = "";

	public TeamInfo(JsonObject jo) {
		try {
			homeName = jo.getString("uN");
			awayName = jo.getString("pN");
			home = FileStore.createImage(jo.getString("e1"));
			away = FileStore.createImage(jo.getString("e2"));
		} catch (Exception e) {
		e.printStackTrace();
		}
	}

}
