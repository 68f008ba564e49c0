/*
 * Reads a title, the home and away names and ids from a JSON result, then keeps the name and logo
 * of one side. If reading fails, the fields left unset keep their defaults.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TeamInfo2  {

	public boolean isHome;

	public String name, title;

	public Image logo;

	public TeamInfo2(JsonObject result) {
		try {
			title = result.getString("t"); //$NON-NLS-1$
			String hName = result.getString("hN").trim(); //$NON-NLS-1$
			String aName = result.getString("aN").trim(); //$NON-NLS-1$
		
			// Ev sahibi ve deplasman takım idleri
			int  hId = result.getInt("hI"); //$NON-NLS-1$
			int  aId = result.getInt("aI"); //$NON-NLS-1$
			// A positive home id picks the home side. Otherwise the away name and id are used.
			isHome = hId > 0;
		
			if (isHome) {
				name = hName;
				logo = FileStore.loadImage(hId);
			} else {
				name = aName;
				logo = FileStore.loadImage(aId);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
