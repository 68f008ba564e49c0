/*
 * Runs HTTP requests for the Sport midlet on a background thread and dispatches each JSON reply by
 * its integer "T" result type. Callers hand a form-encoded body to submit, which stores it and
 * sets pending. The worker loop polls that flag, posts the body, reads the reply (gunzipping when
 * the server reports gzip) and passes the parsed object to applyResult. Until a type -1 reply sets
 * direct, submit sends the midlet's version check in place of the caller's body and keeps that
 * body for resend. Some result types then request a banner, whose -6 reply is placed by lastCode.
 */
package unnamed;

import com.Sport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class NetworkTask extends Thread {
	private Sport midlet;
	/**
	 * The constructor starts this thread over this object, so run executes on it.
	 */
	private Thread worker;
	private JsonObject response;
	private String requestData;
	private String responseBody = "";
	private String lastPayload;
	private int resultCode;
	/**
	 * Type of the last reply that reached the end of applyResult; a -6 banner reply uses it to
	 * pick its screen.
	 */
	private int lastCode;
	/**
	 * Counts decoded characters, after decompression and byte remapping, not bytes on the wire.
	 */
	public long totalBytes = 0L;
	/**
	 * Written both by callers of submit and by the worker thread; volatile so each sees the
	 * other's update.
	 */
	public volatile boolean pending = false;
	private boolean failed = false;
	private boolean showWait = false;
	private boolean debug = false;
	/**
	 * Set by the first -1 reply and not cleared here.
	 */
	private boolean direct = false;
	private boolean noGzip = false;
	// Banner slot ids requested after the matching result types
	private String[] bannerSlots = { "896", "897", "898", "899", "900", "901", "902", "903", "904", "905" };

	public NetworkTask(Sport midlet) {
		this.midlet = midlet;
		this.debug = this.midlet.getAppProperty("DEV") != null;
		this.worker = new Thread(this);
		this.worker.start();
	}

	public final void submit(String data) {
		// A submit made while a request is in flight is dropped, not queued, and the caller gets
		// no signal.
		if (this.pending)
			return;
		// Until the server has answered once, the version check is sent first
		if (!this.direct) {
			// Only this branch updates lastPayload, so once direct is set, resend repeats the last
			// body stored before that.
			this.lastPayload = data;
			this.requestData = this.midlet.versionCheck();
		} else {
			this.requestData = data;
		}
		this.pending = true;
	}

	@Override
	public final void run() {
		while (true) {
			if (this.pending) {
				if (this.debug) {
					System.out.println(this.requestData);
				}
				if (this.showWait) {
					this.midlet.wait.showThenReturn(this.midlet.getDisplay());
				}
				System.gc();
				String errorMsg = Localizer.getLabel("HATA_GEN");
				try {
					Thread.sleep(128L);
					final HttpConnection conn = (HttpConnection) Connector.open("http://wap1.sportsfeed.example/service/");
					try {
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						conn.setRequestProperty("Content-Length", "" + this.requestData.length());
						conn.setRequestProperty("Content-Language", Localizer.language);
						if (!this.noGzip) {
							conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
						}
						final OutputStream os = conn.openOutputStream();
						try {
							os.write(this.requestData.getBytes());
						} finally {
							os.close();
						}
						if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
							final InputStream in = conn.openInputStream();
							try {
								// Only a gzip Content-Encoding is decompressed; any other reply,
								// deflate included, is read as is.
								if ("gzip".equals(conn.getEncoding())) {
									this.responseBody = readText(new GZIPInputStream(in));
								} else {
									this.responseBody = readText(in);
								}
							} finally {
								in.close();
							}
							final int bodyLen = this.responseBody.length();
							this.totalBytes += bodyLen;
							// An empty body counts as a failure, so applyResult is skipped.
							if (bodyLen > 0) {
								this.response = new JsonObject(this.responseBody);
								this.resultCode = this.response.getInt("T");
							} else {
								this.failed = true;
							}
							if (this.debug && this.resultCode != -6) {
								System.out.println(this.responseBody.length() + " " + this.responseBody);
							}
						} else {
							this.failed = true;
							errorMsg = errorMsg + " (" + conn.getResponseMessage() + ")";
						}
					} finally {
						conn.close();
					}
					// pending clears before applyResult runs, so a submit made while a result is
					// being applied is accepted.
					this.pending = false;
					if (!this.failed) {
						this.applyResult(this.resultCode);
					}
				} catch (DataException e) {
					this.failed = true;
					errorMsg = errorMsg + " " + e.toString();
				} catch (IOException e) {
					this.failed = true;
					errorMsg = Localizer.getLabel("HATA_APN");
				} catch (SecurityException e) {
					this.failed = true;
					errorMsg = Localizer.getLabel("HATA_BAG");
				} catch (InterruptedException e) {
					this.failed = true;
					errorMsg = errorMsg + " " + e.toString();
				} catch (NumberFormatException e) {
					// Retry without compression next time
					this.failed = true;
					this.noGzip = true;
				} catch (Exception e) {
					this.failed = true;
					errorMsg = errorMsg + " " + e.toString();
				} finally {
					// On any failure the flags reset so the next submit is accepted, and the
					// request is not retried. Debug mode shows request, body and error. Otherwise
					// the error is shown only when the results screen is not current.
					if (this.failed) {
						this.midlet.beep();
						this.failed = false;
						this.pending = false;
						if (this.debug) {
							this.midlet.message.showMessage(this.requestData + "\n" + this.responseBody + " "
									+ this.responseBody.length() + "\n" + errorMsg, this.midlet.menuCanvas);
						} else if (!this.midlet.getDisplay().equals(this.midlet.results)) {
							this.midlet.message.showMessage(errorMsg, this.midlet.menuCanvas);
						}
					}
				}
			}
			// A submitted request waits up to 500 ms before it is sent; an interrupt here is
			// printed and the loop goes on.
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dispatches a parsed reply by result type to the matching midlet setter or screen, then
	 * records the type in lastCode and, for types that carry a banner slot, requests one. A null
	 * banner and the survey statuses other than 0 return early and skip both steps.
	 */
	private void applyResult(final int resultType) throws Exception {
		if (resultType == -6) {
			this.midlet.setBannerItem(this.response);
			if (this.midlet.bannerItem == null)
				return;
			// Game list types 0 to 3 show the results screen and set the banner on it directly;
			// the other types add it to their own screen. A -6 reply then sets lastCode to -6, so
			// another banner reply before the next data reply matches no branch.
			if (this.lastCode >= 0 && this.lastCode <= 3) {
				this.midlet.screen.show(this.midlet.results);
				this.midlet.results.setBanner(this.midlet.bannerItem.content, this.midlet.bannerItem.getLink());
			} else if (this.lastCode == 4) {
				this.midlet.addBanner(this.midlet.gameResults);
			} else if (this.lastCode == 6) {
				this.midlet.addBanner(this.midlet.standings);
			} else if (this.lastCode == 7) {
				this.midlet.addBanner(this.midlet.fixtures);
			} else if (this.lastCode == 10 || this.lastCode == 23) {
				this.midlet.addBanner(this.midlet.compare);
			} else if (this.lastCode == 17) {
				this.midlet.addBanner(this.midlet.teamDetails);
			} else if (this.lastCode == 26) {
				this.midlet.addBanner(this.midlet.forumForm);
			} else if (this.lastCode == 29) {
				this.midlet.addBanner(this.midlet.news);
			} else if (this.lastCode == 30) {
				this.midlet.addBanner(this.midlet.tvGuide);
			} else if (this.lastCode == 31) {
				this.midlet.addBanner(this.midlet.survey);
			}
		} else if (resultType == -5) {
			this.midlet.setLeague(this.response.getArray("L"));
		} else if (resultType == -4) {
			this.midlet.setGroups(this.response.getArray("G"));
		} else if (resultType == -3) {
			String resultMsg = Localizer.getLabel("UYG_GON");
			// A negative S keeps the user's input and shows the failure label; otherwise the input
			// is cleared.
			if (this.response.getInt("S") < 0) {
				resultMsg = Localizer.getLabel("HATA_GEN");
			} else {
				this.midlet.appSend.clearInput();
			}
			this.midlet.message.showMessage(resultMsg, this.midlet.menuCanvas);
		} else if (resultType == -2) {
			String resultMsg = Localizer.getLabel("MES_ONR");
			if (this.response.getInt("S") < 0) {
				resultMsg = Localizer.getLabel("HATA_ONR");
			} else {
				this.midlet.adviceTxt.clear();
			}
			this.midlet.message.showMessage(resultMsg, this.midlet.menuCanvas);
		} else if (resultType == -1) {
			// Because direct stays set, later submits go out unchanged. A non-empty l opens t and
			// l through LinkOpener, and an empty one resends through the midlet's http object.
			this.direct = true;
			final String redirectUrl = this.response.getString("t");
			final String redirectParam = this.response.getString("l");
			this.response.getInt("i");
			if (redirectParam.length() > 0) {
				new LinkOpener(this.midlet).open(redirectUrl, redirectParam);
			} else {
				this.midlet.http.resend();
			}
		} else if (resultType >= 0 && resultType <= 3) {
			this.midlet.setGames(this.response, resultType);
		} else if (resultType == 4) {
			this.midlet.setGameResult(this.response, resultType);
		} else if (resultType == 5) {
			this.midlet.update.handleStatus(this.response.getInt("S"));
		} else if (resultType == 6) {
			this.midlet.setStandings(this.response);
		} else if (resultType == 7) {
			this.midlet.setFixtures(this.response);
		} else if (resultType == 8) {
			this.midlet.setSeasons(this.response.getArray("S"));
		} else if (resultType == 9) {
			this.midlet.setWeeks(this.response.getArray("W"));
		} else if (resultType == 10 || resultType == 23) {
			this.midlet.setLastGames(this.response);
		} else if (resultType == 11) {
			this.midlet.setLeagueStatus(this.response);
		} else if (resultType == 12 || resultType == 24) {
			this.midlet.setLastBetween(this.response.getArray("LGB"));
		} else if (resultType == 13) {
			this.midlet.setLeagueForm(this.response);
		} else if (resultType == 14) {
			this.midlet.setLeagueSubTop(this.response);
		} else if (resultType == 15) {
			this.midlet.setLeagueGoalDiff(this.response);
		} else if (resultType == 16) {
			this.midlet.setLeagueFHGR(this.response);
		} else if (resultType == 17) {
			this.midlet.setTeamLastGames(this.response, false);
		} else if (resultType == 18) {
			this.midlet.setTeamLeagueStatus(this.response);
		} else if (resultType == 19) {
			this.midlet.setTeamLeagueForm(this.response);
		} else if (resultType == 20) {
			this.midlet.setTeamLeagueSubTop(this.response);
		} else if (resultType == 21) {
			this.midlet.setTeamLeagueGoalDiff(this.response);
		} else if (resultType == 22) {
			this.midlet.setTeamLeagueFHGR(this.response);
		} else if (resultType == 25) {
			this.midlet.setLeagueFormB(this.response);
		} else if (resultType == 26) {
			this.midlet.setForum(this.response);
		} else if (resultType == 27) {
			// Any t other than 1 is a failure shown over the forum login; 1 clears the text and
			// reloads the forum form.
			final int status = this.response.getInt("t");
			if (status != 1) {
				this.midlet.message.showMessage(Localizer.getLabel("HATA_FOR"), this.midlet.forumLogin);
			} else {
				this.midlet.forumText.setString("");
				this.midlet.forumForm.reload();
			}
		} else if (resultType == 28) {
			this.midlet.setTeamLastGames(this.response, true);
		} else if (resultType == 29) {
			this.midlet.setNews(this.response.getArray("N"), this.response.getInt("n"), this.response.getInt("s"),
					this.response.getInt("t") < 0);
		} else if (resultType == 30) {
			this.midlet.setTvGuide(this.response.getArray("P"));
		} else if (resultType == 31) {
			this.midlet.survey.showSurveyResults(this.response.getArray("S"), this.response.getInt("s"), this.response.getInt("n"));
		} else if (resultType == 32) {
			// Status below 0, 1, 2 and 3 return early, while 0 falls through to the banner step.
			// With 0, a set showResult flag is cleared and results are shown once instead of the
			// survey.
			final int status = this.response.getInt("s");
			if (status < 0) {
				this.midlet.message.showMessage(Localizer.getLabel("HATA_ANK"), this.midlet.survey);
				return;
			}
			if (status == 0) {
				if (this.midlet.surveyForm == null)
					this.midlet.surveyForm = new SurveyForm2(this.midlet);
				if (this.midlet.survey.showResult) {
					this.midlet.survey.showResult = false;
					this.midlet.surveyResult.setResults(this.response, true);
				} else {
					this.midlet.surveyForm.showSurvey(this.response, status);
				}
			} else if (status == 1) {
				if (this.midlet.survey.fromGameResults) {
					this.midlet.survey.returnScreen = this.midlet.gameResults;
				} else {
					this.midlet.survey.returnScreen = this.midlet.survey;
				}
				this.midlet.surveyResult.setResults(this.response, false);
				this.midlet.message.showMessage(Localizer.getLabel("ANK_MES"), this.midlet.surveyResult);
				return;
			} else if (status == 2) {
				this.midlet.message.showMessage(Localizer.getLabel("ANK_UYAR"), this.midlet.surveyResult);
				return;
			} else if (status == 3) {
				// The selection is reset only when surveyResult is first created here.
				if (this.midlet.surveyResult == null) {
					this.midlet.surveyResult = new SurveyResultForm(this.midlet);
					this.midlet.survey.resetSelection();
				}
				this.midlet.surveyResult.setResults(this.response, true);
				return;
			}
		}
		this.lastCode = resultType;
		// Each type maps to a fixed bannerSlots index matching the -6 dispatch above: type 7
		// requests index 3, and its banner reply lands on fixtures because lastCode is 7. Types 0
		// to 3 ask only when isGetBanner is true.
		if (resultType >= 0 && resultType <= 3 && this.midlet.isGetBanner()) {
			this.midlet.setGetBanner();
			this.fetchBanner(this.bannerSlots[0]);
		} else if (resultType == 4) {
			this.fetchBanner(this.bannerSlots[1]);
		} else if (resultType == 6) {
			this.fetchBanner(this.bannerSlots[2]);
		} else if (resultType == 7) {
			this.fetchBanner(this.bannerSlots[3]);
		} else if (resultType == 10 || resultType == 23) {
			this.fetchBanner(this.bannerSlots[4]);
		} else if (resultType == 17) {
			this.fetchBanner(this.bannerSlots[5]);
		} else if (resultType == 26) {
			this.fetchBanner(this.bannerSlots[6]);
		} else if (resultType == 29) {
			if (!this.midlet.isBannerItem(this.midlet.news.get(0)))
				this.fetchBanner(this.bannerSlots[7]);
		} else if (resultType == 30) {
			this.fetchBanner(this.bannerSlots[8]);
		} else if (resultType == 31) {
			this.fetchBanner(this.bannerSlots[9]);
		}
		// The early returns above skip this, so their reply stays referenced until the next one
		// replaces it.
		this.response = null;
	}

	private void fetchBanner(final String slot) {
		this.midlet.getBanner(slot);
	}

	public final void toggleWait() {
		// Flips rather than sets, so two calls cancel out; run reads the flag but does not clear
		// it.
		this.showWait = !this.showWait;
	}

	/**
	 * Clears the wait screen flag that toggleWait set, once the wait screen is up or when a request
	 * is sent without it.
	 */
	public final void reset() {
		this.showWait = false;
	}

	public final void resend() {
		// Goes through submit, so it is ignored while a request is pending and still swapped for
		// the version check if direct is false.
		this.submit(this.lastPayload);
	}

	// Maps Turkish single-byte characters to their Unicode equivalents
	private static String readText(java.io.InputStream is) throws java.io.IOException {
		// Reads one byte at a time to end of stream; every byte outside the switch becomes the
		// char with the same value, so 65 becomes 'A'.
		final StringBuffer sb = new StringBuffer();
		int ci;
		while ((ci = is.read()) != -1) {
			switch (ci) {
				case 208: sb.append("\u011e"); break;
				case 220: sb.append("\u00dc"); break;
				case 221: sb.append("\u0130"); break;
				case 222: sb.append("\u015e"); break;
				case 240: sb.append("\u011f"); break;
				case 252: sb.append("\u00fc"); break;
				case 253: sb.append("\u0131"); break;
				case 254: sb.append("\u015f"); break;
				default:  sb.append((char) ci);
			}
		}
		return sb.toString();
	}
}
