/*
 * Shows one survey question with its options and an optional comment field, and sends the chosen
 * option ids as a vote. showSurvey rebuilds the form from a JSON object, shows it, and passes the
 * same data to the shared survey result form. Vote shows a message for an ended survey and does
 * nothing unless at least one option is selected. The results and back commands move between the
 * result form, game results and the survey list, guided by shared fields on app.survey.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class SurveyForm2 extends Form implements CommandListener {
    private boolean ended;
    /**
     * optionIds[i] is the id of choice i in optionGroup; submitVote sends these ids in display
     * order.
     */
    private int[] optionIds;
    private ChoiceGroup optionGroup;
    private StringItem questionItem;
    private TextField commentField;
    private Command voteCommand;
    private Command resultsCommand;
    private Command backCommand;
    private int questionId;
    private Sport app;

    public SurveyForm2(Sport app) {
        super(app.appName);
        this.app = app;
        this.voteCommand = new Command(Localizer.getLabel("OY_VER"), Command.BACK, 1);
        this.resultsCommand = new Command(Localizer.getLabel("SONUCLAR_ANK"), Command.BACK, 2);
        this.backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 3);
        this.addCommand(this.voteCommand);
        this.addCommand(this.resultsCommand);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.voteCommand) {
            if (this.ended) {
                this.app.message.showMessage(Localizer.getLabel("ANKET_BITEN"), this);
            } else if (this.optionGroup != null && this.optionGroup.getSelectedFlags(new boolean[this.optionGroup.size()]) > 0) {
                this.submitVote();
            }
        } else if (command == this.resultsCommand) {
            this.app.survey.returnScreen = this;
            this.app.show(this.app.surveyResult);
        } else if (command == this.backCommand) {
            // listLoaded is set by the match menu's survey command. When it is set, back clears it
            // and returns to game results; otherwise back returns to the survey list.
            if (this.app.survey.listLoaded) {
                this.app.survey.listLoaded = false;
                this.app.show(this.app.gameResults);
            } else {
                this.app.show(this.app.survey);
                // clearFields only drops the references; the items stay on the form until
                // showSurvey calls deleteAll.
                this.clearFields();
            }
        }

    }

    private void clearFields() {
        this.optionGroup = null;
        this.commentField = null;
        this.questionItem = null;
        this.optionIds = null;
    }

    public final void showSurvey(JsonObject data, int status) {
        this.deleteAll();
        this.clearFields();

        try {
            // status 3 marks a finished survey
            this.ended = status == 3;
            this.questionId = data.getInt("i");
            this.questionItem = new StringItem(data.getString("t") + "\n", data.getString("q") + "\n" + data.getString("d"));
            this.append(this.questionItem);
            data.getInt("h");
            // The "n" value is passed straight to ChoiceGroup as its choice type, so it must be a
            // type ChoiceGroup accepts, such as EXCLUSIVE or MULTIPLE.
            int choiceType = data.getInt("n");
            JsonArray options = data.getArray("O");
            this.optionGroup = new ChoiceGroup("", choiceType);
            this.optionIds = new int[options.size()];

            for(int i = 0; i < this.optionIds.length; ++i) {
                JsonObject option = options.getObject(i);
                this.optionGroup.append(option.getString("t"), null);
                this.optionIds[i] = option.getInt("i");
            }

            this.append(this.optionGroup);
            // An "o" value of zero or more adds a 50-character comment field; -1 leaves it out.
            if (data.getInt("o") > -1) {
                this.commentField = new TextField("", "", 50, TextField.ANY);
                this.append(this.commentField);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.app.show(this);
        if (this.app.surveyResult == null) {
            this.app.surveyResult = new SurveyResultForm(this.app);
        }

        // The survey list's selection is reset whenever a question is shown, if that list exists.
        if (this.app.survey != null) {
            this.app.survey.resetSelection();
        }

        // The result form is created if needed and always gets the same data, with false.
        this.app.surveyResult.setResults(data, false);
    }

    private void submitVote() {
        try {
            JsonObject request = new JsonObject();
            // The request holds keys T, i, u and r, plus t when a comment field exists, and is
            // posted as a d= form value after http.reset.
            request.put("T", 32);
            request.put("i", this.questionId);
            request.put("u", this.app.guid);
            JsonArray selected = new JsonArray();

            // Options are checked in display order, so the ids in r follow that order.
            for(int i = 0; i < this.optionGroup.size(); ++i) {
                if (this.optionGroup.isSelected(i)) {
                    selected.add(this.optionIds[i]);
                }
            }

            request.put("r", selected);
            if (this.commentField != null) {
                request.put("t", this.commentField.getString());
            }

            this.app.http.reset();
            this.app.http.submit("d=" + request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
