import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites an AAR's res/ directory, in place, into what Debian's aapt (v1, Android 10) accepts.
 * Run with the JDK's single-file launcher: java ResFix.java DIR...
 *  - <id name="x"/>                  (aapt2 shorthand)  -> <item name="x" type="id"/>
 *  - <font name="x">v</font> in values (aapt2 only) -> <item name="x" type="font">v</item>
 *  - <macro name="m">v</macro>       (aapt2 only)       -> removed; every @macro/m replaced by v
 *  - <attr name="android:x" format=".."/> in a styleable -> format dropped (aapt1: "already defined")
 *  - references to framework resources newer than API 29 (framework-res.apk of Debian) -> removed:
 *    directories qualified -v30 and up are deleted, and the attributes listed in -Dmissing.attrs
 *    (android:lStar, ...) are dropped where they appear in API-29-or-lower directories
 *  - <dimen name="x">30%</dimen>    (aapt1: "Fraction types not allowed") -> <item type="dimen" format="fraction">
 *  - @id/x in layouts (aapt2 creates missing ids, aapt1 does not) -> @+id/x
 */
public class ResFix {
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*>");

    public static void main(String[] args) throws IOException {
        Set<String> missing = new HashSet<>(Arrays.asList(System.getProperty("missing.attrs", "").split(",")));
        for (String a : args) fix(Paths.get(a), missing);
    }

    static final Pattern NEW_API_DIR = Pattern.compile(".*-v(\\d+)(-.*)?");

    static void fix(Path res, Set<String> missing) throws IOException {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path d : dirs) {
                Matcher m = NEW_API_DIR.matcher(d.getFileName().toString());
                if (m.matches() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<Path, String> text = new LinkedHashMap<>();
        Map<String, String> macros = new HashMap<>();
        for (Path p : files) {
            String t = Files.readString(p, StandardCharsets.UTF_8);
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            text.put(p, t);
        }
        for (Map.Entry<Path, String> e : text.entrySet()) {
            String t = e.getValue(), o = t;
            t = ID.matcher(t).replaceAll("<item name=\"$1\" type=\"id\"/>");
            t = MACRO.matcher(t).replaceAll("");
            t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%p?)\\s*</dimen>",
                    "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            if (!e.getKey().getParent().getFileName().toString().startsWith("values"))
                t = t.replace("=\"@id/", "=\"@+id/");
            else  // aapt2's <font name="x">@font/y</font> alias (Places) -> a typed item aapt1 knows
                t = t.replaceAll("<font\\s+name=\"([^\"]+)\"\\s*>([^<]*)</font>", "<item name=\"$1\" type=\"font\">$2</item>");
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                t = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            t = ATTR_TAG.matcher(t).replaceAll(r -> Matcher.quoteReplacement(r.group().contains("name=\"android:")
                    ? r.group().replaceAll("\\s+format=\"[^\"]*\"", "") : r.group()));
            for (String a : missing) {
                if (a.isEmpty()) continue;
                // styleable entry, style item, or attribute use in an XML file (selector/shape)
                // in a styleable: keep a stand-in attr so that R.styleable.<S>_android_<a> still exists
                // (androidx.core reads ColorStateListItem_android_lStar); it simply never has a value
                t = t.replaceAll("<attr\\s+name=\"android:" + a + "\"\\s*/>", "<attr name=\"android_" + a + "\" format=\"float\"/>");
                t = t.replaceAll("(?s)\\s*<item\\s+name=\"android:" + a + "\"\\s*>.*?</item>", "");
                t = t.replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
            }
            if (!t.equals(o)) Files.writeString(e.getKey(), t, StandardCharsets.UTF_8);
        }
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
