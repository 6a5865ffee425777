package detection;

import org.w3c.dom.Element;

/**
 * The remote speech detector's bot: name, alias, Cognito identity pool and region.
 */
public final class LexResponseInfo extends Detector {
    public final String botName;
    public final String botAlias;
    public final String identityPoolId;
    public final String region;

    public LexResponseInfo(Element element) {
        this.botName = textOf(element, "bot-name");
        this.botAlias = textOf(element, "bot-alias");
        this.identityPoolId = textOf(element, "identity-pool-id");
        this.region = textOf(element, "region");
    }

    @Override
    public boolean isValid() {
        return botName != null && !botName.isEmpty() && botAlias != null && !botAlias.isEmpty()
                && identityPoolId != null && !identityPoolId.isEmpty();
    }
}
