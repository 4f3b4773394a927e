/*
 * Reports ad views and clicks to a remote endpoint, opens store, web, dial, SMS, email and deep
 * links through Android intents, and answers questions about installed packages and connectivity.
 * Link routing runs through openLink. Links that isTelegramLink matches first try openInListedApp,
 * which reads package lists from default SharedPreferences. Every other link goes to the "intent:"
 * parser or to a store-specific open*Link method, chosen by comparing the literal "bazaar" with
 * each store name. Shared state lives in default SharedPreferences (install_time, user_agent,
 * showStartUp, ShowInstalled and the t_ keys) and in the app-private "myAds" database, and many
 * failures are swallowed without telling the caller.
 */
package ir.bellenor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import ir.quabetra.ArrayResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Holds no fields; every member is static and works only through the Context and strings passed
 * in, so calls need no set-up order.
 */
public class AdUtils {
    /**
     * Looks up the package's PackageInfo with no flags and returns its versionCode. An unknown
     * package or any other exception leaves the result at 0, so 0 means either not installed or
     * not readable.
     */
    public static int getVersionCode(Context context, String app_package) {
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(app_package, 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * Builds the server root by passing a fixed encoded string to Base64Decoder.decode and
     * wrapping the bytes with the platform default charset; sendViewEvent appends its endpoint
     * path to this value.
     */
    public static String getBaseUrl() {
        String um = new String(Base64Decoder.decode("aHR0cDovL2FuZHJvaWRhZHMuaXI="));
        return um;
    }

    /**
     * Lowers the rc column by one in the named table of the app-private "myAds" database, for rows
     * whose pn matches. The table name is concatenated into the statement, so it must name an
     * existing table there, while pn is bound as a parameter. No matching row is a no-op, and rc
     * is not clamped.
     */
    public static void decrementCount(Context context, String pn, String tableName) {
        // openOrCreateDatabase creates an empty "myAds" file when none exists, and the update then
        // fails with an SQLiteException because the table is missing.
        SQLiteDatabase myAdsDB1 = context.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
        try {
            myAdsDB1.execSQL("update " + tableName + " set rc=rc-1 where pn=?;", new Object[]{pn});
        } finally {
            myAdsDB1.close();
        }
    }

    /**
     * Fires an asynchronous report request. A url of "1" builds the report URL from getBaseUrl,
     * buildQueryParams and the type, source package and event. "" or "0" sends nothing, and any
     * other value is requested as given.
     */
    public static void sendViewEvent(Context c, String url, String from, String type, String event, boolean isClick) {
        try {
            String url2 = url;
            if (url.equals("1")) {
                String baseUrl = AdUtils.getBaseUrl() + "/adview/send.php";
                // Example: type "Banner", from "com.x" and event "show" append
                // &type=banner&pn0=com.x&event0=show after buildQueryParams, whose output already
                // starts with '?'. No value is URL-encoded.
                url2 = baseUrl + AdUtils.buildQueryParams(c) + "&type=" + type.toLowerCase(Locale.US)
                        + "&pn0=" + from + "&event0=" + event;
                if (isClick)
                    url2 = url2 + "&click=true";
            }
            // The host test reads the original url, not url2, so a "1" report goes through
            // HttpRequestTask. Only caller-supplied URLs containing the checked host string use
            // DownloadLinkTask.
            if (!url.equals("") && !url.equals("0")) {
                if (url.contains("picofile.com"))
                    new DownloadLinkTask(c, "view_click").execute(url2);
                else
                    new HttpRequestTask(c, "view_click").execute(url2);
            }
        } catch (Exception e) {
            // A null url or type ends here as a NullPointerException, so the report is dropped,
            // leaving only the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * True when the store package com.farsitel.bazaar reports a nonzero versionCode through
     * isAppInstalled.
     */
    public static boolean isBazaarInstalled(Context c) {
        return isAppInstalled(c, "com.farsitel.bazaar");
    }

    private static boolean isTelegramLink(String url) {
        // Lower-cases the URL with Locale.US and accepts it when it contains one of three marker
        // substrings or fully matches the regex. The regex needs t.me to be the whole text or to
        // follow a '/' or '.', and to be followed by nothing or by '/'. So text ending in
        // "/t.me/x" or ".t.me" matches, while "at.me/x" does not.
        return url.toLowerCase(Locale.US).contains("telegram")
                || url.toLowerCase(Locale.US).matches("(.*[/.])?t\\.me(/.*)?")
                || url.toLowerCase(Locale.US).contains("joinchat")
                || url.toLowerCase(Locale.US).contains("join?invite");
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            // Scans every network that ConnectivityManager reports and answers true on the first
            // one in the CONNECTED state. A missing service, a null array or any exception yields
            // false.
            final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivityManager != null) {
                NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Installation is inferred from a nonzero versionCode. A NameNotFoundException or any other
     * failure leaves versionCode at 0, so the package is reported absent. A package whose
     * versionCode really is 0 is also reported absent.
     */
    public static boolean isAppInstalled(Context c, String packageName) {
        PackageInfo pInfo = null;
        int versionCode = 0;
        try {
            pInfo = c.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
        }

        if (versionCode != 0) {
            return true;
        }
        return false;
    }

    // Each line: "<package> [<activity>] [<key> <value>]..."; values may carry an @Int_, @Bool_ or @Long_ prefix.
    private static boolean launchFirstInstalledApp(Context c, String link, String packages) {
        // Returns true as soon as one listed package is installed and its activity has been
        // started. An empty list, or one with no installed package, returns false. Lines are tried
        // top to bottom, so their order sets priority.
        boolean result = false;
        if (!packages.equals("")) {
            // split drops trailing empty strings. A blank line in the middle becomes an empty
            // package name, which isAppInstalled rejects.
            String[] packageNamesList = packages.split("\n");
            for (int j = 0; j < packageNamesList.length; j++) {
                String indexPackageName = packageNamesList[j].trim();
                String packageName = "";
                // Only the first space-separated token names the package; the rest of the line is
                // read only after that package is found installed.
                if (indexPackageName.contains(" "))
                    packageName = indexPackageName.substring(0, indexPackageName.indexOf(" ")).trim();
                else
                    packageName = indexPackageName.trim();
                boolean isInstalled = isAppInstalled(c, packageName);
                if (isInstalled) {
                    result = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The extra key comes from decoding a fixed encoded string, and the target
                    // package name is stored under it on the intent.
                    String appIdKey = new String(Base64Decoder.decode("Y29tLmFuZHJvaWQuYnJvd3Nlci5hcHBsaWNhdGlvbl9pZA=="));
                    intent.putExtra(appIdKey, packageName);

                    // The literal "null" is a sentinel: resolveClassName replaces it with
                    // findLaunchActivity's result when the line names no activity.
                    String activityName = "null";
                    ArrayList<String> extraKeys = new ArrayList<String>();
                    ArrayList<String> extraValues = new ArrayList<String>();
                    if (indexPackageName.contains(" ")) {
                        // Example: "com.a.b Main k1 v1 k2 @Int_5" gives position 0 (package,
                        // skipped), position 1 (activity "Main"), keys at even positions 2 and 4,
                        // and values at odd positions 3 and 5. The split is on single spaces, so
                        // two adjacent spaces produce an empty part that shifts every later
                        // position.
                        String[] packageParts = indexPackageName.split(" ");
                        packageName = indexPackageName.substring(0, indexPackageName.indexOf(" ")).trim();
                        for (int k = 0; k < packageParts.length; k++) {
                            String part = packageParts[k].trim();
                            switch (k) {
                                case 0:
                                    break;
                                case 1:
                                    activityName = part;
                                    break;
                                default:
                                    // Keys and values are paired by order of appearance, so the
                                    // key at position 2 goes with the value at position 3, and so
                                    // on.
                                    if (k % 2 == 0)
                                        extraKeys.add(part);
                                    else if (k % 2 == 1)
                                        extraValues.add(part);
                            }
                        }
                    } else
                        packageName = indexPackageName.trim();
                    // Extras are added only when there is at least one key and every key has a
                    // value. A line with a dangling key, such as "pkg Act k1 v1 k2", adds no
                    // extras at all.
                    if (extraKeys.size() != 0 && extraKeys.size() == extraValues.size()) {
                        for (int ii = 0; ii < extraKeys.size(); ii++) {
                            String strValue = extraValues.get(ii);

                            // Typed values: "@Int_5" becomes int 5, "@Long_7" becomes long 7,
                            // "@Bool_true" becomes boolean true, and anything else stays a String.
                            // replace removes every occurrence of the prefix. A malformed number
                            // throws NumberFormatException, which neither this method nor
                            // openInListedApp catches.
                            if (strValue.startsWith("@Int_")) {
                                strValue = strValue.replace("@Int_", "");
                                int i = Integer.parseInt(strValue);
                                intent.putExtra(extraKeys.get(ii), i);
                            } else if (strValue.startsWith("@Bool_")) {
                                strValue = strValue.replace("@Bool_", "");
                                // Boolean.parseBoolean never throws; any text other than a
                                // case-insensitive "true" gives false.
                                boolean b = Boolean.parseBoolean(strValue);
                                intent.putExtra(extraKeys.get(ii), b);
                            } else if (strValue.startsWith("@Long_")) {
                                strValue = strValue.replace("@Long_", "");
                                long l = Long.parseLong(strValue);
                                intent.putExtra(extraKeys.get(ii), l);
                            } else {
                                intent.putExtra(extraKeys.get(ii), extraValues.get(ii));
                            }
                        }
                    }

                    // An explicit component is set, so the intent goes straight to that class in
                    // that package. If the class does not exist, startActivity throws
                    // ActivityNotFoundException, which reaches the caller.
                    activityName = resolveClassName(c, activityName, packageName);
                    intent.setClassName(packageName, activityName);
                    // replace strips every occurrence of "site:", not only a leading one.
                    if (link.startsWith("site:"))
                        link = link.replace("site:", "");
                    intent.setData(Uri.parse(link));
                    c.startActivity(intent);
                    // Returning here means at most one app is launched per call.
                    return true;
                }
            }
            if (result == false)
                return result;
            else
                return true;
        } else
            return result;
    }

    /**
     * Picks one entry uniformly at random from the user_agents string-array resource. It stores
     * the entry under "user_agent" in default SharedPreferences with a synchronous commit.
     */
    public static void randomizeUserAgent(Context c) {
        try {
            // The helper's database is opened for writing and closed straight away; nothing is
            // read from it here.
            DatabaseHelper frDBHelper = new DatabaseHelper(c);
            SQLiteDatabase db = frDBHelper.getWritableDatabase();
            if (db != null) {
                db.close();
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
            String[] userAgentList = c.getResources().getStringArray(ArrayResources.user_agents);
            String userAgent = "";
            Random r = new Random();
            // An empty array makes nextInt(0) throw IllegalArgumentException. The catch below
            // swallows it, leaving any earlier user_agent value in place.
            userAgent = userAgentList[r.nextInt(userAgentList.length)];

            prefs.edit().putString("user_agent", userAgent).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false only when the ShowInstalled preference is explicitly false and the package is
     * installed. A missing preference defaults to true, and any exception also answers true, so
     * the app is shown whenever the check cannot be made.
     */
    public static boolean shouldShowApp(Context c, String app_package) {
        boolean showInstalled = true;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
            showInstalled = prefs.getBoolean("ShowInstalled", true);
            if (showInstalled == false) {
                if (isAppInstalled(c, app_package) == true)
                    return false;
                else
                    return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Each line of packages is one trimmed package name, with no activity or extras parsed. The
     * first installed package gets the link as an implicit ACTION_VIEW intent. Returns false for
     * an empty list or when no listed package is installed.
     */
    private static boolean openFirstInstalledPackage(Context c, String link, String packages) {
        boolean result = false;
        if (!packages.equals("")) {
            String[] packageNamesList = packages.split("\n");
            for (int j = 0; j < packageNamesList.length; j++) {
                String packageName = packageNamesList[j].trim();
                boolean isInstalled = isAppInstalled(c, packageName);
                if (isInstalled) {
                    result = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (link.startsWith("site:"))
                        link = link.replace("site:", "");
                    // With both data and setPackage set, the target app's own intent filters
                    // choose the activity. If none matches, ActivityNotFoundException reaches the
                    // caller.
                    intent.setData(Uri.parse(link));
                    intent.setPackage(packageName);
                    c.startActivity(intent);
                    return result;
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Only the exact string "null" triggers a lookup; any other value, including an empty string,
     * is used as the class name unchanged.
     */
    private static String resolveClassName(Context c, String activityName, String packageName) {
        String result = "";
        if (activityName.equals("null"))
            result = findLaunchActivity(c, packageName);
        else
            result = activityName;
        return result;
    }

    public static void rateApp(Context c) {
        String app_package = c.getPackageName();
        try {
            // The store is chosen by comparing the literal "bazaar" with each store name, so the
            // bazaar branch runs. It uses ACTION_EDIT on the details URI when the store app is
            // installed and the store's web page with ACTION_VIEW otherwise.
            if ("bazaar".equals("bazaar")) {
                if (isBazaarInstalled(c)) {
                    Uri uri = Uri.parse("bazaar://details?id=" + app_package);
                    final Intent intent = new Intent(Intent.ACTION_EDIT, uri);
                    c.startActivity(intent);
                } else {
                    Uri uri = Uri.parse("http://cafebazaar.ir/app/" + app_package + "/?l=fa");
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    c.startActivity(intent);
                }
            } else if ("bazaar".equals("myket")) {
                if (isMyketInstalled(c)) {
                    final Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("myket://comment/#Intent;scheme=comment;package="
                                    + app_package + ";refId=app;end"));
                    c.startActivity(intent);
                } else {
                    Uri uri = Uri.parse("http://myket.ir/app/" + app_package + "?refId=site");
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    c.startActivity(intent);
                }
            } else if ("bazaar".equals("cando")) {
                if (isCandoInstalled(c)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cando://leave-review?id=" + app_package));
                    c.startActivity(intent);
                } else {
                    Uri uri = Uri.parse("http://cando.asr24.com/app.jsp?package=" + app_package);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    c.startActivity(intent);
                }
            } else if ("bazaar".equals("plazza")) {
                Uri uri = Uri.parse("http://www.plazza.ir/app/" + app_package);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                c.startActivity(intent);
            } else if ("bazaar".equals("iranapps")) {
                if (isIranAppsInstalled(c)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("iranapps://app/" + app_package + "?a=comment&r=5"));
                    c.startActivity(intent);
                } else {
                    Uri uri = Uri.parse("http://iranapps.ir/app/" + app_package + "?a=comment&r=5");
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    c.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
        // This write happens even when the launch above threw, because that catch block is empty;
        // commit blocks until the value is written.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        prefs.edit().putBoolean("showStartUp", false).commit();
    }

    /**
     * Links matched by isTelegramLink go first to openInListedApp. When it opens nothing, the link
     * continues to the routing below.
     */
    public static void openLink(Context c, String link) {
        if (isTelegramLink(link) && openInListedApp(c, link))
            return;
        // Format: "intent:<uri>intent_pn:<package>pn_check:<0|1|2>"
        if (link.startsWith("intent:")) {
            String sub = "";
            String subLink = "";
            String pn_check = "";
            String packageName = "";

            // Example: "intent:<uri>intent_pn:com.a.bpn_check:1" gives subLink "<uri>",
            // packageName "com.a.b" and pn_check "1". Both markers are required: if one is
            // missing, indexOf returns -1 and substring throws StringIndexOutOfBoundsException,
            // which is outside the try and escapes to the caller.
            link = link.replace("intent:", "");
            sub = link.substring(link.indexOf("intent_pn:"));
            subLink = link.replace(sub, "");
            sub = sub.replace("intent_pn:", "");
            pn_check = sub.substring(sub.indexOf("pn_check:"));
            packageName = sub.replace(pn_check, "");
            pn_check = pn_check.replace("pn_check:", "");
            Uri data = Uri.parse(subLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            try {
                // pn_check "1" opens only in the named package and does nothing when it is absent.
                // "0" prefers the named package but falls back to any handler. "2" ignores the
                // package, and any other value starts nothing.
                if (pn_check.equals("1")) {
                    if (AdUtils.isAppInstalled(c, packageName)) {
                        intent.setPackage(packageName);
                        c.startActivity(intent);
                    }
                } else if (pn_check.equals("0")) {
                    if (AdUtils.isAppInstalled(c, packageName))
                        intent.setPackage(packageName);
                    c.startActivity(intent);
                } else if (pn_check.equals("2")) {
                    c.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
            }
        } else {
            // Non-intent links go to a store-specific opener; comparing the literal "bazaar" with
            // each name selects openBazaarLink.
            if ("bazaar".equals("bazaar"))
                openBazaarLink(c, link);
            else if ("bazaar".equals("myket"))
                openMyketLink(c, link);
            else if ("bazaar".equals("cando"))
                openCandoLink(c, link);
            else if ("bazaar".equals("plazza"))
                openPlazzaLink(c, link);
            else if ("bazaar".equals("iranapps"))
                openIranAppsLink(c, link);
        }
    }

    /**
     * Builds a query string starting with '?' that carries the package name, its versionCode, a
     * fixed client version, ANDROID_ID, market, type and a stored first-seen stamp. Values are
     * appended in a fixed order with no URL encoding.
     */
    public static String buildQueryParams(Context c) {
        String query = "";
        try {
            String install_time = "";
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
            install_time = prefs.getString("install_time", "");
            // The first call stamps install_time as yyyyMMdd_HHmm in Locale.US (13 characters: 8
            // date digits, '_', 4 time digits) and persists it. Later calls reuse that value, so
            // it records the first run of this method, not the package install time.
            if (install_time.equals("")) {
                install_time = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date());
                prefs.edit().putString("install_time", install_time).commit();
            }

            query += "?package=" + c.getPackageName();

            query += "&version=" + String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);

            query += "&myversion=8";

            // Settings.Secure.getString can return null, which concatenates as the text "null".
            query += "&androidid=" + Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);

            query += "&market=" + "bazaar";

            query += "&type=" + "sega";

            query += "&install_time=" + install_time;

        } catch (Exception e) {
            // On any failure the query falls back to the package parameter alone; install_time may
            // already have been saved by then.
            query = "?package=" + c.getPackageName();
        }
        return query;
    }

    /**
     * Returns the first declared activity whose qualified name ends with ".LaunchActivity". When
     * the package is unknown, declares no activities or has no such activity, a fixed class name
     * is returned instead, so a returned value is never null.
     */
    public static String findLaunchActivity(Context context, String packageName) {
        PackageInfo pkgInfo = null;
        try {
            // GET_ACTIVITIES is required; without it PackageInfo.activities is null and the scan
            // finds nothing.
            pkgInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            ActivityInfo[] list = pkgInfo.activities;
            if (pkgInfo.activities != null)
                for (int i = 0; i < list.length; i++) {
                    if (pkgInfo.activities[i].name.endsWith(".LaunchActivity")) {
                        return pkgInfo.activities[i].name;
                    }
                }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "org.telegram.ui.LaunchActivity";
    }

    /**
     * Turns a prefixed link into one intent and starts it. Prefixes are tested in this order:
     * "http" (which also covers https), "site:", "other:", "rate:", "call:", "sms:", "email:";
     * anything else is treated as a package name. An empty link does nothing, and every exception,
     * including a missing handler, is swallowed.
     */
    public static void openBazaarLink(Context c, String link) {
        Intent intent;
        try {
            if (link.equals("")) {
                return;
            }
            if (link.startsWith("http")) {
                Uri uri = Uri.parse(link);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("site:")) {
                Uri uri = Uri.parse(link.replace("site:", ""));
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("other:")) {
                String developerName = link.replace("other:", "");
                // Without the store app, the developer page opens in whatever handles the web URL;
                // with it, the collection URI is pinned to the store package.
                if (!AdUtils.isBazaarInstalled(c)) {
                    Uri uri = Uri.parse("http://cafebazaar.ir/developer/" + developerName);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                } else {
                    Uri uri = Uri.parse("bazaar://collection?slug=by_author&aid=" + developerName);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.farsitel.bazaar");
                }
            } else if (link.startsWith("rate:")) {
                String packageName = link.replace("rate:", "");
                // ACTION_EDIT on the details URI is used when the rated app is installed, plain
                // ACTION_VIEW when it is not; in both cases the intent is pinned to the store
                // package.
                if (isBazaarInstalled(c)) {
                    if (AdUtils.isAppInstalled(c, packageName)) {
                        Uri uri = Uri.parse("bazaar://details?id=" + packageName);
                        intent = new Intent(Intent.ACTION_EDIT, uri);
                        intent.setPackage("com.farsitel.bazaar");
                    } else {
                        Uri uri = Uri.parse("bazaar://details?id=" + packageName);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    }
                    intent.setPackage("com.farsitel.bazaar");
                } else {
                    Uri uri = Uri.parse("http://cafebazaar.ir/app/" + packageName + "/?l=fa");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
                // Any rate: link records showStartUp=false before the activity is started, so the
                // flag is set even if the start then fails.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
                prefs.edit().putBoolean("showStartUp", false).commit();
            } else if (link.startsWith("call:")) {
                String phone = link.replace("call:", "");
                // ACTION_DIAL only fills the dialer with the tel: number and does not place the
                // call.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
            } else if (link.startsWith("sms:")) {
                String psubLink = "";
                String pPhoneNumber = "";
                String pSmsBody = "";

                // Example: "sms:<number>body:Hello" gives address "<number>" and body "Hello".
                // Without "body:", psubLink is empty, replacing an empty target leaves subLink
                // unchanged, and the whole remainder becomes the address with an empty body.
                String subLink = link.replace("sms:", "");
                psubLink = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                pPhoneNumber = subLink.replace(psubLink, "");
                pSmsBody = psubLink.replace("body:", "");

                intent = new Intent(Intent.ACTION_VIEW);
                // The intent carries a MIME type instead of data; the recipient and text travel
                // only as the "address" and "sms_body" extras.
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("address", pPhoneNumber);
                intent.putExtra("sms_body", pSmsBody);
            } else if (link.startsWith("email:")) {
                String body = "";
                String address = "";
                String subject = "";

                // Expected order is address, then "body:", then "subject:". Example:
                // "email:<addr>body:Hi subject:Re" gives address "<addr>", body "Hi " and subject
                // "Re". The subject is searched only after "body:", so a link with "subject:" but
                // no "body:" keeps the subject text inside the address.
                String subLink = link.replace("email:", "");
                body = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                address = subLink.replace(body, "");

                String subLink2 = body.replace("body:", "");
                String subjectPart = subLink2.contains("subject:") ? subLink2.substring(subLink2.indexOf("subject:")) : "";
                body = subLink2.replace(subjectPart, "");
                subject = subjectPart.replace("subject:", "");

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{
                        address});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                // The send intent is wrapped in a chooser titled "E-mail", so the user picks the
                // mail app.
                intent = Intent.createChooser(emailIntent, "E-mail");
            } else {
                // The whole link is used as a package id: the intent is pinned to the store app
                // when it is installed, and the store's web page is opened otherwise.
                boolean isInstalled = AdUtils.isBazaarInstalled(c);
                if (isInstalled) {
                    Uri uri = Uri.parse("bazaar://details?id=" + link);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.farsitel.bazaar");
                } else {
                    Uri uri = Uri.parse("http://cafebazaar.ir/app/" + link + "/?l=fa");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
            }
            // A single startActivity serves every branch, since each branch above assigns intent.
            c.startActivity(intent);
        } catch (Exception e) {
        }

    }

    private static boolean isMyketInstalled(Context c) {
        return isAppInstalled(c, "ir.mservices.market");
    }

    /**
     * Same prefix order and sms/email parsing as openBazaarLink, but for the store package
     * ir.mservices.market and its web pages; the routes for "other:", "rate:" and the default
     * branch differ.
     */
    public static void openMyketLink(Context c, String link) {
        Intent intent;
        try {
            if (link.equals("")) {
                return;
            }
            if (link.startsWith("http")) {
                Uri uri = Uri.parse(link);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("site:")) {
                Uri uri = Uri.parse(link.replace("site:", ""));
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("other:")) {
                String developerName = link.replace("other:", "");
                String homeurl = "https://myket.ir" +
                        "/DeveloperApps.aspx?packageName=" + c.getPackageName();
                Uri uri = Uri.parse(homeurl);
                intent = new Intent(Intent.ACTION_VIEW, uri);

            } else if (link.startsWith("rate:")) {
                String packageName = link.replace("rate:", "");
                Uri uri = null;
                if (isMyketInstalled(c)) {
                    if (AdUtils.isAppInstalled(c, packageName)) {
                        uri = Uri.parse("myket://comment/#Intent;scheme=comment;package=" + packageName + ";refId=app;end");
                    } else {
                        uri = Uri.parse("myket://download/#Intent;scheme=download;package=" + packageName + ";end");
                    }
                } else {
                    uri = Uri.parse("http://myket.ir/app/" + packageName + "?refId=site");
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
                prefs.edit().putBoolean("showStartUp", false).commit();
            } else if (link.startsWith("call:")) {
                String phone = link.replace("call:", "");
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
            } else if (link.startsWith("sms:")) {
                String psubLink = "";
                String pPhoneNumber = "";
                String pSmsBody = "";

                String subLink = link.replace("sms:", "");
                psubLink = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                pPhoneNumber = subLink.replace(psubLink, "");
                pSmsBody = psubLink.replace("body:", "");

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("address", pPhoneNumber);
                intent.putExtra("sms_body", pSmsBody);
            } else if (link.startsWith("email:")) {
                String body = "";
                String address = "";
                String subject = "";

                String subLink = link.replace("email:", "");
                body = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                address = subLink.replace(body, "");

                String subLink2 = body.replace("body:", "");
                String subjectPart = subLink2.contains("subject:") ? subLink2.substring(subLink2.indexOf("subject:")) : "";
                body = subLink2.replace(subjectPart, "");
                subject = subjectPart.replace("subject:", "");

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{
                        address});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                intent = Intent.createChooser(emailIntent, "E-mail");
            } else {
                Uri uri = null;
                boolean isInstalled = AdUtils.isMyketInstalled(c);
                // The download URI is pinned to the store package only when the store app was
                // found installed.
                if (isInstalled) {
                    uri = Uri.parse("myket://download/#Intent;scheme=download;package=" + link + ";end");
                } else {
                    uri = Uri.parse("http://myket.ir/app/" + link + "?refId=site");
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
                if (isInstalled)
                    intent.setPackage("ir.mservices.market");
            }
            c.startActivity(intent);
        } catch (Exception e) {
        }

    }

    private static boolean isCandoInstalled(Context c) {
        return isAppInstalled(c, "com.ada.market");
    }

    public static void openCandoLink(Context c, String link) {
        Intent intent;
        try {
            if (link.equals("")) {
                return;
            }
            if (link.startsWith("http")) {
                Uri uri = Uri.parse(link);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("site:")) {
                Uri uri = Uri.parse(link.replace("site:", ""));
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("other:")) {
                String developerName = link.replace("other:", "");
                String homeurl = "cando://publisher?id=" + developerName;
                Uri uri = Uri.parse(homeurl);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("rate:")) {
                String packageName = link.replace("rate:", "");
                Uri uri = null;
                // Review screen for an installed target and details screen otherwise; when the
                // store app is absent, the web page is used in both cases.
                if (isCandoInstalled(c)) {
                    if (AdUtils.isAppInstalled(c, packageName)) {
                        uri = Uri.parse("cando://leave-review?id=" + packageName);
                    } else {
                        uri = Uri.parse("cando://details?id=" + packageName);
                    }
                } else {
                    uri = Uri.parse("http://cando.asr24.com/app.jsp?package=" + packageName);
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
                prefs.edit().putBoolean("showStartUp", false).commit();
            } else if (link.startsWith("call:")) {
                String phone = link.replace("call:", "");
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
            } else if (link.startsWith("sms:")) {
                String psubLink = "";
                String pPhoneNumber = "";
                String pSmsBody = "";

                String subLink = link.replace("sms:", "");
                psubLink = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                pPhoneNumber = subLink.replace(psubLink, "");
                pSmsBody = psubLink.replace("body:", "");

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("address", pPhoneNumber);
                intent.putExtra("sms_body", pSmsBody);
            } else if (link.startsWith("email:")) {
                String body = "";
                String address = "";
                String subject = "";

                String subLink = link.replace("email:", "");
                body = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                address = subLink.replace(body, "");

                String subLink2 = body.replace("body:", "");
                String subjectPart = subLink2.contains("subject:") ? subLink2.substring(subLink2.indexOf("subject:")) : "";
                body = subLink2.replace(subjectPart, "");
                subject = subjectPart.replace("subject:", "");

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{
                        address});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                intent = Intent.createChooser(emailIntent, "E-mail");
            } else {
                Uri uri = null;
                boolean isInstalled = AdUtils.isCandoInstalled(c);
                if (isInstalled) {
                    uri = Uri.parse("cando://details?id=" + link);
                } else {
                    uri = Uri.parse("http://cando.asr24.com/app.jsp?package=" + link);
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
                if (isInstalled)
                    intent.setPackage("com.ada.market");
            }
            c.startActivity(intent);
        } catch (Exception e) {
        }

    }

    private static boolean isIranAppsInstalled(Context c) {
        return isAppInstalled(c, "ir.tgbs.android.iranapp");
    }

    /**
     * Same routing as openBazaarLink for a web-based store: developer, rate and default links all
     * become web URLs. rate: does not check whether the target app is installed.
     */
    public static void openPlazzaLink(Context c, String link) {
        Intent intent;
        try {
            if (link.equals("")) {
                return;
            }
            if (link.startsWith("http")) {
                Uri uri = Uri.parse(link);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("site:")) {
                Uri uri = Uri.parse(link.replace("site:", ""));
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("other:")) {
                String developerName = link.replace("other:", "");
                String homeurl = "http://www.plazza.ir" +
                        "/appz/developer/" + developerName;
                Uri uri = Uri.parse(homeurl);
                intent = new Intent(Intent.ACTION_VIEW, uri);

            } else if (link.startsWith("rate:")) {
                String packageName = link.replace("rate:", "");
                Uri uri = null;
                uri = Uri.parse("http://www.plazza.ir/app/" + packageName);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
                prefs.edit().putBoolean("showStartUp", false).commit();
            } else if (link.startsWith("call:")) {
                String phone = link.replace("call:", "");
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
            } else if (link.startsWith("sms:")) {
                String psubLink = "";
                String pPhoneNumber = "";
                String pSmsBody = "";

                String subLink = link.replace("sms:", "");
                psubLink = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                pPhoneNumber = subLink.replace(psubLink, "");
                pSmsBody = psubLink.replace("body:", "");

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("address", pPhoneNumber);
                intent.putExtra("sms_body", pSmsBody);
            } else if (link.startsWith("email:")) {
                String body = "";
                String address = "";
                String subject = "";

                String subLink = link.replace("email:", "");
                body = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                address = subLink.replace(body, "");

                String subLink2 = body.replace("body:", "");
                String subjectPart = subLink2.contains("subject:") ? subLink2.substring(subLink2.indexOf("subject:")) : "";
                body = subLink2.replace(subjectPart, "");
                subject = subjectPart.replace("subject:", "");

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{
                        address});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                intent = Intent.createChooser(emailIntent, "E-mail");
            } else {
                Uri uri = Uri.parse("http://www.plazza.ir/app/" + link);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // The web URL is pinned to com.nothio.plazza only when that package is installed;
                // otherwise any browser can take it.
                if (isAppInstalled(c, "com.nothio.plazza"))
                    intent.setPackage("com.nothio.plazza");
            }
            c.startActivity(intent);
        } catch (Exception e) {
        }

    }

    public static void openIranAppsLink(Context c, String link) {
        Intent intent;
        try {
            if (link.equals("")) {
                return;
            }
            if (link.startsWith("http")) {
                Uri uri = Uri.parse(link);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("site:")) {
                Uri uri = Uri.parse(link.replace("site:", ""));
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else if (link.startsWith("other:")) {
                String developerName = link.replace("other:", "");
                Uri ui;
                if (!AdUtils.isIranAppsInstalled(c)) {
                    ui = Uri.parse("http://iranapps.ir/user/" + developerName);
                    intent = new Intent(Intent.ACTION_VIEW, ui);
                } else {
                    ui = Uri.parse("iranapps://user/" + developerName);
                    intent = new Intent(Intent.ACTION_VIEW, ui);
                    intent.setPackage("ir.tgbs.android.iranapp");
                }
            } else if (link.startsWith("rate:")) {
                String packageName = link.replace("rate:", "");
                if (isIranAppsInstalled(c)) {
                    Uri ui;
                    // The comment query is added only when the rated app is already installed;
                    // otherwise the plain app page opens.
                    if (AdUtils.isAppInstalled(c, packageName))
                        ui = Uri.parse("iranapps://app/" + packageName + "?a=comment&r=5");
                    else
                        ui = Uri.parse("iranapps://app/" + packageName);
                    intent = new Intent(Intent.ACTION_VIEW, ui);
                    intent.setPackage("ir.tgbs.android.iranapp");
                } else {
                    Uri uri = Uri.parse("http://iranapps.ir/app/" + packageName);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
                prefs.edit().putBoolean("showStartUp", false).commit();
            } else if (link.startsWith("call:")) {
                String phone = link.replace("call:", "");
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
            } else if (link.startsWith("sms:")) {
                String psubLink = "";
                String pPhoneNumber = "";
                String pSmsBody = "";

                String subLink = link.replace("sms:", "");
                psubLink = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                pPhoneNumber = subLink.replace(psubLink, "");
                pSmsBody = psubLink.replace("body:", "");

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("address", pPhoneNumber);
                intent.putExtra("sms_body", pSmsBody);
            } else if (link.startsWith("email:")) {
                String body = "";
                String address = "";
                String subject = "";

                String subLink = link.replace("email:", "");
                body = subLink.contains("body:") ? subLink.substring(subLink.indexOf("body:")) : "";
                address = subLink.replace(body, "");

                String subLink2 = body.replace("body:", "");
                String subjectPart = subLink2.contains("subject:") ? subLink2.substring(subLink2.indexOf("subject:")) : "";
                body = subLink2.replace(subjectPart, "");
                subject = subjectPart.replace("subject:", "");

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{
                        address});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                intent = Intent.createChooser(emailIntent, "E-mail");
            } else {
                if (isIranAppsInstalled(c)) {
                    Uri us = Uri.parse("iranapps://app/" + link);
                    intent = new Intent(Intent.ACTION_VIEW, us);
                    intent.setPackage("ir.tgbs.android.iranapp");
                } else {
                    Uri uri = Uri.parse("http://iranapps.ir/app/" + link);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
            }
            c.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * Opens the developer page for developer_id in the store chosen by comparing the literal
     * "bazaar" with each name, so the bazaar branch runs. It uses the collection URI when the
     * store app is installed and the web page otherwise, and any failure is swallowed.
     */
    public static void openDeveloperPage(Context c, String developer_id) {
        try {
            if ("bazaar".equals("bazaar")) {
                if (AdUtils.isBazaarInstalled(c)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("bazaar://collection?slug=by_author&aid="
                                    + developer_id));
                    c.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://cafebazaar.ir/developer/"
                            + developer_id + "/?l=fa"));
                    c.startActivity(intent);
                }
            } else if ("bazaar".equals("myket")) {
                c.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://myket.ir" + "/DeveloperApps.aspx?packageName="
                                + c.getPackageName())));
            } else if ("bazaar".equals("cando")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("cando://publisher?id="
                                + developer_id));
                c.startActivity(intent);
            } else if ("bazaar".equals("plazza")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("http://www.plazza.ir/appz/developer/"
                                + developer_id));
                c.startActivity(intent);
            } else if ("bazaar".equals("iranapps")) {
                if (AdUtils.isIranAppsInstalled(c)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("iranapps://user/"
                                    + developer_id));
                    c.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("http://iranapps.ir/user/"
                                    + developer_id));
                    c.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    // Opens the link in the first installed app of the white or black package list, trying the lists in the order
    // given by the flag after the last '/' of "t_white"; true when one was opened.
    private static boolean openInListedApp(Context c, String link) {
        boolean result = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // Both lists hold newline-separated entries. The white list is read as plain names by
        // openFirstInstalledPackage, and the black list in launchFirstInstalledApp's line format.
        // A missing key reads as an empty list, which opens nothing.
        String whiteCheck = prefs.getString("t_white_c", "");
        String blackCheck = prefs.getString("t_black_c", "");
        String order = prefs.getString("t_white", "");
        // Example: "t_white" = "abc/01" gives flags "01", which contains '1', so the white list is
        // tried first. Without a '/', lastIndexOf returns -1 and the whole value becomes the
        // flags; an empty value has no '1', so the black list goes first.
        String orderFlags = order.substring(order.lastIndexOf("/") + 1);
        boolean b = false;
        boolean w = false;

        // The second list is tried only when the first opened nothing, so at most one activity
        // starts per call; exceptions from either helper reach the caller.
        if (orderFlags.contains("1")) {
            w = openFirstInstalledPackage(c, link, whiteCheck);
            if (w == false)
                b = launchFirstInstalledApp(c, link, blackCheck);
        } else {
            b = launchFirstInstalledApp(c, link, blackCheck);
            if (b == false)
                w = openFirstInstalledPackage(c, link, whiteCheck);
        }

        if (b || w)
            result = true;

        return result;
    }
}
