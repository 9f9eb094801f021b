// Stand-in for GalleryFinal (the library is not served): holds the configuration the app sets.
package cn.finalteam.galleryfinal;

public class GalleryFinal {
    static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }
}
