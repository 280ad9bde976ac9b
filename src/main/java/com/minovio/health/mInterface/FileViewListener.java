/*
 * Two callbacks, ShoeNextFile and ShowLashFile, each passing a file URL string.
 */
package com.minovio.health.mInterface;

public interface FileViewListener {
    void ShoeNextFile(String fileUrl);
    void ShowLashFile(String fileUrl);
}
