/*
 * Groups unrelated static helpers with a few abstract hooks that subclasses implement. Most
 * helpers stand alone. The largest, x, reads a motion easing theme attribute and builds a
 * TimeInterpolator: it calls p to recognise the cubic-bezier(...) or path(...) form, calls g to
 * check each bezier control point, and otherwise parses path data into PathNode commands. Two
 * static fields act as process-wide caches: a holds the AppDatabase created on the first call to
 * h, and b holds the flag read by o once a lookup succeeds. The remaining helpers scan zip files,
 * look up views, reach Hilt factories, map info codes to localized text, and handle edge-effect
 * pulls, which differ above and below API level 31.
 */
package com.bumptech.glide;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.os.Build;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.core.widget.EdgeEffectCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.components.ChallengeBinding;
import app.database.AppDatabase;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import graphics.PathNode;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.zip.ZipException;

public abstract class d_2 {
    /**
     * Created lazily by h and then returned by every later call; nothing in this class resets it.
     */
    public static AppDatabase a = null;
    /**
     * Cache for o; it stays null while the manifest lookup keeps failing, so each such call tries
     * again.
     */
    public static Boolean b = null;


    // Scans backwards from the end of the file for the end-of-central-directory record.
    public static long[] d(RandomAccessFile randomAccessFile) throws IOException {
        long length = randomAccessFile.length();
        // The fixed part of the record is 22 bytes, so the latest offset where it can start is
        // length - 22; a file shorter than that is rejected at once.
        long position = length - 22;
        long lowerBound = 0L;
        if (position < 0) {
            throw new ZipException("File too short to be a zip file: " + randomAccessFile.length());
        }
        // The record may be followed by a comment of up to 65535 bytes, so the scan stops 65558
        // (22 + 65535) bytes before the end, or at offset 0 for smaller files; a 100-byte file is
        // probed from offset 78 down to 0.
        long searchLimit = length - 65558;
        if (searchLimit >= 0) {
            lowerBound = searchLimit;
        }
        // Zip fields are little-endian but readInt reads big-endian, so the signature is
        // byte-swapped once here rather than swapping every value read during the scan.
        int reverseBytes = Integer.reverseBytes(101010256);
        do {
            randomAccessFile.seek(position);
            if (randomAccessFile.readInt() == reverseBytes) {
                // Skips the four 2-byte disk-number and entry-count fields that lie between the
                // signature and the central directory size.
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                // Per the zip layout, index 1 receives the central directory size and index 0 its
                // offset; the mask keeps each 32-bit value unsigned, so 0xFFFFFFFF becomes
                // 4294967295 rather than -1.
                long[] record = new long[2];
                record[1] = Integer.reverseBytes(randomAccessFile.readInt()) & 4294967295L;
                record[0] = Integer.reverseBytes(randomAccessFile.readInt()) & 4294967295L;
                return record;
            }
            // Moves back one byte at a time, because a trailing comment can place the record at
            // any offset.
            position--;
        } while (position >= lowerBound);
        throw new ZipException("End Of Central Directory signature not found");
    }

    /**
     * Searches only the children of view, not view itself, and returns the first match in child
     * order; each child's findViewById also covers that child and its descendants. A view that is
     * not a ViewGroup, or no match at all, gives null.
     */
    public static View e(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View findViewById = viewGroup.getChildAt(index).findViewById(id);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Fetches a Hilt entry point of type cls from the application component reached through
     * context.
     */
    public static final Object f(Context context, Class cls) {
        return EntryPointAccessors.fromApplication(context, cls);
    }

    /**
     * Parses values[index] as one bezier control point. Float.parseFloat ignores surrounding
     * whitespace, so " 0.2" left over from a comma split is accepted; a non-number throws
     * NumberFormatException, and a value outside 0 to 1, such as 1.5, throws
     * IllegalArgumentException.
     */
    public static float g(int index, String[] values) {
        float parseFloat = Float.parseFloat(values[index]);
        if (parseFloat < 0.0f || parseFloat > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + parseFloat);
        }
        return parseFloat;
    }

    /**
     * Returns the shared AppDatabase. The first call constructs it from the Context returned by
     * c.c(), with fixed constructor arguments, and later calls hand back that same instance.
     */
    public static AppDatabase h() {
        if (a == null) {
            DailyPositiveFocusApplication companion = DailyPositiveFocusApplication.instance;
            Context context = c.c();
            a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase appDatabase = a;
        return appDatabase;
    }

    /**
     * Reports the edge effect's current stretch distance on API 31 and above; below that it always
     * returns 0.
     */
    public static float j(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Wraps delegateFactory in Hilt's default view-model factory for the given fragment.
     */
    public static ViewModelProvider.Factory l(Fragment activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(activity, delegateFactory);
    }

    public abstract void t(ChallengeBinding binding);

    public abstract boolean q();

    public abstract void A(boolean value);

    public abstract void z(boolean value);

    // Maps an info code to its localized message.
    public static final String m(Context context, int infoType) {
        // A code passes through up to four nested switches: 1–9 and 107–119 in the outer one,
        // 11–13 in the next, 100, 104, 301, 401, 2001–2002, 3001–3022 and 4001 in the third, and
        // 10000–10004 in the last. Any other code, for example 10 or 120, yields the fixed English
        // text "Unknown info type" instead of a resource string.
        String string;
        switch (infoType) {
            case 1:
                string = context.getString(2131952997);
                return string;
            case 2:
                string = context.getString(2131952275);
                return string;
            case 3:
                string = context.getString(2131954008);
                return string;
            case 4:
                string = context.getString(2131952263);
                return string;
            case 5:
                string = context.getString(2131952271);
                return string;
            case 6:
                string = context.getString(2131952267);
                return string;
            case 7:
                string = context.getString(2131952279);
                return string;
            case 8:
                string = context.getString(2131952228);
                return string;
            case 9:
                string = context.getString(2131952232);
                return string;
            case 107:
                string = context.getString(2131953704);
                return string;
            case 108:
                string = context.getString(2131952243);
                return string;
            case 109:
                string = context.getString(2131952899);
                return string;
            case 110:
                string = context.getString(2131953896);
                return string;
            case 111:
                string = context.getString(2131952460);
                return string;
            case 112:
                string = context.getString(2131953081);
                return string;
            case 113:
                string = context.getString(2131951646);
                return string;
            case 114:
                string = context.getString(2131953951);
                return string;
            case 115:
                string = context.getString(2131953980);
                return string;
            case 116:
                string = context.getString(2131952973);
                return string;
            case 117:
                string = context.getString(2131952429);
                // Cases that break instead of returning, such as 117 here and 100, 104 and 3006
                // below, reach the final return with the same string, so the result is the same.
                break;
            case 118:
                string = context.getString(2131953766);
                return string;
            case 119:
                string = context.getString(2131954149);
                return string;
            default:
                switch (infoType) {
                    case 11:
                        string = context.getString(2131952724);
                        return string;
                    case 12:
                        string = context.getString(2131952482);
                        return string;
                    case 13:
                        string = context.getString(2131954092);
                        return string;
                    default:
                        switch (infoType) {
                            case 100:
                                string = context.getString(2131953756);
                                break;
                            case 104:
                                string = context.getString(2131953037);
                                break;
                            case 301:
                                string = context.getString(2131953920);
                                return string;
                            case 401:
                                string = context.getString(2131953973);
                                return string;
                            case 4001:
                                string = context.getString(2131953730);
                                return string;
                            case 2001:
                                string = context.getString(2131953687);
                                return string;
                            case 2002:
                                string = context.getString(2131953737);
                                return string;
                            case 3001:
                                string = context.getString(2131952562);
                                return string;
                            case 3002:
                                string = context.getString(2131954000);
                                return string;
                            case 3003:
                                string = context.getString(2131952555);
                                return string;
                            case 3004:
                                string = context.getString(2131952550);
                                return string;
                            case 3005:
                                string = context.getString(2131952704);
                                return string;
                            case 3006:
                                // 3006 maps to the same resource as 3005, just as 10003 maps to
                                // the same one as 2002.
                                string = context.getString(2131952704);
                                break;
                            case 3007:
                                string = context.getString(2131952883);
                                return string;
                            case 3008:
                                string = context.getString(2131953714);
                                return string;
                            case 3009:
                                string = context.getString(2131952909);
                                return string;
                            case 3010:
                                string = context.getString(2131953906);
                                return string;
                            case 3011:
                                string = context.getString(2131952253);
                                return string;
                            case 3012:
                                string = context.getString(2131952470);
                                return string;
                            case 3013:
                                string = context.getString(2131951656);
                                return string;
                            case 3014:
                                string = context.getString(2131953215);
                                return string;
                            case 3015:
                                string = context.getString(2131952924);
                                return string;
                            case 3016:
                                string = context.getString(2131953091);
                                return string;
                            case 3017:
                                string = context.getString(2131953961);
                                return string;
                            case 3018:
                                string = context.getString(2131953990);
                                return string;
                            case 3019:
                                string = context.getString(2131952983);
                                return string;
                            case 3020:
                                string = context.getString(2131952439);
                                return string;
                            case 3021:
                                string = context.getString(2131953776);
                                return string;
                            case 3022:
                                string = context.getString(2131954159);
                                return string;
                            default:
                                switch (infoType) {
                                    case 10000:
                                        string = context.getString(2131953688);
                                        return string;
                                    case 10001:
                                        string = context.getString(2131952211);
                                        return string;
                                    case 10002:
                                        string = context.getString(2131953932);
                                        return string;
                                    case 10003:
                                        string = context.getString(2131953737);
                                        return string;
                                    case 10004:
                                        string = context.getString(2131952297);
                                        return string;
                                    default:
                                        return "Unknown info type";
                                }
                        }
                }
        }
        return string;
    }

    /**
     * Reads the manifest meta-data flag once and caches it in b. If the package lookup fails, or
     * the application has no meta-data bundle so metaData is null, the exception is logged and
     * false is returned without caching, so the next call tries again.
     */
    public static boolean o(Context context) {
        Boolean cached = b;
        if (cached != null) {
            return cached.booleanValue();
        }
        try {
            // 128 is PackageManager.GET_META_DATA, which makes the returned info carry the
            // meta-data bundle; a missing key falls back to false.
            b = Boolean.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getBoolean("firebase_performance_logcat_enabled", false));
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            android.util.Log.d("FirebasePerformance", "No perf logcat meta data found " + e.getMessage());
            return false;
        }
        return b.booleanValue();
    }

    /**
     * True when value has the form name(...): p("path(M0,0)", "path") is true, but p("path M0,0",
     * "path") is false. The prefix length fixes the substring offsets used in x, 13 for
     * "cubic-bezier(" and 5 for "path(".
     */
    public static boolean p(String value, String name) {
        return value.startsWith(name.concat("(")) && value.endsWith(")");
    }

    // Alternates the characters of both strings; the first may be at most one character longer.
    public static String r(String first, String second) {
        int length = first.length() - second.length();
        // Rejects a second string longer than the first, or a first string more than one character
        // longer, e.g. ("a", "bc") or ("abc", "d").
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        // The capacity is the exact output length. Each character of first is followed by the
        // character at the same index of second while second lasts, so r("abc", "12") gives
        // "a1b2c" and r("ab", "12") gives "a1b2".
        StringBuilder builder = new StringBuilder(first.length() + second.length());
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    /**
     * Applies a pull and returns how much of deltaDistance was consumed. On API 31 and above,
     * EdgeEffectCompat.onPullDistance decides that amount and may return less than the delta;
     * below that, onPull is applied and the full delta is reported as consumed.
     */
    public static float u(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    public abstract void s(Throwable throwable);

    // Resolves a motion easing theme attribute written as cubic-bezier(...) or path(...).
    public static TimeInterpolator x(Context context, int attribute, TimeInterpolator defaultInterpolator) {
        TypedValue typedValue = new TypedValue();
        PathNode[] nodes = null;
        // An attribute missing from the theme yields the caller's default. A present one must be a
        // string (type 3, TypedValue.TYPE_STRING); any other type reaches the throw at the end.
        if (!context.getTheme().resolveAttribute(attribute, typedValue, true)) {
            return defaultInterpolator;
        }
        if (typedValue.type == 3) {
            String value = String.valueOf(typedValue.string);
            if (p(value, "cubic-bezier")) {
                // Drops the 13-character "cubic-bezier(" prefix and the closing parenthesis, so
                // "cubic-bezier(0.4,0,0.2,1)" splits into four points that g checks one by one
                // before the curve is built.
                String[] points = value.substring(13, value.length() - 1).split(",");
                if (points.length == 4) {
                    return PathInterpolatorCompat.create(g(0, points), g(1, points), g(2, points), g(3, points));
                }
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + points.length);
            }
            if (!p(value, "path")) {
                throw new IllegalArgumentException("Invalid motion easing type: ".concat(value));
            }
            // Drops "path(" and the closing parenthesis, leaving SVG-style path data such as "M0,0
            // C0.2,0 0.1,1 1,1".
            String pathData = value.substring(5, value.length() - 1);
            Path path = new Path();
            if (pathData != null) {
                ArrayList arrayList = new ArrayList();
                // The data is cut into segments, each starting at a command letter. For
                // "M0,0L1,1Z" the loop yields "M0,0" and "L1,1", then stops with segmentStart on
                // the final Z, which is handled after the loop.
                int segmentStart = 0;
                int searchFrom = 1;
                while (searchFrom < pathData.length()) {
                    int segmentEnd = searchFrom;
                    while (segmentEnd < pathData.length()) {
                        char charAt = pathData.charAt(segmentEnd);
                        // A command letter other than an exponent marker starts the next segment.
                        if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0) && charAt != 'e' && charAt != 'E') {
                            break;
                        }
                        segmentEnd++;
                    }
                    // Whitespace-only pieces, such as a blank before the first command, are
                    // dropped by the trim and the length check.
                    String trim = pathData.substring(segmentStart, segmentEnd).trim();
                    if (trim.length() > 0) {
                        float[] values = new float[0];
                        // A close command carries no numbers, so its parameters stay empty.
                        if (trim.charAt(0) == 'z' || trim.charAt(0) == 'Z') {
                            values = new float[0];
                        } else {
                            try {
                                // Each number takes at least one character, so trim.length() slots
                                // are always enough; the array is cut down to count afterwards.
                                float[] buffer = new float[trim.length()];
                                int count = 0;
                                // Parsing starts after the command letter. A number ends at a
                                // space or comma, which is then skipped, or at a minus sign or
                                // second decimal point, which instead begins the next number.
                                int start = 1;
                                while (start < trim.length()) {
                                    // afterExponent lets a minus directly after e or E stay inside
                                    // the number, so "1e-5" parses as one value.
                                    boolean afterExponent = false;
                                    boolean seenDot = false;
                                    boolean endOfNumber = false;
                                    boolean nextStartsHere = false;
                                    int end;
                                    for (end = start; end < trim.length(); end++) {
                                        char charAt2 = trim.charAt(end);
                                        if (charAt2 != ' ') {
                                            if (charAt2 != 'E' && charAt2 != 'e') {
                                                switch (charAt2) {
                                                    case ',':
                                                        afterExponent = false;
                                                        endOfNumber = true;
                                                        break;
                                                    case '-':
                                                        // Trace for "M0.5-1": the minus at index 4 ends
                                                        // "0.5", and start stays at 4, so the next pass
                                                        // parses "-1", giving [0.5, -1].
                                                        if (end != start && !afterExponent) {
                                                            afterExponent = false;
                                                            endOfNumber = true;
                                                            nextStartsHere = true;
                                                            break;
                                                        }
                                                        afterExponent = false;
                                                        break;
                                                    case '.':
                                                        // A second dot splits numbers, so "L.5.5" gives
                                                        // [0.5, 0.5].
                                                        if (!seenDot) {
                                                            afterExponent = false;
                                                            seenDot = true;
                                                            break;
                                                        }
                                                        afterExponent = false;
                                                        endOfNumber = true;
                                                        nextStartsHere = true;
                                                        break;
                                                    default:
                                                        afterExponent = false;
                                                        break;
                                                }
                                            } else {
                                                afterExponent = true;
                                            }
                                        } else {
                                            afterExponent = false;
                                            endOfNumber = true;
                                        }
                                        if (endOfNumber) {
                                            break;
                                        }
                                    }
                                    // Empty slices, left by doubled separators as in "L1,,2" or
                                    // "L1 ,2", add nothing.
                                    if (start < end) {
                                        buffer[count] = Float.parseFloat(trim.substring(start, end));
                                        count++;
                                    }
                                    // When nextStartsHere is set, the delimiter belongs to the
                                    // next number, so it is not skipped.
                                    start = nextStartsHere ? end : end + 1;
                                }
                                if (count < 0) {
                                    throw new IllegalArgumentException();
                                }
                                if (buffer.length < 0) {
                                    throw new ArrayIndexOutOfBoundsException();
                                }
                                int min = Math.min(count, buffer.length);
                                float[] result = new float[count];
                                System.arraycopy(buffer, 0, result, 0, min);
                                values = result;
                            } catch (NumberFormatException e) {
                                throw new RuntimeException("error in parsing \"" + trim + "\"", e);
                            }
                        }
                        // The segment's first character becomes the node's command letter, and the
                        // parsed numbers become its parameters.
                        char command = trim.charAt(0);
                        PathNode node = new PathNode();
                        node.type = command;
                        node.params = values;
                        arrayList.add(node);
                    }
                    // The next segment begins at the letter that ended this one.
                    segmentStart = segmentEnd;
                    searchFrom = segmentStart + 1;
                }
                // Adds the final command when it is a lone letter at the very end, such as the Z
                // in "M0,0Z": there segmentStart is 4 and searchFrom is 5, so the loop never ran
                // for it.
                if (searchFrom - segmentStart == 1 && segmentStart < pathData.length()) {
                    char lastCommand = pathData.charAt(segmentStart);
                    float[] emptyValues = new float[0];
                    PathNode lastNode = new PathNode();
                    lastNode.type = lastCommand;
                    lastNode.params = emptyValues;
                    arrayList.add(lastNode);
                }
                nodes = (PathNode[]) arrayList.toArray(new PathNode[arrayList.size()]);
            }
            if (nodes != null) {
                try {
                    // PathNode.nodesToPath replays the commands into path; any RuntimeException it
                    // throws is rethrown with the whole path data in the message.
                    PathNode.nodesToPath(nodes, path);
                } catch (RuntimeException e) {
                    throw new RuntimeException("Error in parsing " + pathData, e);
                }
            } else {
                path = null;
            }
            return PathInterpolatorCompat.create(path);
        }
        throw new IllegalArgumentException("Motion easing theme attribute must be a string");
    }

    /**
     * The base implementation returns null; subclasses may override it.
     */
    public String i() {
        return null;
    }

    public abstract InputFilter[] k(InputFilter[] filters);

    /**
     * The base implementation returns null; subclasses may override it.
     */
    public String n() {
        return null;
    }

    public abstract TransformationMethod B(TransformationMethod transformationMethod);

    /**
     * Clamps a long into int range instead of letting the cast wrap: 3000000000 gives
     * Integer.MAX_VALUE, -3000000000 gives Integer.MIN_VALUE, and 42 stays 42.
     */
    public static int y(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return value < -2147483648L ? Integer.MIN_VALUE : (int) value;
    }
}
