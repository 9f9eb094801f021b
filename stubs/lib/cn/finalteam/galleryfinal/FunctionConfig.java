// Stand-in for GalleryFinal's FunctionConfig (the library is not served): keeps what the app sets.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    boolean enableCamera;
    int mutiSelectMaxSize;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableCamera(boolean enableCamera) {
            config.enableCamera = enableCamera;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.mutiSelectMaxSize = maxSize;
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
