/*
 * Drives the app's screens in Robolectric. The launch test opens the launcher intent and times
 * each hand-off: the logo moves on at 3000 ms and the splash at 6000 ms, and MainActivity's
 * signature check then ends the app, which the installed security manager turns into Exit. The
 * other tests use behindTheCheck, which lets create fail at the check and then runs
 * CordovaActivity's own onCreate and page load on the activity. Those tests then check the page,
 * the analytics reports, the banner and the interstitial. The static opened time links open and
 * after, so after must follow the open of the same screen.
 */
package jp.galnenor.BT1A;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.Signature;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.midatec.logo;
import java.lang.invoke.*;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import jp.galnenor.BT1A.pj.R;
import org.apache.cordova.CordovaActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/** The start as a launcher runs it (jobs 1-3); jobs 4-7 behind the signature check. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static class Exit extends SecurityException {}

	/**
	 * Uptime in ms at which open last began building a screen. after measures its delays from this
	 * value.
	 */
	static long opened;
	Context app = RuntimeEnvironment.getApplication();

	/** Another signature; Exit stands for the process ending. */
	@Before
	public void otherSignature() {
		// Puts in a signature that differs from the app's own, so the check in MainActivity fails.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("00")};
		System.setSecurityManager(new SecurityManager() {
			// Allows every other permission, so the runner keeps working with this manager
			// installed.
			public void checkPermission(Permission permission) {}

			public void checkExit(int status) {
				// System.exit passes through checkExit, so throwing here unwinds to the caller
				// instead of stopping the JVM.
				throw new Exit();
			}
		});
	}

	@After
	public void allowExit() {
		// Puts back the default manager, so exits after the test behave normally.
		System.setSecurityManager(null);
	}

	@Test
	public void launch() throws Exception {
		Activity logo = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The default portrait configuration shows pj0. The landscape test below expects pj1.
		assertEquals(R.drawable.pj0, picture(logo));
		Activity start = open(after(logo, 3000));
		assertTrue(logo.isFinishing());
		System.out.println("Splash: " + ((TextView) content(start).getChildAt(0)).getText());
		Intent main = after(start, 6000);
		assertTrue(start.isFinishing());
		// With the foreign signature, setting up MainActivity ends in Exit.
		assertThrows(Exit.class, () -> open(main));
		System.out.println("The signature check ended the app.");
	}

	@Test
	@Config(qualifiers = "land")
	public void logoShowsPj1InLandscapeAndIgnoresBack() {
		Activity logo = Robolectric.buildActivity(logo.class).setup().get();
		assertEquals(R.drawable.pj1, picture(logo));
		// A full back press (down, then up) must leave the logo screen running.
		logo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		logo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(logo.isFinishing());
	}

	@Test
	public void cordovaLoadsTheGamePage() throws Throwable {
		// The Cordova WebView is the first child of the content view.
		WebView web = (WebView) content(behindTheCheck().get()).getChildAt(0);
		assertEquals("https://localhost/index.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void resumeAndPauseAreReported() throws Throwable {
		behindTheCheck().resume().pause();
		// Matches the text the stub writes: the event, the activity class, then the key, channel
		// and encrypt flag that MainActivity set.
		String screen = " jp.galnenor.BT1A.MainActivity appkey=YOUR_UMENG_APP_KEY channel=战斗矿车 encrypt=true";
		assertEquals(List.of("resume" + screen, "pause" + screen),
				ShadowLog.getLogsForTag("MobclickAgent").stream().map(log -> log.msg).toList());
	}

	@Test
	public void closedBannerComesBackFiveMinutesLater() throws Throwable {
		ActivityController<MainActivity> controller = behindTheCheck().resume();
		MainActivity main = controller.get();
		LinearLayout banner = main.adlayout;
		ImageView close = (ImageView) content(main).getChildAt(content(main).getChildCount() - 1);
		// A pause and resume must keep the same banner layout and must not add a second ad.
		controller.pause().resume();
		assertSame(banner, main.adlayout);
		assertEquals(1, banner.getChildCount());
		close.performClick();
		assertEquals(0, banner.getChildCount());
		assertEquals(View.INVISIBLE, close.getVisibility());
		// After 299 s the same layout is still in place. One more second must bring a banner with
		// one ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
		assertSame(banner, main.adlayout);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, main.adlayout.getChildCount());
	}

	@Test
	public void interstitialShowsOnEachResumeAfterAPause() throws Throwable {
		ActivityController<MainActivity> controller = behindTheCheck().resume();
		assertNull(ShadowDialog.getLatestDialog());
		controller.pause().resume();
		Dialog interstitial = ShadowDialog.getLatestDialog();
		interstitial.dismiss();
		// Runs the queued dismissal callbacks before the next pause.
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().resume();
		assertNotSame(interstitial, ShadowDialog.getLatestDialog());
	}

	/** KTInit, whose check ends the app, then the steps that onCreate takes after it. */
	static ActivityController<MainActivity> behindTheCheck() throws Throwable {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// Create runs MainActivity.onCreate, which stops at the check.
		assertThrows(Exit.class, controller::create);
		// A private lookup lets findSpecial call the superclass onCreate directly, skipping
		// MainActivity's override.
		MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(MainActivity.class, MethodHandles.lookup());
		lookup.findSpecial(CordovaActivity.class, "onCreate", MethodType.methodType(void.class, Bundle.class),
				MainActivity.class).invoke(controller.get(), (Bundle) null);
		controller.get().loadUrl((String) lookup.findGetter(CordovaActivity.class, "launchUrl", String.class)
				.invoke(controller.get()));
		return controller.start();
	}

	static Activity open(Intent intent) throws Exception {
		String screen = intent.getComponent().getClassName();
		System.out.println("Screen: " + screen);
		// Recorded before setup, so the delays also count the time spent creating the screen.
		opened = SystemClock.uptimeMillis();
		return Robolectric.buildActivity((Class<Activity>) Class.forName(screen), intent).setup().get();
	}

	/** The activity that the screen starts ms after it opened, and none before. */
	static Intent after(Activity screen, long ms) {
		// Idles to 1 ms short of the deadline. For example, with opened=1000, ms=3000 and
		// now=1000, it idles 2999 ms, and the next 1 ms reaches 4000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + ms - 1 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(screen).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		// Returns null if nothing started at the deadline.
		return shadowOf(screen).getNextStartedActivity();
	}

	static int picture(Activity logo) {
		View picture = ((ViewGroup) content(logo).getChildAt(0)).getChildAt(0);
		// Gives the drawable resource the background was inflated from, so it can be compared with
		// R.drawable ids.
		return shadowOf(picture.getBackground()).getCreatedFromResId();
	}

	static ViewGroup content(Activity screen) {
		return screen.findViewById(android.R.id.content);
	}
}
