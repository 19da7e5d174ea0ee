/*
 * Shows the downloaded audio albums in a divided vertical list, with an empty-state text when
 * there are none. The views and the adapter are made in onViewCreated. Every refresh goes through
 * loadAlbums, which reads the repository and replaces the whole list. Two things trigger it:
 * onResume, and the bus subscription that lives from onViewCreated to onDestroyView.
 */
package com.zentadex.quatetix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.DownloadAlbumBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.activity.mine.DownloadAlbumActivity;
import com.zentadex.quatetix.ui.adapter.DownloadAlbumAdapter;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 我的下载 - 听书：下载过的专辑
 * A row opens the album's downloaded tracks. Its delete button asks first; confirming removes the
 * album's files and record (DeleteConfirmHandler). The list is read again on every resume and
 * whenever an album download finishes (RxBus event 13).
 */
public class DownloadAudioFragment extends Fragment {

    /**
     * Made in onViewCreated. loadAlbums writes to this adapter and to mEmptyTv, so it must not run
     * before that.
     */
    DownloadAlbumAdapter adapter;
    private TextView mEmptyTv;
    private Disposable albumEvents;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_audio, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mEmptyTv = view.findViewById(R.id.tv_empty);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadAlbumAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((a, itemView, position) -> {
            Intent intent = new Intent(getContext(), DownloadAlbumActivity.class);
            // The album bean of the tapped row goes to DownloadAlbumActivity as the album extra.
            intent.putExtra("album", adapter.getItem(position));
            Navigator.startActivity(getContext(), intent);
        });
        adapter.setOnItemChildClickListener((a, itemView, position) -> {
            MessageDialogFragment dialog = MessageDialogFragment.newInstance("",
                    "确定删除该专辑的全部下载？", false, true);
            dialog.show(getChildFragmentManager(), "message");
            // The listener is set after show. The handler gets the row position and the dialog it
            // answers.
            dialog.setListener(new DeleteConfirmHandler(this, position, dialog));
        });

        // Events arrive on the thread that posted them, so they are moved to the main thread
        // before loadAlbums touches the views. One subscription is made per view and matched by
        // the dispose in onDestroyView, so a recreated view does not get a second one.
        albumEvents = RxBus.getInstance().toObservable(13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> loadAlbums());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAlbums();
    }

    @Override
    public void onDestroyView() {
        if (albumEvents != null) {
            albumEvents.dispose();
        }
        super.onDestroyView();
    }

    private void loadAlbums() {
        List<DownloadAlbumBean> albums = BookRepository.getInstance().getDownloadAlbums();
        // replaceData swaps the whole list, so a deleted album disappears without any per-row
        // removal.
        adapter.replaceData(albums);
        mEmptyTv.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
