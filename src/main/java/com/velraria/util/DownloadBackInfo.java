/*
 * Callback for a download: success receives the resulting file, while failed carries no detail.
 */
package com.velraria.util;

import java.io.File;

public interface DownloadBackInfo {
    void success(File file);

    void failed();
}
