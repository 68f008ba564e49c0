/*
 * Acts as the hub of a live sports-score client: it creates the forms, list screens and helper
 * objects, sends every server request as a "d=" body holding a JSON object whose "T" key carries a
 * request type code, and turns parsed JSON replies into form content. Each get* method builds one
 * request and hands it to the shared NetworkTask, while the set* methods take a parsed reply,
 * rebuild a form from custom items and usually end with show. Screen changes go through show,
 * which keeps the wait screen's animation and the canvas's resultsShown flag in step with the
 * current displayable. Most methods need initalize to have run first, because it creates the
 * record store, canvas, network task and forms, and the group, league, season, week, news and
 * survey screens must also be assigned before their requests are used. Settings persist as JSON
 * text in record 1 of the record store, with the generated id in record 4.
 */
package com;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.midlet.MIDlet;

import unnamed.BannerForm;
import unnamed.LeagueLoader;
import unnamed.GroupSelectForm;
import unnamed.HeaderItem;
import unnamed.SurveyForm;
import unnamed.StandingsDetailForm;
import unnamed.GameResultItem;
import unnamed.LeagueMenuForm;
import unnamed.SoundPlayer;
import unnamed.FeedbackForm;
import unnamed.TeamStatsItem;
import unnamed.GroupList;
import unnamed.MainMenuCanvas;
import unnamed.Base64;
import unnamed.MatchPredictionItem;
import unnamed.TeamInfo;
import unnamed.SplashScreen;
import unnamed.GameMenuForm;
import unnamed.SeasonItem;
import unnamed.FixtureItem;
import unnamed.StandingTitleItem;
import unnamed.LeagueList;
import unnamed.TvGuideForm;
import unnamed.GameEventItem;
import unnamed.FileStore;
import unnamed.JsonObject;
import unnamed.SeasonList;
import unnamed.WeekItem;
import unnamed.LeagueFormItem;
import unnamed.NewsListForm;
import unnamed.GoUrlAlert;
import unnamed.AdviceForm;
import unnamed.FontHolder;
import unnamed.OptionsForm;
import unnamed.LoginForm;
import unnamed.NewsItem;
import unnamed.AboutForm;
import unnamed.SurveyForm2;
import unnamed.MatchMenuForm;
import unnamed.GameStatsItem;
import unnamed.GoalDiffItem;
import unnamed.ForumForm;
import unnamed.NetAlert;
import unnamed.LineupItem;
import unnamed.AdviceScreen;
import unnamed.FixturesForm;
import unnamed.LeagueSubTopItem;
import unnamed.ScreenCanvas;
import unnamed.SplashScreen2;
import unnamed.RecordStore;
import unnamed.NetworkTask;
import unnamed.JsonArray;
import unnamed.HeaderItem2;
import unnamed.SurveyResultForm;
import unnamed.TeamTitleItem;
import unnamed.GameStatsFormItem;
import unnamed.LiveGameItem;
import unnamed.FhgrItem;
import unnamed.StandingTeamItem;
import unnamed.MessageForm;
import unnamed.BannerItem;
import unnamed.PageItem;
import unnamed.MatchSelectForm;
import unnamed.Localizer;
import unnamed.TeamInfo2;
import unnamed.GameData;
import unnamed.AutoRefresher;
import unnamed.LeagueTableItem;
import unnamed.StatsTableItem;
import unnamed.TermsForm;
import unnamed.NewsForm;
import unnamed.ResultsList;
import unnamed.GroupItem;
import unnamed.ForumTextForm;

public class Sport extends MIDlet 
{
 /**
  * Obtained once in the constructor; show, focusItem, hide, vibrate, beep and getDisplay all go
  * through it.
  */
 private Display display;
 /**
  * Starts true; setGetBanner flips it and isGetBanner reports it.
  */
 private boolean getBannerEnabled = true;
 /**
  * Set at the top of initalize, so startApp shows the splash only until setup has begun, even if
  * setup then fails.
  */
 private boolean started	= false;
 /**
  * Maps an Integer match id to an int[2] of {home, away} scores from the previous setGames call,
  * so the next call can spot a score that went up.
  */
 private Hashtable lastScores	= new Hashtable();
 /**
  * Rebuilt on each setGames call and then swapped in as lastScores.
  */
 private Hashtable newScores;
 private LiveGameItem liveGameItem;
 private HeaderItem2 forumHeaderItem;
 private MatchPredictionItem predictionItem;
 private GameStatsItem gameStatsTable;
 private GameStatsFormItem gameStatsForm;
 private LineupItem awayLineupItem, homeLineupItem;
 private Image splashImage;
 /**
  * Read from record 4 by setOptions or created by firstStart; sent as "u" in banner requests.
  */
 public String guid;
 
 /**
  * Starts empty, takes the "n" value of each banner reply and is echoed back as "n" in the next
  * getBanner request.
  */
 private String bannerText	= "";
 private String bannerUrl;
 /**
  * Empty means the banner has no call action; callPhone returns early in that case.
  */
 private String phoneNumber	= "";
 /**
  * Set from the banner reply: a "c" value below 1 makes it true.
  */
 private boolean bannerIsUrl	= false;
 
 /**
  * Null until a banner reply with at least one frame arrives, and set back to null by a reply with
  * zero or fewer frames; addBanner and removeBanner compare form items against it.
  */
 public BannerItem bannerItem	= null;
 
 public static int GROUP_TYPE	= -1;
 public static final int GROUP_LIVE	 = 0;
 public static final int GROUP_STANDING	 = 1;
 public static final int GROUP_FIXTURES  = 2;
 public static final int GROUP_TV_GUIDE  = 3;
 
 public SplashScreen2 splashScreen;
 
 public NetworkTask http;
 public AutoRefresher update;
 public ScreenCanvas screen;
 public FontHolder font;
 public FileStore file;
 
 public MainMenuCanvas menuCanvas;
 public OptionsForm optionsForm;
 public LeagueLoader group;
 public GroupSelectForm groupForm;
 public GroupItem groupItem;
 public LeagueList leagueList;
 public SeasonList seasonList;
 public GroupList weekList;
 public SoundPlayer soundPlayer;
 public LeagueMenuForm teamDetails;
 public GameMenuForm compare;

 public PageItem pageItemGames;
 public PageItem pageItemForum;
 public PageItem pageItemNews;
 public PageItem pageItemSurvey;
 public MatchMenuForm gameResults;
 public GameResultItem gameResultItem;
 public GameEventItem gameEventResultItem;
 public LineupItem gamePlayerItem;
 public StatsTableItem periods;
 public AdviceScreen adviceTxt;
 public AdviceForm adviceForm;
 public FeedbackForm appSend;
 public ForumForm forumForm;
 public ForumTextForm forumText;
 public LoginForm forumLogin;
 public StandingsDetailForm standings;
 public GroupItem standingGroupItem;
 public StandingTitleItem standingTitleItem;
 public StandingTeamItem standingTeamItem[];
 public SeasonItem standingSeasonItem;
 public MatchSelectForm gameSelectForm;
 public FixturesForm fixtures;
 public GroupItem fixturesGroupItem;
 public WeekItem fixturesWeekItem;
 public SeasonItem fixturesSeasonItem;
 public AboutForm about;
 public TermsForm help;
 public RecordStore record;
 public MessageForm message;
 public SplashScreen wait;
 public NewsForm news;
 public BannerForm newsDetails;
 public NewsListForm newsList;
 public TvGuideForm tvGuide;
 public SurveyForm survey;
 public SurveyForm2 surveyForm;
 public SurveyResultForm surveyResult;
 public ResultsList results;
 
 public String appName = "livescore.example";

 /**
  * Only the Display, a FontHolder and the splash screen are made here; every other object waits
  * for initalize, so code that runs earlier sees those fields as null.
  */
 public Sport() 
 { 
	  display = Display.getDisplay(this);
	  font = new FontHolder();
	  
	 //call splash last
	  splashScreen = new SplashScreen2(this);
 }

 /**
  * Builds the helper objects and forms in dependency order, then shows either the terms form on a
  * first run or the main menu. An exception at any step is printed and the remaining setup is
  * skipped, leaving later fields null.
  */
 public void initalize() 
 {
	 started = true;
	 
	try
	{
			 // Labels are loaded before any form is built, so the forms created below can read
			 // them.
			 Localizer.loadLabels(this);
	 
		 record = new RecordStore();
		  
		 screen = new ScreenCanvas();
		 
		 // FileStore takes the canvas width, so the canvas must exist first; the column width
		 // passed to the group items below comes from it.
		 file = new FileStore(screen.getWidth());
		 
		 soundPlayer = new SoundPlayer(this);
		 message = new MessageForm(this);
		 
		 http = new NetworkTask(this);
		 update = new AutoRefresher(this);
		 wait = new SplashScreen(this);
		 
		 results = new ResultsList(this);
		 group = new LeagueLoader(this);
		 optionsForm = new OptionsForm(this);
		 
		 gameResults = new MatchMenuForm(this);
		 gameResultItem = new GameResultItem(this);
		 
		 gameSelectForm = new MatchSelectForm(this);
		 compare = new GameMenuForm(this);
		 
		 teamDetails = new LeagueMenuForm(this);
		 
		 standings = new StandingsDetailForm(this);
		 standingTitleItem = new StandingTitleItem(this);
		 // The standings and fixtures GroupItem instances differ only in the last argument, 1 here
		 // and 2 for fixtures.
		 standingGroupItem = new GroupItem(this, "", file.getColumnWidth(0), 1);
		 standingSeasonItem = new SeasonItem(this);
		 
		 fixtures = new FixturesForm(this);
		 fixturesGroupItem = new GroupItem(this, "", file.getColumnWidth(0), 2);
		 fixturesSeasonItem = new SeasonItem(this);
		 fixturesWeekItem = new WeekItem(this);
		 
		 forumHeaderItem = new HeaderItem2(this);
		 menuCanvas = new MainMenuCanvas(this);
		 
		 // An empty record store marks a first run: the terms form is shown and the return skips
		 // setOptions and the main menu.
		 if( record.isEmpty() ) 
		 {
			 // The terms form is created once and reused on later calls.
			 if( help == null )
			 {
				 help = new TermsForm(this);
			 }
			 show(help);
			 return;
		 }
		 
		 setOptions();
				
		 show(menuCanvas);
		 
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}
 }
 
 /**
  * Sends the given text as the body without wrapping it in JSON and without toggling the wait
  * screen.
  */
 public void getAd(String data)
 {
	 http.submit("d=" + data);
 }
 
 /**
  * Sends a type-7 request built from the current group, league, season and week selections.
  * initalize does not create groupForm, leagueList, seasonList or weekList, so they must be
  * assigned before this runs; otherwise the exception is caught and printed and nothing is sent.
  */
 public void getFixtures()
 {
	try
	{			
			// The selected group row is mapped to a league index through LeagueLoader, which
			// setGroups fills with leagueIndexes.
			int groupId = group.getLeagueIndex(groupForm.selectedGroupIndex());
			
			JsonObject json = new JsonObject();
			
			json.put("T", 7);
			json.put("g", groupId);
			json.put("l", leagueList.getSelectedLeague());
			json.put("s", seasonList.getSelectedSeason());
			json.put("w", weekList.getSelectedId());
			
			// The wait screen is toggled before submitting here, while getSeasons and getWeeks
			// submit without it.
			http.toggleWait();
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Acts as a cache check: a filled season list is shown again with no request, and only an empty
  * one causes a type-8 request whose reply setSeasons puts into the list.
  */
 public void getSeasons()
 {
	if( seasonList.size() > 0 )
	{
		this.show(seasonList);
		return;
	}
	
	try
	{
			int groupId = group.getLeagueIndex(groupForm.selectedGroupIndex());
			
			JsonObject json = new JsonObject();
			
			json.put("T", 8);
			json.put("g", groupId);
			json.put("l", leagueList.getSelectedLeague());
			
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Works like getSeasons: a filled week list is shown at once, and an empty one causes a type-9
  * request that also carries the selected season.
  */
 public void getWeeks()
 {
	if( weekList.size() > 0 )
	{
		this.show(weekList);
		return;
	}
	
	try
	{
			int groupId = group.getLeagueIndex(groupForm.selectedGroupIndex());
			
			JsonObject json = new JsonObject();
			
			json.put("T", 9);
			json.put("g", groupId);
			json.put("l", leagueList.getSelectedLeague());
			json.put("s", seasonList.getSelectedSeason());
			
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Sends a type-6 request for the selected group, league and season.
  */
 public void getStandings()
 {
	try
	{			
			int groupId = group.getLeagueIndex(groupForm.selectedGroupIndex());
			
			// A league index of 0 is sent as 1; for example a group row that maps to 0 goes out as
			// "g":1.
			if( groupId == 0 ) 
			{
				groupId = 1;
			}
			
			JsonObject json = new JsonObject();
			json.put("T", 6);
			json.put("g", groupId);
			json.put("l", leagueList.getSelectedLeague());
			json.put("s", seasonList.getSelectedSeason());
			
			http.toggleWait();
						
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }

 
 /**
  * Requests a page of games; the request type and page come from the results list, so the same
  * method serves each kind of game list.
  */
 public void getGames(boolean promotePaging)
 {
	 //reset paging
	 if( ! promotePaging )
	 {
		 // A fresh query with promotePaging false starts again at page 1 with page size 1, while
		 // true keeps whatever page the results list has set.
		 results.pageInfo.page = 1;
		 results.pageInfo.pageSize = 1;
	 }
	 
	 try
	 {	
			JsonObject json = new JsonObject();			
			
			json.put("T", results.requestType);
			json.put("d", optionsForm.getDate() );
			json.put("g", group.getLeagueIndex(groupForm.selectedGroupIndex()));
			json.put("p", results.pageInfo.page);
			json.put("i", optionsForm.getInterstitial());
			json.put("l", leagueList.getSelectedLeague());
			json.put("t", optionsForm.getType());
			
			//when selectGameForm is used, we pass on the ids.
			if( gameSelectForm.isListAll() )
			{
				// setInterstitial runs after "i" was already put, so this request still carries
				// the earlier value and only later requests and saveSettings see true.
				optionsForm.setInterstitial(true);
				json.put("m", gameSelectForm.getSelectedIds());
			}
			
			// The wait screen is toggled only from the main menu canvas, so requests sent while
			// another screen is current do not show it.
			if( getDisplay().equals(menuCanvas))
			{
				http.toggleWait();
			}
			
			http.submit("d=" + json.toString());
		
	 }
	 catch(Exception e)
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Stores the match id and type on gameResults through setForum before sending; setGames later
  * reads them back as forumId and forumPage to re-request the open match.
  */
 public void getGameResult(int matchId, int type)
 {
	 gameResults.setForum(matchId, type);
	 

	try
	{
			JsonObject json = new JsonObject();
			
			json.put("T", 4);
			json.put("t", type );
			json.put("m", matchId);

			http.toggleWait();
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Sends a type -4 request carrying the user name as "N".
  */
 public void getGroups(String userName)
 {
	try
	{
			JsonObject json = new JsonObject();
			
			json.put("T", -4);
			json.put("N", userName);

			http.toggleWait();
			
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Sends a type -5 request for the leagues of the given group index.
  */
 public void getLeagues(int groupIndex)
 {
	try
	{
			JsonObject json = new JsonObject();
			
			json.put("T", -5);
			json.put("G", groupIndex);

			http.toggleWait();
			
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * The caller supplies the request type directly, so one method serves every comparison view that
  * setLastGames and the other compare setters fill.
  */
 public void getCompare(int operation, int matchId)
 {
	try
	{
			JsonObject json = new JsonObject();
			
			json.put("T", operation );
			json.put("m", matchId);

			http.toggleWait();
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Also takes its request type from the caller, with league, season and team ids for the team
  * detail views.
  */
 public void getTeamDetails(int operation, int leagueId,int season, int teamId)
 {
	try
	{
			JsonObject json = new JsonObject();
			
			json.put("T", operation );
			json.put("l", leagueId);
			json.put("s", season );
			json.put("t", teamId );

			http.toggleWait();
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Creates the forum form on first use and records the match id and the team id on it; the team id
  * goes into forumPage, while page is only sent in the request.
  */
 public void getForum(int matchId, int teamId, int page)
 {
	if( forumForm == null )
	{
		forumForm = new ForumForm(this);
	}
	 
    try
	{
		forumForm.forumId = matchId;
		forumForm.forumPage = teamId;
		
		JsonObject json = new JsonObject();
		
		json.put("T", 26 );
		json.put("t", teamId );
		json.put("m", matchId);
		json.put("p", page);
		
			http.toggleWait();
			http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Reads the list index from the news form, so news must be assigned before this is called.
  */
 public void getNews(int newsId, int page)
 {
	 try
	{
		JsonObject json = new JsonObject();
		
		 json.put("T", 29 );
		 json.put("t", news.getListIndex() );
		 json.put("p", page);
		 json.put("i", newsId);
		
		http.toggleWait();
		http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Sends a type-30 request for the given date text.
  */
 public void getTvGuide(String date)
 {
	try
	{
		JsonObject json = new JsonObject();
		
		json.put("T", 30 );
		json.put("d", date );
		
		http.toggleWait();
		http.submit("d=" + json.toString());
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Note the key mapping: the status text is sent as "d", the date as "t" and the type as "s".
  */
 public void getSurveyList(int newsId, int type, String status, String date, int page)
 {
	 try
	 {
		 JsonObject json = new JsonObject();
		 
		 json.put("T", 31);
		 json.put("i", newsId);
		 json.put("s", type);
		 json.put("d", status );
		 json.put("t", date );
		 json.put("p", page);
		 
		 http.toggleWait();
		 http.submit("d=" + json.toString());
	 }
	 catch( Exception e)
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * The "s" value is the survey form's current pageIndex, so survey must exist before this is
  * called.
  */
 public void getSurvey(int surveyId, int statusId)
 {
	 try
	 {
		JsonObject json = new JsonObject();

		json.put("T", 32 );
		json.put("i", surveyId );
		json.put("m", statusId );
		json.put("s", survey.pageIndex );
		
		http.toggleWait();
		http.submit("d=" + json.toString());
	 }
	 catch( Exception e)
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Sends the banner position, the stored id, the canvas width and the last banner text, without
  * toggling the wait screen.
  */
 public void getBanner(String position)
 {
	 try
	 {
			JsonObject json = new JsonObject();
		 
			json.put("T", -6);
			json.put("k", position);
			json.put("u", guid);
			json.put("w", screen.width);
			json.put("n", bannerText );
		 
			http.submit("d=" + json.toString());
	 }
	 catch(Exception e)
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Decodes a banner reply into an image strip and hands it to the canvas. The strip holds
  * frameCount frames side by side, so each frame is the image width divided by the count, with
  * integer division dropping any remainder: a 480-pixel strip with 4 frames gives 120-pixel
  * frames, and 250 with 3 gives 83. A failure anywhere is printed, and fields set before it keep
  * their new values.
  */
 public void setBannerItem(JsonObject json)
 {
	 try
	{
		int frameCount = json.getInt("f");

		// Zero or fewer frames clear the banner and return before the canvas is cleared.
		if( frameCount <= 0 )
		{
			bannerItem = null;
			return;
		}
		
		screen.clear();
		
		bannerUrl = json.getString("l");
		phoneNumber = json.getString("p");
		int displaySeconds = json.getInt("d");
		bannerText = json.getString("n");
		bannerIsUrl = json.getInt("c") < 1;
		
		byte[] imageBuffer = Base64.decode(json.getString("i") );
		
		Image image = Image.createImage( imageBuffer, 0, imageBuffer.length );
		
		int imageWidth = image.getWidth();
		int frameWidth = imageWidth / frameCount;
					  
		// The item is created once with the first frame width; later banners reuse it and pass
		// their frame width only to showBanner.
		if( bannerItem == null ) 
		{
			bannerItem = new BannerItem(this, frameWidth);
		}
		
		bannerItem.image = image;
		bannerItem.link = bannerUrl;
		screen.showBanner(bannerItem, displaySeconds, frameCount, frameWidth);
		
		if( phoneNumber.length() <= 0 ) //no-call action
		{
			return;
		}
		
		bannerItem.activate(); //banner CALLS
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 public void setBannerGraphic()
 {

 }
 
 /**
  * Dials through platformRequest with a "tel:" URI; an empty number makes it a no-op.
  */
 public void callPhone()
 {
	if( phoneNumber.length() < 1)
	{
		return;
	}
	
	try
	{	 
		platformRequest("tel:" + phoneNumber);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
 }
 
 //opens the banner link directly when bannerIsUrl is set, otherwise asks first
 public void goURLAlert()
 {
	if( bannerIsUrl )
	{
		goURL();
		return;
	}
	 
	this.show(new GoUrlAlert(this, getDisplay()));
 }
 
 public void goNetAlert()
 {
	this.show(new NetAlert(this));
 }
 
 /**
  * bannerUrl stays null until the first banner reply; any exception from platformRequest is
  * printed.
  */
 public void goURL()
 {
	try
	{	 
		platformRequest(bannerUrl);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
 }
 
 /**
  * Flips the flag rather than setting it, so two calls restore the previous state.
  */
 public void setGetBanner()
 {
	getBannerEnabled = !getBannerEnabled;
 }
 
 /**
  * Fills the match form from a reply whose "t" status chooses the layout: 1 gives header texts,
  * events, both lineups and an optional prediction block under "I", while 2 gives header texts and
  * a period table from "P". A missing key throws partway through, and items appended before that
  * point stay on the form.
  */
 public void setGameResult(JsonObject mainJson, int type)
 {
	// The form and the header item are cleared before parsing, so an old match never mixes with
	// the new one.
	gameResultItem.clearTexts();
	gameResults.refresh();
	 
	try
	{
		int status = mainJson.getInt("t");	
		JsonObject json = mainJson.getObject("D"); 
		
		if( status == 1 )
		{
			gameResultItem.topLeftText = json.getString("mD");
			gameResultItem.secondLeftText = json.getString("sN");
			gameResultItem.topRightText = json.getString("r1");
			gameResultItem.secondRightText = json.getString("r2");
			gameResultItem.centerTop = json.getString("hF");
			gameResultItem.centerBottom = json.getString("pS");
			gameResultItem.centerMiddle = json.getString("s");
			
			gameResultItem.bottomLeftText = json.getString("hN");
			gameResultItem.bottomRightText = json.getString("aN");
			
			JsonArray eventData = json.getArray("E");
			JsonArray homeLineupData		= json.getArray("H");
			JsonArray awayLineupData = json.getArray("A");
			
				Vector eventList = new Vector();
				for( int i = 0; i < eventData.size(); i++ )
				{
					JsonObject event = eventData.getObject(i);
					eventList.addElement( new TeamInfo2(event) );
				}
				
				gameEventResultItem = new GameEventItem(this, eventList);
				
				Vector homeLineup = new Vector();
				for( int i = 0; i < homeLineupData.size(); i++ )
				{
					JsonObject player = homeLineupData.getObject(i);
					homeLineup.addElement( new TeamInfo(player) );
				}
				
				
				homeLineupItem = new LineupItem(this, homeLineup );
				homeLineupItem.setHome(true);
				homeLineupItem.setName(json.getString("hN"));
				homeLineupItem.setRating(json.getString("hR"));
				
				Vector awayLineup = new Vector();
				for( int i = 0; i < awayLineupData.size(); i++ )
				{
					JsonObject player = awayLineupData.getObject(i);
					awayLineup.addElement( new TeamInfo(player) );
				}
				
				awayLineupItem = new LineupItem(this, awayLineup );
				awayLineupItem.setHome(false);
				awayLineupItem.setName(json.getString("aN"));
				awayLineupItem.setRating(json.getString("aR"));
				
				// All three items are built even when their lists are empty, but only non-empty
				// ones are appended.
				if( eventList.size() > 0 )
				{
					gameResults.append(gameEventResultItem);
				}
				
				if( homeLineup.size() > 0 )
				{
					gameResults.append(homeLineupItem);
				}
				
				if( awayLineup.size() > 0 )
				{
					gameResults.append(awayLineupItem);
				}
				
				json = mainJson.getObject("I");
				String isAvailable = json.getString("iA");
				
				// An "iA" value of "0" means the reply has no prediction block, so only the items
				// above are appended.
				if( ! isAvailable.equals("0") )
				{
					JsonArray finalScores = json.getArray("GR");
					JsonArray halfTimeScores = json.getArray("HT");
					JsonArray correctScores	= json.getArray("DL");
					JsonArray updateData = json.getArray("UD");
					JsonArray activityData = json.getArray("HA");
					JsonArray timeStepData = json.getArray("TS");
					
					predictionItem = new MatchPredictionItem(this);
					
					predictionItem.nameString = isAvailable;
					predictionItem.setFinalScores(finalScores);
					predictionItem.setHalfTimeScores(halfTimeScores);
					predictionItem.setCorrectScores(correctScores);
					
					gameStatsTable = new GameStatsItem(this);
					
					gameStatsTable.setFirstRowValues(updateData);
					gameStatsTable.setSecondRowValues(activityData);
					gameStatsTable.setThirdRowValues(timeStepData);
					gameResults.append(predictionItem);
					gameResults.append(gameStatsTable);
					
					isAvailable = json.getString("f");
				}
		}
		else if( status == 2)
		{
			gameResultItem.topLeftText = json.getString("mD");
			gameResultItem.centerMiddle = json.getString("s");
			gameResultItem.bottomLeftText = json.getString("hN");
			gameResultItem.bottomRightText = json.getString("aN");
			gameResultItem.centerTop = json.getString("hF");
			
			JsonArray periodData = mainJson.getArray("P");
			int numberOfPeriods = periodData.size();
			
			// The second argument is true when there are more than six periods; for example 8
			// periods give true and 4 give false.
			periods = new StatsTableItem(this, numberOfPeriods > 6 );
			periods.setData(periodData);
			
			gameResults.append(periods);
		}
		
		//refocus the previously selected item when the form is already shown
		if( getDisplay().equals(gameResults))
		{
			gameResults.restoreIndex();
			
			CustomItem item = null;
			
			// Maps the saved index back to the item that had focus. Index 7 and any value not
			// listed leave item null.
			switch( gameResults.savedIndex )
			{
				case 0: item = gameResultItem; break;
				case 1: item = gameEventResultItem; break;
				case 2: item = homeLineupItem; break;
				case 3: item = awayLineupItem; break;
				case 4: item = liveGameItem; break;
				case 5: item = predictionItem; break;
				case 6: item = gameStatsTable; break;
				case 8: item = gameStatsForm; break;
				case 9: item = periods; break;
				case 10: item = forumHeaderItem; break;
			}
			
			focusItem(item);
			// The form is already current, so it is not shown again.
			return;
		}

		show(gameResults);
	
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}
 }
 
 /**
  * Turns the "G" array into GameData rows for the results list, checks each score against the
  * previous call to decide whether to play the goal sound, and then picks the next screen from the
  * one currently shown.
  */
 public void setGames(JsonObject mainJson, int type) 
 { 	
	results.setStartPage(type);
	
	boolean playSound = false;	
	// Created before the try, so a failed parse leaves lastScores untouched.
	newScores = new Hashtable();
	 
	try
	{
		JsonArray gameData = mainJson.getArray("G");
		GameData[] data = new GameData[gameData.size()];
		
		for( int i = 0; i < gameData.size(); i++ )
		{
			JsonObject json = gameData.getObject(i);
			
			int matchId = json.getInt("mI");
			int homeUpdated	= json.getInt("hU");
			int awayUpdated	= json.getInt("aU");
			String homeScore	= json.getString("hS");
			String awayScore	= json.getString("aS");
			int scores[]	= new int[2];
			
			Integer id = new Integer(matchId);
			
			// An empty score text counts as 0, so "" becomes 0 and "2" becomes 2; non-numeric text
			// throws and ends the whole update.
			int homeScoreValue = homeScore.length() < 1 ? 0 : Integer.parseInt(homeScore);
			int awayScoreValue = awayScore.length() < 1 ? 0 : Integer.parseInt(awayScore);
			
			scores[0] = homeScoreValue;
			scores[1] = awayScoreValue;
			
			newScores.put(id, scores);
	
			// Only matches present in the previous call are checked, and only when a side is
			// flagged as updated and one score rose; for example a stored {1,0} with a new {1,1}
			// and "aU" 1 sets playSound.
			if (lastScores.containsKey(id)) 
			{
				if( homeUpdated > 0 || awayUpdated > 0 )
				{
					int scoreCopy[] = (int[])lastScores.get(id);

					if( homeScoreValue > scoreCopy[0] || awayScoreValue > scoreCopy[1] )
					{
						playSound = true; //because this is not the start of the first loading
					}
				}
			}
			
			data[i] = new GameData();
			data[i].matchId		= matchId;
			data[i].homeTeam	= json.getString("hT");
			data[i].awayTeam	= json.getString("aT");
			data[i].time		= json.getString("gT");
			json.getString("iA");
			data[i].league		= json.getString("lN");
			data[i].homeLabel		= json.getString("hF");
			data[i].homeResult		= json.getString("rH");
			data[i].awayResult		= json.getString("rA");
			data[i].homeScore		= homeScore;
			data[i].awayScore		= awayScore;
			data[i].homeUpdated		= homeUpdated > 0;
			data[i].awayUpdated		= awayUpdated > 0;

			data[i].type	= json.getInt("t");
		}
		
		results.setResults(data, mainJson.getInt("s"), mainJson.getInt("n"));
		
		// From the wait screen or the match select form the results list is always shown; from the
		// match form, options form, group form or compare form only when their busy flag is set,
		// and a match form with no games loading re-requests its match instead. Any other screen
		// stays current.
		Displayable currentScreen = getDisplay();
		
		if( currentScreen.equals(wait))
		{
			show(results);
		}
		else if( currentScreen.equals(gameResults) )
		{
			if( gameResults.gamesLoading )
			{
				show(results);
			}
			else
			{
				getGameResult(gameResults.forumId, gameResults.forumPage);
			}
		}
		else if( currentScreen.equals(optionsForm) )
		{
			if( optionsForm.pending )
			{
				show(results);
			}
		}
		else if( currentScreen.equals(groupForm) )
		{
			if( groupForm.busy )
			{
				show(results);
			}
		}
		else if( currentScreen.equals(gameSelectForm) )
		{
			show(results);
		}
		else if( currentScreen.equals(compare))
		{
			if( compare.working )
			{
				show(results);
			}
		}

		// The old table is cleared and replaced by this call's scores, so the next call compares
		// against these.
		lastScores.clear();
		lastScores = newScores;
			
		// The sound plays only for request types below 2.
		if( playSound && type < 2 )
		{
			soundPlayer.playGoalSound();
		}
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}
 }
 
 /**
  * An empty array keeps the previous groups and leagueIndexes but still shows the group form.
  * leagueIndexes lines up with group rows, one entry per row in reply order.
  */
 public void setGroups(JsonArray jsonArray)
 { 	
	 try
	 {
		int size = jsonArray.size();
		
		if( size > 0 )
		{
			groupForm.clearGroups();
			
			int leagueIndexes[] = new int[size];
			
			for( int i = 0; i < size; i++ )
			{
				JsonObject json = jsonArray.getObject(i);
				
				leagueIndexes[i] = json.getInt("i");
			 
				// decodeImage returns a 1×1 image on a bad flag, so one broken image does not stop
				// the loop.
				groupForm.addGroup(json.getString("n"), decodeImage(json.getString("f")));
			}
			
			 group.leagueIndexes =  leagueIndexes;
		}
				
		show(groupForm);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Fills the league list from the reply, with every row using the selected group's image, and
  * stores the league codes in the same order as the rows. An empty reply returns at once, leaving
  * the list and screen unchanged.
  */
 public void setLeague(JsonArray jsonArray)
 {
	 try
	 {
		int size = jsonArray.size();
		
		if( size < 1 )
		{
			return;
		}
		
		int leagueCodes[] = new int[size];
		
		leagueList.deleteAll();
		
		for( int i = 0; i < size; i++ )
		{
			JsonObject json = jsonArray.getObject(i);
			
			leagueCodes[i] = json.getInt("i");
			
			leagueList.append(json.getString("n"), groupForm.getSelectedGroupImage());
		}
		
		// The first league is preselected, so a selection exists as soon as the list is shown.
		leagueList.setSelectedIndex(0, true);
		
		group.leagueCodes = leagueCodes;
		show(leagueList);
	}
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }

 
 /**
  * Mirrors setLeague: the list is refilled without images, the first season is preselected, and
  * seasonIds line up with the rows.
  */
 public void setSeasons(JsonArray jsonArray)
 {
	 try
	 {
		int size = jsonArray.size();
		
		if( size < 1 )
		{
			return;
		}
		
		int seasonIds[] = new int[size];
		
		seasonList.deleteAll();
		
		for( int i = 0; i < size; i++ )
		{
			JsonObject json = jsonArray.getObject(i);
			
			seasonIds[i] = json.getInt("i");
			
			String seasonName = json.getString("n");
			
			seasonList.append(seasonName, null);
		}
		
		seasonList.setSelectedIndex(0, true);
		
		seasonList.seasonIds = seasonIds;
		show(seasonList);
	}
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Fills the week list with labels made of the id, a localized label and the name, so id 5 gives
  * "5. <label> <name>". The selected row is the last fixtures week id minus one, so "12" selects
  * row 11. If that id fails to parse, the list is already refilled but optionIds stays old and the
  * list is not shown.
  */
 public void setWeeks(JsonArray jsonArray)
 {
	 try
	 {
		int size = jsonArray.size();
		
		if( size < 1 )
		{
			return;
		}
		
		int optionIds[] = new int[size];
		
		weekList.deleteAll();
		
		for( int i = 0; i < size; i++ )
		{
			JsonObject json = jsonArray.getObject(i);
			
			optionIds[i] = json.getInt("i");
			
			String weekName = optionIds[i] + ". " + Localizer.getLabel("HAFTA") + " " + json.getString("n");
			
			weekList.append(weekName, null);
		}
	
		int selectedIndex = Integer.parseInt(fixturesWeekItem.weekId) - 1;
		
		weekList.setSelectedIndex(selectedIndex, true);
		
		weekList.optionIds = optionIds;
		show(weekList);
	}
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Rebuilds the standings form with one row per team, numbered from 1 in reply order. The season
  * id from the reply replaces the season list's selection, so later requests use the season the
  * server answered with.
  */
 public void setStandings(JsonObject json)
 { 
	 standings.refreshItems();
	 
	try
	{
		standingSeasonItem.seasonName =  json.getString("n");
		seasonList.selectedSeason = json.getInt("s");
		
		JsonArray standingRows = json.getArray("S");
		
		int rowCount = standingRows.size();
		standings.rows = new StandingTeamItem[rowCount];
		
		for( int i = 0; i < rowCount; i++ )
		{
			json = standingRows.getObject(i);
			
			standings.rows[i] = new StandingTeamItem(this, i + 1);
			standings.rows[i].setTeam(json.getString("n"), json.getInt("i"), json.getArray("ph"), json.getArray("pa"));
			standings.append(standings.rows[i]);
		}
		
		int focus = standings.selectedRow;
		
		// The sentinels -1 and -2 mean the season or group selector had focus. That item gets
		// focus again instead of the list top; focusItem alone doesn't show its form on every host.
		show(standings);
		if( focus == -1 )
		{
			focusItem(standingSeasonItem);
		}
		else if( focus == -2 )
		{
			focusItem(standingGroupItem);
		}
		else
		{
			show(standings);
		}
	 }
	 catch(Exception e)
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Rebuilds the fixtures form grouped by date: each date gets a header item followed by its games,
  * numbered from 1 within that date. The week id is kept as text and later parsed by setWeeks to
  * preselect the week row.
  */
 public void setFixtures(JsonObject json)
 {   
	 fixtures.clear();
	 
	 try
	 {
		fixturesSeasonItem.seasonName = json.getString("n");
		fixturesWeekItem.weekName = json.getString("w");
		fixturesWeekItem.weekId = json.getString("i");
		
		JsonArray dateTexts = json.getArray("F");
		int totalDates = dateTexts.size();
		JsonArray gameRow;
		JsonObject dow;
		
		for( int d = 0; d < totalDates; d++ )
		{
			dow = dateTexts.getObject(d);
			
			HeaderItem header = new HeaderItem(this);
			header.headerText = dow.getString("d");
			fixtures.append(header);
			
			gameRow = dow.getArray("g");
			int gameTotal = gameRow.size();
			JsonObject game;
			
			for(int g = 0; g < gameTotal; g++ )
			{
				game = gameRow.getObject(g);
								
				FixtureItem item = new FixtureItem(this, g + 1);
				item.matchId = game.getInt("m");
				item.homeName = game.getString("h");
				item.awayName = game.getString("a");
				item.score = game.getString("s");
				item.kind = 1;
				
				fixtures.append(item);
			}
		}
		
		// Besides the -1 and -2 sentinels used by standings, -3 marks the week selector as the
		// item that had focus.
		int focus = fixtures.selectedRow;
		show(fixtures);
	
		if( focus == -1 )
		{
			focusItem(fixturesSeasonItem);
		}
		else if( focus == -2 )
		{
			focusItem(fixturesGroupItem);
		}
		else if( focus == -3 )
		{
			focusItem(fixturesWeekItem);
		}
		else
		{
			show(fixtures);
		}
	}
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * forumForm must already exist, which getForum ensures; the reply's "s" page index and "n" count
  * go to showPosts together with the posts.
  */
 public void setForum(JsonObject json)
 {
	try
	{			
		forumForm.clearList();
		
		int pageIndex = json.getInt("s");
		int opCount	 = json.getInt("n");
		
		JsonArray messageArray = json.getArray("F");
		
		forumForm.showPosts(messageArray, pageIndex, opCount);
	
		show(forumForm);
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Picks one of three outcomes: an empty array shows the news list, loadDetails fills the detail
  * form from the first element only, and otherwise the news form is rebuilt with one item per
  * story followed by a new page item set to the given page count and page.
  */
 public void setNews(JsonArray jsonArray, int totalPages, int pageIndex, boolean loadDetails)
 {
	try
	{
		NewsItem newsItem;
		JsonObject jsonObject;
		int newsCount = jsonArray.size();
		
		if( newsCount < 1 ) //end of list / no-data
		{
			show(newsList);
			return;
		}
		else if( loadDetails ) //details form
		{
			jsonObject = jsonArray.getObject(0);
			
			newsDetails.reset();

			newsDetails.selectedIndex = jsonObject.getInt("i");
			newsDetails.setBannerImage(decodeImage(jsonObject.getString("p")));
			newsDetails.setLabelText(jsonObject.getString("h"));
			newsDetails.setBannerText(jsonObject.getString("t"), jsonObject.getString("d"));

	    	show(newsDetails);
			return;
		}
		
		news.refresh();
						
		for( int i = 0; i < newsCount; i++ )
		{
			jsonObject = jsonArray.getObject(i);

			newsItem = new NewsItem(this, jsonObject.getInt("i"), jsonObject.getString("h"), jsonObject.getString("t"), jsonObject.getString("d"));	
			news.append(newsItem);
		}
		
		pageItemNews = new PageItem(this, 3);
		pageItemNews.setPageCount(totalPages);
		pageItemNews.setCurrentPage(pageIndex);
		news.append(pageItemNews);
				
		show(news);
		
	
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}
 }
 
 /**
  * Creates the guide form on first use; there is no try here, so an exception from setGuide
  * reaches the caller.
  */
 public void setTvGuide(JsonArray jsonArray)
 {
	 if( tvGuide == null )
	 {
		tvGuide = new TvGuideForm(this);
	 }
	 
	tvGuide.setGuide(jsonArray);
	
	show(tvGuide);
 }

 /**
  * Rebuilds the team detail form with the team title and then a date header and a game item,
  * numbered from 1, for each game in "LG". Unlike the other team setters, the caller decides the
  * rebuildMenu argument.
  */
 public void setTeamLastGames(JsonObject json, boolean toDelete)
 { 	
	 try
	 {
		teamDetails.rebuildMenu(toDelete);
			
		TeamTitleItem teamName = new TeamTitleItem(this, true);
		teamName.title = json.getString("n");
		
		teamDetails.append(teamName);
		
		JsonArray allGames	= json.getArray("LG");
		int	totalGames		= allGames.size();
		
		for( int i = 0; i < totalGames; i++ )
		{
			json = allGames.getObject(i);
			
			HeaderItem headerItem = new HeaderItem(this);
			headerItem.headerText = json.getString("d");
			
			FixtureItem game = new FixtureItem(this, i + 1);
			
			game.matchId = json.getInt("m");
						
			game.homeName = json.getString("h");
			game.awayName = json.getString("a");
			game.score = json.getString("s");
			
			teamDetails.append( headerItem );
			teamDetails.append( game );
		 }
		
		show(teamDetails);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Only the first element of "LS" is used, shown as the home-side item.
  */
 public void setTeamLeagueStatus(JsonObject json)
 { 
	 try
	 {
		teamDetails.rebuildMenu(true);
		
		JsonArray status	= json.getArray("LS");
		
		TeamStatsItem home = new TeamStatsItem(this, true);
		home.loadData(json.getString("n"), status.getObject(0));
		
		teamDetails.append(home);

		show(teamDetails);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * The whole "LF" array goes to a single item, where the compare version splits it into home and
  * away.
  */
 public void setTeamLeagueForm(JsonObject json)
 { 
	 try
	 {
		teamDetails.rebuildMenu(true);
		
		JsonArray results	= json.getArray("LF");	
		
		LeagueFormItem homeForm = new LeagueFormItem(this, json.getString("n"), results, true );
		
		teamDetails.append(homeForm);
		
		show(teamDetails);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Only the first element of "DU" is read.
  */
 public void setTeamLeagueSubTop(JsonObject json)
 { 
	 try
	 {
		teamDetails.rebuildMenu(true);
		
		JsonArray results	= json.getArray("DU");	
		
		LeagueSubTopItem homeItem = new LeagueSubTopItem(this, true);
		homeItem.loadData(json.getString("n"), results.getObject(0));
		
		teamDetails.append(homeItem);

		show(teamDetails);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 public void setTeamLeagueGoalDiff(JsonObject json)
 {
	 try
	 {
		teamDetails.rebuildMenu(true);
		
		GoalDiffItem home = new GoalDiffItem(this, true );
		home.setData(json.getString("n"), json.getArray("GD"));
		
		teamDetails.append(home);
		
		show(teamDetails);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }

 public void setTeamLeagueFHGR(JsonObject json)
 {
	 try
	 {
		teamDetails.rebuildMenu(true);
		
		FhgrItem home = new FhgrItem(this, true );
		home.loadData(json.getString("n"), json.getArray("FHGR"));
		
		teamDetails.append(home);
		
		show(teamDetails);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }

 /**
  * Rebuilds the compare form from "LG", an array of sections: section 0 is headed by the home
  * title and each later section by the away title, and each section adds a date header and a game
  * item numbered from 1 per game. Unlike the other compare setters, it calls refresh with false.
  */
 public void setLastGames(JsonObject json)
 { 	
	 try
	 {
		compare.refresh(false);
		
		TeamTitleItem homeName = new TeamTitleItem(this, true);
		homeName.title = json.getString("hn");
		
		TeamTitleItem	awayName = new TeamTitleItem(this, false);
		awayName.title = json.getString("an");
		
		JsonArray all	= json.getArray("LG");
		
		int	totalSections	= all.size();
		
		for( int i = 0; i < totalSections; i++ )
		{
			if( i < 1 )
			{
				compare.append(homeName);
			}
			else
			{
				compare.append(awayName);
			}
			
			JsonArray section = all.getArray(i); //sections home or away
			
			for( int s = 0; s < section.size(); s++ )
			{
				json = section.getObject(s);
				
				HeaderItem header = new HeaderItem(this);
				header.headerText = json.getString("d");
			
				FixtureItem game = new FixtureItem(this, s + 1);
				
				game.matchId = json.getInt("m");
							
				game.homeName = json.getString("h");
				game.awayName = json.getString("a");
				game.score = json.getString("s");
								
				compare.append(header);
				compare.append(game);
			}
		}
		
		show(compare);
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Element 0 of "LS" feeds the home item and element 1 the away item, so the reply needs at least
  * two elements.
  */
 public void setLeagueStatus(JsonObject json)
 { 
	 try
	 {
		compare.refresh(true);
		
		JsonArray status	= json.getArray("LS");	
		
		TeamStatsItem home = new TeamStatsItem(this, true);
		home.loadData(json.getString("hn"), status.getObject(0));
		
		TeamStatsItem away = new TeamStatsItem(this, false);
		away.loadData(json.getString("an"), status.getObject(1));
		
		compare.append(home);
		compare.append(away);
		
		show(compare);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Takes the array itself rather than an object, adding a date header and a game item numbered
  * from 1 per match.
  */
 public void setLastBetween(JsonArray all)
 { 
	 try
	 {
		compare.refresh(true);
				
		int	totalSections	= all.size();
		
		JsonObject json;
		
		for( int i = 0; i < totalSections; i++ )
		{
			json = all.getObject(i);
			
			HeaderItem header = new HeaderItem(this);
			header.headerText = json.getString("d");
		
			FixtureItem game = new FixtureItem(this, i + 1);
			
			game.matchId = json.getInt("m");
						
			game.homeName = json.getString("h");
			game.awayName = json.getString("a");
			game.score = json.getString("s");
		
			compare.append(header);
			compare.append(game);
		}
		
		show(compare);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 public void setLeagueForm(JsonObject json)
 { 
	 try
	 {
		compare.refresh(true);
		
		JsonArray results	= json.getArray("LF");	
		
		LeagueFormItem homeForm = new LeagueFormItem(this, json.getString("hn"), results.getArray(0), true );
		LeagueFormItem awayForm = new LeagueFormItem(this, json.getString("an"), results.getArray(1), false );
		
		compare.append(homeForm);
		compare.append(awayForm);
		
		show(compare);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Needs "S" to hold at least three sections with at least two rows each, and appends six tables
  * in order: section 0 home, section 0 away, section 1 home and so on. Team names here come from
  * "hN" and "aN", while the other compare replies use "hn" and "an".
  */
 public void setLeagueFormB(JsonObject json)
 { 
	 try
	 {
		compare.refresh(true);
		
		JsonArray results	= json.getArray("S");	
		JsonArray section;
		JsonArray dataRow;
		
		for( int s = 0; s < 3; s++ )
		{
			section = results.getArray(s);
			
			for( int r = 0; r < 2; r++ )
			{
				dataRow = section.getArray(r);
				
				LeagueTableItem table = new LeagueTableItem(this, (r == 0), s);
				table.setStats(json.getString(r == 0 ? "hN" : "aN"),dataRow);
				
				compare.append(table);
			}
		}
		
		show(compare);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Element 0 of "DU" goes to the home item and element 1 to the away item.
  */
 public void setLeagueSubTop(JsonObject json)
 { 
	 try
	 {
		compare.refresh(true);
		
		JsonArray results	= json.getArray("DU");	
		
		LeagueSubTopItem homeItem = new LeagueSubTopItem(this, true);
		homeItem.loadData(json.getString("hn"), results.getObject(0));
		
		LeagueSubTopItem awayItem = new LeagueSubTopItem(this, false);
		awayItem.loadData(json.getString("an"), results.getObject(1));
		
		compare.append(homeItem);
		compare.append(awayItem);
		
		show(compare);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * "GD" must hold two arrays, the home one first.
  */
 public void setLeagueGoalDiff(JsonObject json)
 {
	 try
	 {
		compare.refresh(true);
		
		JsonArray results	= json.getArray("GD");	
		
		GoalDiffItem home = new GoalDiffItem(this, true );
		home.setData(json.getString("hn"), results.getArray(0));
		
		GoalDiffItem away = new GoalDiffItem(this, false );
		away.setData(json.getString("an"), results.getArray(1));
	
		
		compare.append(home);
		compare.append(away);
		
		show(compare);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }

 /**
  * "FHGR" must hold two arrays, the home one first.
  */
 public void setLeagueFHGR(JsonObject json)
 {
	 try
	 {
		compare.refresh(true);
		
		JsonArray results	= json.getArray("FHGR");	
		
		FhgrItem home = new FhgrItem(this, true );
		home.loadData(json.getString("hn"), results.getArray(0));
		
		FhgrItem away = new FhgrItem(this, false );
		away.loadData(json.getString("an"), results.getArray(1));
		
		compare.append(home);
		compare.append(away);
		
		show(compare);
	 }
	 catch( Exception e )
	 {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Adds 2 pixels of padding to the font width, so text 40 pixels wide gives 42.
  */
 public int getStringWidth(Font f, String str)
 {
	 return f.stringWidth(str) + 2;
 }
 
 /**
  * Returns the same padded width as getStringWidth, so a caller drawing left-anchored pieces can
  * add the result to x to place the next one.
  */
 public int writeText(Graphics g, Font f, String str, int color, int transparancyLevel, int x, int y, int alignment)
 {
	g.setFont(f);
	g.setColor(color);
	
	g.drawString(str, x, y, alignment);
	 
	return f.stringWidth(str) + 2;
 }
 
 /**
  * Returns the request body instead of sending it, or null if building the JSON fails.
  */
 public String versionCheck()
 {	
	try
	{
			JsonObject json = new JsonObject();
			
			json.put("T", -1);
			json.put("v", this.getVersion() );
			json.put("APP", Localizer.getVersionCode() );

			return "d=" + json.toString();
	  }
	  catch( Exception e )
	  {
		return null;
	  }
 }
 
 public void goDateForm()
 {
	optionsForm.reset();
	show(optionsForm);
 }
 
 /**
  * A selected league (code above 0) returns straight to the league list; otherwise the group form
  * is shown with its busy flag cleared.
  */
 public void goGroupForm()
 { 
	if( leagueList.getSelectedLeague() > 0 )
	{
		show(leagueList);
		return;
	}
	
	groupForm.resetBusy();
	show(groupForm);
 }
  
 /**
  * Before initalize creates the wait screen, only setCurrent runs. Afterwards, every change starts
  * or stops the wait animation and sets resultsShown, so showing screens any other way leaves both
  * out of step.
  */
 public void show(Displayable curr) 
 {
	if( wait != null )
	{
		if( curr.equals(wait) )
		{
			wait.start();
		}
		else
		{
			wait.stop();
		}
		
		if( curr.equals(results) )
		{
			screen.resultsShown = true;
		}
		else
		{
			screen.resultsShown = false;
		}
	}
	 
	 display.setCurrent(curr);
 }

 /**
  * Stops the wait animation but does not update resultsShown the way show does.
  */
 public void focusItem(Item item)
 {
	 wait.stop();
	 display.setCurrentItem(item);
 }
 
 public void hide() 
 {
	 // In MIDP, passing null asks for the application to be moved to the background.
	 display.setCurrent(null);
 }
 
 public void vibrate()
 {
	 display.vibrate(500);
 }
 
 public void beep()
 {
	 AlertType.CONFIRMATION.playSound(display);
 }
 
 /**
  * Reads record 1, overwrites its four option keys and writes it back, so any other keys in that
  * record are kept; nothing happens while the store is empty.
  */
 public void saveSettings()
 {
	 if( record.isEmpty() ) return;
	 
	try
	{
		JsonObject json = new JsonObject( record.readRecord(1) );
		json.put("s", optionsForm.getSound());
		json.put("i", optionsForm.getInterstitial());
		json.put("f", optionsForm.getFlag());
		json.put("b", optionsForm.getBanners() );
		
		record.writeRecord(json.toString(), 1);
	}
	catch( Exception e )
	{
		e.printStackTrace();
	}
 }
 
 /**
  * Runs only on an empty store and adds four records in a fixed order: settings, user fields,
  * login fields and the generated id. setOptions reads records 1 and 4, so this order must not
  * change.
  */
 public void firstStart()
 {
	 if( record.isEmpty() )
	 {
		 try
		{
				 record.clear();
				 
				 JsonObject main = new JsonObject();
				
				 //program settings
				main.put("s", true);
				main.put("i", true);
				main.put("f", true); //flag icons
				main.put("b", true);
				
				record.addRecord(main.toString());
				
				//default user fields
				main = new JsonObject();
				main.put("N", "");
				main.put("E", "");
				main.put("M", "");

				record.addRecord(main.toString());
				
				//login fields
				main = new JsonObject();
				main.put("u", "");
				main.put("p", "");
				main.put("s", false);

				record.addRecord(main.toString());
				
				 //guid field
				 guid = generateGuid();
				 record.addRecord(guid);
				  
                 record.close();
				 
				 
			  }
			  catch( Exception e )
			  {
				e.printStackTrace();
			  }
	 }
 }
 
 /**
  * Loads the four option flags from record 1 into the options form and the id from record 4; a
  * failure leaves the form's own defaults and guid unchanged.
  */
 public void setOptions()
 {	
	try
	{
			JsonObject json = new JsonObject( record.readRecord(1) );
			
			optionsForm.setSound(json.getBoolean("s"));
			optionsForm.setInterstitial(json.getBoolean("i"));
			optionsForm.setBanners(json.getBoolean("b"));
			optionsForm.setFlag(json.getBoolean("f"));
			
			guid = record.readRecord(4);
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * Only the first item is checked, because addBanner always puts the banner at index 0; a null
  * form is ignored.
  */
 public void removeBanner(Form form)
 {		 
	if( form == null ) return;
	 
	try
	{	
			boolean match = false;
			
			if( bannerItem != null )
			{
				if( form.size() > 0 )
				{
					match = isBannerItem(form.get(0));
				}
			}
			
			 if( match )
			 {	
				 form.delete(0);
			 } 	
	  }
	  catch( Exception e )
	  {
		e.printStackTrace();
	  }
 }
 
 /**
  * An empty form leaves match false, so the banner is not added to a form with no items. In MIDP
  * an Item can belong to only one Form at a time, so the banner is first removed from every form
  * before being inserted at the top, and an IllegalStateException from the insert is handled by
  * removing it everywhere.
  */
 public void addBanner(Form form)
 {		 
	try
	{
		if( bannerItem == null) return;
		
		boolean match = false;
		
		if( form.size() > 0 )
		{
			match = isBannerItem(form.get(0));
			
			match = !match;
		}
		 
		 if( match )
		 {	
			 removeAllBanners();
			 form.insert(0, bannerItem);
		 } 
      }
      catch( IllegalStateException e)
      {
    	  e.printStackTrace();
    	  removeAllBanners();
      }
 }
 
 /**
  * removeBanner skips null forms, so forms that were never created are harmless here.
  */
 private void removeAllBanners()
 {
	removeBanner(gameResults);
	removeBanner(standings);
	removeBanner(fixtures);
	removeBanner(compare);
	removeBanner(teamDetails);
	removeBanner(forumForm);
	removeBanner(news);
	removeBanner(tvGuide);
	removeBanner(survey);
 }
 
 /**
  * Seeds a Random with the current time and reduces its absolute value modulo 10^10, giving at
  * most 10 digits, then pads shorter results with '9'. The loop bound is checked against the
  * growing string, so an 8-digit value receives two 9s and becomes 10 digits.
  */
 private static String generateGuid()
 {
	final long MAX       = 10000000000L;	 
	Random RANDOM = new Random();
	RANDOM.setSeed(System.currentTimeMillis());
	long random = Math.abs( RANDOM.nextLong() );
	
			random %= MAX;
        // Math.abs(Long.MIN_VALUE) stays negative and % keeps the sign, so a negative result is
        // flipped here.
        if (random < 0) 
		{
            random *= -1;
        }
		
		String tmp = String.valueOf(random);
		
		if( tmp.length() < 10 )
		{
			for( int i = 0; i <= (10 - tmp.length()); i++ )
			{
				tmp = tmp + "9";
			}
		}
		
		return tmp;
   }
 
 public boolean isGetBanner()
 {
	return getBannerEnabled;
 }
 
 /**
  * item must be non-null, since equals is called on it.
  */
 public boolean isBannerItem(Item item)
 {
	 return item.equals(bannerItem);
 }

 /**
  * The image is cached after the first successful load; a failure returns null and leaves the
  * field null, so the next call tries again.
  */
 public Image getSplashImage() 
 { 
	try 
	{ 
		if( splashImage == null )
		{
			splashImage = Image.createImage("/src/goal724/120/logo.png"); 
		}
		
		return splashImage; 
	}
	catch (Exception e) 
	{ 
		return null; 
	} 
 }
 
 /**
  * Any decode or image error gives a blank 1×1 image, so callers always receive an image.
  */
 public Image decodeImage(String str)
 {
	try
	{
		byte[] imageBuffer = Base64.decode(str);
		return Image.createImage(imageBuffer, 0, imageBuffer.length);
	}
	catch( Exception e )
	{
		return Image.createImage(1, 1);
	}
 }
 
 public Displayable getDisplay()
 {
	 return display.getCurrent();
 }
 
 public String getTotalLoadedKBytes() 
 {  
	// Integer division drops the remainder, so 1536 bytes shows as "1 KB".
	long kb = http.totalBytes / 1024;
	return kb + " KB";   
     	
 }
 
 public String getPlatform()
 {
	return System.getProperty("microedition.platform");
 }
 
 public String getEncoding()
 {
	return System.getProperty("microedition.encoding");
 }
 
 /**
  * Reads the MIDlet-Version attribute, which is null if the descriptor lacks it.
  */
 public String getVersion()
 {
	return 	this.getAppProperty("MIDlet-Version");
 }
 
 /**
  * Replaces Turkish letters with their plain ASCII base letters and keeps every other character
  * unchanged, so "şüç" becomes "suc".
  */
 public String filterText(String str)
 {
	StringBuffer temp = new StringBuffer();
	
	 for( int i = 0; i < str.length(); i++ )
	 {
		 switch( str.charAt(i) )
		 {
			case 'ö':
				temp.append("o");
				break;
			case 'Ö':
				temp.append("O");
				break;
			case 'ü':
				temp.append("u");
				break;
			case 'Ü':
				temp.append("U");
				break;
			case 'Ğ':
				temp.append("G");
				break;
			case 'ğ':
				temp.append("g");
				break;
			case 'İ':
				temp.append("I");
				break;
			case 'ı':
				temp.append("i");
				break;
			case 'ş':
				temp.append("s");
				break;
			case 'Ş':
				temp.append("S");
				break;
			case 'ç':
				temp.append("c");
				break;
			case 'Ç':
				temp.append("C");
				break;
			default:
				temp.append( str.charAt(i) );
		 }
	 }
	 
	return temp.toString();
 }
 
 /**
  * Accepts only ASCII digits and letters; an empty string returns true because the loop never
  * runs.
  */
 public boolean isAlphaNumeric(String s)
 {
    boolean b = true;
    char [] allowed = s.toCharArray();
    for (int i=0; i<allowed.length; i++)
    {
        char temp = allowed[i];
        b = (temp >= '0' && temp <= '9') || (temp >= 'a' && temp <= 'z') || (temp >= 'A' && temp <= 'Z');
        if (b == false) return false;
    }

    return b; 
 }
 
 /**
  * Returns true only when "RIM" appears after the first character of the platform property; a
  * missing property gives false.
  */
 public boolean isBlackBerry()
 {
	String platform = this.getPlatform();
	
	if( platform == null )
	{
	   return false;
	}
	
	if( platform.indexOf("RIM") > 0 )
	{
		return true;
	}
	
	return false;
 }
 
 /**
  * Accepts KEY_NUM1, KEY_STAR or the raw code 113.
  */
 public boolean leftKeys(int keyCode)
 {
	 if(!( keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_STAR || keyCode == 113 ))
	 {
		 return false;
	 }
	 
	 return true;
 }
 
  /**
   * Accepts KEY_NUM3, KEY_POUND or the raw codes 111 and 112.
   */
  public boolean rightKeys(int keyCode)
  {
	 if(!( keyCode == Canvas.KEY_NUM3 || keyCode == Canvas.KEY_POUND || keyCode == 111 || keyCode == 112 ))
	 {
		 return false;
	 }
	 
	 return true;
  }
  
   /**
    * Uses the canvas's game-action mapping, so screen must exist before this is called.
    */
   public boolean centerKeys(int keyCode)
   {
	 if(!( screen.getGameAction(keyCode) == Canvas.FIRE || keyCode == Canvas.KEY_NUM5 || keyCode == 10 || keyCode == -8  ))
	 {
		 return false;
	 }
	 
	 return true;
   }
 
 /**
  * The platform calls this on first start and again on each resume; after initalize has begun, the
  * guard keeps the splash from returning.
  */
 public void startApp() 
 {
	 if( started ) return;
	 
	 splashScreen.show();
 }
 
 public void pauseApp() 
 {

 }

 /**
  * Saves settings first, then shuts down the auto refresher and shows the splash; saveSettings
  * does nothing on an empty store.
  */
 public void destroyApp(boolean unconditional) 
 {
	 saveSettings();
	 
	 update.shutdown();
	 
	 splashScreen.show();
 }
}
