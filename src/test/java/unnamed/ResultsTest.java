package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import feed.FeedServer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * Live results, paging, result-type tabs, auto refresh and the goal sound. The stand-in's
 * match 1001 rises from 0-0 to 1-0 after its first games reply. The emulator plays no sound here
 * (its createPlayer gives a silent player even with no file, and AlertType.playSound does nothing),
 * so the goal is seen by its vibration: the emulator's device is wrapped to count vibrate calls
 * (only SoundPlayer vibrates, on every goal, sound option on or off).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ResultsTest extends EmulatorTest {

	private static volatile int vibrations;

	@BeforeClass
	public static void accept() throws Exception {
		acceptTerms();
		Field device = DeviceFactory.class.getDeclaredField("device");
		device.setAccessible(true);
		final Object real = device.get(null);
		device.set(null, Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] { Device.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getName().equals("vibrate")) {
					vibrations++;
				}
				return method.invoke(real, args);
			}
		}));
	}

	@Test
	public void a_theResultsTabChecksTheVersionThenShowsTheFirstPageSilently() throws Exception {
		openTab(0);
		waitForScreen(sport.results);
		waitForGames("1001 1002 1003 1004 1005");
		assertEquals(Boolean.TRUE, field(sport.http, "direct"));
		assertEquals(1, sport.results.pageInfo.page);
		assertEquals(2, sport.results.pageInfo.pageSize);
		assertEquals(0, vibrations);
		settle();
	}

	/** 1001 rises while page 2 is shown, so back on page 1 it was not in the previous poll: no sound. */
	@Test
	public void b_pagingShowsTheNextPageAndAGoalOutsideThePreviousPollIsSilent() throws Exception {
		sport.results.pageInfo.keyPressed(Canvas.KEY_NUM3);
		waitForGames("1006 1007 1008 1009 1010");
		assertEquals(2, sport.results.pageInfo.page);
		sport.results.pageInfo.keyPressed(Canvas.KEY_NUM1);
		waitForGames("1001 1002 1003 1004 1005");
		assertEquals("1", game(1001).homeScore);
		assertTrue(game(1001).homeUpdated);
		settle();
		assertEquals(0, vibrations);
	}

	@Test
	public void c_aTabReloadsTheGamesOfItsType() throws Exception {
		// Fresh stand-in data: 1001 is back at 0-0 and rises after this tab's reply.
		FeedServer.start(Integer.parseInt(System.getProperty("http.proxyPort")));
		sport.results.commandAction(((Command[]) field(sport.results, "tabCommands"))[1], sport.results);
		waitForGames("1001 1002 1006 1010");
		assertEquals(Localizer.getLabel("CANLI"), sport.results.getTitle());
		assertEquals("0", game(1001).homeScore);
		settle();
	}

	@Test
	public void d_theRefreshReloadsOnAChangeAndAGoalBeepsAndVibrates() throws Exception {
		poll();
		waitFor("the goal", new Condition() {
			public boolean holds() {
				return vibrations == 1;
			}
		});
		settle();
		assertEquals("1", game(1001).homeScore);
		// No change now: the status 5 reply is the last one and nothing sounds.
		poll();
		waitFor("the refresh reply", new Condition() {
			public boolean holds() throws Exception {
				return field(sport.http, "lastCode").equals(Integer.valueOf(5));
			}
		});
		settle();
		assertEquals(Integer.valueOf(5), field(sport.http, "lastCode"));
		assertEquals(1, vibrations);
	}

	/** Wakes the refresher from its 30 s sleep, so it polls now. */
	private static void poll() throws Exception {
		((Thread) field(sport.update, "worker")).interrupt();
	}

	private static GameData game(int matchId) throws Exception {
		for (int i = 0; i < sport.results.size(); i++) {
			if (sport.results.get(i).getClass().getSimpleName().equals("GameRow")
					&& ((GameData) field(sport.results.get(i), "game")).matchId == matchId) {
				return (GameData) field(sport.results.get(i), "game");
			}
		}
		return null;
	}
}
