package app;

/** The build's settings: this build is the release variant. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
