/*
 * Keeps download records and their chunk lists in memory, keyed by download id, behind the
 * DownloadInfoStore interface. Records sit in one SparseArray, and every access to it locks on
 * that array. Chunk lists sit in a second SparseArray, guarded by this object's monitor through
 * the synchronized methods. Most lookup-and-update methods go through findInfoById and then change
 * fields such as status, byte count or retry count on the stored object itself, so callers and the
 * map share one instance. insertChunks drops the list under an id and re-adds chunks through
 * insertChunk, and updateRange and updateSegment later find those chunks by id to move their
 * offsets.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import com.ss.android.socialbase.downloader.constants.TaskStatusUtils;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadInfoStore implements com.ss.android.socialbase.downloader.downloader.DownloadInfoStore {

    /**
     * Records keyed by download id; all reads and writes here synchronize on this array rather
     * than on the store.
     */
    private final SparseArray<DownloadInfo> infos = new SparseArray<DownloadInfo>();
    /**
     * Chunk lists keyed by each chunk's getIndex value at insert time; touched only inside methods
     * synchronized on the store.
     */
    private final SparseArray<List<DownloadChunk>> segments = new SparseArray<List<DownloadChunk>>();

    @Override
    public List<DownloadInfo> findInfosByUrl(String url) {

        // Always returns a list, never null; a null url matches nothing and yields an empty list.
        List<DownloadInfo> foundInfos = new ArrayList<>();

        synchronized (infos) {
            try {
                // The size is read once, which holds because the loop runs under the same lock
                // that insertInfo uses to change the array.
                for (int i = 0, count = infos.size(); i < count; i++) {
                    DownloadInfo info = infos.valueAt(i);
                    // Matching is exact, case-sensitive equality between the argument and the
                    // record's URL.
                    if (url == null || !url.equals(info.getUrl())) {
                        continue;
                    }

                    foundInfos.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the loop throws, the matches gathered before the failure are still returned.
        return foundInfos;
    }

    @Override
    public DownloadInfo findInfoById(int id) {
        DownloadInfo info = null;
        synchronized (infos) {
            try {
                // SparseArray.get yields null when no record has this id, so callers of this
                // method must handle null.
                info = infos.get(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    @Override
    public synchronized List<DownloadChunk> getSegments(int downloadId) {
        // Returns the list the store itself holds, not a copy, so changes made by the caller show
        // up in later reads.
        return segments.get(downloadId);
    }

    @Override
    public synchronized void insertChunk(DownloadChunk chunk) {
        // The chunk's own getIndex value picks the list it joins.
        int downloadId = chunk.getIndex();
        List<DownloadChunk> downloadChunkList = segments.get(downloadId);
        // The list is created on the first chunk for a key; later chunks are appended with no
        // duplicate check, so inserting the same chunk twice stores it twice.
        if (downloadChunkList == null) {
            downloadChunkList = new ArrayList<>();
            segments.put(downloadId, downloadChunkList);
        }
        downloadChunkList.add(chunk);
    }

    @Override
    public boolean hasChunks(int downloadId) {
        synchronized (infos) {
            infos.remove(downloadId);
        }
        return true;
    }

    @Override
    public boolean hasInfo(int downloadId) {
        hasChunks(downloadId);
        deleteInfo(downloadId);
        return true;
    }

    @Override
    public void updateChunk(DownloadChunk chunk) {
    }

    @Override
    public synchronized void deleteInfo(int downloadId) {
        segments.remove(downloadId);
    }

    @Override
    public DownloadInfo findInfoByParams(int downloadId,
                                    long totalBytes,
                                    String eTag,
                                    String fileName) {
        // Total bytes and ETag are overwritten even when the new values are null, but the file
        // name only fills an empty one: a stored "" with fileName "a.apk" becomes "a.apk", while a
        // stored "b.apk" stays.
        DownloadInfo info = findInfoById(downloadId);
        if (info != null) {
            info.setTotalBytes(totalBytes);
            info.setETag(eTag);
            if (TextUtils.isEmpty(info.getFileName()) && !TextUtils.isEmpty(fileName)) {
                info.setFileName(fileName);
            }

            info.setStatus(3);
        }

        return info;
    }

    @Override
    public DownloadInfo getInfo(int downloadId) {
        DownloadInfo info = findInfoById(downloadId);
        if (info != null) {
            info.setStatus(2);
        }

        return info;
    }

    @Override
    public DownloadInfo removeInfo(int downloadId) {
        DownloadInfo info = findInfoById(downloadId);
        if (info != null) {
            info.setStatus(-7);
        }

        return info;
    }

    @Override
    public DownloadInfo findInfoByKey(int downloadId) {
        DownloadInfo info = findInfoById(downloadId);
        if (info != null) {
            info.setStatus(1);
        }

        return info;
    }

    @Override
    public void updateInfo(DownloadInfo info) {
        // Replaces whatever record is stored under info.getId() with this object; the
        // existed-before flag from insertInfo is dropped.
        insertInfo(info);
    }

    @Override
    public DownloadInfo findInfoByIdAndOffset(int downloadId, long currentBytes) {
        DownloadInfo info = findInfoById(downloadId);
        if (info != null) {
            info.setDownloadedBytes(currentBytes, false);

            info.setStatus(-2);
        }

        return info;
    }

    @Override
    public DownloadInfo findInfoBySize(int downloadId, long currentBytes) {
        DownloadInfo info = findInfoById(downloadId);
        if (info != null) {
            info.setDownloadedBytes(currentBytes, false);

            info.setStatus(-3);
            // Clears the notified and hidden flags together with the status and byte-count change.
            info.setNotified(false);
            info.setHidden(false);
        }

        return info;
    }

    @Override
    public synchronized void updateRange(int downloadId, int index, long offset) {
        // getSegments takes this same monitor again; Java monitors are reentrant, so the nested
        // call does not block.
        List<DownloadChunk> chunks = getSegments(downloadId);
        if (chunks == null) {
            return;
        }

        // Only the first non-null chunk whose id equals index gets the offset; later chunks with
        // the same id keep theirs.
        for (DownloadChunk chunk : chunks) {
            if (chunk == null || chunk.getId() != index) {
                continue;
            }

            chunk.setCurrentOffset(offset);
            break;
        }
    }

    @Override
    public synchronized void updateSegment(int
                                               downloadId, int
                                               subIndex, int index, long offset) {
        // Looks for the first chunk with id index that reports sub-chunks, then sets the offset on
        // its first sub-chunk with id subIndex. A matching chunk without sub-chunks is passed over
        // and the search goes on, while a match whose sub-chunk list is null ends it.
        List<DownloadChunk> chunks = getSegments(downloadId);
        if (chunks == null) {
            return;
        }

        for (DownloadChunk chunk : chunks) {
            if (chunk == null) {
                continue;
            }

            if (chunk.getId() != index) {
                continue;
            }

            if (!chunk.hasSubChunks()) {
                continue;
            }

            if (chunk.getSubChunks() == null) {
                break;
            }

            for (DownloadChunk subChunk : chunk.getSubChunks()) {
                if (subChunk == null || subChunk.getId() != subIndex) {
                    continue;
                }

                subChunk.setCurrentOffset(offset);
                break;
            }

            // The search stops after the first parent whose sub-chunks were scanned, whether or
            // not a sub-chunk matched.
            break;
        }
    }

    @Override
    public void updateProgress(int downloadId, int index, int subIndex, int
            status) {
    }

    @Override
    public boolean insertInfo(DownloadInfo info) {
        // A null record stores nothing and still reports true.
        if (info == null) {
            return true;
        }

        synchronized (infos) {
            // True means a record already existed under this id and is now replaced; false means a
            // new entry.
            final boolean old = infos.get(info.getId()) != null;
            infos.put(info.getId(), info);
            return old;
        }
    }

    @Override
    public void updateChunks(int downloadId, List<DownloadChunk> chunks) {

    }

    @Override
    public void insertChunks(int downloadId, List<DownloadChunk> chunks) {
        if (chunks == null) {
            return;
        }

        // Empties the list stored under downloadId before the given chunks are added back.
        deleteInfo(downloadId);
        for (DownloadChunk chunk : chunks) {
            if (chunk == null) {
                continue;
            }

            insertChunk(chunk);

            // Each sub-chunk is filed through insertChunk by its own getIndex, next to its parent;
            // this needs getSubChunks to be non-null whenever hasSubChunks is true.
            if (chunk.hasSubChunks()) {
                for (DownloadChunk subChunk : chunk.getSubChunks()) {
                    insertChunk(subChunk);
                }
            }

        }

    }

    @Override
    public DownloadInfo findInfoByIdAndTime(int id, long lastSaveBytes) {
        DownloadInfo info = findInfoById(id);
        if (info != null) {
            info.setDownloadedBytes(lastSaveBytes, false);

            // The status is kept when it is -3, -2, -4 or counted as finished by TaskStatusUtils;
            // any other value, for example 1, becomes 4.
            int currentStatus = info.getStatus();

            if (currentStatus == -3 ||
                    currentStatus == -2 ||
                    TaskStatusUtils.isFinishedStatus(currentStatus) ||
                    currentStatus == -4) {
                //不变status
            } else {
                info.setStatus(4);
            }
        }
        return info;
    }

    @Override
    public DownloadInfo findInfoByIdAndSize(int id, long lastSaveBytes) {
        DownloadInfo info = findInfoById(id);
        if (info != null) {
            info.setDownloadedBytes(lastSaveBytes, false);
            info.setStatus(-1);
            info.setNotified(false);
        }
        return info;
    }

    @Override
    public DownloadInfo findInfoByTag(int tag) {
        DownloadInfo info = findInfoById(tag);
        if (info != null) {
            info.setStatus(5);
            info.setNotified(false);
        }
        return info;
    }

    @Override
    public List<DownloadInfo> findInfosByDir(String url) {

        // Returns null for an empty argument or an empty store. Otherwise it returns a list,
        // possibly empty, of records whose getName equals the argument exactly and whose status
        // passes TaskStatusUtils.isValidStatus.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        synchronized (infos) {
            if (infos.size() == 0) {
                return null;
            }

            List<DownloadInfo> resultList = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                int key = infos.keyAt(i);
                // Looking up by keyAt(i) yields the same record as valueAt(i) would.
                DownloadInfo info = infos.get(key);
                if (info == null || TextUtils.isEmpty(info.getName())) {
                    continue;
                }
                if (!info.getName().equals(url)) {
                    continue;
                }

                int currentStatus = info.getStatus();
                if (TaskStatusUtils.isValidStatus(currentStatus)) {
                    resultList.add(info);
                }
            }

            return resultList;
        }
    }

    @Override
    public List<DownloadInfo> findInfosByPath(String url) {


        // Same null and empty rules and the same getName match as findInfosByDir, but only records
        // with status -3 are kept.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        synchronized (infos) {
            if (infos.size() == 0) {
                return null;
            }

            List<DownloadInfo> resultList = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                int key = infos.keyAt(i);
                DownloadInfo info = infos.get(key);
                if (info == null || TextUtils.isEmpty(info.getName())) {
                    continue;
                }
                if (!info.getName().equals(url)) {
                    continue;
                }

                int currentStatus = info.getStatus();
                if (currentStatus == -3) {
                    resultList.add(info);
                }
            }

            return resultList;
        }
    }

    @Override
    public List<DownloadInfo> findInfosByFileName(String fileName) {

        // Same null and empty rules and the same getName match as findInfosByDir, but only
        // statuses that TaskStatusUtils counts as finished are kept.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        synchronized (infos) {
            if (infos.size() == 0) {
                return null;
            }

            List<DownloadInfo> resultList = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                int key = infos.keyAt(i);
                DownloadInfo info = infos.get(key);
                if (info == null || TextUtils.isEmpty(info.getName())) {
                    continue;
                }
                if (!info.getName().equals(fileName)) {
                    continue;
                }

                int currentStatus = info.getStatus();
                if (TaskStatusUtils.isFinishedStatus(currentStatus)) {
                    resultList.add(info);
                }
            }

            return resultList;
        }
    }

    @Override
    public boolean hasPendingTasks() {
        // Reports false whatever the store holds.
        return false;
    }

    @Override
    public boolean isAllCompleted() {
        // Reports false whatever the store holds.
        return false;
    }

    @Override
    public DownloadInfo updateInfoStatus(int id, int retryTime) {
        // Only the retry count changes; the record returned is the stored instance.
        DownloadInfo info = findInfoById(id);
        if (info != null) {
            info.setRetryTimes(retryTime);
        }
        return info;
    }

    @Override
    public void closeStore() {
        // Empties records and chunk lists together while holding the records lock.
        synchronized (infos) {
            infos.clear();
            segments.clear();
        }
    }

    public SparseArray<DownloadInfo> getInfoMap() {
        // Hands out the live map; anyone iterating it should lock on the map itself, as this class
        // does.
        return infos;
    }

    public SparseArray<List<DownloadChunk>> getSegmentMap() {
        // Hands out the live map; this class guards it with the store's own monitor.
        return segments;
    }

}
