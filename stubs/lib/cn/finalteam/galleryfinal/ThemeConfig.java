// Stand-in for GalleryFinal's ThemeConfig (the library is not served): keeps the colours the app sets.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    /**
     * These colours are only stored here; no screen of this stub is drawn with them, unlike
     * GalleryFinal's themed picker.
     */
    int titleBarBgColor, fabNornalColor, fabPressedColor, checkSelectedColor, cropControlColor, iconBack;

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setIconBack(int iconBack) {
            config.iconBack = iconBack;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            config.titleBarBgColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            config.fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            config.fabPressedColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            config.checkSelectedColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            config.cropControlColor = color;
            return this;
        }

        public ThemeConfig build() {
            return config;
        }
    }
}
