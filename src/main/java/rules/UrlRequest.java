package rules;

import java.util.Iterator;
import java.util.Map;

/**
 * A URL being decorated: the base ending in "?" and its query parameters; toString joins them as
 * "key=value" (a null value as "key") with "&".
 */
public final class UrlRequest {
    public final int kind;
    public String url;
    public Map params;

    public UrlRequest(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(url);
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            builder.append(entry.getKey());
            if (entry.getValue() != null) {
                builder.append('=').append(entry.getValue());
            }
            if (it.hasNext()) {
                builder.append('&');
            }
        }
        return builder.toString();
    }
}
