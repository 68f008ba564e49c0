/*
 * Holds the game result item for a match screen and routes its commands. Back depends on the
 * static Sport.GROUP_TYPE. In the live group it returns to the compare screen if setPendingCompare
 * was called since the last back, and otherwise starts a games reload. The other groups return to
 * fixtures, team details or the TV guide, each with its banner. The forum and survey commands use
 * the forumId and forumPage set by setForum. refresh rebuilds the form and keeps savedIndex in
 * lastIndex so that restoreIndex can put it back.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class MatchMenuForm extends Form implements CommandListener {
    public int savedIndex;
    /**
     * This flag is used once: setPendingCompare sets it, and the first back press that reads it
     * clears it.
     */
    private boolean pendingCompare = false;
    private int lastIndex;
    public int forumPage;
    public int forumId;
    private Command goCommand;
    private Command surveyCommand;
    private Command backCommand;
    /**
     * True from a back-triggered games reload until refresh runs.
     */
    public boolean gamesLoading = false;
    private Command forumCommand;
    private Sport app;

    public MatchMenuForm(Sport app) {
        super(app.appName);
        this.app = app;
        this.forumCommand = new Command(Localizer.getLabel("FORUM"), Command.BACK, 1);
        this.surveyCommand = new Command(Localizer.getLabel("ANKET"), Command.BACK, 2);
        this.backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 3);
        this.goCommand = new Command(Localizer.getLabel("GIT"), Command.BACK, 4);
        this.addCommand(this.backCommand);
        this.addCommand(this.forumCommand);
        this.addCommand(this.surveyCommand);
        if (this.app.isBlackBerry()) {
            this.addCommand(this.goCommand);
        }

        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.goCommand) {
            this.app.goURLAlert();
        } else if (command == this.backCommand) {
            this.app.removeBanner(this);
            // A GROUP_TYPE that matches none of the branches removes the banner and shows no new
            // screen.
            if (Sport.GROUP_TYPE == Sport.GROUP_LIVE) {
                if (this.pendingCompare) {
                    this.pendingCompare = false;
                    this.app.addBanner(this.app.compare);
                    this.app.show(this.app.compare);
                } else {
                    this.gamesLoading = true;
                    this.app.setGetBanner();
                    this.app.getGames(true);
                }
            } else if (Sport.GROUP_TYPE == Sport.GROUP_FIXTURES) {
                this.app.addBanner(this.app.fixtures);
                this.app.show(this.app.fixtures);
            } else if (Sport.GROUP_TYPE == Sport.GROUP_STANDING) {
                this.app.addBanner(this.app.teamDetails);
                this.app.show(this.app.teamDetails);
            } else if (Sport.GROUP_TYPE == Sport.GROUP_TV_GUIDE) {
                this.app.addBanner(this.app.tvGuide);
                this.app.show(this.app.tvGuide);
            }
        } else if (command == this.forumCommand) {
            this.app.removeBanner(this);
            // The forum always opens at page 1 here, whereas ForumForm.reload passes the page held
            // by its page item.
            this.app.getForum(this.forumId, this.forumPage, 1);
        } else if (command == this.surveyCommand) {
            if (this.app.survey == null) {
                this.app.survey = new SurveyForm(this.app);
            }

            // These flags record that the survey came from game results. SurveyForm2's back
            // command reads listLoaded to return to gameResults instead of the survey list.
            this.app.survey.listLoaded = true;
            this.app.survey.fromGameResults = true;
            this.app.survey.returnScreen = this;
            this.app.getSurvey(0, this.forumId);
        }

    }

    public final void refresh() {
        this.gamesLoading = false;
        // lastIndex keeps the index from before the rebuild, so restoreIndex can copy it back if
        // savedIndex is overwritten later.
        this.lastIndex = this.savedIndex;
        this.deleteAll();
        // deleteAll runs first so the form holds exactly one game result item.
        this.append(this.app.gameResultItem);
    }

    public final void restoreIndex() {
        this.savedIndex = this.lastIndex;
    }

    public final void setForum(int forumId, int forumPage) {
        this.forumId = forumId;
        this.forumPage = forumPage;
    }

    public final void setPendingCompare() {
        this.pendingCompare = true;
    }
}
