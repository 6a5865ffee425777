package detection;

/**
 * A detector run by a script loaded in a WebView from javascriptLocation.
 */
public final class ScriptConfig extends Detector {
    public String javascriptLocation;

    @Override
    public boolean isValid() {
        return javascriptLocation != null && !javascriptLocation.isEmpty();
    }
}
