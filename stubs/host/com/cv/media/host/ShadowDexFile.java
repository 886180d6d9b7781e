// Stands in for the device's dex files so ARouter's own class scan runs under Robolectric.
// On a device ARouter (ClassUtils.getFileNameByPackageName) opens each APK source path with
// dalvik.system.DexFile and reads entries(); here the entries are the classes the build compiled
// and unpacked into target/classes. Registered with `shadows=` in src/test/resources/robolectric.properties.
package com.cv.media.host;

import dalvik.system.DexFile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Shadow of {@link DexFile}: no dex is opened; {@link #entries()} lists the fully-qualified names of
 * the app's compiled classes.
 *
 * <p>Where the classes are: the system property {@code cv.host.appClasses} (paths separated by
 * {@link File#pathSeparator}) if set; otherwise the class-path roots that hold the app's
 * {@code Application} class, ARouter's own classes (with its built-in route tables) and the package
 * {@code com.alibaba.android.arouter.routes}, found through the class loader's resources (classes
 * Robolectric instruments have no code source); failing those, the {@code java.class.path} entry
 * ending in {@code target/classes}.
 */
@Implements(DexFile.class)
@SuppressWarnings("deprecation")
public class ShadowDexFile {
    static final String ROOTS_PROPERTY = "cv.host.appClasses";
    private static final String ROUTES_PACKAGE_DIR = "com/alibaba/android/arouter/routes";
    private static final String AROUTER_CLASS = "com/alibaba/android/arouter/launcher/ARouter.class";
    private static volatile boolean warned;

    private String fileName;

    /** {@code new DexFile(String)}, used by ARouter for paths not ending in ".zip". */
    @Implementation
    protected void __constructor__(String fileName) {
        this.fileName = fileName;
    }

    /** {@code DexFile(String)} delegates here with {@code this(...)}: the native open is skipped. */
    @Implementation
    protected void __constructor__(String fileName, ClassLoader loader,
            @ClassName("[Ldalvik.system.DexPathList$Element;") Object elements) {
        this.fileName = fileName;
    }

    /** {@code DexFile.loadDex(path, path + ".tmp", 0)}, used by ARouter for ".zip" paths. */
    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags)
            throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected String getName() {
        return fileName;
    }

    @Implementation
    @Override
    public String toString() {
        return fileName;
    }

    @Implementation
    protected Enumeration<String> entries() {
        Set<String> names = new TreeSet<>();
        for (Path root : classRoots()) {
            listClasses(root, names);
        }
        return Collections.enumeration(new ArrayList<>(names));
    }

    @Implementation
    protected void close() {
    }

    /** The directories (or jars) whose classes make up the app, as its dex files would on a device. */
    static List<Path> classRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        String override = System.getProperty(ROOTS_PROPERTY);
        if (override != null && !override.trim().isEmpty()) {
            for (String p : override.split(File.pathSeparator)) {
                if (!p.trim().isEmpty()) {
                    roots.add(Paths.get(p.trim()).toAbsolutePath().normalize());
                }
            }
            return new ArrayList<>(roots);
        }
        ClassLoader loader = ShadowDexFile.class.getClassLoader();
        try {
            Class<?> app = RuntimeEnvironment.getConfiguredApplicationClass();
            if (app != null && !app.getName().startsWith("android.")) {
                String res = app.getName().replace('.', '/') + ".class";
                addRoot(roots, app.getClassLoader().getResource(res), res);
            }
        } catch (RuntimeException | LinkageError ignored) {
            // no configured application: the other ways below
        }
        addRoot(roots, loader.getResource(AROUTER_CLASS), AROUTER_CLASS);
        try {
            Enumeration<URL> dirs = loader.getResources(ROUTES_PACKAGE_DIR);
            while (dirs.hasMoreElements()) {
                addRoot(roots, dirs.nextElement(), ROUTES_PACKAGE_DIR);
            }
        } catch (IOException ignored) {
            // the other ways
        }
        if (roots.isEmpty()) {
            for (String prop : new String[] {"java.class.path", "surefire.test.class.path"}) {
                String cp = System.getProperty(prop);
                if (cp == null) {
                    continue;
                }
                for (String entry : cp.split(File.pathSeparator)) {
                    Path p = Paths.get(entry).toAbsolutePath().normalize();
                    if (p.endsWith(Paths.get("target", "classes")) && Files.isDirectory(p)) {
                        roots.add(p);
                    }
                }
            }
        }
        if (roots.isEmpty() && !warned) {
            warned = true;
            System.err.println("ShadowDexFile: found no directory of the app's classes; ARouter will"
                    + " find no route tables (set -D" + ROOTS_PROPERTY + "=<dir>)");
        }
        return new ArrayList<>(roots);
    }

    /** Adds the class-path root of {@code url}, the resource {@code resourceName} inside it. */
    private static void addRoot(Set<Path> roots, URL url, String resourceName) {
        if (url == null) {
            return;
        }
        try {
            if ("file".equals(url.getProtocol())) {
                Path p = Paths.get(url.toURI());
                int depth = Paths.get(resourceName).getNameCount();
                for (int i = 0; i < depth && p != null; i++) {
                    p = p.getParent();
                }
                if (p != null) {
                    roots.add(p.toAbsolutePath().normalize());
                }
            } else if ("jar".equals(url.getProtocol())) {
                URL jar = ((JarURLConnection) url.openConnection()).getJarFileURL();
                if ("file".equals(jar.getProtocol())) {
                    roots.add(Paths.get(jar.toURI()).toAbsolutePath().normalize());
                }
            }
        } catch (Exception ignored) {
            // not a local file: not a root we can list
        }
    }

    private static void listClasses(Path root, Set<String> names) {
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(f -> {
                        String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
                        addClassName(rel, names);
                    });
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry e = entries.nextElement();
                        if (!e.isDirectory()) {
                            addClassName(e.getName(), names);
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.err.println("ShadowDexFile: cannot list " + root + ": " + e);
        }
    }

    private static void addClassName(String relativePath, Set<String> names) {
        if (!relativePath.endsWith(".class") || relativePath.startsWith("META-INF/")) {
            return;
        }
        String name = relativePath.substring(0, relativePath.length() - ".class".length());
        if (name.endsWith("module-info") || name.endsWith("package-info")) {
            return;
        }
        names.add(name.replace('/', '.'));
    }
}
