/*
 * Shows one profile's books, either its works or the books it follows, in a three-column grid, and
 * tapping a book opens its detail page. newInstance chooses the list and stores it, with the flag,
 * in the fragment arguments. onCreate reads both back into fields, and onCreateView builds the
 * grid and the empty-state text from them. Because the data lives in the arguments, the system can
 * rebuild the fragment with the same list.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.ProfileInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.adapter.ProfileBookAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页的书籍页：作品或追书，点击打开书籍详情
 */
public class ProfileBooksFragment extends Fragment {

    private ArrayList<BookBean> books;
    private boolean isWorks;

    /**
     * @param profile 个人主页资料
     * @param isWorks true 为作品，false 为追书
     */
    public static ProfileBooksFragment newInstance(ProfileInfoBean profile, boolean isWorks) {
        ProfileBooksFragment fragment = new ProfileBooksFragment();
        List<BookBean> list = isWorks ? profile.getBooks() : profile.getFollow_books();
        Bundle args = new Bundle();
        // A null list is stored as an empty one, so books is never null later and the isEmpty
        // check in onCreateView holds. The copy gives putParcelableArrayList the ArrayList type it
        // requires.
        args.putParcelableArrayList("books", list == null ? new ArrayList<>() : new ArrayList<>(list));
        args.putBoolean("is_works", isWorks);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate assumes the arguments are set, which is only the case when the fragment was
        // made through newInstance.
        Bundle args = getArguments();
        books = args.getParcelableArrayList("books");
        isWorks = args.getBoolean("is_works");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_books, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        TextView emptyTv = view.findViewById(R.id.tv_empty);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ProfileBookAdapter adapter = new ProfileBookAdapter(getContext(), books);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), BookDetailNewActivity.class);
                // position indexes books, the same list handed to the adapter, so the two must
                // keep the same order.
                intent.putExtra("book", books.get(position).getBook());
                Navigator.open(getContext(), intent);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        emptyTv.setText(isWorks ? "还没有作品" : "还没有追书");
        // This is decided once, from the list given at creation, and nothing here updates the text
        // or its visibility afterwards.
        emptyTv.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
