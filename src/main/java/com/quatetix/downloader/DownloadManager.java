/*
 * Public calls mostly post runnables through DownloadExecutor, so they take effect on the main
 * thread in the order made; adds are posted as AddDownloadRunnable or DiskSpaceCheckRunnable, and
 * startDownloads registers each new track in trackMap and the store and, with autoStart, creates a
 * DownloadTask in tasks. A task's outcome comes back through onTaskFinished, onTaskStopped or
 * onTaskError, which drop it with endTask before updating the track and telling stateListeners.
 * Deletion records finished tracks in deletedTracks before DeleteFilesRunnable runs, and
 * resetState clears them. init must run before getInstance.
 */
package com.quatetix.downloader;

import android.content.Context;

import com.quatetix.downloader.downloadutil.DownloadCallback;
import com.quatetix.downloader.downloadutil.DownloadState;
import com.quatetix.downloader.downloadutil.DownloadStateListener;
import com.quatetix.downloader.downloadutil.DownloadStatusListener;
import com.quatetix.downloader.downloadutil.DownloadTaskListener;
import com.quatetix.downloader.exception.BaseRuntimeException;
import com.quatetix.downloader.task.Callback;
import com.quatetix.downloader.util.FileDeleter;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 音频下载管理。Tracks are fetched from their download URL over OkHttp into app storage, one at
 * a time. Unfinished tracks are in trackMap (a DownloadTask in tasks while waiting or running);
 * finished ones are in the store. All state is kept in memory; listeners and callbacks are called
 * on the main thread.
 */
public class DownloadManager {
    /** Used by single-track operations that have no caller callback. */
    private static final DownloadCallback NO_CALLBACK = new DownloadCallback() {
        // All three methods are empty, so the single-track calls report no begin, success or error
        // of their own.
        @Override
        public void begin() {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(BaseRuntimeException e) {
        }
    };

    /**
     * Set by init and read by getInstance; a manager is built from it, so a later init does not
     * change the context of an existing manager.
     */
    private static Context appContext;
    /**
     * getInstance builds a new manager from appContext whenever this is null.
     */
    static DownloadManager instance;

    final Context context;
    /**
     * Root of the track files; getTrackFile adds a book-id folder and a file name made of the
     * track id and an extension.
     */
    final File downloadDir;
    /** No limit unless set; AddDownloadRunnable skips the check at Long.MAX_VALUE. */
    long maxSpace = Long.MAX_VALUE;
    /**
     * Holds finished tracks (saveFinished, getFinished) and the saved unfinished ones
     * (saveDownloading).
     */
    final DownloadStore dbHelper = new DownloadStore();
    /** Concurrent: StopAllRunnable walks the values while a cancelled task leaves the map. */
    final Map<Long, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * LinkedHashMap keeps the order tracks were added, which getTaskList(false) returns; any loop
     * over it must hold its lock, as getTaskList does.
     */
    final Map<Long, Track> trackMap = Collections.synchronizedMap(new LinkedHashMap<Long, Track>());
    /** Finished tracks whose files are being deleted. */
    final Map<Long, Track> deletedTracks = Collections.synchronizedMap(new HashMap<Long, Track>());
    final StopState stopState = new StopState();
    /**
     * Copy-on-write, so the notify loops can run while a listener adds or removes itself.
     */
    final List<DownloadStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<DownloadTaskListener> taskListeners = new CopyOnWriteArrayList<>();
    /** Told of add results when an add request has no callback of its own. */
    DownloadStatusListener callback;
    /** Told once the download queue has run empty. */
    private DownloadStatusListener statusListener;
    /**
     * Shared by all downloads; connecting and reading each time out after 15 seconds without
     * progress.
     */
    final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final DownloadExecutor executor = new DownloadExecutor();

    private DownloadManager(Context context) {
        this.context = context;
        this.downloadDir = new File(context.getFilesDir(), "download/audio");
    }

    /**
     * Must be called once (the Application does) before getInstance.
     */
    public static synchronized void init(Context context) {
        // The application context is stored, so the process-wide manager holds no Activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * A released manager is built anew on the next call.
     */
    public static synchronized DownloadManager getInstance() {
        // Synchronized with init, so an init made on another thread is seen here.
        if (instance == null) {
            if (appContext == null) {
                throw new IllegalStateException("DownloadManager.init(context) has not been called");
            }
            instance = new DownloadManager(appContext);
        }
        return instance;
    }

    DownloadExecutor getExecutor() {
        return executor;
    }

    DownloadStore getStateStore() {
        return dbHelper;
    }

    List<DownloadTaskListener> getTaskListeners() {
        return taskListeners;
    }

    public void addListener(DownloadStateListener listener) {
        // Null and a listener already present are ignored, so no listener is told twice.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeListener(DownloadStateListener listener) {
        stateListeners.remove(listener);
    }

    public void setDownloadCallback(DownloadStatusListener callback) {
        this.callback = callback;
    }

    void setStatusListener(DownloadStatusListener statusListener) {
        // endTask calls this listener each time the last task leaves tasks.
        this.statusListener = statusListener;
    }

    /**
     * Adds the tracks to the downloads after a space check. Tracks already downloading or
     * downloaded are skipped. With autoStart false they are added as stopped.
     */
    public void addDownloadTasks(List<Track> tracks, boolean autoStart, DownloadCallback callback) {
        // begin runs on the caller's thread before anything is queued; a null callback is allowed
        // here.
        if (callback != null) {
            callback.begin();
        }
        // The list is copied, so later changes by the caller do not reach the queued add.
        executor.execute(new AddDownloadRunnable(this, new ArrayList<>(tracks), callback, autoStart));
    }

    /**
     * Adds the requested tracks of a batch answer, like addDownloadTasks.
     */
    void handleBatchTracks(BatchTrackList batchTrackList, DownloadCallback callback, List trackIds, boolean autoStart, DownloadStatusListener listener) {
        List<Track> tracks = new ArrayList<>();
        // A null answer or null track list gives an empty list, which is still posted.
        if (batchTrackList != null && batchTrackList.getTracks() != null) {
            for (Track track : batchTrackList.getTracks()) {
                // contains compares against the boxed long id, so trackIds must hold Long values;
                // e.g. a Long 12 matches track id 12.
                if (trackIds.contains(track.getDataId())) {
                    tracks.add(track);
                }
            }
        }
        executor.execute(new DiskSpaceCheckRunnable(this, tracks, callback, autoStart, listener));
    }

    static void startDownloads(DownloadManager manager, List tracks, boolean autoStart) {
        for (Object item : tracks) {
            // tracks is a raw List, so each item is cast and a non-Track element throws
            // ClassCastException.
            Track track = (Track) item;
            long trackId = track.getDataId();
            // Skips a track that is already unfinished or finished, and also a repeat later in the
            // same list because the first copy is already in trackMap; e.g. ids [7, 7, 9] with 7
            // finished add only 9.
            if (manager.trackMap.containsKey(trackId) || manager.dbHelper.getFinished(trackId) != null) {
                continue;
            }
            // Marked STOPPED before any task exists, so with autoStart false the track is listed
            // as stopped.
            track.setDownloadStatus(DownloadState.STOPPED.value());
            manager.trackMap.put(trackId, track);
            manager.dbHelper.saveDownloading(track);
            if (autoStart) {
                manager.startTrack(track);
            }
        }
    }

    static void notifyAddError(DownloadManager manager, int code, String message, DownloadCallback callback) {
        // runOnMain runs the error report at once when already on the main thread, otherwise posts
        // it.
        manager.executor.runOnMain(new AddDownloadErrorRunnable(manager, callback, code, message));
    }

    static void showToast(DownloadManager manager, String message) {
        manager.executor.runOnMain(new ShowToastRunnable(manager, message));
    }

    /**
     * Unfinished tracks (finished false) or finished ones (true), in the order they were added.
     */
    public List<Track> getTaskList(boolean finished) {
        if (finished) {
            return dbHelper.getFinishedTracks();
        }
        // Looping over a synchronizedMap's values needs the map's own lock; the copy lets callers
        // loop without holding it.
        synchronized (trackMap) {
            return new ArrayList<>(trackMap.values());
        }
    }

    /**
     * NOADD for a track that is not in the downloads.
     */
    public DownloadState getTaskState(long trackId) {
        // An unfinished entry wins over the store; a track in neither gives NOADD.
        Track track = trackMap.get(trackId);
        if (track != null) {
            return DownloadState.valueOf(track.getDownloadStatus());
        }
        if (dbHelper.getFinished(trackId) != null) {
            return DownloadState.FINISHED;
        }
        return DownloadState.NOADD;
    }

    /**
     * The finished track (finished true) or the unfinished one (false) with this id, or null.
     */
    public Track getTrack(long trackId, boolean finished) {
        if (finished) {
            return dbHelper.getFinished(trackId);
        }
        return trackMap.get(trackId);
    }

    /**
     * Tracks of one album (book id), finished or unfinished.
     */
    public List<Track> getDownloadTracks(long albumId, boolean finished) {
        String bookId = String.valueOf(albumId);
        List<Track> result = new ArrayList<>();
        // Works on a snapshot from getTaskList and matches the album id as text against each
        // track's book id.
        for (Track track : getTaskList(finished)) {
            if (bookId.equals(track.getBookId())) {
                result.add(track);
            }
        }
        return result;
    }

    public int getDownloadedCount(long albumId, boolean finished) {
        return getDownloadTracks(albumId, finished).size();
    }

    /**
     * Bytes on disk for one album: full sizes of finished tracks, bytes so far of unfinished ones.
     */
    public long getDownloadSize(long albumId, boolean finished) {
        long size = 0;
        for (Track track : getDownloadTracks(albumId, finished)) {
            // Example: two finished tracks of 3 MB and 5 MB give 8 MB; an unfinished track halfway
            // through 4 MB adds 2 MB.
            size += finished ? track.getDownloadSize() : track.getDownloadedSize();
        }
        return size;
    }

    /**
     * Bytes taken by all downloads, finished and unfinished.
     */
    long getUsedSpace() {
        // Sums over both snapshots, counting finished tracks at full size and unfinished ones at
        // the bytes written so far.
        long used = 0;
        for (Track track : getTaskList(true)) {
            used += track.getDownloadSize();
        }
        for (Track track : getTaskList(false)) {
            used += track.getDownloadedSize();
        }
        return used;
    }

    /**
     * True when there are unfinished tracks and every one is waiting or downloading.
     */
    public boolean isAllRunning() {
        List<Track> tracks = getTaskList(false);
        // No unfinished tracks gives false; e.g. one waiting and one stopped track also gives
        // false.
        if (tracks.isEmpty()) {
            return false;
        }
        for (Track track : tracks) {
            DownloadState state = DownloadState.valueOf(track.getDownloadStatus());
            if (state != DownloadState.WAITING && state != DownloadState.STARTED) {
                return false;
            }
        }
        return true;
    }

    public void startTask(long trackId) {
        // Runs startTracks on the calling thread at once, unlike pauseTask and cancelTask, which
        // post their work.
        startTracks(new QueuedTrackIds(this, trackId));
    }

    public void pauseTask(long trackId) {
        // pauseTask, cancelTask and deleteTrack pass NO_CALLBACK, so the caller gets no completion
        // signal from them.
        executor.execute(new PauseDownloadsRunnable(this, new TrackIdList(this, trackId), NO_CALLBACK));
    }

    /**
     * Removes an unfinished track, with its partial file, from the downloads.
     */
    public void cancelTask(long trackId) {
        executor.execute(new RemoveTasksRunnable(this, new RemovedTrackIds(this, trackId), NO_CALLBACK));
    }

    /**
     * Deletes a finished track and its file.
     */
    public void deleteTrack(long trackId) {
        // Goes through deleteDownloads, so the id enters deletedTracks only when the track is
        // finished.
        deleteDownloads(new SelectedTrackIds(this, trackId), NO_CALLBACK);
    }

    /**
     * Starts every unfinished track that is neither waiting nor downloading.
     */
    public void startAll(DownloadStatusListener listener) {
        // begin is called directly, so listener must not be null.
        listener.begin();
        List<Long> trackIds = new ArrayList<>();
        for (Track track : getTaskList(false)) {
            trackIds.add(track.getDataId());
        }
        // Every unfinished id is passed; startTracks skips those that already have a task.
        startTracks(trackIds);
        // Posted after the tracks were started, so success comes after every job already queued on
        // the main thread.
        executor.execute(new CallbackSuccessRunnable(listener));
    }

    /**
     * Stops every unfinished track.
     */
    public void pauseAll(DownloadStatusListener listener) {
        listener.begin();
        // begin is called at once; StopAllRunnable then runs on the main thread with the listener.
        executor.execute(new StopAllRunnable(this, listener));
    }

    /**
     * The tasks are kept in memory, so there is nothing to read: the listener hears begin and
     * then success.
     */
    public void loadTasks(DownloadStatusListener listener) {
        listener.begin();
        executor.execute(new CallbackSuccessRunnable(listener));
    }

    /**
     * Deletes finished tracks and their files.
     */
    public void deleteDownloads(List<Long> trackIds, DownloadCallback callback) {
        // callback must not be null. Only finished tracks enter deletedTracks, but the whole id
        // list, copied, still goes to DeleteFilesRunnable.
        callback.begin();
        for (Long trackId : trackIds) {
            Track track = dbHelper.getFinished(trackId);
            if (track != null) {
                deletedTracks.put(trackId, track);
            }
        }
        executor.execute(new DeleteFilesRunnable(this, new ArrayList<>(trackIds), callback));
    }

    /**
     * Deletes every finished track of one album.
     */
    public void deleteDownloadAlbum(long albumId, DownloadStatusListener listener) {
        List<Long> trackIds = new ArrayList<>();
        for (Track track : getDownloadTracks(albumId, true)) {
            trackIds.add(track.getDataId());
        }
        // A DownloadStatusListener is passed as the DownloadCallback; an album with no finished
        // tracks still gets begin and a posted delete of an empty list.
        deleteDownloads(trackIds, listener);
    }

    /**
     * Called after a delete: drops whatever is left of the delete bookkeeping.
     */
    void resetState() {
        deletedTracks.clear();
    }

    /**
     * Tells the listeners the track was removed, then drops it from the maps and the store.
     */
    void onTrackRemoved(Track track, Callback.RemovedException e) {
        // Listeners hear of it while the track is still in trackMap and the store; the removal
        // itself is posted and runs after the current main-thread job.
        notifyCancelled(track, e);
        executor.execute(new RemoveTrackRunnable(this, track));
    }

    private void startTracks(List<Long> trackIds) {
        for (Long trackId : trackIds) {
            Track track = trackMap.get(trackId);
            // Skips ids with no unfinished track, and never gives a track a second task while one
            // is in tasks.
            if (track == null || tasks.containsKey(trackId)) {
                continue;
            }
            startTrack(track);
        }
    }

    private void startTrack(Track track) {
        DownloadTask task = new DownloadTask(this, track);
        // Entered in tasks before enqueue, so startTracks already sees it and endTask can find it
        // by track id.
        tasks.put(track.getDataId(), task);
        task.enqueue();
    }

    /**
     * downloadDir/<book id>/<track id>.<extension of the URL, mp3 when it has none>
     */
    File getTrackFile(Track track) {
        // Example: URL "a/b/123.m4a?t=9" is cut to "a/b/123.m4a", its last dot is after the last
        // slash, so the extension is m4a; "a/b.c/123" (dot before the slash), "a/b." (dot at the
        // end) and a null URL all keep mp3.
        String extension = "mp3";
        String url = track.getDownloadUrl();
        if (url != null) {
            String path = url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            int slash = path.lastIndexOf('/');
            int dot = path.lastIndexOf('.');
            if (dot > slash && dot < path.length() - 1) {
                extension = path.substring(dot + 1);
            }
        }
        return new File(new File(downloadDir, String.valueOf(track.getBookId())), track.getDataId() + "." + extension);
    }

    private void endTask(DownloadTask task) {
        // The two-argument remove drops the entry only while it still maps to this very task, so a
        // newer task for the same track stays; when the last task leaves, e.g. ending task 5 with
        // tasks holding only 5, statusListener hears onSuccess.
        tasks.remove(task.track.getDataId(), task);
        if (tasks.isEmpty() && statusListener != null) {
            statusListener.onSuccess();
        }
    }

    void onTaskFinished(DownloadTask task) {
        // The track moves from trackMap to the store as FINISHED before listeners hear of it, so
        // getTaskState inside onDownloadSuccess already returns FINISHED.
        endTask(task);
        Track track = task.track;
        track.setDownloadStatus(DownloadState.FINISHED.value());
        trackMap.remove(track.getDataId());
        dbHelper.saveFinished(track);
        for (DownloadStateListener listener : stateListeners) {
            listener.onDownloadSuccess(track);
        }
    }

    /**
     * A track removed while it ran loses its partial file; otherwise it stays, stopped.
     */
    void onTaskStopped(DownloadTask task) {
        endTask(task);
        Track track = task.track;
        // Absence from trackMap means the track was removed while its task ran: the partial file
        // goes and listeners get onDownloadsChanged instead of a cancel event.
        if (!trackMap.containsKey(track.getDataId())) {
            FileDeleter.deleteFile(track.getDownloadedSaveFilePath());
            notifyChanged();
            return;
        }
        track.setDownloadStatus(DownloadState.STOPPED.value());
        notifyCancelled(track, new Callback.CancelledException("stopped"));
    }

    void onTaskError(DownloadTask task, Throwable error) {
        endTask(task);
        Track track = task.track;
        // A track removed while its task ran gets no error event and no new state.
        if (!trackMap.containsKey(track.getDataId())) {
            return;
        }
        track.setDownloadStatus(DownloadState.ERROR.value());
        for (DownloadStateListener listener : stateListeners) {
            listener.onDownloadError(track, error);
        }
    }

    void notifyWaiting(Track track) {
        // The notify methods call listeners in the order they were added; the copy-on-write list
        // lets one remove itself during the loop.
        for (DownloadStateListener listener : stateListeners) {
            listener.onDownloadWaiting(track);
        }
    }

    void notifyStarted(Track track) {
        for (DownloadStateListener listener : stateListeners) {
            listener.onDownloadStarted(track);
        }
    }

    void notifyProgress(Track track, long total, long current) {
        for (DownloadStateListener listener : stateListeners) {
            listener.onDownloadProgress(track, total, current);
        }
    }

    void notifyCancelled(Track track, Callback.CancelledException e) {
        for (DownloadStateListener listener : stateListeners) {
            listener.onDownloadCancelled(track, e);
        }
    }

    private void notifyChanged() {
        for (DownloadStateListener listener : stateListeners) {
            listener.onDownloadsChanged();
        }
    }

    /**
     * Posted with execute, so onSuccess comes after main-thread jobs posted before it; callback
     * must not be null.
     */
    static class CallbackSuccessRunnable implements Runnable {
        final DownloadCallback callback;

        CallbackSuccessRunnable(DownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onSuccess();
        }
    }
}
