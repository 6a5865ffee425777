package lifecycle;

import app.ixtenex.FinishedAction;

import java.util.HashMap;

/**
 * Told of an interactive action's status changes ("started", "error", "skip", "extended" ...).
 */
public interface ActivityListener {
    void handleActionEvent(String event, FinishedAction action, HashMap params);
}
