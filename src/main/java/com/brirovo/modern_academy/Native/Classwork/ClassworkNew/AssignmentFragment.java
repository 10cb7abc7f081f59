/*
 * Inflates the assignment tab's layout and stores its list view and two message labels in static
 * fields. Other classes then set the adapter and show or hide the messages without a reference to
 * this fragment. The fields stay null until the view is first created and point to the latest view
 * afterwards.
 */
package com.brirovo.modern_academy.Native.Classwork.ClassworkNew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.R;

/**
 * The Assignment tab. Its list is filled by ClassworkFragment, which fetches both tabs' items.
 */
public class AssignmentFragment extends Fragment {

    public static RecyclerView recyclerView;
    public static TextView noSearchFound;
    public static TextView noDataFound;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_assignment, container, false);
        recyclerView = view.findViewById(R.id.assignment_recycler_view);
        noSearchFound = view.findViewById(R.id.no_search_found);
        noDataFound = view.findViewById(R.id.no_data_found);
        return view;
    }
}
