/*
 * Draws a titled grid of six labelled rows by three named columns, filled from a JSON array of
 * rows by setData. The header is a two-tone band whose color pair depends on the highlighted flag
 * given to the constructor, and every other data row is shaded. The constructor fixes the size at
 * the screen width minus 20 by eight lines of the bold font.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GoalDiffItem extends CustomItem {
    private boolean highlighted;
    private Sport app;
    private String[] rowLabels;
    private Font font;
    private int background;
    private String title;
    private String goalDiffSuffix;
    private Font titleFont;
    private int labelWidth;
    public int contentHeight;
    public int contentWidth;
    private String[][] values;
    private String[] columnNames;
    private int lineHeight;

    public GoalDiffItem(Sport app, boolean highlighted) {
        super(null);
        this.title = "";
        this.goalDiffSuffix = " " + Localizer.getLabel("GOL_FARK");
        this.columnNames = new String[]{Localizer.getLabel("GAL"), Localizer.getLabel("BER"), Localizer.getLabel("MAG")};
        // Rows are drawn top to bottom in this array's order, each a goal count followed by the
        // shared suffix.
        this.rowLabels = new String[]{"1" + this.goalDiffSuffix, "3" + this.goalDiffSuffix, "4+" + this.goalDiffSuffix, "0" + this.goalDiffSuffix, "2" + this.goalDiffSuffix, "4" + this.goalDiffSuffix};
        this.values = new String[6][3];
        this.highlighted = false;
        this.app = app;
        this.highlighted = highlighted;
        this.titleFont = this.app.font.bold;
        this.font = this.app.font.bold;
        this.lineHeight = this.font.getHeight();
        this.contentHeight = this.lineHeight * 8;
        this.contentWidth = this.app.screen.getWidth() - 20;
        // Row labels are right-aligned at the width of the "4+" label, and the values share the
        // remaining width.
        this.labelWidth = this.font.stringWidth(this.rowLabels[2]);
        this.background = 0xFFFFFF;
    }

    public final void paint(Graphics g, int width, int height) {
        g.setColor(this.background);
        g.fillRect(0, 0, this.contentWidth, this.contentHeight);
        // When highlighted is true, both halves of the header band use the other color pair.
        g.setColor(this.highlighted ? 0xFAA25B : 0xE34441);
        g.fillRect(0, 0, this.contentWidth, this.lineHeight / 2);
        g.setColor(this.highlighted ? 0xF0390D : 0x7D0504);
        g.fillRect(0, this.lineHeight / 2, this.contentWidth, this.lineHeight / 2);
        g.setColor(0xEDEDED);
        // Shading that starts at two, four and six line heights falls behind data rows 0, 2 and 4,
        // whose text bottoms are at three, five and seven line heights.
        g.fillRect(0, this.lineHeight * 2, this.contentWidth, this.lineHeight);
        g.fillRect(0, this.lineHeight * 4, this.contentWidth, this.lineHeight);
        g.fillRect(0, this.lineHeight * 6, this.contentWidth, this.lineHeight);
        this.app.writeText(g, this.titleFont, this.title, 0xFFFFFF, 0, 2, this.lineHeight, Graphics.BOTTOM | Graphics.LEFT);
        g.setFont(this.font);
        g.setColor(0);
        // Column centres sit a quarter, a half and three quarters of valuesWidth past labelWidth.
        // With contentWidth 220 and labelWidth 60, valuesWidth is 160 and the centres are at 100,
        // 140 and 180.
        int valuesWidth = this.contentWidth - this.labelWidth;

        for(int row = 0; row < 6; ++row) {
            g.drawString(this.rowLabels[row], this.labelWidth, this.lineHeight * (row + 3), Graphics.BOTTOM | Graphics.RIGHT);

            for(int column = 0; column < 3; ++column) {
                // The column names are drawn once per row pass at the same position, so the result
                // is the same each time.
                g.drawString(this.columnNames[column], this.labelWidth + valuesWidth / 4 * (column + 1), this.lineHeight * 2, Graphics.BOTTOM | Graphics.HCENTER);
                // Cells left null by a failed or partial setData are skipped.
                if (this.values[row][column] != null) g.drawString(this.values[row][column], this.labelWidth + valuesWidth / 4 * (column + 1), this.lineHeight * (row + 3), Graphics.BOTTOM | Graphics.HCENTER);
            }
        }

    }

    public final int getMinContentHeight() {
        return this.contentHeight;
    }

    public final int getMinContentWidth() {
        return this.contentWidth;
    }

    public final int getPrefContentHeight(int width) {
        return this.contentHeight;
    }

    public final int getPrefContentWidth(int height) {
        return this.contentWidth;
    }

    /**
     * Expects six rows of at least three strings each. A failure partway leaves the cells already
     * copied filled and the later cells unchanged. The title is set and a repaint requested in
     * either case.
     */
    public final void setData(String title, JsonArray rows) {
        this.title = title;

        try {
            for(int row = 0; row < 6; ++row) {
                JsonArray rowValues = rows.getArray(row);

                for(int column = 0; column < 3; ++column) {
                    this.values[row][column] = rowValues.getString(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.repaint();
    }
}
