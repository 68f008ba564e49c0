package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/**
 * The group header of the results (kind 0), standings (1) and fixtures (2): the flag and the
 * title. Selecting it goes to the group form.
 */
public final class GroupItem extends CustomItem implements ItemCommandListener {

	public Image image;

	public String title;

	private Sport sport;

	private int width, kind;

	private boolean hasFocus = false;

	public GroupItem(Sport sport, String title, int width, int kind) {
		super(null);

		this.sport = sport;
		this.title = title;
		this.width = width;
		this.kind = kind;

		setDefaultCommand(new Command(Localizer.getLabel("SEC"), Command.ITEM, 0));
		setItemCommandListener(this);
	}

	public final void commandAction(Command c, Item item) {
		sport.goGroupForm();
	}

	/**
	 * As SeasonItem does with -1, entering this item sets the standings or fixtures row to -2,
	 * which their select command and reply handling read as the group row.
	 */
	protected final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		if (kind == 1) sport.standings.selectedRow = -2;
		else if (kind == 2) sport.fixtures.selectedRow = -2;
		hasFocus = true;
		repaint();
		return false;
	}

	protected final void traverseOut() {
		hasFocus = false;
		repaint();
	}

	protected final void paint(Graphics g, int w, int h) {
		g.setColor(hasFocus ? 0xFFE57E : 0xE3EEDD);
		g.fillRect(0, 0, width, h);

		int x = 2;

		// The flags option hides the flag.
		if (image != null && sport.optionsForm.getFlag()) {
			g.drawImage(image, x, h / 2, Graphics.VCENTER | Graphics.LEFT);
			x += image.getWidth() + 2;
		}

		sport.writeText(g, sport.font.bold, title, 0x000000, 0xffffff, x, h - 1, Graphics.BOTTOM | Graphics.LEFT);
	}

	protected final int getMinContentHeight() {
		return sport.font.title.getHeight() + 2;
	}

	protected final int getMinContentWidth() {
		return width;
	}

	protected final int getPrefContentHeight(int w) {
		return getMinContentHeight();
	}

	protected final int getPrefContentWidth(int h) {
		return width;
	}
}
