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
        this.receivedField = new StringItem((new StringBuffer()).append(Localizer.getLabel("ALINAN_VERI")).append("\n").toString(), "");
        this.memoryField = new StringItem((new StringBuffer()).append(Localizer.getLabel("HAFIZA")).append("\n").toString(), "");
        this.okCommand = new Command(Localizer.getLabel("TAMAM"), Command.BACK, 0);
        this.addCommand(this.okCommand);
        this.setCommandListener(this);
        this.append(new StringItem((new StringBuffer()).append("\n").append(this.app.appName).append(" Mobil").toString(), (new StringBuffer()).append(" v").append(this.app.getVersion()).append("\n").toString()));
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
        Runtime runtime;
        long totalMemory = (runtime = Runtime.getRuntime()).totalMemory();
        long freeMemory = runtime.freeMemory();
        long usedPercent = 100L - 100L * freeMemory / totalMemory;
        this.memoryField.setText((new StringBuffer()).append("%").append(usedPercent).append(" ").append(Localizer.getLabel("KULLANILIYOR")).toString());
    }
}
