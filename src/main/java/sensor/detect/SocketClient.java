/*
 * Thin Java-WebSocket client that WebSocketSensorCollector creates, connects and later closes. It
 * takes no action on the connection's open, message, close or error callbacks.
 */
package sensor.detect;

import java.net.URI;
import java.util.HashMap;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public final class SocketClient extends WebSocketClient {

    public SocketClient(URI serverUri, Draft protocolDraft, HashMap<String, String> httpHeaders) {
        // The final argument is the library's connect timeout, 10000 milliseconds.
        super(serverUri, protocolDraft, httpHeaders, 10000);
    }

    // socket events are not handled
    @Override
    public void onOpen(ServerHandshake handshakedata) {}

    @Override
    public void onMessage(String message) {}

    @Override
    public void onClose(int code, String reason, boolean remote) {}

    @Override
    public void onError(Exception ex) {}
}
