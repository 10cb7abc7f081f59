/*
 * Hands a download to the Android DownloadManager system service, which fetches the file in the
 * background. The file is saved in the shared Downloads folder, is visible to the media scanner,
 * and shows a notification while it runs and after it finishes. The method returns as soon as the
 * request is queued.
 */
package com.brirovo.modern_academy;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadFiles {

    //queues the file into the public Downloads folder under the given name
    public void downloadFromUri(Context context, String url, String fileName) {
        DownloadManager.Request downloadManagerRequest = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName);
        // Lets the media scanner index the finished file, so gallery or media apps can list it.
        downloadManagerRequest.allowScanningByMediaScanner();
        // The notification stays up after the download completes, so the user can tap the finished
        // file.
        downloadManagerRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // fileName serves both as the notification title and as the saved file's name inside the
        // public Downloads directory.
        downloadManagerRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // Both mobile data and Wi-Fi are allowed, so the download can start on either connection.
        downloadManagerRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                DownloadManager.Request.NETWORK_WIFI);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id that enqueue returns is dropped, so this class cannot later query or
        // cancel the download.
        downloadManager.enqueue(downloadManagerRequest);
    }
}
