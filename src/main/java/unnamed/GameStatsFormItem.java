package unnamed;

import javax.microedition.lcdui.CustomItem;

/**
 * Sport declares and refocuses this item, but nothing creates one, so it has no body.
 */
public abstract class GameStatsFormItem extends CustomItem {

	GameStatsFormItem() {
		super(null);
	}
}
