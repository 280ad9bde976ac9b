/*
 * Streams a local file as a download body. The file is opened when the task is built, and the
 * length reported is the count of bytes still readable from it.
 */
package net.zendezo;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloadTask extends DownloadTask {
    private FileInputStream fileStream;

    public FileDownloadTask(File file){
        this(file, file.getName(), null);
    }

    public FileDownloadTask(File file, String fileName, String contentType) {
        super(fileName, contentType);
        try{
            fileStream = new FileInputStream(file);
        }catch (FileNotFoundException e){
            Log.e("Binary", "Binary was cancelled, because the file does not exist.");
            // A missing file cancels the task at once. No listener can be set yet, so the posted
            // cancel event reaches nobody, and writeTo later returns without reading.
            super.cancel();
        }
    }

    @Override
    public long computeLength() {
        long length = 0;
        try{
           // available() counts the bytes not yet read, so this equals the file size only before
           // copying starts; any failure leaves 0.
           if(fileStream != null) length = fileStream.available();
        }catch(IOException e){}
        return length;
    }

    @Override
    protected InputStream openStream() {
        return fileStream;
    }

}
