package unnamed;

import com.Sport;

/**
 * Opens the update link of a version check reply (-1): the address followed by its parameter.
 */
public final class LinkOpener {

	private Sport	sport;

	public LinkOpener(Sport sport) {
		this.sport = sport;
	}

	public final void open(String url, String param) {
		try {
			sport.platformRequest(url + param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
