/*
 * A CompanionListener that keeps the InAppDialog it was created for.
 */
package app.inappmessage;

import app.companion.view.CompanionListener;

public final class DialogHolder extends CompanionListener {

    public DialogHolder(InAppDialog f) {
        this.dialog = f;
    }

    public final InAppDialog dialog;
}
