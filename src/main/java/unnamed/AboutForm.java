/*
 * Builds an about screen showing the app name and version, fixed credit text, a label-keyed
 * notice, and two status lines for received data and memory use. updateStatus refills those two
 * status lines whenever it is called. The OK command passes the app's menu canvas to app.show.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class AboutForm extends Form implements CommandListener {
    private StringItem receivedField;
    private StringItem memoryField;
    private Command okCommand;
    private Sport app;

    public AboutForm(Sport app) {
        super(app.appName);
        this.app = app;
        // Each label ends in a newline so that its value appears on the line below it.
        this.receivedField = new StringItem(Localizer.getLabel("ALINAN_VERI") + "\n", "");
        this.memoryField = new StringItem(Localizer.getLabel("HAFIZA") + "\n", "");
        this.okCommand = new Command(Localizer.getLabel("TAMAM"), Command.BACK, 0);
        this.addCommand(this.okCommand);
        this.setCommandListener(this);
        this.append(new StringItem("\n" + this.app.appName + " Mobil", " v" + this.app.getVersion() + "\n"));
        this.append("ScoreHub \u00a9 2010\nwww.scorehub.example\n");
        this.append(Localizer.getLabel("TELIF_HAKKI"));
        this.append(this.receivedField);
        this.append(this.memoryField);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.okCommand) {
            this.app.show(this.app.menuCanvas);
        }

    }

    public final void updateStatus(String received) {
        this.receivedField.setText(received);
        Runtime runtime = Runtime.getRuntime();
        long totalMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();
        // The integer percent of heap in use. With 2,000,000 total and 500,000 free,
        // 100*500000/2000000 is 25, so the result is 75. Multiplying before dividing keeps small
        // free amounts from truncating to zero.
        long usedPercent = 100L - 100L * freeMemory / totalMemory;
        this.memoryField.setText("%" + usedPercent + " " + Localizer.getLabel("KULLANILIYOR"));
    }
}
