package ir.bellenor.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkOpeningTest {
	Activity a;

	@Before
	public void setUp() {
		a = Robolectric.setupActivity(Activity.class);
	}

	void install(String pn) {
		PackageInfo info = new PackageInfo();
		info.packageName = pn;
		info.versionCode = 1;
		shadowOf(a.getPackageManager()).installPackage(info);
	}

	Intent open(String link) {
		AdUtils.openLink(a, link);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void eachLinkFormStartsItsIntent() {
		assertEquals("http://x.ir/a", open("http://x.ir/a").getDataString());
		assertEquals("http://x.ir/b", open("site:http://x.ir/b").getDataString());
		assertEquals("http://cafebazaar.ir/developer/dev", open("other:dev").getDataString());
		assertEquals("http://cafebazaar.ir/app/com.r/?l=fa", open("rate:com.r").getDataString());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("showStartUp", true));
		Intent call = open("call:0912");
		assertEquals(Intent.ACTION_DIAL + " tel:0912", call.getAction() + " " + call.getDataString());
		Intent sms = open("sms:0912body:Hi there");
		assertEquals("vnd.android-dir/mms-sms 0912 Hi there", sms.getType() + " " + sms.getStringExtra("address") + " " + sms.getStringExtra("sms_body"));
		Intent mail = open("email:a@b.irbody:Textsubject:Subj").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("a@b.ir", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Subj Text", mail.getStringExtra(Intent.EXTRA_SUBJECT) + " " + mail.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(open("intent:geo:1,2intent_pn:com.mapspn_check:1"));
		assertNull(open("intent:geo:1,2intent_pn:com.mapspn_check:0").getPackage());
		install("com.maps");
		assertEquals("com.maps geo:1,2", open("intent:geo:1,2intent_pn:com.mapspn_check:1").getPackage() + " " + "geo:1,2");

		install("com.farsitel.bazaar");
		install("com.r");
		Intent bare = open("com.x");
		assertEquals("com.farsitel.bazaar bazaar://details?id=com.x", bare.getPackage() + " " + bare.getDataString());
		assertEquals("bazaar://collection?slug=by_author&aid=dev", open("other:dev").getDataString());
		Intent rate = open("rate:com.r");
		assertEquals(Intent.ACTION_EDIT + " bazaar://details?id=com.r", rate.getAction() + " " + rate.getDataString());
		AdUtils.rateApp(a);
		assertEquals("bazaar://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
		AdUtils.openDeveloperPage(a, "dev");
		assertEquals("bazaar://collection?slug=by_author&aid=dev", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void otherStoresBuildTheirOwnLinks() {
		String[] expected = {"http://myket.ir/app/com.x?refId=site", "http://cando.asr24.com/app.jsp?package=com.x",
				"http://www.plazza.ir/app/com.x", "http://iranapps.ir/app/com.x", "http://iranapps.ir/user/dev",
				"myket://comment/#Intent;scheme=comment;package=com.r;refId=app;end", "cando://leave-review?id=com.r",
				"http://www.plazza.ir/app/com.r", "iranapps://app/com.r?a=comment&r=5"};
		AdUtils.openMyketLink(a, "com.x");
		AdUtils.openCandoLink(a, "com.x");
		AdUtils.openPlazzaLink(a, "com.x");
		AdUtils.openIranAppsLink(a, "com.x");
		AdUtils.openIranAppsLink(a, "other:dev");
		for (String pn : new String[] {"ir.mservices.market", "com.ada.market", "ir.tgbs.android.iranapp", "com.r"})
			install(pn);
		AdUtils.openMyketLink(a, "rate:com.r");
		AdUtils.openCandoLink(a, "rate:com.r");
		AdUtils.openPlazzaLink(a, "rate:com.r");
		AdUtils.openIranAppsLink(a, "rate:com.r");
		// the last started comes first
		for (int i = expected.length - 1; i >= 0; i--)
			assertEquals(expected[i], shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void linksWhoseAppIsMissingOpenInTheBrowserOrNothing() {
		shadowOf(a.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("com.browser", "com.browser.Main");
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);
		assertNull(open("intent:geo:1,2intent_pn:com.mapspn_check:2"));

		AdUtils.openMyketLink(a, "com.x");
		AdUtils.openCandoLink(a, "com.x");
		AdUtils.openPlazzaLink(a, "com.x");
		assertEquals("http://www.plazza.ir/app/com.x", shadowOf(a).getNextStartedActivity().getDataString());
		assertEquals("http://cando.asr24.com/app.jsp?package=com.x", shadowOf(a).getNextStartedActivity().getDataString());
		assertEquals("http://myket.ir/app/com.x?refId=site", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void telegramLinksGoToTheFirstInstalledListedApp() {
		PreferenceManager.getDefaultSharedPreferences(a).edit().putString("t_white", "http://h/w/1")
				.putString("t_white_c", "org.w.a\norg.w.b").putString("t_black_c", "org.b.x org.b.x.Main n @Int_5 s v").commit();
		install("org.w.b");
		install("org.b.x");
		Intent white = open("site:https://t.me/chan");
		assertEquals("org.w.b https://t.me/chan", white.getPackage() + " " + white.getDataString());

		PreferenceManager.getDefaultSharedPreferences(a).edit().putString("t_white", "http://h/w/0").commit();
		Intent black = open("https://t.me/chan");
		assertEquals("org.b.x.Main https://t.me/chan", black.getComponent().getClassName() + " " + black.getDataString());
		assertEquals(5, black.getIntExtra("n", 0));
		assertEquals("v", black.getStringExtra("s"));

		// no listed app installed: the link opens as a plain link
		PreferenceManager.getDefaultSharedPreferences(a).edit().putString("t_black_c", "").putString("t_white_c", "").commit();
		assertEquals("https://t.me/chan", open("https://t.me/chan").getDataString());
	}
}
