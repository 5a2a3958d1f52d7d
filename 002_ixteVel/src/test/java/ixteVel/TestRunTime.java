/*
 * Copies the app/ folder tree into a new temporary directory on the first call, then points the
 * program's path system properties at that copy. Later calls return the same folder and leave the
 * properties untouched.
 */
package ixteVel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Points the program at a temporary copy of the shipped run-time folder app/ (database included),
 * once per JVM and before AppSettings is loaded.
 */
public final class TestRunTime {

    private static File root;

    /**
     * synchronized keeps two threads from both seeing root as null and creating two copies.
     */
    public static synchronized File root() throws IOException {
        if (root == null) {
            root = Files.createTempDirectory("ixteVel").toFile();
            Path app = Paths.get("app");
            List<Path> paths;
            // The walk is collected and the stream closed before copying starts, so copying never
            // runs while the directory stream is still open.
            try (Stream<Path> walk = Files.walk(app)) {
                paths = walk.collect(Collectors.toList());
            }
            for (Path path : paths) {
                Path copy = root.toPath().resolve(app.relativize(path).toString());
                // The walk lists each directory before its contents, so Files.copy creates a
                // directory, empty, before its files arrive. The app folder itself relativizes to
                // an empty path that resolves to root, which already exists, so it is skipped.
                if (!Files.exists(copy)) {
                    Files.copy(path, copy);
                }
            }
            System.setProperty("rootPath", root.getPath());
            System.setProperty("hsqldbPath", root.getPath() + "/db/");
            System.setProperty("resourcesPath", root.getPath() + "/Resources/");
            System.setProperty("confPath", root.getPath() + "/conf/");
            System.setProperty("docPath", root.getPath() + "/Doc/");
            System.setProperty("java.util.prefs.userRoot", root.getPath() + "/prefs");
        }
        return root;
    }
}
