// Android resource/AAR step of the Maven build (no Gradle, no Android SDK).
// Run by maven-antrun-plugin in generate-sources as a JDK 11+ single-file program:
//   java -cp <jetifier-processor + its deps> build-tools/AndroidPrep.java key=value ...
//  1. unpacks every runtime AAR (Maven resolution order) into <out>/aars/NN-name/
//  2. jetifies AARs whose classes still use the pre-androidx support library (slidinguppanel 3.4.0)
//  3. rewrites aapt2-only `<id name="x"/>` in library values to `<item type="id" name="x"/>` for aapt v1
//  4. extracts classes.jar + libs/*.jar of runtime AARs into target/classes, of test-only AARs
//     (Robolectric's androidx.test:monitor ...) into target/test-classes: Maven never puts an AAR on a class path
//  5. runs Debian's aapt v1 against framework-res.apk (API 29): R.java for the app package and for every
//     library package (--extra-packages), one resources APK (-F)
//  6. writes com/android/tools/test_config.properties, which Robolectric reads in binary resources mode
// Skips all of it when its inputs are unchanged since the last run (so javac sees no new R.java).
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  static final Map<String, String> opts = new TreeMap<>();
  static Processor jetifier;

  static String opt(String k) {
    String v = opts.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
    return v;
  }

  static Path path(String k) { return Paths.get(opt(k)).toAbsolutePath().normalize(); }

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opts.put(a.substring(0, i), a.substring(i + 1)); }
    Path out = path("out");
    Path classesDir = path("classes");
    Path testClassesDir = path("testClasses");
    Path genDir = path("gen");
    Path testConfig = path("testConfig");
    Path manifest = path("manifest");
    Path appRes = path("res");
    Path assets = path("assets");
    String aapt = opts.getOrDefault("aapt", "aapt");
    String framework = opt("framework");
    String appPackage = manifestPackage(manifest);

    if (!Files.isRegularFile(Paths.get(framework)))
      throw new IllegalStateException(framework + " missing: run build-tools/setup-android-tools.sh"
          + " (apt-get install -y aapt android-framework-res)");

    // runtime AARs: classes -> target/classes, res + package -> aapt
    List<String> aars = readList(path("aarList"));
    // test-only AARs: classes -> target/test-classes
    List<String> testAars = readList(path("testAarList"));
    testAars.removeAll(aars);

    Path stampFile = out.resolve("inputs.sha256");
    Path extractedList = out.resolve("extracted-classes.txt");
    String stamp = inputStamp(aars, testAars, manifest, appRes, assets, path("self"));
    if (Files.exists(stampFile) && stamp.equals(Files.readString(stampFile)) && Files.exists(testConfig)
        && Files.exists(extractedList) && Files.lines(extractedList).allMatch(l -> Files.exists(Paths.get(l)))) {
      System.out.println("[android-prep] inputs unchanged, nothing to do");
      return;
    }
    Files.deleteIfExists(stampFile);

    // remove what the previous run extracted (an AAR version change must not leave stale classes behind)
    if (Files.exists(extractedList)) for (String l : Files.readAllLines(extractedList)) Files.deleteIfExists(Paths.get(l));
    deleteTree(out.resolve("aars"));
    deleteTree(out.resolve("jetified"));
    deleteTree(genDir);
    Files.createDirectories(out.resolve("aars"));
    Files.createDirectories(genDir);

    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
    List<String> extracted = new ArrayList<>();
    int n = 0;
    for (String a : aars) {
      Path dir = unpack(Paths.get(a), out, n++);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) { downgradeForAaptV1(res); resDirs.add(res); }
      Path libManifest = dir.resolve("AndroidManifest.xml");
      if (Files.exists(libManifest)) {
        String pkg = manifestPackage(libManifest);
        if (!pkg.equals(appPackage)) extraPackages.add(pkg);
      }
      extractAllClasses(dir, classesDir, extracted);
    }
    for (String a : testAars) extractAllClasses(unpack(Paths.get(a), out, n++), testClassesDir, extracted);
    Files.write(extractedList, extracted);

    Path apk = out.resolve("resources.ap_");
    Files.deleteIfExists(apk);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(),
        "-I", framework,
        "-J", genDir.toString(),
        "-F", apk.toString()));
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.add("-S"); cmd.add(appRes.toString());          // aapt v1: the leftmost -S wins on duplicates
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("[android-prep] " + aars.size() + " AARs (+" + testAars.size() + " test-only), "
        + resDirs.size() + " res dirs, " + extraPackages.size() + " extra packages; command in "
        + out.resolve("aapt-command.txt"));
    int rc;
    try {
      rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    } catch (IOException e) {
      throw new IllegalStateException(aapt + " not runnable: run build-tools/setup-android-tools.sh", e);
    }
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);

    Files.createDirectories(testConfig.getParent());
    Properties tc = new Properties();
    tc.setProperty("android_resource_apk", apk.toString());
    tc.setProperty("android_merged_manifest", manifest.toString());
    if (Files.isDirectory(assets)) tc.setProperty("android_merged_assets", assets.toString());
    tc.setProperty("android_custom_package", appPackage);
    try (OutputStream os = Files.newOutputStream(testConfig)) { tc.store(os, "generated by build-tools/AndroidPrep.java"); }
    Files.writeString(stampFile, stamp);
    System.out.println("[android-prep] wrote " + testConfig);
  }

  /** hash of everything the outputs depend on: options, AAR lists, app manifest/res/assets, this program (self=) */
  static String inputStamp(List<String> aars, List<String> testAars, Path... trees) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    StringBuilder sb = new StringBuilder(opts.toString()).append(aars).append(testAars);
    List<Path> files = new ArrayList<>();
    for (Path t : trees) {
      if (!Files.exists(t)) continue;
      try (Stream<Path> s = Files.walk(t)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
    }
    for (Path f : files) sb.append('\n').append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f));
    for (String a : aars) { Path p = Paths.get(a); sb.append('\n').append(a).append(' ').append(Files.size(p)); }
    byte[] h = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
    StringBuilder hex = new StringBuilder();
    for (byte b : h) hex.append(String.format("%02x", b));
    return hex.toString();
  }

  /** aapt2-only shorthand that newer AARs use and aapt v1 rejects ("Found tag id where item is expected"):
   *  values <id name="x"/>  ->  <item type="id" name="x"/> */
  static void downgradeForAaptV1(Path res) throws IOException {
    Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
      for (Path d : dirs) {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
          for (Path f : files) {
            String xml = Files.readString(f);
            String fixed = idTag.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
            if (!fixed.equals(xml)) Files.writeString(f, fixed);
          }
        }
      }
    }
  }

  static List<String> readList(Path file) throws IOException {
    List<String> list = new ArrayList<>();
    if (!Files.exists(file)) return list;
    for (String s : Files.readString(file).trim().split(File.pathSeparator))
      if (!s.isBlank()) list.add(s.trim());
    return list;
  }

  /** unzips an AAR (jetified first if it still uses the old support library) to out/aars/NN-name */
  @SuppressWarnings("deprecation")
  static Path unpack(Path aar, Path out, int n) throws IOException {
    String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = out.resolve("aars").resolve(String.format("%02d-%s", n, base));
    if (needsJetifier(aar)) {
      if (jetifier == null) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // (config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        //  stripSignatures, dataBindingVersion)
        jetifier = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
      }
      Path jetified = out.resolve("jetified").resolve(aar.getFileName());
      Files.createDirectories(jetified.getParent());
      Files.deleteIfExists(jetified);
      jetifier.transform2(Collections.singleton(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
      System.out.println("[android-prep] jetified " + aar.getFileName());
      aar = jetified;
    }
    unzip(aar, dir);
    return dir;
  }

  /** true if the AAR's classes.jar references android.support.* classes it does not define itself
   *  (androidx.core legitimately defines a few android.support.v4.* AIDL classes: those must not be jetified) */
  static boolean needsJetifier(Path aar) throws IOException {
    Set<String> defined = new HashSet<>();
    Set<String> referenced = new TreeSet<>();
    Pattern ref = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
    try (ZipInputStream outer = new ZipInputStream(Files.newInputStream(aar))) {
      for (ZipEntry e; (e = outer.getNextEntry()) != null; ) {
        if (!e.getName().equals("classes.jar")) continue;
        ZipInputStream inner = new ZipInputStream(outer);
        for (ZipEntry c; (c = inner.getNextEntry()) != null; ) {
          if (!c.getName().endsWith(".class")) continue;
          defined.add(c.getName().substring(0, c.getName().length() - 6));
          Matcher m = ref.matcher(new String(inner.readAllBytes(), StandardCharsets.ISO_8859_1));
          while (m.find()) referenced.add(m.group());
        }
      }
    }
    referenced.removeAll(defined);
    return !referenced.isEmpty();
  }

  static void extractAllClasses(Path dir, Path dest, List<String> extracted) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs")))
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { for (Path p : ds) jars.add(p); }
    for (Path jar : jars) extractClasses(jar, dest, extracted);
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
    return m.group(1);
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void extractClasses(Path jar, Path dest, List<String> extracted) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String name = e.getName();
        if (e.isDirectory() || name.startsWith("META-INF/") || !name.endsWith(".class")) continue;
        Path t = dest.resolve(name).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + name);
        Files.createDirectories(t.getParent());
        Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        extracted.add(t.toString());
      }
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
    }
  }
}
