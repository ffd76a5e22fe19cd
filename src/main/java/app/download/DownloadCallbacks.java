/*
 * Implements o and keeps the SongDownloader it was built with; it declares no methods of its own.
 */
package app.download;

import c.c.d.r.o;

public class DownloadCallbacks implements o {

    public final SongDownloader downloader;

    public DownloadCallbacks(SongDownloader downloader) {
        this.downloader = downloader;
    }
}
