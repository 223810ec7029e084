// Prepares Android library (AAR) dependencies for a plain Maven + Robolectric build, without Gradle or the SDK.
// Run by the pom (exec-maven-plugin) with the JDK's single-file source launcher: java tools/AndroidResources.java key=value...
//
// It unpacks every AAR listed by maven-dependency-plugin:build-classpath, copies each AAR's classes.jar (and libs/*.jar)
// into the class output directory, makes the AARs' res/ folders digestible for Debian's aapt v1 (see sanitize()),
// runs aapt once over the app's res plus every library's res, and writes:
//   - R.java of the app package (aapt -J), and R.java of every library package, generated from that library's R.txt
//     with the ids of the merged table (like the Android Gradle plugin does);
//   - the resource apk (aapt package -F) and com/android/tools/test_config.properties, which Robolectric reads.
// Nothing here depends on the processor architecture.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;

public class AndroidResources {
  static final int TOOL_VERSION = 6; // bump to force a rebuild after changing this file

  /**
   * Filled once by main from the key=value arguments; a key given twice keeps its last value.
   */
  static Map<String, String> opt = new LinkedHashMap<>();
  /**
   * Set by main before any step runs; writeLibraryR appends missing-symbols.txt here, so it must
   * not be called before main has set this.
   */
  static Path workDir;

  /**
   * Resolves a required argument against the current directory and normalizes it; a missing key
   * throws through req.
   */
  static Path p(String key) { return Paths.get(req(key)).toAbsolutePath().normalize(); }

  static String req(String key) {
    String v = opt.get(key);
    if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
    return v;
  }

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // i > 0 skips arguments without '=' and ones with an empty key such as "=x"; the value may
      // be empty.
      int i = a.indexOf('=');
      if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path work = p("work");
    workDir = work;
    Path manifest = p("manifest");
    Path appRes = p("res");
    Path gen = p("gen");
    Path apk = p("apk");
    Path classes = p("classes");
    Path testClasses = p("testClasses");
    Path testConfigDir = p("testConfig");
    // A bare "aapt" is looked up on the PATH when ProcessBuilder starts it in run.
    String aapt = opt.getOrDefault("aapt", "aapt");
    Path androidJar = p("androidJar");
    List<Path> aars = readList(p("aars"));
    List<Path> testAars = opt.containsKey("testAars") ? readList(p("testAars")) : List.of();
    // fail ends the JVM with status 1, so nothing after this runs without the framework jar.
    if (!Files.isRegularFile(androidJar))
      fail(androidJar + " is missing: install Debian's android-framework-res");

    // Up-to-date check: a digest of every input's path, size and time.
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    // The tool version and every argument enter the digest first, so changing either one, such as
    // a different output path, changes the stamp and forces a full rerun.
    md.update(("v" + TOOL_VERSION + String.join(" ", args)).getBytes(StandardCharsets.UTF_8));
    // File contents are not read; only each input's path, size and modification time count (see
    // digestFile).
    for (Path f : concat(aars, testAars, List.of(manifest))) digestFile(md, f);
    if (Files.isDirectory(appRes)) {
      try (Stream<Path> s = Files.walk(appRes)) {
        // Sorting makes the digest independent of the order in which the walk returns files.
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) digestFile(md, f);
      }
    }
    String digest = HexFormat.of().formatHex(md.digest());
    Path stamp = work.resolve("inputs.sha256");
    Path testConfig = testConfigDir.resolve("com/android/tools/test_config.properties");
    Path classesMarker = classes.resolve("META-INF/aar-classes.lst");
    // The steps are skipped only when the stamp matches and every output exists; the stamp is
    // written last, so a run that fails never leaves a stamp for the new inputs.
    if (Files.exists(stamp) && Files.readString(stamp).equals(digest) && Files.exists(apk)
        && Files.exists(testConfig) && Files.exists(classesMarker) && Files.isDirectory(gen)) {
      System.out.println("[android] resources up to date");
      return;
    }
    long t0 = System.currentTimeMillis();

    // 1. Unpack AARs, copy their classes into the class output directories.
    Path unpacked = work.resolve("aars");
    deleteTree(unpacked);
    // Deletes the files an earlier run copied into the class directories, so classes of an AAR
    // dropped from the list do not linger; the lists are rewritten below.
    removeListed(classes, work.resolve("classes.lst"));
    removeListed(testClasses, work.resolve("test-classes.lst"));
    List<Lib> libs = new ArrayList<>();
    // TreeSets keep the lists sorted and store an entry that several jars contain only once.
    Set<String> mainEntries = new TreeSet<>(), testEntries = new TreeSet<>();
    for (Path aar : aars) libs.add(unpack(aar, unpacked, classes, mainEntries));
    // Test AARs only add classes: their Lib is dropped, so their res never reaches aapt and they
    // get no R class.
    for (Path aar : testAars) unpack(aar, unpacked, testClasses, testEntries);
    Files.createDirectories(work);
    Files.write(work.resolve("classes.lst"), mainEntries);
    Files.write(work.resolve("test-classes.lst"), testEntries);
    Files.createDirectories(classesMarker.getParent());
    // The marker sits inside the class output itself, so cleaning that directory makes the
    // up-to-date check fail and the classes get copied again.
    Files.write(classesMarker, mainEntries);

    // 2. aapt v1 over the app's res (first -S wins) and then every library's res.
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", androidJar.toString(), "-F", apk.toString(),
        "-J", gen.toString(), "--output-text-symbols", work.toString()));
    if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
    for (Lib l : libs) if (l.res != null) cmd.addAll(List.of("-S", l.res.toString()));
    // Removed first so step 3 can only read the R.txt this run's aapt writes.
    Files.deleteIfExists(work.resolve("R.txt"));
    run(cmd);

    // 3. R.java for every library package, from its own R.txt, with the merged table's ids.
    String appPackage = manifestPackage(manifest);
    // writeLibraryR only appends to this file, so it is cleared once per run.
    Files.deleteIfExists(work.resolve("missing-symbols.txt"));
    Map<String, String> symbols = readSymbols(work.resolve("R.txt"));
    Map<String, List<Lib>> byPackage = new TreeMap<>(); // AARs may share a package: one R with all their symbols
    // Libraries in the app's own package are skipped because aapt -J already writes that package's
    // R; so are libraries without an R.txt.
    for (Lib l : libs) if (l.rTxt != null && !l.pkg.equals(appPackage))
      byPackage.computeIfAbsent(l.pkg, k -> new ArrayList<>()).add(l);
    for (Map.Entry<String, List<Lib>> e : byPackage.entrySet()) writeLibraryR(e.getKey(), e.getValue(), symbols, gen);

    // 4. Robolectric's build-system API: com/android/tools/test_config.properties on the test class path.
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", appPackage);
    Files.createDirectories(testConfig.getParent());
    try (Writer w = Files.newBufferedWriter(testConfig)) {
      props.store(w, "written by tools/AndroidResources.java");
    }
    Files.writeString(stamp, digest);
    System.out.printf("[android] %d AARs (%d test), %d library R classes, resources in %.1fs%n",
        aars.size(), testAars.size(), byPackage.size(), (System.currentTimeMillis() - t0) / 1000.0);
  }

  /**
   * pkg is null without a manifest; res is null when the AAR has no res files; rTxt is null when
   * R.txt is missing, empty or the package is unknown.
   */
  static class Lib {
    String name, pkg;
    Path dir, res, rTxt;
  }

  static Lib unpack(Path aar, Path unpacked, Path classesOut, Set<String> entries) throws Exception {
    Lib l = new Lib();
    // For example "core.aar" unpacks into the folder "core" under the aars work directory.
    l.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    l.dir = unpacked.resolve(l.name);
    // A null entry set unpacks the whole AAR, META-INF included, and records nothing.
    unzip(aar, l.dir, null);
    Path mf = l.dir.resolve("AndroidManifest.xml");
    l.pkg = Files.exists(mf) ? manifestPackage(mf) : null;
    Path res = l.dir.resolve("res");
    if (Files.isDirectory(res) && hasFiles(res)) {
      // Only this unpacked copy is rewritten; the AAR file itself is never touched.
      sanitize(res);
      l.res = res;
    }
    Path rTxt = l.dir.resolve("R.txt");
    if (Files.exists(rTxt) && Files.size(rTxt) > 0 && l.pkg != null) l.rTxt = rTxt;
    List<Path> jars = new ArrayList<>();
    if (Files.exists(l.dir.resolve("classes.jar"))) jars.add(l.dir.resolve("classes.jar"));
    Path libsDir = l.dir.resolve("libs");
    // classes.jar comes first and the libs jars follow in sorted order; because unzip replaces
    // existing files, a later jar's class wins over an earlier one of the same name.
    if (Files.isDirectory(libsDir)) try (Stream<Path> s = Files.list(libsDir)) {
      s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
    }
    for (Path jar : jars) unzip(jar, classesOut, entries);
    return l;
  }

  // ---- aapt v1 compatibility fixes, applied to the unpacked copy (never to ~/.m2) ----
  static final Pattern ID_TAG = Pattern.compile("<id(\\s)");
  static final Pattern ID_CLOSE = Pattern.compile("</id>");
  /**
   * Matches one opening attr tag up to its first '>', self-closing or not.
   */
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern AT_ID = Pattern.compile("=\"@id/");

  /**
   * The digits after "-v" must end the folder name or be followed by '-': "values-v31" and
   * "values-night-v31" give 31.
   */
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");
  /**
   * The value needs a '%' (optionally "%p"): "30%" and "50%p" match, while "16" or "16dp" do not.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");

  static void sanitize(Path res) throws Exception {
    // Folders for an API level above the framework's (e.g. values-v31 naming @android:color/system_neutral1_1000):
    // aapt v1 cannot resolve what they name; drop them, the unqualified resources stay.
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
      for (Path dir : ds) {
        Matcher m = API_QUALIFIER.matcher(dir.getFileName().toString());
        // "values-v31" is deleted because 31 > 29, while "values-v29" is kept.
        if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(dir);
      }
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
    for (Path f : files) {
      // Only the immediate parent folder counts, so "values-night" files are handled like "values"
      // ones.
      String dir = f.getParent().getFileName().toString();
      String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
      if (dir.startsWith("values")) {
        // <id name="x"/> (aapt2 syntax): aapt v1 only knows <item type="id" name="x"/>.
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1");
        s = ID_CLOSE.matcher(s).replaceAll("</item>");
        // <dimen name="x">30%</dimen>: aapt v1 takes a fraction only as <item type="dimen" format="fraction">.
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // <attr name="android:alpha" format="float"/> in a declare-styleable: aapt v1 refuses to redefine a
        // framework attribute ("has already been defined"); the format adds nothing, drop it.
        Matcher m = ATTR_TAG.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String tag = m.group();
          // Only tags naming an android: attribute lose their format; the library's own attr
          // definitions keep it.
          if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
          // quoteReplacement stops '$' or '\' in the tag from being read as group references.
          m.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        m.appendTail(sb);
        s = sb.toString();
      } else {
        // aapt v1 resolves @id/x only if x was defined before: make every reference define it (@+id/x).
        s = AT_ID.matcher(s).replaceAll("=\"@+id/");
      }
      // Unchanged files are not rewritten and keep their modification time.
      if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
    }
  }

  // ---- R classes ----
  // R.txt lines: "int <type> <name> <value>" or "int[] styleable <name> { v, v }"
  static Map<String, String> readSymbols(Path rTxt) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      // A limit of 4 keeps a styleable's whole "{ v, v }" list as one value; lines with fewer than
      // four fields are ignored.
      String[] f = line.trim().split(" ", 4);
      // The key is the first three fields, such as "int string app_name", matching how
      // writeLibraryR looks symbols up.
      if (f.length == 4) m.put(f[0] + " " + f[1] + " " + f[2], f[3]);
    }
    return m;
  }

  static void writeLibraryR(String pkg, List<Lib> libs, Map<String, String> symbols, Path gen) throws IOException {
    // Keys start with "int" or "int[]", so each key is already the type and name of the Java field
    // declaration.
    Map<String, Map<String, String>> byType = new TreeMap<>(); // type -> "int[] name" -> value
    List<String> names = new ArrayList<>();
    int missing = 0;
    for (Lib l : libs) {
      names.add(l.name);
      for (String line : Files.readAllLines(l.rTxt)) {
        String[] f = line.trim().split(" ", 4);
        if (f.length < 3) continue;
        String value = symbols.get(f[0] + " " + f[1] + " " + f[2]);
        if (value == null) {
          // a symbol of an older version of a dependency (e.g. material built against an older appcompat) that the
          // merged table lacks: keep the field, so code that names it still links, with id 0 (no such resource)
          if (f[0].equals("int[]")) continue;
          missing++;
          value = "0";
        }
        // putIfAbsent keeps the first library's entry when several AARs of one package list the
        // same symbol; the values agree because all of them come from the merged table.
        byType.computeIfAbsent(f[1], k -> new TreeMap<>()).putIfAbsent(f[0] + " " + f[2], value);
      }
    }
    StringBuilder java = new StringBuilder("/* generated by tools/AndroidResources.java from the R.txt of ")
        .append(String.join(", ", names)).append(", with the ids of the app's resource table */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
      java.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (Map.Entry<String, String> e : t.getValue().entrySet())
        java.append("    public static final ").append(e.getKey()).append(" = ").append(e.getValue()).append(";\n");
      java.append("  }\n");
    }
    java.append("}\n");
    // Package a.b is written to gen/a/b/R.java, beside the app's R that aapt writes.
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, java.toString());
    // The file is appended to, so each package with missing symbols adds one line within a run.
    if (missing > 0)
      Files.writeString(workDir.resolve("missing-symbols.txt"),
          pkg + ": " + missing + " symbols of " + names + " R.txt are not in the merged table (set to 0)\n",
          StandardOpenOption.CREATE, StandardOpenOption.APPEND);
  }

  // ---- helpers ----
  static String manifestPackage(Path manifest) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // The DOM returns an empty string, not null, when the manifest has no package attribute.
    return dbf.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
  }

  static List<Path> readList(Path f) throws IOException {
    // A missing or blank list file yields no AARs.
    String s = Files.exists(f) ? Files.readString(f).trim() : "";
    if (s.isEmpty()) return List.of();
    // The list is split on the platform path separator (':' on Linux, ';' on Windows) and empty
    // items are dropped.
    return Arrays.stream(s.split(Pattern.quote(File.pathSeparator))).map(String::trim).filter(x -> !x.isEmpty())
        .map(Paths::get).collect(Collectors.toList());
  }

  @SafeVarargs
  static List<Path> concat(List<Path>... ls) {
    List<Path> r = new ArrayList<>();
    for (List<Path> l : ls) r.addAll(l);
    return r;
  }

  static void digestFile(MessageDigest md, Path f) throws IOException {
    md.update(f.toString().getBytes(StandardCharsets.UTF_8));
    // A missing file still hashes its path, so its appearing later changes the digest.
    if (Files.exists(f)) {
      md.update(Long.toString(Files.size(f)).getBytes(StandardCharsets.UTF_8));
      md.update(Long.toString(Files.getLastModifiedTime(f).toMillis()).getBytes(StandardCharsets.UTF_8));
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void unzip(Path zip, Path dest, Set<String> entries) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory()) continue;
        String name = e.getName();
        // When copying into a class directory, the jar manifest and multi-release folders are left
        // out; a full AAR unpack (entries null) keeps them.
        if (entries != null && (name.equals("META-INF/MANIFEST.MF") || name.startsWith("META-INF/versions/")))
          continue;
        Path out = dest.resolve(name).normalize();
        // Normalizing first makes an entry such as "../x" resolve outside dest, which this check
        // rejects.
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + name + " in " + zip);
        Files.createDirectories(out.getParent());
        // Copies only the current entry's bytes from the zip stream and overwrites a file of the
        // same name.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        // Names are recorded relative to dest so that removeListed can delete them on the next
        // run.
        if (entries != null) entries.add(name);
      }
    }
  }

  static void removeListed(Path dir, Path list) throws IOException {
    if (!Files.exists(list)) return;
    // Only files are deleted; directories created for them stay behind.
    for (String name : Files.readAllLines(list)) Files.deleteIfExists(dir.resolve(name));
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order lists children before their parents, so each directory is already empty when
      // it is deleted.
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process pr;
    try {
      // Merging stderr into stdout lets a single read drain all output, so aapt cannot block on a
      // full error pipe.
      pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): install Debian's aapt");
      // fail exits the JVM, so this return is never reached; Java needs it because pr is otherwise
      // unassigned.
      return;
    }
    // All output is read before waitFor, so the process cannot stall on a full pipe; it is printed
    // only on failure.
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (rc != 0) {
      System.err.println(out);
      fail("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
    }
  }

  static void fail(String msg) {
    System.err.println("[android] ERROR: " + msg);
    // A nonzero exit status makes the calling Maven step fail.
    System.exit(1);
  }
}
