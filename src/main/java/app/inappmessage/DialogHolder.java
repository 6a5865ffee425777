package app.inappmessage;

import app.companion.view.CompanionCallback;

public final class DialogHolder extends CompanionCallback {

    public DialogHolder(InAppDialog f) {
        this.dialog = f;
    }

    public final InAppDialog dialog;
}
