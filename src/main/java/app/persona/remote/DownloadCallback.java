/*
 * Callback for a file download: start, cancel, progress counts, the finished file, or a failure.
 */
package app.persona.remote;

import java.io.File;

public interface DownloadCallback {
    public void start();
    public void cancel();
    public void onProgress(int total, int progress);
    public void onFileReady(File file);
    public void onFailure(Throwable t);

}
