/*
 * Maps integer item type codes (1–13, 99–120 and 3001–3022) to string resource ids and strings,
 * builds ordered lists of those codes from premium status, stored affirmations and preference
 * flags, and computes a per-code preference-dependent flag in s. Alongside this sit unrelated
 * platform utilities: emoji font configuration, navigator name lookup, messaging analytics
 * logging, font weight adjustment, bounded random integers, and view alpha and visibility access.
 * The builders j, m, n and q share one database held in d_2.a, which whichever of them runs first
 * creates lazily, and they reach the application context through c(). NAVIGATOR_NAMES, the
 * reflected view field in a with its flag b, and the capability flag c_2 are static, so every
 * caller and subclass shares their state. Subclasses must supply b and x, and may keep the
 * defaults of o, p and y.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import analytics.AnalyticsEventLogger;
import analytics.AnalyticsInterop;
import androidx.core.math.MathUtils;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.navigation.Navigator;
import runtime.Checks;
import app.database.AppDatabase;
import app.database.ChallengeItem;
import features.Feature;
import features.FeatureImpl;
import features.FeatureRegistry;
import features.Features;
import random.RandomSource;
import app.settings.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class c {
    /**
     * Cached reflective handle to View's mViewFlags, filled by z on its first call; it stays null
     * when the lookup failed, and z then leaves views untouched.
     */
    public static Field a = null;
    /**
     * Set true by z after its first lookup attempt, whether or not that attempt succeeded, so the
     * reflective search runs at most once per process and is shared across all instances because
     * the field is static.
     */
    public static boolean b = false;
    /**
     * Starts true and is cleared the first time p or y hits NoSuchMethodError; because both read
     * it, a failure in either one switches both to the plain alpha methods for the rest of the
     * process.
     */
    public static boolean c_2 = true;
    public static String[] d;
    /** Navigator names by navigator class. */
    public static final LinkedHashMap NAVIGATOR_NAMES = new LinkedHashMap();

    /**
     * Returns true only when the intent is non-null, its action is not the direct-boot receive
     * action, it carries extras, and the extra google.c.a.e equals the exact string "1"; any other
     * value, including "true" or a missing key, gives false.
     */
    public static boolean A(Intent intent) {
        if (intent != null && !"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                return "1".equals(extras.getString("google.c.a.e"));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // MurmurHash3 mixing step
    public static int B(int value) {
        // Both multiplications overflow and wrap modulo 2^32 under Java int rules, so every input
        // has a defined output; an input of 0 stays 0 through every step.
        return Integer.rotateLeft(value * (-862048943), 15) * 461845907;
    }

    /**
     * Same arithmetic as B, so C(x) equals B(x) for every int x.
     */
    public static int C(int value) {
        return Integer.rotateLeft(value * (-862048943), 15) * 461845907;
    }

    /**
     * Builds an emoji font configuration from a content provider answering
     * androidx.content.action.LOAD_EMOJI_FONT, or returns null when no suitable provider exists or
     * its signatures cannot be read.
     */
    public static FontRequestEmojiCompatConfig a(Context context) {
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper logger;
        // SDK 28 and above gets the API 28 helper variant; whichever helper is chosen is used only
        // for getSigningSignatures below.
        if (Build.VERSION.SDK_INT >= 28) {
            logger = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28();
        } else {
            logger = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
        }
        PackageManager packageManager = context.getPackageManager();
        AppUtils.checkNotNull("Package manager required to locate emoji font provider", packageManager);
        // Matching providers are scanned in the order the package manager returns them, so the
        // first qualifying one wins even if several exist.
        Iterator<ResolveInfo> it = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0).iterator();
        ProviderInfo providerInfo = null;
        // Use the first provider that belongs to a system app
        while (true) {
            if (it.hasNext()) {
                ProviderInfo candidate = it.next().providerInfo;
                if (candidate != null) {
                    ApplicationInfo applicationInfo = candidate.applicationInfo;
                    // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM; providers without
                    // applicationInfo or without that bit are skipped, and the loop ends with
                    // providerInfo still null if none qualifies.
                    if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                        providerInfo = candidate;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        FontRequest fontRequest = null;
        if (providerInfo != null) {
            try {
                // Every signature of the provider package is converted to bytes and placed in one
                // certificate set, which becomes the only entry of the outer list FontRequest
                // receives; with two signatures the request holds one list of two byte arrays.
                Signature[] signatures = logger.getSigningSignatures(packageManager, providerInfo.packageName);
                ArrayList arrayList = new ArrayList();
                int length = signatures.length;
                for (int index = 0; index < length; index++) {
                    arrayList.add(signatures[index].toByteArray());
                }
                fontRequest = new FontRequest(providerInfo.authority, providerInfo.packageName, "emojicompat-emoji-font", Collections.singletonList(arrayList));
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package name is logged via Log.wtf instead of propagated, leaving
                // fontRequest null so the method falls through to return null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        if (fontRequest != null) {
            return new FontRequestEmojiCompatConfig(context, fontRequest);
        }
        return null;
    }

    /**
     * Every database and preference access in this class obtains its context here, so all of them
     * depend on the application class's static instance field having been set before they run.
     */
    public static Context c() {
        DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
        Checks.checkNotNull(dailyPositiveFocusApplication);
        Context applicationContext = dailyPositiveFocusApplication.getApplicationContext();
        Checks.checkNotNullExpressionValue("getApplicationContext(...)", applicationContext);
        return applicationContext;
    }

    /**
     * Maps a type code to a resource id by groups: 12 and 13 share one id; 100, 104 and 107
     * through 119 share another; 3001 through 3022 share a third; codes 1 to 9 each get their own;
     * and every other code, such as 10, 99 or 101, falls to 2131954065.
     */
    public static final int d(int type) {
        if (type == 12 || type == 13) {
            return 2131952400;
        }
        if (type == 100 || type == 104) {
            return 2131952394;
        }
        switch (type) {
            case 1:
                return 2131952399;
            case 2:
                return 2131952396;
            case 3:
                return 2131952397;
            case 4:
                return 2131952393;
            case 5:
                return 2131952398;
            case 6:
                return 2131952395;
            case 7:
                return 2131952392;
            case 8:
                return 2131952391;
            case 9:
                return 2131952390;
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
                return 2131952394;
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3007:
            case 3008:
            case 3009:
            case 3010:
            case 3011:
            case 3012:
            case 3013:
            case 3014:
            case 3015:
            case 3016:
            case 3017:
            case 3018:
            case 3019:
            case 3020:
            case 3021:
            case 3022:
                return 2131953786;
            default:
                return 2131954065;
        }
    }

    /**
     * Returns the value of the Navigator.Name annotation on the class, caching it in
     * NAVIGATOR_NAMES so later calls for the same class skip reflection.
     */
    public static String e(Class cls) {
        LinkedHashMap linkedHashMap = NAVIGATOR_NAMES;
        String str = (String) linkedHashMap.get(cls);
        if (str == null) {
            Navigator.Name navigatorName = (Navigator.Name) cls.getAnnotation(Navigator.Name.class);
            String value = navigatorName != null ? navigatorName.value() : null;
            // An annotation whose value is empty is rejected exactly like a missing one; nothing
            // is stored for that class, so every later call repeats the lookup and throws again
            // with the class's simple name.
            if (value != null && value.length() > 0) {
                linkedHashMap.put(cls, value);
                str = value;
            } else {
                throw new IllegalArgumentException("No @Navigator.Name annotation found for " + cls.getSimpleName());
            }
        }
        Checks.checkNotNull(str);
        return str;
    }

    /**
     * Codes 3008 to 3022 have their own ids here; every other code, 3001 to 3007 included, is
     * delegated to h, so f(3003) yields h(3003), which is 2131952555, and an unlisted code yields
     * h's fallback 2131954065.
     */
    public static final int f(int type) {
        switch (type) {
            case 3008:
                return 2131953707;
            case 3009:
                return 2131952902;
            case 3010:
                return 2131953899;
            case 3011:
                return 2131952246;
            case 3012:
                return 2131952463;
            case 3013:
                return 2131951649;
            case 3014:
                return 2131953209;
            case 3015:
                return 2131952918;
            case 3016:
                return 2131953084;
            case 3017:
                return 2131953954;
            case 3018:
                return 2131953983;
            case 3019:
                return 2131952976;
            case 3020:
                return 2131952432;
            case 3021:
                return 2131953769;
            case 3022:
                return 2131954152;
            default:
                return h(type);
        }
    }

    /**
     * The alternate flag only matters for 3008 to 3013, where it selects a second id: g(3009,
     * true) gives 2131952913 and g(3009, false) gives 2131952905. All other listed codes ignore
     * it, and unlisted codes give 2131954065.
     */
    public static final int g(int type, boolean alternate) {
        switch (type) {
            case 3001:
                return 2131952570;
            case 3002:
                return 2131952587;
            case 3003:
                return 2131952547;
            case 3004:
                return 2131952545;
            case 3005:
                // 3005 returns 2131953684, the same id that h(3005) returns and that i uses for
                // both 3001 and 3005.
                return 2131953684;
            case 3006:
                return 2131952706;
            case 3007:
                return 2131952885;
            case 3008:
                return alternate ? 2131953717 : 2131953710;
            case 3009:
                return alternate ? 2131952913 : 2131952905;
            case 3010:
                return alternate ? 2131953909 : 2131953902;
            case 3011:
                return alternate ? 2131952256 : 2131952249;
            case 3012:
                return alternate ? 2131952473 : 2131952466;
            case 3013:
                return alternate ? 2131951659 : 2131951652;
            case 3014:
                return 2131953211;
            case 3015:
                return 2131952920;
            case 3016:
                return 2131953087;
            case 3017:
                return 2131953957;
            case 3018:
                return 2131953986;
            case 3019:
                return 2131952979;
            case 3020:
                return 2131952435;
            case 3021:
                return 2131953772;
            case 3022:
                return 2131954155;
            default:
                return 2131954065;
        }
    }

    /**
     * Maps each of 3001 to 3022 to one id and everything else to 2131954065; f relies on this
     * method for every code it does not list itself.
     */
    public static final int h(int type) {
        switch (type) {
            case 3001:
                return 2131952562;
            case 3002:
                return 2131952585;
            case 3003:
                return 2131952555;
            case 3004:
                return 2131952550;
            case 3005:
                return 2131953684;
            case 3006:
                return 2131952574;
            case 3007:
                return 2131952883;
            case 3008:
                return 2131953714;
            case 3009:
                return 2131952909;
            case 3010:
                return 2131953906;
            case 3011:
                return 2131952253;
            case 3012:
                return 2131952470;
            case 3013:
                return 2131951656;
            case 3014:
                return 2131953215;
            case 3015:
                return 2131952924;
            case 3016:
                return 2131953091;
            case 3017:
                return 2131953961;
            case 3018:
                return 2131953990;
            case 3019:
                return 2131952983;
            case 3020:
                return 2131952439;
            case 3021:
                return 2131953776;
            case 3022:
                return 2131954159;
            default:
                return 2131954065;
        }
    }

    /**
     * Resolves a string for codes 1 to 9, 12, 13, 100, 104, 107 to 119 and 3001 to 3022 by
     * choosing an id and calling getString; codes outside these, such as 10, 11 or 101, keep the
     * fallback id 2131954065 and still yield a string rather than failing.
     */
    public static final String i(Context context, int type) {
        Checks.checkNotNullParameter("context", context);
        int resId = 2131954065;
        switch (type) {
            case 1:
                resId = 2131953681;
                break;
            case 2:
                resId = 2131953206;
                break;
            case 3:
                resId = 2131953726;
                break;
            case 4:
                resId = 2131953121;
                break;
            case 5:
                resId = 2131953138;
                break;
            case 6:
                resId = 2131953126;
                break;
            case 7:
                resId = 2131953145;
                break;
            case 8:
                resId = 2131953100;
                break;
            case 9:
                resId = 2131953107;
                break;
            case 12:
                resId = 2131953653;
                break;
            case 13:
                resId = 2131954095;
                break;
            case 100:
                resId = 2131953098;
                break;
            case 104:
                resId = 2131953071;
                break;
            case 107:
                resId = 2131953705;
                break;
            case 108:
                resId = 2131952244;
                break;
            case 109:
                resId = 2131952900;
                break;
            case 110:
                resId = 2131953897;
                break;
            case 111:
                resId = 2131952461;
                break;
            case 112:
                resId = 2131953082;
                break;
            case 113:
                resId = 2131951647;
                break;
            case 114:
                resId = 2131953952;
                break;
            case 115:
                resId = 2131953981;
                break;
            case 116:
                resId = 2131952974;
                break;
            case 117:
                resId = 2131952430;
                break;
            case 118:
                resId = 2131953767;
                break;
            case 119:
                resId = 2131954150;
                break;
            case 3001:
            // 3001 and 3005 share one id, so both codes produce identical text.
            case 3005:
                resId = 2131953684;
                break;
            case 3002:
                resId = 2131953999;
                break;
            case 3003:
                resId = 2131952992;
                break;
            case 3004:
                resId = 2131952409;
                break;
            case 3006:
                resId = 2131952488;
                break;
            case 3007:
                resId = 2131954085;
                break;
            case 3008:
                resId = 2131953715;
                break;
            case 3009:
                resId = 2131952911;
                break;
            case 3010:
                resId = 2131953907;
                break;
            case 3011:
                resId = 2131952254;
                break;
            case 3012:
                resId = 2131952471;
                break;
            case 3013:
                resId = 2131951657;
                break;
            case 3014:
                resId = 2131953216;
                break;
            case 3015:
                resId = 2131952925;
                break;
            case 3016:
                resId = 2131953092;
                break;
            case 3017:
                resId = 2131953962;
                break;
            case 3018:
                resId = 2131953991;
                break;
            case 3019:
                resId = 2131952984;
                break;
            case 3020:
                resId = 2131952440;
                break;
            case 3021:
                resId = 2131953777;
                break;
            case 3022:
                resId = 2131954160;
                break;
        }
        String string = context.getString(resId);
        Checks.checkNotNullExpressionValue("getString(...)", string);
        return string;
    }

    /**
     * For 3001 to 3022, builds a formatted line from the stored item of that type; for other
     * codes, returns a fixed string chosen the way i chooses one but from a different set of ids.
     */
    public static final String j(Context context, int type) {
        Checks.checkNotNullParameter("context", context);
        // Returned unchanged for 3001 to 3022 when the database holds no item of that type, so
        // callers get an empty string rather than a fallback text.
        String str = "";
        int resId = 2131954065;
        switch (type) {
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3007:
            case 3008:
            case 3009:
            case 3010:
            case 3011:
            case 3012:
            case 3013:
            case 3014:
            case 3015:
            case 3016:
            case 3017:
            case 3018:
            case 3019:
            case 3020:
            case 3021:
            case 3022:
                // Lazily creates the database shared with m, n and q; every call site uses the
                // same file name and version 32, so whichever runs first creates the instance the
                // others reuse.
                if (d_2.a == null) {
                    DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                    Context appContext = c();
                    d_2.a = new AppDatabase(appContext, "DailyPositiveDBName8.db", null, 32);
                }
                AppDatabase appDatabase = d_2.a;
                Checks.checkNotNull(appDatabase);
                ChallengeItem itemByType = appDatabase.getItemByType(type);
                if (itemByType != null) {
                    // 3007 measures progress with getWeekRelation, and every other challenge code
                    // uses getDayDifference; both are computed from the stored item.
                    int progress = type == 3007 ? AppUtils.getWeekRelation(itemByType) : AppUtils.getDayDifference(itemByType);
                    // This inner switch lists every code the outer case accepts, so resId is
                    // always replaced before formatting.
                    switch (type) {
                        case 3001:
                            resId = 2131952576;
                            break;
                        case 3002:
                            resId = 2131952561;
                            break;
                        case 3003:
                            resId = 2131952723;
                            break;
                        case 3004:
                            resId = 2131952613;
                            break;
                        case 3005:
                            resId = 2131952584;
                            break;
                        case 3006:
                            resId = 2131952713;
                            break;
                        case 3007:
                            resId = 2131952892;
                            break;
                        case 3008:
                            resId = 2131953720;
                            break;
                        case 3009:
                            resId = 2131952916;
                            break;
                        case 3010:
                            resId = 2131953912;
                            break;
                        case 3011:
                            resId = 2131952259;
                            break;
                        case 3012:
                            resId = 2131952476;
                            break;
                        case 3013:
                            resId = 2131951662;
                            break;
                        case 3014:
                            resId = 2131953220;
                            break;
                        case 3015:
                            resId = 2131952929;
                            break;
                        case 3016:
                            resId = 2131953097;
                            break;
                        case 3017:
                            resId = 2131953967;
                            break;
                        case 3018:
                            resId = 2131953996;
                            break;
                        case 3019:
                            resId = 2131952989;
                            break;
                        case 3020:
                            resId = 2131952445;
                            break;
                        case 3021:
                            resId = 2131953782;
                            break;
                        case 3022:
                            resId = 2131954165;
                            break;
                    }
                    // The chosen string receives two integer arguments in this order: progress,
                    // then the item's challengeLength. An item at day difference 4 with
                    // challengeLength 21 calls getString(resId, 4, 21).
                    String string = context.getString(resId, Integer.valueOf(progress), Integer.valueOf(itemByType.challengeLength));
                    Checks.checkNotNullExpressionValue("getString(...)", string);
                    str = string;
                }
                return str;
            default:
                switch (type) {
                    case 1:
                        resId = 2131953680;
                        break;
                    case 2:
                        resId = 2131953205;
                        break;
                    case 3:
                        resId = 2131953725;
                        break;
                    case 4:
                        resId = 2131953120;
                        break;
                    case 5:
                        resId = 2131953137;
                        break;
                    case 6:
                        resId = 2131953125;
                        break;
                    case 7:
                        resId = 2131953144;
                        break;
                    case 8:
                        resId = 2131953099;
                        break;
                    case 9:
                        resId = 2131953106;
                        break;
                    case 12:
                        resId = 2131953652;
                        break;
                    case 13:
                        resId = 2131954094;
                        break;
                    // 100, 104 and 107 to 119 share one id; 101 to 103, 105 and 106 match none of
                    // the cases and keep the fallback 2131954065.
                    case 100:
                    case 104:
                    case 107:
                    case 108:
                    case 109:
                    case 110:
                    case 111:
                    case 112:
                    case 113:
                    case 114:
                    case 115:
                    case 116:
                    case 117:
                    case 118:
                    case 119:
                        resId = 2131953721;
                        break;
                    default:
                        switch (type) {
                            case 3001:
                            case 3005:
                                resId = 2131953685;
                                break;
                            case 3002:
                                resId = 2131954000;
                                break;
                            case 3003:
                                resId = 2131952993;
                                break;
                            case 3004:
                                resId = 2131952410;
                                break;
                            case 3006:
                                resId = 2131952489;
                                break;
                            case 3007:
                                resId = 2131954086;
                                break;
                            case 3008:
                                resId = 2131953719;
                                break;
                            case 3009:
                                resId = 2131952915;
                                break;
                            case 3010:
                                resId = 2131953911;
                                break;
                            case 3011:
                                resId = 2131952258;
                                break;
                            case 3012:
                                resId = 2131952475;
                                break;
                            case 3013:
                                resId = 2131951661;
                                break;
                            case 3014:
                                resId = 2131953219;
                                break;
                            case 3015:
                                resId = 2131952928;
                                break;
                            case 3016:
                                resId = 2131953096;
                                break;
                            case 3017:
                                resId = 2131953966;
                                break;
                            case 3018:
                                resId = 2131953995;
                                break;
                            case 3019:
                                resId = 2131952988;
                                break;
                            case 3020:
                                resId = 2131952444;
                                break;
                            case 3021:
                                resId = 2131953781;
                                break;
                            case 3022:
                                resId = 2131954164;
                                break;
                        }
                }
        }
        // Reached for every code outside 3001 to 3022, since those branches have already returned.
        String string2 = context.getString(resId);
        Checks.checkNotNullExpressionValue("getString(...)", string2);
        return string2;
    }

    /**
     * Covers a wider code set than i or j, including 10, 11, 99, 105, 106 and 120, while 3001 to
     * 3007 are absent and fall to 2131954065 like any unlisted code.
     */
    public static final String k(Context context, int type) {
        int resId;
        switch (type) {
            case 1:
                resId = 2131954061;
                break;
            case 2:
                resId = 2131954049;
                break;
            case 3:
                resId = 2131954051;
                break;
            case 4:
                resId = 2131954039;
                break;
            case 5:
                resId = 2131954043;
                break;
            case 6:
                resId = 2131954041;
                break;
            case 7:
                resId = 2131954045;
                break;
            case 8:
                resId = 2131954033;
                break;
            case 9:
                resId = 2131954035;
                break;
            case 10:
                resId = 2131953752;
                break;
            case 11:
                resId = 2131953750;
                break;
            case 12:
                resId = 2131952484;
                break;
            case 13:
                resId = 2131954096;
                break;
            case 99:
                resId = 2131952216;
                break;
            case 100:
                resId = 2131954047;
                break;
            case 104:
                resId = 2131954063;
                break;
            case 105:
                resId = 2131952223;
                break;
            case 106:
                resId = 2131952222;
                break;
            case 107:
                resId = 2131954068;
                break;
            case 108:
                resId = 2131954037;
                break;
            case 109:
                resId = 2131954057;
                break;
            case 110:
                resId = 2131954072;
                break;
            case 111:
                resId = 2131954055;
                break;
            case 112:
                resId = 2131954066;
                break;
            case 113:
                resId = 2131954031;
                break;
            case 114:
                resId = 2131954074;
                break;
            case 115:
                resId = 2131954076;
                break;
            case 116:
                resId = 2131954059;
                break;
            case 117:
                resId = 2131954053;
                break;
            case 118:
                resId = 2131954070;
                break;
            case 119:
                resId = 2131954078;
                break;
            case 120:
                resId = 2131952214;
                break;
            case 3008:
                resId = 2131952128;
                break;
            case 3009:
                resId = 2131952125;
                break;
            case 3010:
                resId = 2131952130;
                break;
            case 3011:
                resId = 2131952122;
                break;
            case 3012:
                resId = 2131952124;
                break;
            case 3013:
                resId = 2131952121;
                break;
            case 3014:
                resId = 2131953208;
                break;
            case 3015:
                resId = 2131952917;
                break;
            case 3016:
                resId = 2131952127;
                break;
            case 3017:
                resId = 2131952131;
                break;
            case 3018:
                resId = 2131952132;
                break;
            case 3019:
                resId = 2131952126;
                break;
            case 3020:
                resId = 2131952123;
                break;
            case 3021:
                resId = 2131952129;
                break;
            case 3022:
                resId = 2131952133;
                break;
            default:
                resId = 2131954065;
                break;
        }
        String string = context.getString(resId);
        Checks.checkNotNullExpressionValue("getString(...)", string);
        return string;
    }

    /**
     * Returns a new list of six codes in ascending order, 3001 to 3007 without 3005; each call
     * allocates a fresh list, so callers may modify the result.
     */
    public static final ArrayList l() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(3001);
        arrayList.add(3002);
        arrayList.add(3003);
        arrayList.add(3004);
        arrayList.add(3006);
        arrayList.add(3007);
        return arrayList;
    }

    /**
     * Concatenates every group in a fixed order: the eleven base codes, then the premium-dependent
     * codes, then the challenge codes from l. A non-premium user gets 11 + 5 + 6 = 22 entries; a
     * premium user with stored affirmations gets 32, and one fewer without affirmations.
     */
    public static final ArrayList m() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(12);
        arrayList.add(13);
        arrayList.add(1);
        arrayList.add(4);
        arrayList.add(7);
        arrayList.add(5);
        arrayList.add(8);
        arrayList.add(9);
        arrayList.add(6);
        arrayList.add(3);
        arrayList.add(2);
        if (d_2.a == null) {
            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
            Context appContext = c();
            d_2.a = new AppDatabase(appContext, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = d_2.a;
        Checks.checkNotNull(appDatabase);
        // 104 needs both conditions: stored affirmations must be non-empty and the user must be
        // premium. The database query runs first either way.
        if (!appDatabase.getAffirmations().isEmpty()) {
            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
            if (AppUtils.isPremium(c())) {
                arrayList.add(104);
            }
        }
        DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
        if (AppUtils.isPremium(c())) {
            arrayList.add(100);
            arrayList.add(119);
        }
        // These five codes are added whatever the premium status.
        arrayList.add(107);
        arrayList.add(108);
        arrayList.add(109);
        arrayList.add(117);
        arrayList.add(118);

        // isPremium is queried again here rather than reused, so each premium group reflects the
        // value at the moment of its own check.
        if (AppUtils.isPremium(c())) {
            arrayList.add(110);
            arrayList.add(111);
            arrayList.add(116);
            arrayList.add(112);
            arrayList.add(113);
            arrayList.add(115);
            arrayList.add(114);
        }
        // Challenge codes always close the list, after every other group.
        arrayList.addAll(l());
        return arrayList;
    }

    /**
     * Returns the codes for one mode: 10000 gives the eleven base codes in the same order as m,
     * 10004 gives the l codes, 10001 gives a premium-filtered set, and every other mode returns an
     * empty list.
     */
    public static final ArrayList<Integer> n(int mode) {
        ArrayList arrayList = new ArrayList();
        if (mode == 10000) {
            arrayList.add(12);
            arrayList.add(13);
            arrayList.add(1);
            arrayList.add(4);
            arrayList.add(7);
            arrayList.add(5);
            arrayList.add(8);
            arrayList.add(9);
            arrayList.add(6);
            arrayList.add(3);
            arrayList.add(2);
        } else if (mode != 10001) {
            if (mode == 10004) {
                arrayList.addAll(l());
            }
        } else {
            // Same lazy database creation as in j, m and q.
            if (d_2.a == null) {
                DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                Context appContext = c();
                d_2.a = new AppDatabase(appContext, "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase appDatabase = d_2.a;
            Checks.checkNotNull(appDatabase);
            if (!appDatabase.getAffirmations().isEmpty()) {
                DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                if (AppUtils.isPremium(c())) {
                    arrayList.add(104);
                }
            }
            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
            if (AppUtils.isPremium(c())) {
                arrayList.add(100);
                arrayList.add(119);
            }
            // Unlike m, this branch does not add 109 unconditionally; it joins the list only
            // through the rule below.
            arrayList.add(107);
            arrayList.add(108);
            arrayList.add(117);
            arrayList.add(118);
            // 109 is included for premium users, and for other users only when
            // isOldLockedBackground returns true.
            if (!AppUtils.isPremium(c())) {
                if (AppUtils.isOldLockedBackground(c())) {
                    arrayList.add(109);
                }
            } else {
                arrayList.add(109);
            }
            if (AppUtils.isPremium(c())) {
                arrayList.add(110);
                arrayList.add(111);
                arrayList.add(116);
                arrayList.add(112);
                arrayList.add(113);
                arrayList.add(115);
                arrayList.add(114);
            }
        }
        return arrayList;
    }

    /**
     * Only mode 10001 produces entries, and any other mode gets an empty list. For a non-premium
     * user, this list holds exactly the codes that n(10001) leaves out compared with a premium
     * user, given the same affirmation and isOldLockedBackground results. A premium user gets an
     * empty list, since every add is guarded by a negated isPremium.
     */
    public static final ArrayList<Integer> q(int mode) {
        ArrayList arrayList = new ArrayList();
        if (mode == 10001) {
            if (d_2.a == null) {
                DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                Context appContext = c();
                d_2.a = new AppDatabase(appContext, "DailyPositiveDBName8.db", null, 32);
            }
            AppDatabase appDatabase = d_2.a;
            Checks.checkNotNull(appDatabase);
            if (!appDatabase.getAffirmations().isEmpty()) {
                DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                // Mirrors n: 104 appears here when affirmations exist but the user is not premium.
                if (!AppUtils.isPremium(c())) {
                    arrayList.add(104);
                }
            }

            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;

            if (!AppUtils.isPremium(c())) {
                // The inverse of n's rule for 109: a non-premium user without the old locked
                // background gets 109 here rather than in n.
                if (!AppUtils.isOldLockedBackground(c())) {
                    arrayList.add(109);
                }
            }

            if (!AppUtils.isPremium(c())) {
                arrayList.add(100);
                arrayList.add(119);
            }

            if (!AppUtils.isPremium(c())) {
                arrayList.add(110);
                arrayList.add(111);
                arrayList.add(116);
                arrayList.add(112);
                arrayList.add(113);
                arrayList.add(115);
                arrayList.add(114);
            }
        }
        return arrayList;
    }

    /**
     * True for 100 and for each of 104 to 119; 101 to 103 and codes outside that span give false,
     * so r(103) is false and r(105) is true.
     */
    public static final boolean r(int type) {
        return type == 100 || type == 104 || type == 105 || type == 106 || type == 107 || type == 108 || type == 109 || type == 110 || type == 111 || type == 112 || type == 113 || type == 114 || type == 115 || type == 116 || type == 117 || type == 118 || type == 119;
    }

    /**
     * Computes a boolean for a code from premium status and two preferences; the branches below
     * are checked in order, and the first applicable one decides.
     */
    public static final boolean s(int type) {
        DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
        boolean premium = AppUtils.isPremium(c());
        // Premium users get false for every code, before any preference is read.
        if (premium) {
            return false;
        }
        if (AppUtils.getPreferences(c()).getBoolean("USE_SALE_LOCKING", false)) {
            // With USE_SALE_LOCKING set, every code except 3002 gives true, including codes
            // outside the 3001 to 3022 range, so s(1) is then true.
            return type != 3002;
        }
        switch (type) {
            case 3001:
                // USE_OLD_LOCKING defaults to true, so for 3001, 3002, 3006 and 3007 the result is
                // false unless that preference was stored as false.
                return !AppUtils.getPreferences(c()).getBoolean("USE_OLD_LOCKING", true);
            case 3002:
                return !AppUtils.getPreferences(c()).getBoolean("USE_OLD_LOCKING", true);
            case 3006:
                return !AppUtils.getPreferences(c()).getBoolean("USE_OLD_LOCKING", true);
            case 3007:
                return !AppUtils.getPreferences(c()).getBoolean("USE_OLD_LOCKING", true);
            case 3008:
                // 3008 and 3014 use the preference directly, so they give true by default and
                // false once USE_OLD_LOCKING is stored as false.
                return AppUtils.getPreferences(c()).getBoolean("USE_OLD_LOCKING", true);
            case 3009:
            case 3010:
            case 3011:
            case 3012:
            case 3013:
            case 3015:
            case 3016:
            case 3017:
            case 3018:
            case 3019:
            case 3020:
            case 3021:
            case 3022:
                // These codes give true for every non-premium user when sale locking is off.
                return true;
            case 3014:
                return AppUtils.getPreferences(c()).getBoolean("USE_OLD_LOCKING", true);
            // 3003, 3004, 3005 and every code outside the listed set give false.
            default:
                return false;
        }
    }

    /**
     * Collects every registered feature whose name equals the argument, then returns true if any
     * of them is active or forced; distinct features sharing that name are all considered, and one
     * active match suffices.
     */
    public static boolean t(String featureName) {
        Features features = FeatureRegistry.features;
        Collection allFeatures = Collections.unmodifiableSet(FeatureImpl.allFeatures);
        HashSet hashSet = new HashSet();
        Iterator it = allFeatures.iterator();
        while (it.hasNext()) {
            Feature feature = (Feature) it.next();
            if (((FeatureImpl) feature).name.equals(featureName)) {
                hashSet.add(feature);
            }
        }
        if (!hashSet.isEmpty()) {
            Iterator it2 = hashSet.iterator();
            while (it2.hasNext()) {
                FeatureImpl feature = (FeatureImpl) ((Feature) it2.next());
                if (feature.isActive() || feature.isForced()) {
                    return true;
                }
            }
            return false;
        }
        // A name matching no registered feature is an error rather than false, so callers must
        // pass names present in FeatureImpl.allFeatures.
        throw new RuntimeException("Unknown feature ".concat(featureName));
    }

    /**
     * Translates message extras into an analytics payload and logs it under origin fcm with the
     * given event name. When the default instance or the analytics component is unavailable, it
     * writes only a log line and sends nothing.
     */
    public static void u(Bundle bundle, String event) {
        // This first getDefault call only probes availability: an IllegalStateException ends the
        // method before any payload work.
        try {
            v3.f.getDefault();
        } catch (IllegalStateException e) {
            Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.");
            return;
        }
        // A null bundle is replaced by an empty one, so every lookup below finds nothing and the
        // payload may be sent empty.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle payload = new Bundle();
        // Message id and name are copied whenever present, even if empty, whereas label and
        // channel below are dropped when empty.
        String messageId = bundle.getString("google.c.a.c_id");
        if (messageId != null) {
            payload.putString("_nmid", messageId);
        }
        String messageName = bundle.getString("google.c.a.c_l");
        if (messageName != null) {
            payload.putString("_nmn", messageName);
        }
        String label = bundle.getString("google.c.a.m_l");
        if (!TextUtils.isEmpty(label)) {
            payload.putString("label", label);
        }
        String channel = bundle.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(channel)) {
            payload.putString("message_channel", channel);
        }
        String from = bundle.getString("from");
        // The sender is recorded as _nt only when it starts with /topics/; other senders, or none,
        // leave _nt out.
        if (from == null || !from.startsWith("/topics/")) {
            from = null;
        }
        if (from != null) {
            payload.putString("_nt", from);
        }
        String timestamp = bundle.getString("google.c.a.ts");
        if (timestamp != null) {
            try {
                // The timestamp must parse as an int. "abc", or a value above 2147483647 such as
                // "3000000000", throws NumberFormatException, which is logged and leaves _nmt out
                // while the rest of the payload is kept.
                payload.putInt("_nmt", Integer.parseInt(timestamp));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
            }
        }
        String deviceTime;
        // The device-time key is read only when present, and it follows the same parse-or-skip
        // rule for _ndt.
        if (bundle.containsKey("google.c.a.udt")) {
            deviceTime = bundle.getString("google.c.a.udt");
        } else {
            deviceTime = null;
        }
        if (deviceTime != null) {
            try {
                payload.putInt("_ndt", Integer.parseInt(deviceTime));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
            }
        }
        // The message type is display when h_2.G(bundle) returns true and data otherwise; it is
        // attached as _nmc only for the _nr and _nf events.
        String messageType = h_2.G(bundle) ? "display" : "data";
        if ("_nr".equals(event) || "_nf".equals(event)) {
            payload.putString("_nmc", messageType);
        }
        // Level 3 is Log.DEBUG, so the payload dump appears only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Logging to scion event=" + event + " scionPayload=" + payload);
        }
        v3.f firebaseApp = v3.f.getDefault();
        firebaseApp.ensureNotDeleted();
        // The analytics component is looked up among the components of the instance returned by
        // getDefault; a null result drops the event with a warning.
        AnalyticsInterop analytics = (AnalyticsInterop) firebaseApp.components.get(AnalyticsInterop.class);
        if (analytics != null) {
            ((AnalyticsEventLogger) analytics).logEvent("fcm", payload, event);
        } else {
            android.util.Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
        }
    }

    /**
     * Returns a copy of the typeface with its weight shifted by the system font weight adjustment.
     * It returns null when the SDK is below 31, or when the adjustment is undefined
     * (Integer.MAX_VALUE) or zero, in which case no change is needed.
     */
    public static Typeface v(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        if (configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0) {
            return null;
        }
        // The sum is clamped to the weight range 1 to 1000: weight 400 with adjustment 300 becomes
        // 700, while weight 900 with adjustment 300 would be 1200 and is capped at 1000. Italic
        // style is carried over.
        int weight = MathUtils.clamp(configuration.fontWeightAdjustment + typeface.getWeight(), 1, 1000);
        return Typeface.create(typeface, weight, typeface.isItalic());
    }

    /**
     * Returns a uniformly random int in the inclusive range, drawn from Random.Default; an empty
     * range throws IllegalArgumentException with the range in the message.
     */
    public static final int w(kotlin.random.Random random, kotlin.ranges.IntRange range) {
        Checks.checkNotNullParameter("<this>", random);
        if (!range.isEmpty()) {
            int start = range.getFirst();
            // nextInt(from, until) excludes its upper bound, so the last value is raised by one
            // when that cannot overflow: range 5..10 calls nextInt(5, 11).
            if (range.getLast() < Integer.MAX_VALUE) {
                return kotlin.random.Random.Default.nextInt(start, range.getLast() + 1);
            }
            // When the range ends at Integer.MAX_VALUE, the bound cannot be raised, so both ends
            // are shifted down by one and the result shifted back: 3..MAX_VALUE draws from
            // nextInt(2, MAX_VALUE) and adds 1.
            if (start > Integer.MIN_VALUE) {
                return kotlin.random.Random.Default.nextInt(start - 1, range.getLast()) + 1;
            }
            // Only the full int range reaches this point, and an unbounded nextInt covers it
            // exactly.
            return kotlin.random.Random.Default.nextInt();
        }
        throw new IllegalArgumentException("Cannot get random in empty range: " + range);
    }

    /**
     * Subclasses build the intent for a given input; there is no default.
     */
    public abstract Intent b(Context context, Object input);

    /**
     * The default returns null for every context and input; subclasses may override it.
     */
    public Object o(Context context, Object input) {
        return null;
    }

    /**
     * Prefers getTransitionAlpha while c_2 holds. The first NoSuchMethodError clears c_2 and falls
     * through to getAlpha, and every later call goes straight to getAlpha.
     */
    public float p(View view) {
        if (c_2) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                c_2 = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Subclasses turn a result code and an optional intent into their output; there is no default.
     */
    public abstract Object x(int resultCode, Intent intent);

    /**
     * Same fallback scheme as p: setTransitionAlpha while c_2 holds, otherwise setAlpha, with the
     * shared flag cleared on the first NoSuchMethodError.
     */
    public void y(View view, float alpha) {
        if (c_2) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                c_2 = false;
            }
        }
        view.setAlpha(alpha);
    }

    // Writes the visibility bits into View.mViewFlags through reflection
    public void z(View view, int visibility) {
        // The field lookup happens once: b is set after the attempt even when it fails, so a
        // missing field is never searched for again and a stays null.
        if (!b) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                a = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            b = true;
        }
        Field field = a;
        // With no field available, the call returns without changing the view.
        if (field != null) {
            try {
                int flags = field.getInt(view);
                // -13 is the complement of 12, so the two bits with values 4 and 8 are cleared
                // before the new visibility is OR-ed in: flags 28 with visibility 4 become (28 &
                // -13) | 4 = 16 | 4 = 20. Other flag bits are preserved, and an
                // IllegalAccessException leaves the view unchanged.
                a.setInt(view, (flags & (-13)) | visibility);
            } catch (IllegalAccessException e) {
            }
        }
    }
}
