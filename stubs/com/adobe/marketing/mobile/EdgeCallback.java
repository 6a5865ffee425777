// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

import java.util.List;

public interface EdgeCallback {
    void onComplete(List<EdgeEventHandle> handles);
}
