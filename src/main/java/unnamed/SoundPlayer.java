package unnamed;

import com.Sport;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {

	private Sport		sport;

	private Player		player;
	private InputStream	inputStream;

	public SoundPlayer(Sport sport) {

		this.sport = sport;

		// Any failure drops the player, so playGoalSound beeps instead.
		try {

			inputStream = this.sport.getClass().getResourceAsStream("/src/sound/goal.mp3");

			player = Manager.createPlayer(inputStream, "audio/mpeg");
			player.realize();

			((VolumeControl) player.getControl("VolumeControl")).setLevel(80);

		} catch (Exception ex) {
			player = null;
		}
	}

	public final void playGoalSound() {

		if (sport.optionsForm.getSound()) {

			// fall back to a beep when the sound could not be loaded
			if (player == null) {

				sport.beep();

			} else if (player.getState() != Player.STARTED) {
				// A sound that is still playing is not restarted.
				try {
					player.start();
				} catch (Exception ex) {
				}
			}
		}

		// Vibrates on every call, even when sound is off.
		sport.vibrate();

	}
}
