/*
 * Downloads one package zip in the background, unpacks it, stores the widget in the database, and
 * reports the result through a status-bar notification and the downloader's listener. onPreExecute
 * builds the notification. doInBackground downloads, unzips, saves and cleans up, publishing
 * percent progress that onProgressUpdate shows. onPostExecute swaps in a tappable finished
 * notification on success. The success flag starts true and is cleared by any failing step, which
 * skips the later steps and takes the failure path.
 */
package com.talrilio.uniquewidget.download;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

class ZipDownloadTask extends AsyncTask<Void, Integer, Void>
{
    private String baseDir;
    private String fileName;
    final PackageDownloader downloader;
    private int progress = 0;
    private NotificationManager notificationManager;
    private Resources resources;
    private NotificationCompat.Builder builder;
    private int notificationId;
    private boolean success;
    PackageInfo info;

    protected ZipDownloadTask(PackageDownloader downloader, PackageInfo info)
    {
        this.downloader = downloader;
        this.resources = downloader.activity.getResources();
        // Every task posts under id 1, so a newer task's notification replaces an older one's.
        this.notificationId = 1;
        this.success = true;
        this.info = info;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        initNotification();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        baseDir = this.downloader.filesDir.getAbsolutePath() + "/";
        // The zip is named after the number of entries already in filesDir plus the URL's
        // extension, for example "4.zip".
        this.fileName = this.downloader.countFiles(this.downloader.filesDir) + "."
                + this.downloader.getExtension(info.zipUrl);
        downloadFile(this.info.zipUrl);

        // Extraction goes to filesDir/temp/, and the constructor creates that folder before the
        // download result is checked.
        WidgetPackageInstaller installer = new WidgetPackageInstaller(this.baseDir + this.fileName, this.baseDir + PackageDownloader.tempDir, this.downloader.activity);
        // A package that cannot be unpacked fails like a download that did not arrive.
        if (success) success = installer.unzip();
        if (success)
        {

            builder.setContentText(resources.getString(R.string.notification_store_package_finish))
                    .setProgress(0, 0, false);

            this.notificationManager.notify(this.notificationId, builder.build());
            // saveWidget reads the extracted files, so it has to run before cleanUp deletes them
            // below.
            installer.saveWidget(info, DownloadState.DOWNLOADED);
            // Listener calls are posted to the UI thread because doInBackground runs on a worker
            // thread.
            this.downloader.activity.runOnUiThread(new DownloadedNotifier(this));
        }
        else
        {
            showErrorNotification();
            this.downloader.activity.runOnUiThread(new FailedNotifier(this));
        }
        // Runs on both paths and removes the temp folder and the downloaded zip.
        installer.cleanUp();
        return null;

    }

    @Override
    protected void onPostExecute(Void result)
    {
        // A failed download keeps its error notification.
        if (success) showFinishedNotification(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        updateProgressNotification(values);
    }

    /**
     * Replaces the builder with one that has no progress bar, cancels itself when tapped, and
     * opens MainActivity with the "go_my_downloads" action and extra.
     */
    protected void showFinishedNotification(Void result)
    {
        super.onPostExecute(result);
        Intent intent = new Intent(this.downloader.activity, MainActivity.class);
        intent.setAction("go_my_downloads");
        intent.putExtra("action", "go_my_downloads");

        PendingIntent pIntent = PendingIntent.getActivity(this.downloader.activity,
                this.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder = new NotificationCompat.Builder(this.downloader.activity);
        builder.setContentTitle(this.info.name)
                .setContentText(resources.getString(R.string.notification_store_package_finish))
                .setSmallIcon(R.drawable.ic_download_notif).setAutoCancel(true).setContentIntent(pIntent);

        this.notificationManager.notify(this.notificationId, builder.build());
    }

    protected void updateProgressNotification(Integer... values)
    {
        super.onProgressUpdate(values);
        // values[0] is the percentage computed in downloadFile, drawn against a maximum of 100.
        builder.setProgress(100, values[0], false);
        this.notificationManager.notify(this.notificationId, builder.build());
    }

    private void initNotification()
    {
        this.notificationManager = (NotificationManager) this.downloader.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        this.builder = new NotificationCompat.Builder(this.downloader.activity);
        this.builder.setContentTitle(info.name)
                .setContentText(resources.getString(R.string.notification_store_package_descripion))
                .setSmallIcon(R.drawable.ic_download_notif);

    }

    private void showErrorNotification()
    {
        builder.setContentText(resources.getString(R.string.notification_store_package_erroe))
                .setProgress(0, 0, false);
        this.notificationManager.notify(this.notificationId, builder.build());
    }

    private void downloadFile(String url)
    {
        HttpURLConnection c = null;
        InputStream input = null;
        OutputStream output = null;
        try
        {
            URL u = new URL(url);
            c = (HttpURLConnection) u
                    .openConnection(Proxy.NO_PROXY);
            long downloaded = 0;
            // avoid division by zero when the size is unknown
           long totalBytes = this.info.totalBytes==0?1:this.info.totalBytes;
            c.connect();

            File outputFile = new File(this.downloader.filesDir, this.fileName);
            input = new BufferedInputStream(u.openStream());
            output = new FileOutputStream(outputFile);

            byte[] buffer = new byte[8192];
            long read = 0;

            while ((read = input.read(buffer)) != -1)
            {
                output.write(buffer, 0, (int) read);

                downloaded += read;
                // Multiplying before dividing keeps integer division from flooring to 0; for
                // example, 50000 of 200000 bytes gives 50000 * 100 / 200000 = 25.
                progress = (int) (downloaded * 100 / totalBytes);
                Log.d("ZipDownloader", "downloading... " + downloaded + " - "
                        + progress + " - " + totalBytes+" - ");
                publishProgress(progress);
            }

            // an incomplete download counts as a failure
            if (downloaded < this.info.totalBytes)
            {
                // The comparison uses the declared size, not the adjusted divisor, so a declared 0
                // never fails here, and more bytes than declared still count as success.
                this.success = false;
            }

            c.disconnect();
            output.flush();
            output.close();
            input.close();
        }
        catch (MalformedURLException e1)
        {
            Log.d("ZipDownloader", "MalformedURLException");
            // A failure here only clears success; doInBackground then shows the error notification
            // and posts FailedNotifier.
            this.success = false;
        }
        catch (IOException e)
        {
            Log.d("ZipDownloader", "IOException");
            this.success = false;
        }
        finally
        {
            // Closes whatever was opened, including after the closes on the normal path above, and
            // ignores any errors from closing.
            if (c != null) c.disconnect();
            try
            {
                if (output != null) output.close();
                if (input != null) input.close();
            }
            catch (IOException e)
            {
            }
        }
    }
}
