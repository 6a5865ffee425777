package detection;

import org.w3c.dom.Element;

/**
 * A detector that streams samples to a WebSocket endpoint (the element's "url").
 */
public final class RemoteConfig extends Detector {
    public final String url;

    public RemoteConfig(Element element) {
        this.url = textOf(element, "url");
    }

    @Override
    public boolean isValid() {
        return url != null && !url.isEmpty();
    }
}
