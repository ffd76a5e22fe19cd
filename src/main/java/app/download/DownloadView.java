package app.download;

/**
 * The screen that a SongDownloader reports to; MainActivity implements it.
 */
public interface DownloadView {
}
