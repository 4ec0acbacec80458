import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * java CopySources.java SRC LIST STUBS DEST: copies the sources of SRC that LIST (one path a line, relative to SRC)
 * does not name, and the files of every STUBS/<library>/ folder but api-server/, into a fresh DEST.
 */
public class CopySources {
    public static void main(String[] a) throws IOException {
        Path src = Paths.get(a[0]), stubs = Paths.get(a[2]), dest = Paths.get(a[3]);
        Set<String> listed = Files.readAllLines(Paths.get(a[1])).stream().map(String::trim)
                .filter(l -> !l.isEmpty()).collect(Collectors.toSet());
        if (Files.exists(dest)) {
            try (Stream<Path> old = Files.walk(dest)) {
                for (Path p : old.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        copy(src, dest, listed);
        if (Files.isDirectory(stubs)) {
            try (DirectoryStream<Path> libs = Files.newDirectoryStream(stubs, Files::isDirectory)) {
                for (Path lib : libs) if (!lib.getFileName().toString().equals("api-server")) copy(lib, dest, Set.of());
            }
        }
    }

    static void copy(Path from, Path dest, Set<String> skip) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(f).toString().replace('\\', '/');
                if (skip.contains(rel) || !(rel.endsWith(".java") || rel.endsWith(".kt"))) continue;
                Path to = dest.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }
}
