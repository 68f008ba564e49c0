/*
 * Shows one page of forum posts as message items, followed by a shared page-navigation item, and
 * routes the form's commands. The constructor creates the app-wide forum text form, login form and
 * forum PageItem only when they are still null, so all screens share one instance of each. It
 * fills the login form from the JSON saved in record 3. Writing needs the login form to hold valid
 * input; otherwise a message is shown with the login form as its screen. reload asks app.getForum
 * for the current forum again, using forumId, forumPage and the page held by the shared page item.
 */
package unnamed;

import com.Sport;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class ForumForm extends Form implements CommandListener {
    /**
     * This field is not assigned in this class; reload passes it to app.getForum together with
     * forumId.
     */
    public int forumPage;
    private Command refreshCommand;
    private Command backCommand;
    public int forumId;
    private Command writeCommand;
    private Command goCommand;
    private Sport app;

    public ForumForm(Sport app) {
        super(app.appName);
        this.app = app;
        if (this.app.forumText == null) {
            this.app.forumText = new ForumTextForm(this.app);
        }

        if (this.app.forumLogin == null) {
            this.app.forumLogin = new LoginForm(this.app);

            // Any failure is printed and skipped. Setters that ran before the failure keep their
            // values, and the remaining fields stay empty.
            try {
                // record 3 holds the saved forum login
                JsonObject login = new JsonObject(this.app.record.readRecord(3));
                this.app.forumLogin.setUserCode(login.getString("u"));
                this.app.forumLogin.setPassword(login.getString("p"));
                this.app.forumLogin.setRemember(login.getBoolean("s"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.app.pageItemForum == null) {
            this.app.pageItemForum = new PageItem(this.app, 2);
        }

        this.writeCommand = new Command(Localizer.getLabel("YAZ"), Command.BACK, 1);
        this.refreshCommand = new Command(Localizer.getLabel("YENILE"), Command.BACK, 2);
        this.backCommand = new Command(Localizer.getLabel("GERI"), Command.BACK, 3);
        this.goCommand = new Command(Localizer.getLabel("GIT"), Command.BACK, 4);
        this.addCommand(this.writeCommand);
        this.addCommand(this.refreshCommand);
        this.addCommand(this.backCommand);
        // The go command is added only when app.isBlackBerry() returns true.
        if (this.app.isBlackBerry()) {
            this.addCommand(this.goCommand);
        }

        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Back moves the banner from this form to the game results screen before showing that
        // screen.
        if (command == this.backCommand) {
            this.app.removeBanner(this);
            this.app.addBanner(this.app.gameResults);
            this.app.show(this.app.gameResults);
        } else if (command == this.writeCommand) {
            this.app.removeBanner(this);
            // The login form's current field contents decide the route, so a user who already
            // logged in goes straight to the text form.
            if (this.app.forumLogin.isInputValid()) {
                this.app.show(this.app.forumText);
            } else {
                this.app.message.showMessage(Localizer.getLabel("FORUM_UYARI"), this.app.forumLogin);
            }
        } else if (command == this.refreshCommand) {
            this.reload();
        } else if (command == this.goCommand) {
            this.app.goURLAlert();
        }

    }

    public final void clearList() {
        this.deleteAll();
    }

    /**
     * New items are appended after whatever the form already holds, so call clearList first to
     * show just one page.
     */
    public final void showPosts(JsonArray posts, int currentPage, int pageCount) throws DataException {
        int count = posts.size();

        for(int i = 0; i < count; ++i) {
            JsonObject post = posts.getObject(i);
            this.append(new MessageItem(this.app, post.getString("n"), post.getString("d"), post.getString("m")));
        }

        // The shared page item gets its current page and page count before it is appended after
        // the posts.
        this.app.pageItemForum.setCurrentPage(currentPage);
        this.app.pageItemForum.setPageCount(pageCount);
        this.append(this.app.pageItemForum);
    }

    public final void reload() {
        this.app.getForum(this.forumId, this.forumPage, this.app.pageItemForum.page);
    }
}
