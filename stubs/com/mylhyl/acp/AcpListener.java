// Stand-in for the Acp permission library (com.mylhyl.acp), written from the app's callers.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
