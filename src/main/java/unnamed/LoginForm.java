/*
 * Collects a forum user code and password, plus a remember option, and saves them as a small JSON
 * record. OK checks that both fields are non-empty and pass app.isAlphaNumeric. It then writes
 * record 3 and shows the forum text form; invalid input shows a message with this login form as
 * its screen. ForumForm reads the same keys u, p and s from record 3 to fill this form, and it
 * calls isInputValid before allowing a post to be written.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class LoginForm extends Form implements CommandListener {
    private ChoiceGroup rememberChoice;
    private TextField userCodeField;
    private TextField passwordField;
    private Command backCommand;
    private Command okCommand;
    private Sport app;

    public LoginForm(Sport app) {
        super(app.appName);
        this.app = app;
        this.okCommand = new Command(Localizer.getLabel("TAMAM"), Command.BACK, 1);
        this.backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 2);
        // Both fields accept at most 15 characters and turn off predictive input.
        this.userCodeField = new TextField(Localizer.getLabel("KULLANICI_KODU"), "", 15, TextField.NON_PREDICTIVE);
        this.passwordField = new TextField(Localizer.getLabel("SIFRE"), "", 15, TextField.NON_PREDICTIVE);
        // A one-entry multiple-choice group acts as a checkbox. Index 0 is the remember option,
        // read by isRememberChecked and set by setRemember.
        this.rememberChoice = new ChoiceGroup("", ChoiceGroup.MULTIPLE);
        this.rememberChoice.append(Localizer.getLabel("SIFRE_HATIRLA"), null);
        this.append(this.userCodeField);
        this.append(this.passwordField);
        this.append(this.rememberChoice);
        this.addCommand(this.okCommand);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.backCommand) {
            this.app.show(this.app.forumText);
        } else if (command == this.okCommand) {
            if (!this.isInputValid()) {
                this.app.message.showMessage(Localizer.getLabel("EKSIK_GIRIS") + " " + Localizer.getLabel("SADECE_LATIN"), this.app.forumLogin);
                return;
            }

            try {
                JsonObject login = new JsonObject();
                login.put("u", this.getUserCode());
                // When remember is off, the user code is still saved but the password is stored as
                // empty and s is false, so the next load leaves the box unchecked.
                login.put("p", this.isRememberChecked() ? this.getPassword() : "");
                login.put("s", this.isRememberChecked());
                // record 3 holds the saved forum login
                this.app.record.writeRecord(login.toString(), 3);
            } catch (DataException e) {
                e.printStackTrace();
            }

            this.app.show(this.app.forumText);
        }
    }

    public final void setUserCode(String userCode) {
        this.userCodeField.setString(userCode);
    }

    public final void setPassword(String password) {
        this.passwordField.setString(password);
    }

    public final void setRemember(boolean remember) {
        this.rememberChoice.setSelectedIndex(0, remember);
    }

    public final String getUserCode() {
        return this.userCodeField.getString();
    }

    public final String getPassword() {
        return this.passwordField.getString();
    }

    public final boolean isInputValid() {
        String userCode = this.userCodeField.getString();
        String password = this.passwordField.getString();
        // Empty fields fail before isAlphaNumeric is called, and each field must pass both checks.
        return userCode.length() > 0 && password.length() > 0 && this.app.isAlphaNumeric(userCode) && this.app.isAlphaNumeric(password);
    }

    private boolean isRememberChecked() {
        return this.rememberChoice.isSelected(0);
    }
}
