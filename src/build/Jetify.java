import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Build helper (run by maven-antrun-plugin's java task as a single-file source program):
 * copies every *.aar / *.jar of IN_DIR to OUT_DIR, rewriting android.support.* references
 * (classes, layout XML, manifest) to androidx.* with Google's jetifier-processor, as Gradle's
 * android.enableJetifier=true does. Files already up to date in OUT_DIR are skipped.
 */
public class Jetify {
    /**
     * args[0] is the source folder and args[1] the target folder. Both are required; a missing one
     * throws before anything is written.
     */
    public static void main(String[] args) {
        File in = new File(args[0]);
        File out = new File(args[1]);
        out.mkdirs();
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
        // allowAmbiguousPackages, stripSignatures, dataBindingVersion
        Processor processor = Processor.Companion.createProcessor3(
                config, false, false, true, false, true, null);
        Set<FileMapping> todo = new LinkedHashSet<>();
        File[] files = in.listFiles();
        // listFiles gives null when the source is not a readable folder. The run then ends quietly
        // with nothing copied.
        if (files == null) return;
        for (File f : files) {
            String n = f.getName();
            if (!n.endsWith(".aar") && !n.endsWith(".jar")) continue;
            File o = new File(out, n);
            // A copy at least as new as its source counts as up to date. Touching the source, or
            // deleting the copy, forces it to be processed again.
            if (o.isFile() && o.lastModified() >= f.lastModified()) continue;
            todo.add(new FileMapping(f, o));
        }
        // Returning before timing means nothing is printed when every archive is current.
        if (todo.isEmpty()) return;
        long t0 = System.nanoTime();
        processor.transform2(todo, true, false);
        System.out.printf("jetifier: %d archive(s) in %d ms%n", todo.size(), (System.nanoTime() - t0) / 1_000_000);
    }
}
