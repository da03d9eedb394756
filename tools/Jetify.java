import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Run by tools/android-prep.sh on each unzipped AAR's classes.jar (needs ASM on the class path).
 * Old AARs built against the Android support library name android.support classes that are now in
 * AndroidX: their references are renamed to the AndroidX classes (only the ones these AARs use), and
 * the framework classes that an AAR bundles for old APIs (android.util.*Property) are dropped, since
 * android-all has them. A jar that names none of these is left untouched.
 * Usage: java -cp asm.jar:asm-commons.jar tools/Jetify.java classes.jar ...
 */
public class Jetify {
  static final String[][] MAP = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/v7/widget/", "androidx/appcompat/widget/"},
    {"android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap"},
    {"android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"},
    {"android/support/v4/util/LongSparseArray", "androidx/collection/LongSparseArray"},
    {"android/support/media/ExifInterface", "androidx/exifinterface/media/ExifInterface"},
  };
  static final String[] DROP = {"android/util/FloatProperty.class", "android/util/IntProperty.class"};

  static String map(String name) {
    for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
    return name;
  }

  public static void main(String[] args) throws IOException {
    for (String a : args) jetify(Paths.get(a));
  }

  static void jetify(Path jar) throws IOException {
    if (!Files.exists(jar) || !names(jar)) return;
    Remapper remapper = new Remapper() {
      @Override public String map(String internalName) { return Jetify.map(internalName); }
    };
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
         ZipOutputStream zout = new ZipOutputStream(out)) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (Arrays.asList(DROP).contains(e.getName())) continue;
        byte[] data = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassWriter writer = new ClassWriter(0);
          new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
          data = writer.toByteArray();
        }
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(data);
        zout.closeEntry();
      }
    }
    Files.write(jar, out.toByteArray());
  }

  static boolean names(Path jar) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (Arrays.asList(DROP).contains(e.getName())) return true;
        if (!e.getName().endsWith(".class")) continue;
        String text = new String(in.readAllBytes(), "ISO-8859-1");
        for (String[] m : MAP) if (text.contains(m[0])) return true;
      }
    }
    return false;
  }
}
