// Build step (exec-maven-plugin): rewrites the support-library references of vlayout, Tangram and
// UltraViewPager to AndroidX with the served jetifier, so that they fit the app's androidx RecyclerView.
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Jetifies support-library AARs: java Jetify.java IN_DIR OUT_DIR (every *.aar of IN_DIR). */
public class Jetify {
    /**
     * Takes two arguments, args[0] the folder holding the support-library AARs and args[1] the
     * folder for the rewritten copies.
     */
    public static void main(String[] args) throws Exception {
        // Loads the mapping config bundled with the jetifier.
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        Set<FileMapping> mappings = new HashSet<>();
        // Output folder is created before any mapping points into it.
        new File(args[1]).mkdirs();
        for (File in : new File(args[0]).listFiles()) {
            // Only .aar files are mapped, each to the same name under args[1]; other files are
            // left out of the run.
            if (in.getName().endsWith(".aar")) mappings.add(new FileMapping(in, new File(args[1], in.getName())));
        }
        // One transform call handles every mapping together.
        processor.transform(mappings, false);
        // The count is the number of AARs found in args[0].
        System.out.println("jetified " + mappings.size() + " AARs into " + args[1]);
    }
}
