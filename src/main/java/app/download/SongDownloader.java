/*
 * Fetches the file at a bucket-relative path into a KhmerMusic folder on external storage. The
 * path is resolved against the bucket root, a task is built from that reference and the local file
 * URI, and success and failure listeners are attached to it. On success it shows a toast, writes a
 * raised download count to the Realtime Database, stores the local path on the song and appends
 * the song to the "downloadsong" preference list. Both outcomes dismiss MainActivity's loading
 * dialog. The view must be a MainActivity, and songPosition must index its songList.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.song.json.SongListToken;
import app.model.Song;

import app.storage.PlaylistStore;
import c.c.b.b.a_2;
import c.c.d.z.i;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.ixbevik.khmermusic.MainActivity;

import java.io.File;
import java.util.ArrayList;

public class SongDownloader {

    public DownloadView view;

    public SongDownloader(Context context, DownloadView view) {
        this.view = view;
    }


    /**
     * f must contain a "/", because the local file name is the second segment: "songs/track.mp3"
     * is saved as KhmerMusic/track.mp3. A leading slash shifts the segments, so "/a/b.mp3" yields
     * "a". With no "/", listName[1] throws ArrayIndexOutOfBoundsException.
     */
    public void download(String f, final int songPosition) {

        Log.d("TAG", "### filename " + f);

        final String[] listName = f.split("/");

        // Resolves the storage reference for the given path under the bucket root
        c.c.d.z.c_2 storage = c.c.d.z.c_2.a();
        // This check fails before any file or folder work starts.
        if (TextUtils.isEmpty(storage.c_4)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        i root = storage.c(new Uri.Builder().scheme("gs").authority(storage.c_4).path("/").build());
        // An empty f is rejected here with IllegalArgumentException, before listName[1] is read.
        Preconditions.checkArgument(!TextUtils.isEmpty(f), "childName cannot be null or empty");
        String normalizedPath = a_2.F(f);
        Uri childUri = root.d.buildUpon().appendEncodedPath(a_2.K(normalizedPath)).build();
        i db = new i(childUri, root.e);
        Log.d("TAG", "### storageRef " + db.d.getPath());
        File storagePath = new File(Environment.getExternalStorageDirectory(), "KhmerMusic");
        // Create direcorty if not exists
        if (!storagePath.exists()) {
            storagePath.mkdirs();
        }
        Log.d("TAG", "### storagePath " + storagePath.getAbsolutePath());
        final File myFile = new File(storagePath, listName[1]);
        Log.d("TAG", "### myFile  " + myFile.getAbsolutePath());

        Uri fileUri = Uri.fromFile(myFile);
        c.c.d.z.b_2 mFileTask = new c.c.d.z.b_2(db, fileUri);
        if (mFileTask.y(2, false)) {
            mFileTask.A();
        }

        OnSuccessListener onSuccess = taskSnapshot -> {
            String absolutePath = myFile.getAbsolutePath();
            // If the view given to the constructor is not a MainActivity, this cast throws
            // ClassCastException inside the callback.
            MainActivity activity = (MainActivity) view;
            Log.d("TAG", "#### 3 taskSnapshot" + taskSnapshot);
            Toast.makeText(activity, "downloaded successfully", Toast.LENGTH_LONG).show();

            // Increments the song's download count in the database
            int songId = Integer.valueOf(activity.songList.get(songPosition).id);
            // Both the id and the count are parsed as integers, so a non-numeric value throws
            // NumberFormatException. A count of "41" becomes 42 and is written as the string "42"
            // under Data/song/<id>/download. The song's own downloadAmount keeps the old value.
            int downloadCount = Integer.valueOf(activity.songList.get(songPosition).downloadAmount).intValue() + 1;
            FirebaseDatabase.getInstance().getReference().a("Data").a("song").a("" + songId).a("download").c("" + downloadCount);

            // Adds the song to the stored list of downloaded songs
            activity.songList.get(songPosition).localPath = absolutePath;
            // The stored song carries the localPath that was assigned just above.
            Song song = activity.songList.get(songPosition);
            Gson gson = new Gson();
            ArrayList<Song> list = PlaylistStore.loadSongs(activity);
            // There is no check for an existing entry, so downloading the same song twice appends
            // it twice.
            list.add(song);
            // The list is serialised, parsed back as the type from SongListToken, and serialised
            // again; the stored JSON is that of the re-parsed list.
            String json = gson.toJson((ArrayList) gson.fromJson(gson.toJson(list), new SongListToken().getType()));
            PlaylistStore.editor = activity.getSharedPreferences("downloadsong", Context.MODE_PRIVATE).edit();
            PlaylistStore.editor.putString("data", json);
            PlaylistStore.editor.apply();
            // The dialog closes only after the preference write has been queued.
            MainActivity.loadingDialog.dismiss();
        };
        mFileTask.b.a(null, null, onSuccess);

        OnFailureListener onFailure = exception -> {
            Log.d("TAG", "#### downloadFileFailedCallBack " + exception.getMessage());
            // Failure only logs and closes the dialog: nothing is counted or stored, and no toast
            // is shown.
            MainActivity.loadingDialog.dismiss();
        };
        mFileTask.c_4.a(null, null, onFailure);
    }

}
