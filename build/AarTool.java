// Build step run by maven-antrun-plugin (java single-file launcher).
//   unpack LIST CLASSES AARDIR     : each AAR of LIST: classes.jar and libs/*.jar into CLASSES,
//                                     res/, AndroidManifest.xml and R.txt into AARDIR/<name>/ (res rewritten for aapt 1)
//   aapt AARDIR SRCMAIN FRAMEWORK GENR TARGET : links the app's and the AARs' resources: R.java, R.txt, resources.ap_
//   rclasses AARDIR RTXT ANDROIDALL GENR       : one R class per AAR package with that AAR's symbols and the app's ids
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
    /**
     * Picks the mode from the first argument and reads paths by position. Too few arguments throw
     * ArrayIndexOutOfBoundsException, and an unknown mode throws IllegalArgumentException.
     */
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "unpack" -> unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            case "aapt" -> aapt(Path.of(a[1]), Path.of(a[2]), a[3], Path.of(a[4]), Path.of(a[5]));
            case "rclasses" -> rclasses(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Path.of(a[4]));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    // ---------------------------------------------------------------- unpack
    static void unpack(Path list, Path classes, Path aarDir) throws IOException {
        // With no list file, nothing is unpacked and no markers are written.
        if (!Files.exists(list)) return;
        for (String line : Files.readAllLines(list)) {
            line = line.trim();
            // Blank lines and any path not ending in .aar, such as a jar, are skipped.
            if (line.isEmpty() || !line.endsWith(".aar")) continue;
            Path aar = Path.of(line);
            // The file name without .aar names both the output folder and the marker; x/foo.aar
            // gives AARDIR/foo and CLASSES/.aar-foo.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarDir.resolve(name);
            Path done = out.resolve(".done");
            // Both markers must exist. If CLASSES was emptied while AARDIR kept its output, the
            // AAR is unpacked again so its classes come back.
            if (Files.exists(done) && Files.exists(classes.resolve(".aar-" + name))) continue;
            Files.createDirectories(out);
            Files.createDirectories(classes);
            Map<String, String> macros = new HashMap<>();
            // Resources are only held in memory during the ZIP pass because every values file's
            // macros must be known before any XML is rewritten. The TreeMap then writes them in
            // path order.
            Map<String, byte[]> res = new TreeMap<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // Jars inside the AAR are unpacked straight into CLASSES, merged with
                        // every other AAR's classes.
                        extractJar(data, classes);
                    } else if (n.startsWith("res/")) {
                        res.put(n, data);
                        if (n.startsWith("res/values") && n.endsWith(".xml")) collectMacros(new String(data, StandardCharsets.UTF_8), macros);
                    } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        // rclasses later skips any AAR folder that lacks either of these two
                        // files.
                        Files.write(out.resolve(n), data);
                    }
                }
            }
            for (Map.Entry<String, byte[]> e : res.entrySet()) {
                String n = e.getKey();
                // The second path segment is the qualifier folder; res/values-v31/values.xml gives
                // values-v31, which tooNew drops.
                String dir = n.split("/")[1];
                if (tooNew(dir)) continue;
                byte[] data = e.getValue();
                if (n.endsWith(".xml")) data = rewrite(dir, new String(data, StandardCharsets.UTF_8), macros).getBytes(StandardCharsets.UTF_8);
                Path p = out.resolve(n);
                Files.createDirectories(p.getParent());
                Files.write(p, data);
            }
            // Markers are written last, so an AAR that failed partway through is unpacked again on
            // the next run.
            Files.writeString(done, "");
            Files.writeString(classes.resolve(".aar-" + name), "");
        }
    }

    /**
     * Writes each entry under CLASSES at its own path. A path already written by an earlier jar is
     * overwritten, so the last jar wins.
     */
    static void extractJar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // && binds before ||. Skipped are folders, META-INF entries other than service
                // registrations and .kotlin_module files, and any module-info.class.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module") || n.endsWith("module-info.class")) continue;
                Path p = classes.resolve(n);
                Files.createDirectories(p.getParent());
                Files.write(p, in.readAllBytes());
            }
        }
    }

    /**
     * Any -v qualifier of 30 or more drops the whole folder. values-v31 gives 31 and is skipped,
     * drawable-v24 is kept, and a folder with no -v digits is always kept.
     */
    static boolean tooNew(String dir) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(dir);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * A later macro with the same name from any values file of this AAR replaces the earlier one;
     * bodies are stored trimmed.
     */
    static void collectMacros(String xml, Map<String, String> macros) {
        Matcher m = MACRO.matcher(xml);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    /**
     * The steps run in a fixed order. Macros are inlined first so the later patterns see their
     * values, then lStar is stripped, then the folder-specific changes are made.
     */
    static String rewrite(String dir, String xml, Map<String, String> macros) {
        // Up to five passes, so a macro whose body names another macro is resolved too. An unknown
        // name becomes @null, and references still left after five passes stay as they are.
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
            m.appendTail(sb);
            xml = sb.toString();
        }
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        if (dir.startsWith("values")) {
            xml = MACRO.matcher(xml).replaceAll("");
            // Both the self-closing and the empty-body id forms become the same item declaration
            // of type id.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // lStar is also removed as a declared attr and as a style item, so it appears nowhere
            // in what aapt reads.
            xml = xml.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
            xml = xml.replaceAll("<item\\s+name=\"android:lStar\"\\s*>[^<]*</item>", "");
            // A percentage dimen becomes a float dimen item holding the fraction. A dimen w with
            // body 50% becomes an item w of type dimen, format float, value 0.5, since 50 / 100 =
            // 0.5.
            Matcher m = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+)%\\s*</dimen>").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = String.valueOf(Double.parseDouble(m.group(2)) / 100);
                m.appendReplacement(sb, "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"float\">" + v + "</item>");
            }
            m.appendTail(sb);
            xml = sb.toString();
        } else {
            // Outside values folders, every @id/ right after a double quote becomes @+id/, which
            // declares the id if nothing else does. Unquoted references are left unchanged.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    // ---------------------------------------------------------------- aapt
    static void aapt(Path aarDir, Path srcMain, String framework, Path genR, Path target) throws Exception {
        // AAR resources are edited in place before aapt reads them, so fixStyleableFormats has to
        // run first.
        List<Path> aars = aarDirs(aarDir);
        fixStyleableFormats(aars);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--non-constant-id", "--auto-add-overlay",
                "-M", srcMain.resolve("AndroidManifest.xml").toString()));
        // The app's res folder is added before any AAR's, and AAR folders follow in sorted name
        // order. Any folder without res, the app's included, is simply left out.
        if (Files.isDirectory(srcMain.resolve("res"))) cmd.addAll(List.of("-S", srcMain.resolve("res").toString()));
        for (Path a : aars) if (Files.isDirectory(a.resolve("res"))) cmd.addAll(List.of("-S", a.resolve("res").toString()));
        if (Files.isDirectory(srcMain.resolve("assets"))) cmd.addAll(List.of("-A", srcMain.resolve("assets").toString()));
        cmd.addAll(List.of("-I", framework, "-J", genR.toString(), "--output-text-symbols", target.resolve("r-txt").toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log, and any non-zero exit fails the step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * Returns only direct subfolders, sorted, so aapt and rclasses see the AARs in the same order.
     * A missing AARDIR gives an empty list.
     */
    static List<Path> aarDirs(Path aarDir) throws IOException {
        if (!Files.isDirectory(aarDir)) return List.of();
        try (Stream<Path> s = Files.list(aarDir)) {
            return s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
    }

    // aapt 1 rejects an attr that a styleable defines again with a format when it is defined at the top level too.
    static void fixStyleableFormats(List<Path> aars) throws IOException {
        // Top-level names are gathered from every AAR first, so an attr declared in one AAR
        // removes the format from a styleable in another.
        Set<String> topLevel = new HashSet<>();
        Pattern top = Pattern.compile("^\\s{0,4}<attr\\s+name=\"([^\"]+)\"[^>]*format=", Pattern.MULTILINE);
        List<Path> files = new ArrayList<>();
        for (Path a : aars) {
            Path res = a.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                // Only XML files whose parent folder is a values folder are read; the app's own
                // res is never touched.
                s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        Map<Path, String> text = new HashMap<>();
        for (Path f : files) {
            String xml = Files.readString(f);
            text.put(f, xml);
            // Styleable blocks are cut out first, so only attrs declared with a format outside any
            // styleable count as top level.
            String outside = xml.replaceAll("(?s)<declare-styleable.*?</declare-styleable>", "");
            Matcher m = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*format=").matcher(outside);
            while (m.find()) topLevel.add(m.group(1));
        }
        Pattern styleable = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>");
        for (Path f : files) {
            String xml = text.get(f);
            Matcher m = styleable.matcher(xml);
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            while (m.find()) {
                String block = m.group();
                // Only self-closing attrs match, with format before or after name. An attr with
                // enum or flag children is never changed.
                Matcher am = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"([^\"]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>").matcher(block);
                StringBuilder bb = new StringBuilder();
                while (am.find()) {
                    // An attr in topLevel or starting with android: keeps only its name. A
                    // styleable attr cornerRadius with format dimension loses the format when
                    // cornerRadius is declared with a format at top level.
                    String rep = topLevel.contains(am.group(1)) || am.group(1).startsWith("android:") ? "<attr name=\"" + am.group(1) + "\"/>" : am.group();
                    if (!rep.equals(am.group())) changed = true;
                    am.appendReplacement(bb, Matcher.quoteReplacement(rep));
                }
                am.appendTail(bb);
                m.appendReplacement(sb, Matcher.quoteReplacement(bb.toString()));
            }
            m.appendTail(sb);
            if (changed) Files.writeString(f, sb.toString());
        }
    }

    // ---------------------------------------------------------------- rclasses
    static void rclasses(Path aarDir, Path rTxt, Path androidAll, Path genR) throws Exception {
        // Stores every line of the app's R.txt by type and name. A line int color primary
        // 0x7f050001 maps color/primary to 0x7f050001, and int[] lines fail the int check.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] t = line.split(" ", 4);
            if (t.length == 4 && t[0].equals("int")) ids.put(t[1] + "/" + t[2], t[3]);
        }
        // A null parent limits the lookup to the android-all jar alone, and false loads
        // android.R$attr without initializing it at this point.
        ClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null);
        Class<?> androidAttr = Class.forName("android.R$attr", false, cl);
        Map<String, TreeMap<String, List<String>>> byPackage = new TreeMap<>();
        Map<String, Map<String, List<String>>> styleablesByPackage = new HashMap<>();
        String appPackage = "com.candycut.video.editor";
        for (Path a : aarDirs(aarDir)) {
            Path r = a.resolve("R.txt"), manifest = a.resolve("AndroidManifest.xml");
            if (!Files.exists(r) || !Files.exists(manifest)) continue;
            // The first package attribute in the manifest picks the R class for this AAR's
            // symbols. AARs with the same package share one class.
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // The app's own package is skipped, since aapt already writes that package's R.java
            // through -J.
            if (!pm.find() || pm.group(1).equals(appPackage)) continue;
            String pkg = pm.group(1);
            TreeMap<String, List<String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            Map<String, List<String>> styleables = styleablesByPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            // current is the styleable whose index lines follow; this relies on each int[] line
            // coming before its own entries.
            String current = null;
            for (String line : Files.readAllLines(r)) {
                String[] t = line.split(" ", 4);
                if (t.length < 3) continue;
                if (t[0].equals("int[]")) {
                    current = t[2];
                    styleables.putIfAbsent(current, new ArrayList<>());
                } else if (t[1].equals("styleable")) {
                    // An index line counts only under the styleable just declared. With current
                    // Foo, the line Foo_bar adds bar, and a name seen again from another AAR is
                    // kept once.
                    if (current != null && t[2].startsWith(current + "_")) {
                        List<String> ch = styleables.get(current);
                        String c = t[2].substring(current.length() + 1);
                        if (!ch.contains(c)) ch.add(c);
                    }
                } else {
                    // Only names are kept here. The AAR's own values are ignored, and the app's
                    // ids are used when the class is written; a name the app lacks is left out.
                    List<String> names = types.computeIfAbsent(t[1], k -> new ArrayList<>());
                    if (!names.contains(t[2])) names.add(t[2]);
                }
            }
        }
        for (String pkg : byPackage.keySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> e : byPackage.get(pkg).entrySet()) {
                sb.append("  public static final class ").append(e.getKey()).append(" {\n");
                for (String n : e.getValue()) {
                    String v = ids.get(e.getKey() + "/" + n);
                    if (v != null) sb.append("    public static final int ").append(n).append(" = ").append(v).append(";\n");
                }
                sb.append("  }\n");
            }
            Map<String, List<String>> styleables = styleablesByPackage.get(pkg);
            if (!styleables.isEmpty()) {
                sb.append("  public static final class styleable {\n");
                for (Map.Entry<String, List<String>> e : styleables.entrySet()) {
                    List<long[]> attrs = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (String c : e.getValue()) {
                        Long id = null;
                        // android_ children are framework attrs: android_textColor is looked up as
                        // field textColor, 8 being the length of android_. A field the jar lacks
                        // drops the entry.
                        if (c.startsWith("android_")) {
                            try {
                                id = (long) androidAttr.getField(c.substring(8)).getInt(null);
                            } catch (NoSuchFieldException ignored) {
                            }
                        } else {
                            // Other children take their id from the app's attr entries, and
                            // Long.decode reads the 0x form.
                            String v = ids.get("attr/" + c);
                            if (v != null) id = Long.decode(v);
                        }
                        if (id == null) continue;
                        attrs.add(new long[]{id, names.size()});
                        names.add(c);
                    }
                    // The array is written in ascending id order, and each index constant is its
                    // position there. Children b (0x7f040002) and android_text (0x01010014) give {
                    // 0x01010014, 0x7f040002 }, Foo_android_text = 0 and Foo_b = 1.
                    attrs.sort(Comparator.comparingLong(x -> x[0]));
                    sb.append("    public static final int[] ").append(e.getKey()).append(" = {");
                    for (int i = 0; i < attrs.size(); i++) sb.append(i == 0 ? " " : ", ").append(String.format("0x%08x", attrs.get(i)[0]));
                    sb.append(" };\n");
                    for (int i = 0; i < attrs.size(); i++)
                        sb.append("    public static final int ").append(e.getKey()).append('_').append(names.get((int) attrs.get(i)[1])).append(" = ").append(i).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Each class goes at its package path under GENR, overwriting an earlier run's file;
            // androidx.core goes to GENR/androidx/core/R.java.
            Path out = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }
}
