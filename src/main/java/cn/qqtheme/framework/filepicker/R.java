package cn.qqtheme.framework.filepicker;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int file_picker_file = 2131230834;
        public static final int file_picker_folder = 2131230835;
        public static final int file_picker_home = 2131230836;
        public static final int file_picker_updir = 2131230837;
    }

    public static final class id {
        private id() {
        }

        public static final int file_icon = 2131296468;
        public static final int file_name = 2131296469;
    }

    public static final class layout {
        private layout() {
        }

        public static final int file_item = 2131427414;
    }

    public static final class style {
        private style() {
        }

        public static final int Animation_Popup = 2131689478;
    }
}
