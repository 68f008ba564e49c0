/*
 * Runs a background loop that, every 30 seconds while enabled, asks the server about game changes
 * if a results screen is showing and no HTTP request is pending. A reply is passed to
 * handleStatus, which reloads the games. setTab reloads them at once when the tab changes on one
 * of those screens. shutdown stops the loop.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Displayable;

public final class AutoRefresher extends Thread {

	private Thread worker;
	private Sport sport;
	private Displayable currentDisplay;

	private int tabIndex, lastTab;

	private boolean running;
	
	public boolean enabled = false;

	public AutoRefresher(Sport midlet) {
		running = true;
		sport = midlet;

		if (worker == null) {
			// This object serves as the Runnable of worker, so run executes on that thread.
			worker = new Thread(this);
			worker.start();
		}
	}

	public void setTab(int index) {
		currentDisplay = sport.getDisplay();
		tabIndex = index;
		
		// lastTab starts at 0, so a first setTab(0) reloads nothing, while setTab(2) reloads once
		// and repeating it does not.
		if (lastTab != tabIndex) {
			lastTab = tabIndex;
			if (currentDisplay.equals(sport.results) || currentDisplay.equals(sport.gameResults))
				sport.getGames(true);
		}
	}

	/**
	 * The reply to request 5: a status above 0 means the games changed, so they are reloaded.
	 */
	public void handleStatus(int status) {
		if (status > 0)
			sport.getGames(true);
	}

	public void shutdown() {
		// The loop checks running only after its sleep, so it can take up to 30 seconds to exit.
		enabled = running = false;
		worker = null;
	}

	public void run() {
		
		while (running) {
			currentDisplay = sport.getDisplay();
			// Skipping the poll while a request is pending keeps the polls from overlapping.
			if (enabled && !sport.http.pending) {
				if ( (currentDisplay.equals(sport.results) || currentDisplay.equals(sport.gameResults)) )
					try {
						JsonObject refresh = new JsonObject();
						refresh.put("T", 5); //$NON-NLS-1$
						sport.http.submit("d=" + refresh.toString()); //$NON-NLS-1$
					}
					catch(DataException e) {
						e.printStackTrace();
					}
			}
			try {
				sleep(30000);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
