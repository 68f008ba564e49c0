package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/*
 * One team row of the standings: "pos. name P W D L GF:GA Pts".
 */
public final class StandingTeamItem extends CustomItem implements ItemCommandListener {

	/** Label keys of the number columns, shared with StandingTitleItem. */
	static final String[] COLUMN_KEYS = { "ST_O", "ST_G", "ST_B", "ST_M", "ST_GOL", "ST_P" };

	public int teamId;

	private int position;

	private String name = "";

	/**
	 * "ph" and "pa" of the reply: played, won, drawn, lost, goals for, goals against, points.
	 */
	private int[] home = new int[7], away = new int[7];

	/** 0 general (home plus away), 1 home, 2 away. */
	private int sortingType = 0;

	private boolean hasFocus = false;

	private int h, width;

	private int[] columns;

	private Command openCommand;

	private Font font;

	private Sport app;

	public StandingTeamItem(Sport app, int position) {
		super(null);
		this.app = app;
		this.position = position;

		openCommand = new Command(Localizer.getLabel("SEC"), Command.BACK, 0);
		setDefaultCommand(openCommand);
		setItemCommandListener(this);

		font = app.font.body;
		h = font.getHeight() + 2;
		width = app.screen.getWidth() - 20;
		columns = columns(app.font.bold, width);
	}

	/**
	 * columns[0] is the right edge of the name, columns[i + 1] the right edge of number column i.
	 */
	static int[] columns(Font f, int width) {
		int[] x = new int[7];
		x[6] = width - 2;
		for (int i = 5; i >= 0; i--) {
			x[i] = x[i + 1] - 3 - Math.max(f.stringWidth(i == 4 ? "00:00" : (i == 5 ? "000" : "00")),
					f.stringWidth(Localizer.getLabel(COLUMN_KEYS[i])));
		}
		return x;
	}

	public final void setTeam(String name, int teamId, JsonArray home, JsonArray away) {
		this.name = name;
		this.teamId = teamId;
		try {
			for (int i = 0; i < 7; i++) {
				this.home[i] = home.getInt(i);
				this.away[i] = away.getInt(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setSortingType(int sortingType) {
		this.sortingType = sortingType;
		repaint();
	}

	public final void commandAction(Command c, Item item) {
		if (c == openCommand) {
			// MicroEmulator never calls traverse, so the row is recorded here too.
			markSelected();
			app.standings.openTeamDetails();
		}
	}

	/**
	 * The standings form reads rows[selectedRow - 2], and rows[position - 1] is this row.
	 */
	private void markSelected() {
		app.standings.selectedRow = position + 1;
	}

	public final boolean traverse(int dir, int vw, int vh, int[] visRect_inout) {
		markSelected();
		hasFocus = true;
		repaint();
		return false;
	}

	public final void traverseOut() {
		hasFocus = false;
		repaint();
	}

	public final void paint(Graphics g, int w, int hy) {
		int back = hasFocus ? 0xFFE57E : (position % 2 == 0 ? 0xEDEDED : 0xFFFFFF);
		g.setColor(back);
		g.fillRect(0, 0, width, h);

		int[] v = new int[7];
		for (int i = 0; i < 7; i++) {
			v[i] = (sortingType == 1 ? 0 : away[i]) + (sortingType == 2 ? 0 : home[i]);
		}
		String[] cells = { "" + v[0], "" + v[1], "" + v[2], "" + v[3], v[4] + ":" + v[5], "" + v[6] };

		app.writeText(g, font, position + ". " + name, 0x000000, 0xffffff, 2, h - 1,
				Graphics.BOTTOM | Graphics.LEFT);
		// The numbers are drawn on a cleared strip, so a long name runs under them.
		g.setColor(back);
		g.fillRect(columns[0], 0, width - columns[0], h);

		for (int i = 0; i < 6; i++) {
			app.writeText(g, i == 5 ? app.font.bold : font, cells[i], 0x000000, 0xffffff,
					columns[i + 1], h - 1, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	public final int getMinContentHeight() {
		return h;
	}

	public final int getMinContentWidth() {
		return width;
	}

	public final int getPrefContentHeight(int width) {
		return h;
	}

	public final int getPrefContentWidth(int height) {
		return width;
	}

}
