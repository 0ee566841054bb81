package com.store.online.stella.gamefun;

import com.orm.SugarConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

import dalvik.system.DexFile;

/**
 * Sugar finds its tables' classes by listing the app's DexFile, which Robolectric leaves empty.
 * This lists the classes on the class path under Sugar's DOMAIN_PACKAGE_NAME instead, so Sugar's
 * own discovery and table creation run unchanged.
 */
@Implements(DexFile.class)
public class ShadowSugarDexFile extends ShadowDexFile {

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws Exception {
        String domain = SugarConfig.getDomainPackageName(RuntimeEnvironment.getApplication());
        // The class loaders may list the same folder twice; each class is named once.
        Set<String> names = new TreeSet<>();
        Enumeration<URL> folders = ShadowSugarDexFile.class.getClassLoader().getResources(domain.replace('.', '/'));
        while (folders.hasMoreElements()) {
            for (String file : new File(folders.nextElement().toURI()).list()) {
                if (file.endsWith(".class")) {
                    names.add(domain + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names.toArray(new String[0]);
    }
}
