/*
 * Drives aapt as an external process to compile the Android resources into one archive whose ids
 * match the checked-in R.java, then patches the binary table and compiled XML where R.java numbers
 * types differently from aapt. main runs every step in a fixed order: unpack and stage the AARs,
 * build the stub, run a first aapt pass to map R.java field names to real names, write pins, run a
 * pinned second pass, rewrite the archive, check it against the pins, then write the library R
 * classes and the config. The static fields below are shared state set by main; swap reads swapA
 * and swapB, so they must be set before rewriteApk, readTable's check and remap run.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The resource step of the Maven build, run by the pom with the JDK's source launcher. It needs only the JDK and
 * Debian's aapt (aapt1) with android-framework-res.
 *
 * It unpacks the AARs (classes into target/classes, test-only AARs into target/test-classes), stages their res/
 * with the syntax fixes aapt1 needs, builds a small framework stub for the framework resources newer than API 29,
 * compiles the app's res, the libraries' res, the assets and the manifest into target/robolectric/app.ap_, pins
 * every id to the first commit's R.java, writes the libraries' R classes and Robolectric's test_config.properties.
 *
 * aapt1 insists that attr is type 0x01. This R.java has anim there and attr at 0x04, so aapt builds with the two
 * swapped and the table and compiled XML are rewritten afterwards.
 *
 * Usage: java AndroidRes.java basedir aarsRuntimeFile aarsTestFile androidAllJar
 */
public class AndroidRes {

    /**
     * Set once at the start of main. work is target/aapt and holds every intermediate file, so
     * each helper that resolves against these paths needs main to have set them first.
     */
    static Path base, target, work;
    /**
     * Java package of the app's R class. It locates the R.java read for pins, becomes the custom
     * package in the test config, and is skipped when library R classes are written.
     */
    static String appPackage = "com.valtetec.photoframe.gardenphoto";
    /**
     * main stops early when this file is absent, and every aapt package command passes it with -I.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * swapA is 1 and swapB is R.java's attr type when a swap is needed. Both stay -1 when R.java
     * has attr at 1 or has no attr at all, and swap then returns every id unchanged.
     */
    static int swapA = -1, swapB = -1;
    /**
     * Type name that R.java places at type id 1, such as anim. rewritePackage checks that aapt put
     * this type at swapB before it exchanges the names.
     */
    static String swapName;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        work = target.resolve("aapt");
        if (!Files.exists(Paths.get(FRAMEWORK))) {
            throw new IllegalStateException("framework-res.apk not found: apt-get install -y aapt android-framework-res");
        }
        Files.createDirectories(work);
        // Each list file holds AAR paths joined by the platform path separator. An empty or blank
        // file gives an empty list.
        List<Path> runtime = readList(args[1]);
        List<Path> test = readList(args[2]);
        Path androidAll = Paths.get(args[3]);

        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> rTxtByPackage = new LinkedHashMap<>();
        Path staged = work.resolve("staged");
        deleteTree(staged);
        // n numbers the staged copies in runtime order, for example 000-name, 001-name. The
        // numbers keep copies of equally named AARs apart, and the same order becomes the -S order
        // given to aapt.
        int n = 0;
        for (Path aar : runtime) {
            Path dir = unpack(aar);
            extractClasses(dir, target.resolve("classes"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // File.length is 0 for a missing file, so an AAR gets an R class only when it has a
            // non-empty R.txt and a manifest package. AARs that share a package share one list,
            // and their R.txt files are merged later.
            if (dir.resolve("R.txt").toFile().length() > 0 && pkg != null) {
                rTxtByPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                Path out = staged.resolve(String.format("%03d-%s", n++, dir.getFileName()));
                stageRes(dir.resolve("res"), out);
                resDirs.add(out);
            }
        }
        for (Path aar : test) {
            // An AAR listed in both scopes goes only into target/classes, so its classes are not
            // copied into test-classes as well.
            if (!runtime.contains(aar)) {
                extractClasses(unpack(aar), target.resolve("test-classes"));
            }
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        List<Path> allRes = new ArrayList<>();
        if (Files.isDirectory(appRes)) {
            allRes.add(appRes);
        }
        allRes.addAll(resDirs);

        // Returns null when every android: name found already exists in framework-res, and
        // packageCmd then adds no second -I.
        Path stub = frameworkStub(allRes, manifest, androidAll);

        // Pass 1: no pins, to learn the real names behind R.java's Java names.
        Path pass1 = work.resolve("pass1.ap_");
        aapt(packageCmd(manifest, stub, allRes, assets, pass1, null));
        Map<String, String> realNames = new HashMap<>();
        for (String[] spec : dumpSpecs(pass1)) {
            // Maps R.java's field form to the real name. A dump name such as Theme.App.Light gives
            // the key style/Theme_App_Light with the value Theme.App.Light, which matches the key
            // R.java has for that style.
            realNames.put(spec[1] + "/" + spec[2].replace('.', '_').replace('-', '_'), spec[2]);
        }

        // Pins from R.java.
        Map<String, Integer> rJava = readRJava(base.resolve("src/main/java/" + appPackage.replace('.', '/') + "/R.java"));
        // attrType ends as the type byte of the last attr entry, and swapName ends as the type of
        // the last entry whose type byte is 1. With attr at 0x04 and anim at 0x01 in R.java,
        // attrType is 4 and swapName is anim.
        int attrType = -1;
        for (Map.Entry<String, Integer> e : rJava.entrySet()) {
            int t = (e.getValue() >> 16) & 0xff;
            if (e.getKey().startsWith("attr/")) {
                attrType = t;
            }
            if (t == 1) {
                swapName = e.getKey().substring(0, e.getKey().indexOf('/'));
            }
        }
        // A swap is set only when R.java has attr entries and they are not at type 1. For example,
        // attrType 4 gives swapA 1 and swapB 4, so aapt is told attr sits at 1 and anim at 4.
        if (attrType != 1 && attrType != -1) {
            swapA = 1;
            swapB = attrType;
        }
        Path pins = work.resolve("pins");
        deleteTree(pins);
        Files.createDirectories(pins.resolve("values"));
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder ids = new StringBuilder("<resources>\n");
        List<String> undefined = new ArrayList<>();
        Map<String, Integer> pinned = new LinkedHashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Map.Entry<String, Integer> e : rJava.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            int id = e.getValue();
            // Every pinned id must belong to package 0x7f. An entry such as 0x01010000 in R.java
            // stops the build.
            if ((id >>> 24) != 0x7f) {
                throw new IllegalStateException("aapt1 only assigns package 0x7f: " + e.getKey());
            }
            // Two names with one id could not both be pinned, so a repeated value is fatal rather
            // than silently kept once.
            if (!seen.add(id)) {
                throw new IllegalStateException("R.java gives 0x" + Integer.toHexString(id) + " to two names, one is " + e.getKey());
            }
            String real = realNames.get(e.getKey());
            // Ids skip the real-name lookup. The text after "id/" is used as it is and declared in
            // ids.xml, so the public entry names a resource even when no layout defines that id.
            if (type.equals("id")) {
                real = e.getKey().substring(3);
                ids.append("  <item type=\"id\" name=\"").append(real).append("\"/>\n");
            }
            // An entry with no resource in pass 1 is recorded and skipped, so a stale R.java entry
            // does not stop the build.
            if (real == null) {
                undefined.add(e.getKey());
                continue;
            }
            // Keyed by the real name and R.java's own id, because readTable reports real names and
            // the final, swapped-back ids.
            pinned.put(type + "/" + real, id);
            // The public id is written with its type byte swapped because aapt still sees attr at
            // 1. For example, attr 0x7f040003 is pinned to aapt as 0x7f010003.
            pub.append("  <public type=\"").append(type).append("\" name=\"").append(real)
                    .append("\" id=\"0x").append(Integer.toHexString(swap(id))).append("\"/>\n");
        }
        Files.writeString(pins.resolve("values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(pins.resolve("values/ids.xml"), ids.append("</resources>\n"));
        // Written even when empty, so an older list does not remain from an earlier run.
        Files.write(work.resolve("not-defined.txt"), undefined);
        if (!undefined.isEmpty()) {
            System.out.println("[android-res] " + undefined.size() + " R.java entries have no resource in this build (target/aapt/not-defined.txt)");
        }

        // Pass 2: with the pins, writing R.txt.
        List<Path> pinnedRes = new ArrayList<>();
        // The pins directory goes first among the -S directories, ahead of the app and library
        // resources.
        pinnedRes.add(pins);
        pinnedRes.addAll(allRes);
        Path raw = work.resolve("pass2.ap_");
        Path scratch = work.resolve("r-scratch");
        deleteTree(scratch);
        Files.createDirectories(scratch);
        // With rDir set, aapt also writes its R source and R.txt into scratch. Only that R.txt is
        // read below.
        aapt(packageCmd(manifest, stub, pinnedRes, assets, raw, scratch));

        Path apk = target.resolve("robolectric/app.ap_");
        Files.createDirectories(apk.getParent());
        // The raw archive still carries aapt's numbering. Only the rewritten copy is given to
        // Robolectric and checked against the pins.
        rewriteApk(raw, apk);
        Map<String, Integer> table = readTable(apk);
        for (Map.Entry<String, Integer> e : pinned.entrySet()) {
            Integer got = table.get(e.getKey());
            // equals on R.java's boxed id also fails when got is null, which is the case where the
            // name is missing from the table.
            if (!e.getValue().equals(got)) {
                throw new IllegalStateException("pinned id differs: " + e.getKey() + " R.java 0x"
                        + Integer.toHexString(e.getValue()) + ", table " + (got == null ? "none" : "0x" + Integer.toHexString(got)));
            }
        }

        // The pass-2 R.txt supplies the values. Each library's own R.txt only decides which
        // symbols its class contains.
        writeLibraryR(scratch.resolve("R.txt"), rTxtByPackage, target.resolve("generated-sources/android-r"));
        // This layout makes the file appear as com/android/tools/test_config.properties relative
        // to target/robolectric.
        Path config = target.resolve("robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(config)) {
            p.store(w, null);
        }
        System.out.println("[android-res] " + pinned.size() + " ids pinned, " + runtime.size() + " AARs, table checked");
    }

    /**
     * Exchanges type bytes swapA and swapB in an app-package id and leaves every other id as it
     * is. It is its own inverse, so the same function maps R.java ids to aapt's numbering and
     * back. With swapA 1 and swapB 4, 0x7f010005 becomes 0x7f040005 and the reverse, while
     * 0x01010000 and any type-2 id are unchanged.
     */
    static int swap(int id) {
        int t = (id >> 16) & 0xff;
        if (swapA < 0 || (id >>> 24) != 0x7f) {
            return id;
        }
        if (t == swapA) {
            // The mask clears only the type byte and keeps the package and entry bytes.
            return (id & 0xff00ffff) | (swapB << 16);
        }
        if (t == swapB) {
            return (id & 0xff00ffff) | (swapA << 16);
        }
        return id;
    }

    // ---------------------------------------------------------------- files

    static List<Path> readList(String file) throws IOException {
        List<Path> list = new ArrayList<>();
        // Trimming first means a trailing newline in the list file does not become an empty path.
        String s = Files.readString(Paths.get(file)).trim();
        if (!s.isEmpty()) {
            for (String part : s.split(File.pathSeparator)) {
                list.add(Paths.get(part));
            }
        }
        return list;
    }

    static void deleteTree(Path p) throws IOException {
        if (Files.exists(p)) {
            try (var walk = Files.walk(p)) {
                // Reverse order visits files before their directories, so each directory is
                // already empty when its own delete runs.
                walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }

    /** Unzips an AAR once; it is unpacked again only when its file changes. */
    static Path unpack(Path aar) throws IOException {
        // The cache directory is named after the file name without .aar. The stamp holds the size
        // and the modification time in milliseconds, such as "4096:" followed by that time.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve("aars/" + name);
        Path stamp = dir.resolve(".stamp");
        String want = aar.toFile().length() + ":" + aar.toFile().lastModified();
        if (Files.exists(stamp) && Files.readString(stamp).equals(want)) {
            return dir;
        }
        deleteTree(dir);
        // The stamp is written only after the unzip finishes, so an interrupted unpack is redone
        // on the next run.
        unzip(Files.newInputStream(aar), dir, null);
        Files.writeString(stamp, want);
        return dir;
    }

    /**
     * Copies each file entry of a zip stream under dir, skipping directory entries and names that
     * start with skipPrefix. The try closes the stream it is given.
     */
    static void unzip(InputStream in, Path dir, String skipPrefix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix))) {
                    continue;
                }
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as ../x, is dropped.
                if (!out.startsWith(dir.normalize())) {
                    continue;
                }
                // Entries may come without their directory entries, so parent directories are
                // created for each file.
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractClasses(Path aarDir, Path into) throws IOException {
        // The marker is named after the destination, for example .extracted-classes. Both the
        // marker and the destination must exist to skip, so a deleted target directory triggers a
        // fresh extraction.
        Path done = aarDir.resolve(".extracted-" + into.getFileName());
        if (Files.exists(done) && Files.exists(into)) {
            return;
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        if (Files.isDirectory(aarDir.resolve("libs"))) {
            try (var s = Files.list(aarDir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // Each jar's manifest is left out. Other same-named files from later jars replace
            // earlier ones.
            unzip(Files.newInputStream(jar), into, "META-INF/MANIFEST.MF");
        }
        Files.writeString(done, "");
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        // Takes the first package="..." in the raw text, found by regex rather than an XML parser.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Copies an AAR's res/ with the two fixes aapt1 needs. */
    static void stageRes(Path res, Path out) throws IOException {
        try (var walk = Files.walk(res)) {
            for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                // Only .xml files directly inside a values* folder are rewritten. Every other file
                // is copied byte for byte.
                if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                    String s = Files.readString(f, StandardCharsets.UTF_8);
                    // Turns a bare <id name=...> declaration into the equivalent <item type="id"
                    // name=...> form.
                    s = s.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                    // Drops format from a redeclared android: attr whether it comes before or
                    // after the name. For example, <attr format="color" name="android:lStar"/>
                    // becomes <attr name="android:lStar"/>.
                    s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                    s = s.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    Files.writeString(dest, s, StandardCharsets.UTF_8);
                } else {
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---------------------------------------------------------------- aapt

    static List<String> packageCmd(Path manifest, Path stub, List<Path> res, Path assets, Path out, Path rDir) {
        // --auto-add-overlay lets later -S directories add resources that earlier ones lack
        // instead of only overriding them. The -S order follows the res list.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", FRAMEWORK));
        if (stub != null) {
            cmd.addAll(List.of("-I", stub.toString()));
        }
        for (Path r : res) {
            cmd.addAll(List.of("-S", r.toString()));
        }
        if (Files.isDirectory(assets)) {
            cmd.addAll(List.of("-A", assets.toString()));
        }
        cmd.addAll(List.of("-F", out.toString()));
        // Only pass 2 asks for the R source and R.txt outputs, because only its ids are final.
        if (rDir != null) {
            cmd.addAll(List.of("-J", rDir.toString(), "--output-text-symbols", rDir.toString()));
        }
        return cmd;
    }

    static String aapt(List<String> cmd) throws IOException, InterruptedException {
        // All merged output is read before waitFor, so a full pipe cannot stall aapt. The complete
        // text is returned, while only the filtered lines are printed or put in the error.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        StringBuilder shown = new StringBuilder();
        for (String line : text.split("\n")) {
            // Merging the stub with framework-res makes libandroidfw warn about entry counts; harmless.
            if (line.contains("entry count inconsistent") || line.contains("is beyond type entryCount")
                    || line.isBlank() || cmd.get(1).equals("dump")) {
                continue;
            }
            shown.append(line).append('\n');
        }
        if (rc != 0) {
            throw new IllegalStateException("aapt failed (" + rc + "):\n" + shown);
        }
        if (shown.length() > 0) {
            System.out.print(shown);
        }
        return text;
    }

    /** Each spec line of a dump as {id, type, name, flags}. */
    static List<String[]> dumpSpecs(Path apk) throws Exception {
        List<String[]> specs = new ArrayList<>();
        // Matches lines like "spec resource 0x7f040003 p:attr/lStar: flags=0x00000000" and yields
        // {7f040003, attr, lStar, 00000000}, with the id given without 0x.
        Matcher m = Pattern.compile("spec resource 0x([0-9a-f]{8}) [^:]+:(\\w+)/(\\S+): flags=0x([0-9a-f]+)")
                .matcher(aapt(List.of("aapt", "dump", "resources", apk.toString())));
        while (m.find()) {
            specs.add(new String[]{m.group(1), m.group(2), m.group(3), m.group(4)});
        }
        return specs;
    }

    /**
     * Reads R.java line by line. A class header sets the current type, and each int constant under
     * it becomes type/name mapped to its value. styleable is skipped because its ints are
     * attribute indexes, not resource ids.
     */
    static Map<String, Integer> readRJava(Path r) throws IOException {
        Map<String, Integer> map = new LinkedHashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static final int (\\w+) = (-?\\d+|0x[0-9a-fA-F]+);");
        for (String line : Files.readAllLines(r)) {
            Matcher c = cls.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = field.matcher(line);
            if (f.find() && type != null && !type.equals("styleable")) {
                String v = f.group(2);
                // A hex value is parsed as a long and then cast, so 0x7f040003 becomes 2130968579
                // and values above 0x7fffffff still fit. A decimal value goes through parseInt.
                map.put(type + "/" + f.group(1), v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v));
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- framework stub

    static final Set<String> STUB_TYPES = Set.of("attr", "color", "drawable", "dimen", "string", "integer", "bool", "style", "id");

    /**
     * Framework resources that API-29 framework-res lacks (android:lStar and the like) are defined in a small
     * "android" package with the real ids from android-all, so aapt accepts them and the SDK 35 runtime resolves them.
     */
    static Path frameworkStub(List<Path> resDirs, Path manifest, Path androidAll) throws Exception {
        Set<String> used = new TreeSet<>();
        // Matches attribute names written as android:foo= on an element, and names written as
        // name="android:foo" in attr or item declarations.
        Pattern attrUse = Pattern.compile("android:([a-zA-Z_][\\w]*)\\s*=|name=\"android:([a-zA-Z_]\\w*)\"");
        // Matches @android:type/name references and ?android:name theme references. A reference
        // without a type, such as ?android:colorAccent, is counted as an attr.
        Pattern refUse = Pattern.compile("[@?]android:(?:(\\w+)/)?([a-zA-Z_][\\w.]*)");
        List<Path> files = new ArrayList<>();
        // The manifest is scanned along with every XML file under the resource directories.
        files.add(manifest);
        for (Path d : resDirs) {
            try (var walk = Files.walk(d)) {
                walk.filter(f -> f.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8);
            Matcher a = attrUse.matcher(s);
            while (a.find()) {
                used.add("attr/" + (a.group(1) != null ? a.group(1) : a.group(2)));
            }
            Matcher r = refUse.matcher(s);
            while (r.find()) {
                used.add((r.group(1) == null ? "attr" : r.group(1)) + "/" + r.group(2));
            }
        }
        Set<String> framework = new HashSet<>();
        for (String[] spec : dumpSpecs(Paths.get(FRAMEWORK))) {
            framework.add(spec[1] + "/" + spec[2]);
        }
        // After this, used holds only the referenced names that framework-res does not define.
        // Names beginning with xmlns and attr/id never reach the stub.
        used.removeAll(framework);
        used.removeIf(u -> u.startsWith("attr/xmlns") || u.equals("attr/id"));
        Path dir = work.resolve("framework-stub");
        deleteTree(dir);
        // The old stub directory is already deleted, so a null return leaves no stale stub behind.
        if (used.isEmpty()) {
            return null;
        }
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        // A null parent means the loader sees only android-all and the bootstrap classes, so
        // android.R comes from that jar and not from the build's classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String u : used) {
                String type = u.substring(0, u.indexOf('/'));
                String name = u.substring(u.indexOf('/') + 1);
                if (!STUB_TYPES.contains(type)) {
                    throw new IllegalStateException("framework resource @android:" + u + " is newer than API 29 and of a type the stub does not cover");
                }
                Field f;
                try {
                    // Resource names with dots become fields with underscores. For example, style
                    // Theme.Material.Foo is looked up as android.R$style.Theme_Material_Foo.
                    f = loader.loadClass("android.R$" + type).getField(name.replace('.', '_'));
                } catch (ReflectiveOperationException e) {
                    continue; // not a framework resource of SDK 35 either: aapt will say so
                }
                int id = f.getInt(null);
                // Each entry gets a placeholder value of its type, because only the name and the
                // public id are needed. The default branch covers string, the only type not
                // matched above.
                switch (type) {
                    case "attr": values.append("  <attr name=\"").append(name).append("\"/>\n"); break;
                    case "color": case "drawable": values.append("  <").append(type).append(" name=\"").append(name).append("\">#00000000</").append(type).append(">\n"); break;
                    case "dimen": values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                    case "integer": values.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
                    case "bool": values.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
                    case "style": values.append("  <style name=\"").append(name).append("\"/>\n"); break;
                    case "id": values.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
                    default: values.append("  <string name=\"").append(name).append("\"></string>\n");
                }
                // public.xml fixes each stub entry to android-all's id, padded to eight hex
                // digits.
                pub.append("  <public type=\"").append(type).append("\" name=\"").append(name)
                        .append("\" id=\"0x").append(String.format("%08x", id)).append("\"/>\n");
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("framework-stub.apk");
        // -x makes aapt assign extending, non-application ids, so this package named android can
        // hold the 0x01 ids pinned in its public.xml.
        aapt(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // ---------------------------------------------------------------- the type swap in the binary files

    static void rewriteApk(Path in, Path out) throws IOException {
        // Copies every entry of the raw archive to out, rewriting the table and binary XML when a
        // swap is set. Stored entries stay stored with a recomputed size and CRC, which
        // ZipOutputStream needs before the data is written. Other entries are deflated again with
        // the default method.
        try (ZipFile zip = new ZipFile(in.toFile());
             ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(out)))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                String name = e.getName();
                if (swapA >= 0 && name.equals("resources.arsc")) {
                    data = rewriteTable(data);
                } else if (swapA >= 0 && name.endsWith(".xml") && (name.equals("AndroidManifest.xml") || name.startsWith("res/"))
                        && data.length > 8 && data[0] == 3 && data[1] == 0) {
                    rewriteXml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                }
                ZipEntry o = new ZipEntry(name);
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                zos.putNextEntry(o);
                zos.write(data);
                zos.closeEntry();
            }
        }
    }

    static void swapRef(ByteBuffer b, int pos) {
        // Reads the int at pos and writes back its swapped form. swap leaves non-app ids
        // unchanged, so framework references pass through untouched.
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: references and attribute references carry resource ids. */
    static void swapValue(ByteBuffer b, int pos) {
        // The Res_value layout is size(2), res0(1), dataType(1), data(4). Types 0x01 and 0x02 are
        // reference and attribute, and 0x07 and 0x08 their dynamic forms. Colors, ints and other
        // data are not ids and are left alone.
        int type = b.get(pos + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) {
            swapRef(b, pos + 4);
        }
    }

    static byte[] rewriteTable(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Starts after the table header, whose size is at offset 2, and uses each chunk's size at
        // offset 4 to reach the next. Only package chunks (0x0200) are changed, in place, and the
        // same array is returned.
        int pos = b.getShort(2) & 0xffff;
        while (pos < data.length) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0200) {
                rewritePackage(b, pos);
            }
            pos += size;
        }
        return data;
    }

    static void rewritePackage(ByteBuffer b, int pkg) {
        int headerSize = b.getShort(pkg + 2) & 0xffff;
        int size = b.getInt(pkg + 4);
        // The package header has its id at +8 and a 256-byte UTF-16 name at +12, so the type
        // string pool offset sits at +268, relative to the package chunk.
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        // Pool index is the type id minus 1. Before swapping, the name at swapA must be attr and
        // the name at swapB must be swapName, for example "attr" at index 0 and "anim" at index 3.
        // aapt puts a type there only if the app has a resource of that type.
        if (!poolText(b, typeStrings, swapA - 1).equals("attr") || !poolText(b, typeStrings, swapB - 1).equals(swapName)) {
            throw new IllegalStateException("the type swap needs attr at 0x01 and " + swapName + " at 0x"
                    + Integer.toHexString(swapB) + ": give the app at least one " + swapName + " resource of R.java");
        }
        // Exchanging the two names in place keeps each type name matched to its id once the
        // chunks' id bytes are exchanged below.
        swapPoolStrings(b, typeStrings, swapA - 1, swapB - 1);
        int pos = pkg + headerSize;
        while (pos < pkg + size) {
            int type = b.getShort(pos) & 0xffff;
            int chunkHeader = b.getShort(pos + 2) & 0xffff;
            int chunkSize = b.getInt(pos + 4);
            // Both type spec (0x0202) and type (0x0201) chunks hold their type id in the byte at
            // +8.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == swapA) {
                    b.put(pos + 8, (byte) swapB);
                } else if (id == swapB) {
                    b.put(pos + 8, (byte) swapA);
                }
            }
            if (type == 0x0201) {
                int flags = b.get(pos + 9) & 0xff;
                if ((flags & 0x01) != 0) {
                    throw new IllegalStateException("sparse type chunks are not expected from aapt1");
                }
                // entryCount is at +12 and entriesStart at +16. The offset array follows the chunk
                // header, and -1 marks an entry absent from this configuration.
                int count = b.getInt(pos + 12);
                int entriesStart = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(pos + chunkHeader + i * 4);
                    if (off == -1) {
                        continue;
                    }
                    int entry = entriesStart + off;
                    int entrySize = b.getShort(entry) & 0xffff;
                    int entryFlags = b.getShort(entry + 2) & 0xffff;
                    // Flag 0x0001 marks a complex entry such as a style. Its parent reference is
                    // at +8 and its map count at +12, and each 12-byte map pairs a name reference,
                    // an attr id, with a Res_value. A simple entry is followed by one Res_value.
                    if ((entryFlags & 0x0001) != 0) {
                        swapRef(b, entry + 8);
                        int maps = b.getInt(entry + 12);
                        int m = entry + entrySize;
                        for (int k = 0; k < maps; k++, m += 12) {
                            swapRef(b, m);
                            swapValue(b, m + 4);
                        }
                    } else {
                        swapValue(b, entry + entrySize);
                    }
                }
            }
            pos += chunkSize;
        }
    }

    /** Swaps two strings of one length in a string pool, in place ("anim" and "attr" here). */
    static void swapPoolStrings(ByteBuffer b, int pool, int i, int j) {
        // The pool header has stringCount at +8 and flags at +16, where 0x100 means UTF-8, and the
        // offset to the string data at +20.
        int count = b.getInt(pool + 8);
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        int stringsStart = pool + b.getInt(pool + 20);
        int[] range1 = poolString(b, pool, stringsStart, i, utf8);
        int[] range2 = poolString(b, pool, stringsStart, j, utf8);
        // Requiring equal byte lengths means no offset in the pool moves. "anim" and "attr" are
        // both 4 bytes in UTF-8 and 8 in UTF-16.
        if (i >= count || j >= count || range1[1] != range2[1]) {
            throw new IllegalStateException("type names to swap differ in length");
        }
        byte[] x = new byte[range1[1]];
        byte[] y = new byte[range2[1]];
        b.get(range1[0], x);
        b.get(range2[0], y);
        b.put(range1[0], y);
        b.put(range2[0], x);
    }

    /** {start, byteLength} of string idx's characters. */
    static int[] poolString(ByteBuffer b, int pool, int stringsStart, int idx, boolean utf8) {
        int headerSize = b.getShort(pool + 2) & 0xffff;
        int p = stringsStart + b.getInt(pool + headerSize + idx * 4);
        if (utf8) {
            // A UTF-8 string starts with its length in UTF-16 units and then its length in bytes,
            // each one byte, or two when the high bit is set. The first is skipped and the second
            // kept. For example, 0x04 gives 4 bytes after a single length byte.
            p += (b.get(p) & 0x80) != 0 ? 2 : 1;
            int len = b.get(p) & 0xff;
            if ((len & 0x80) != 0) {
                len = ((len & 0x7f) << 8) | (b.get(p + 1) & 0xff);
                p += 2;
            } else {
                p += 1;
            }
            return new int[]{p, len};
        }
        // A UTF-16 length counts 16-bit units in one short, or two when the high bit is set. The
        // byte length is twice that, so "attr" is 4 units and 8 bytes.
        int len = b.getShort(p) & 0xffff;
        if ((len & 0x8000) != 0) {
            len = ((len & 0x7fff) << 16) | (b.getShort(p + 2) & 0xffff);
            p += 4;
        } else {
            p += 2;
        }
        return new int[]{p, len * 2};
    }

    static String poolText(ByteBuffer b, int pool, int idx) {
        // Decodes one pool string with the pool's own encoding. rewritePackage and readTable use
        // it to read type and key names.
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        int[] r = poolString(b, pool, pool + b.getInt(pool + 20), idx, utf8);
        byte[] bytes = new byte[r[1]];
        b.get(r[0], bytes);
        return new String(bytes, utf8 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16LE);
    }

    static void rewriteXml(ByteBuffer b) {
        // Walks the chunks after the XML header, up to the total size at offset 4. The resource
        // map (0x0180) holds one attribute id per attribute-name string, and each is swapped. A
        // CDATA chunk (0x0104) has its Res_value after a 4-byte string index.
        int pos = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int p = pos + headerSize; p < pos + size; p += 4) {
                    swapRef(b, p);
                }
            } else if (type == 0x0102) {
                int ext = pos + headerSize;
                // The element extension holds attributeStart, attributeSize and attributeCount
                // after its ns and name indexes. With attrSize 20, attribute k's Res_value is at
                // ext + attrStart + 20k + 12.
                int attrStart = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                for (int k = 0; k < attrCount; k++) {
                    swapValue(b, ext + attrStart + k * attrSize + 12);
                }
            } else if (type == 0x0104) {
                swapValue(b, pos + headerSize + 4);
            }
            pos += size;
        }
    }

    /** type/name to id, read from the final table, to check the pins. */
    static Map<String, Integer> readTable(Path apk) throws IOException {
        byte[] data;
        try (ZipFile zip = new ZipFile(apk.toFile())) {
            data = zip.getInputStream(zip.getEntry("resources.arsc")).readAllBytes();
        }
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        Map<String, Integer> map = new HashMap<>();
        int pos = b.getShort(2) & 0xffff;
        while (pos < data.length) {
            int size = b.getInt(pos + 4);
            if ((b.getShort(pos) & 0xffff) == 0x0200) {
                // The package id is the int at +8, and the key string pool offset follows the type
                // pool offset at +276.
                int pkgId = b.getInt(pos + 8);
                int typeStrings = pos + b.getInt(pos + 8 + 4 + 256);
                int keyStrings = pos + b.getInt(pos + 8 + 4 + 256 + 8);
                int p = pos + (b.getShort(pos + 2) & 0xffff);
                while (p < pos + size) {
                    int chunkSize = b.getInt(p + 4);
                    if ((b.getShort(p) & 0xffff) == 0x0201) {
                        int typeId = b.get(p + 8) & 0xff;
                        // Type names are read after the rewrite, so they already reflect the
                        // exchanged pool strings.
                        String typeName = poolText(b, typeStrings, typeId - 1);
                        int count = b.getInt(p + 12);
                        int entries = p + b.getInt(p + 16);
                        int header = b.getShort(p + 2) & 0xffff;
                        for (int i = 0; i < count; i++) {
                            int off = b.getInt(p + header + i * 4);
                            if (off != -1) {
                                // The entry's key index is at +4, after its size and flags. The id
                                // joins the package, type and entry index, so package 0x7f, type 4
                                // and entry 3 give 0x7f040003. Later configurations of a type
                                // write the same id for the same key again.
                                String key = poolText(b, keyStrings, b.getInt(entries + off + 4));
                                map.put(typeName + "/" + key, (pkgId << 24) | (typeId << 16) | i);
                            }
                        }
                    }
                    p += chunkSize;
                }
            }
            pos += size;
        }
        return map;
    }

    // ---------------------------------------------------------------- library R classes

    /**
     * One R class per library package, holding the symbols of that library's own R.txt with the values of the final
     * table (aapt's R.txt, remapped by the swap). aapt's copy of the app's R is not used: R.java stays the app's R.
     */
    static void writeLibraryR(Path rTxt, Map<String, List<Path>> libs, Path outDir) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // R.txt lines look like "int attr lStar 0x7f040003" or "int[] styleable Foo { 0x...,
            // 0x... }". Splitting into at most four parts keeps an array value whole.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                values.put(parts[1] + " " + parts[2], remap(parts[0], parts[3]));
            }
        }
        deleteTree(outDir);
        for (Map.Entry<String, List<Path>> lib : libs.entrySet()) {
            // The app's own package is skipped even when an AAR declares it, so R.java stays the
            // only R class for that package.
            if (lib.getKey().equals(appPackage)) {
                continue;
            }
            Map<String, TreeMap<String, String>> byType = new TreeMap<>();
            for (Path txt : lib.getValue()) {
                for (String line : Files.readAllLines(txt)) {
                    String[] parts = line.split(" ", 4);
                    // Only symbols that the final R.txt also lists are written. The TreeMaps sort
                    // types and names, and a name repeated across one package's R.txt files is
                    // written once.
                    if (parts.length == 4 && values.containsKey(parts[1] + " " + parts[2])) {
                        byType.computeIfAbsent(parts[1], k -> new TreeMap<>())
                                .put(parts[2], parts[0] + " " + values.get(parts[1] + " " + parts[2]));
                    }
                }
            }
            StringBuilder s = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
                s.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                    // kv[0] is int or int[], and kv[1] is the remapped value taken from the final
                    // R.txt.
                    String[] kv = f.getValue().split(" ", 2);
                    s.append("    public static final ").append(kv[0]).append(' ').append(f.getKey()).append(" = ")
                            .append(kv[1]).append(";\n");
                }
                s.append("  }\n");
            }
            Path out = outDir.resolve(lib.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.append("}\n"));
        }
    }

    static String remap(String kind, String value) {
        // Replaces each hex number in an R.txt value with its swapped form, padded to eight
        // digits. With swap 1 and 4, 0x7f010002 becomes 0x7f040002. An array value "{ 0x..., 0x...
        // }" becomes a Java "new int[] { ... }" expression. Decimal styleable indexes contain no
        // 0x and pass through unchanged.
        Matcher m = Pattern.compile("0x[0-9a-fA-F]+").matcher(value);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, "0x" + String.format("%08x", swap((int) Long.parseLong(m.group().substring(2), 16))));
        }
        m.appendTail(sb);
        String v = sb.toString().trim();
        return kind.equals("int[]") ? "new int[] " + v : v;
    }
}
