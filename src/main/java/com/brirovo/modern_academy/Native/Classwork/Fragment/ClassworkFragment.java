/*
 * Shows a student's classwork and assignment entries in two lists, keeping a Room copy and
 * refreshing it from the community server over Volley. On creation the stored rows are loaded and
 * split by status: "0" goes to this fragment's list and every other value to AssignmentFragment's
 * static list. The server is asked only when nothing is stored, or when ClassworkActivity's
 * classworkId is "classwork_notifications". A server response is parsed, inserted into the
 * database, and the lists are then rebuilt from the database, so adapters are filled only from
 * stored rows. Database work runs on worker threads that the caller joins, and view changes are
 * posted back with runOnUiThread. Several lists, adapters and views are static and shared with
 * AssignmentFragment and searchView.
 */
package com.brirovo.modern_academy.Native.Classwork.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brirovo.modern_academy.HttpConnection.Cons;
import com.brirovo.modern_academy.Native.Classwork.ClassworkActivity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkDao;
import com.brirovo.modern_academy.Native.Classwork.ClassworkEntity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkNew.AssignmentFragment;
import com.brirovo.modern_academy.Native.Classwork.ClassworkNew.AssignmentRecyclerAdapter;
import com.brirovo.modern_academy.Native.Classwork.ClassworkNew.AssignmentViewActivity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkRecyclerAdapter;
import com.brirovo.modern_academy.Native.Classwork.ClassworkViewActivity;
import com.brirovo.modern_academy.Native.Classwork.CommentModel;
import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassworkFragment extends Fragment implements RecyclerViewClickInterface {
    /**
     * Static, so it is shared across instances; it is reset in onCreateView, refilled by
     * getResponse from the last server reply, and passed whole to the insert.
     */
    public static List<ClassworkEntity> classworkEntityList;
    /**
     * Rows read from Room for student_nid; getClassworkFromDb replaces it with the DAO's list only
     * when that list is non-empty.
     */
    public List<ClassworkEntity> classworkEntityListDb;
    /**
     * Static and handed to every entity built from one response, so all of them refer to this
     * single list object.
     */
    public static List<CommentModel> commentModelList;
    /**
     * Refilled on each click with the stored rows whose status matches the tapped tab.
     */
    public List<ClassworkEntity> commonList;
    /**
     * Holds the "key" extra from the last RESULT_OK returned by the assignment view.
     */
    public String key = "null";
    ClassworkEntity classworkEntity;
    ClassworkDao classworkDao;
    RecyclerView recyclerView;
    static ClassworkRecyclerAdapter classworkRecyclerAdapter;
    static AssignmentRecyclerAdapter assignmentRecyclerAdapter;
    String API_URL;
    /**
     * Static so the static searchView can set its text and visibility.
     */
    private static TextView noSearchFound;
    CoolgRoomDB coolgRoomDB;
    public String uid;
    public String student_nid;
    public String username;
    public String userpwd;
    public String student_name;
    private String classworkId;
    private TextView noDataFound;
    /**
     * Static timestamp sent with each request; it stays null until setTimeStampToApiUrl runs, and
     * Java string concatenation then writes the text "timestamp=null" into the URL.
     */
    static String timeStamp;
    CommentModel commentModel;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    List<String> stringList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The shared static lists are recreated here, so a new view starts with empty data even if
        // another instance filled them.
        View view = inflater.inflate(R.layout.fragment_classwork, container, false);
        commentModelList = new ArrayList<>();
        classworkEntityList = new ArrayList<>();
        classworkEntityListDb = new ArrayList<>();
        commonList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.cw_fragment_recycler_view);
        progressBar = view.findViewById(R.id.cw_fragment_progress_bar);
        swipeRefreshLayout = view.findViewById(R.id.classwork_fragment_swipe);
        noSearchFound = view.findViewById(R.id.no_search_found);
        noDataFound = view.findViewById(R.id.no_data_found);


        // Database instance
        coolgRoomDB = CoolgRoomDB.getDatabase(getContext());
        classworkDao = coolgRoomDB.classworkDao();

        // popBackStack only queues a pop, so the count does not change while the loop runs; with 3
        // entries it queues 3 pops and empties the back stack.
        FragmentManager fm = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }

        // These come from ClassworkActivity's static fields, which must already be set before this
        // view is created.
        uid = ClassworkActivity.uid;
        student_nid = ClassworkActivity.student_nid;
        username = ClassworkActivity.username;
        userpwd = ClassworkActivity.userpwd;
        student_name = ClassworkActivity.username;
        classworkId = ClassworkActivity.classworkId;


        // The second argument of Uri.encode names characters to leave unescaped; its letters,
        // digit and dash are never escaped anyway, so the password is percent-encoded as usual.
        API_URL = Cons.COMMUNITY_URL + "classwork/" + uid + "/" + student_nid + "?" + "username=" + username + "&" + "password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;

        try {
            // Passing true lets an empty database trigger the first server fetch; join inside the
            // call keeps the main thread waiting until the database read ends.
            getClassworkFromDb(this, true);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                Log.d("ClassworkFragment", "timestamp on refresh = " + timeStamp);
                // Both lists are hidden until getClassworkFromDb finds stored rows again after the
                // new fetch.
                classworkEntityListDb.clear();
                classworkEntityList.clear();
                commonList.clear();
                commentModelList.clear();
                recyclerView.setVisibility(View.GONE);
                AssignmentFragment.recyclerView.setVisibility(View.GONE);

                try {
                    // The fetch waits for the latest stored timestamp to be read, so the request
                    // asks only for entries after it.
                    setTimeStampToApiUrl();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });


        return view;
    }


    /**
     * Each call creates its own RequestQueue and stops it when the request finishes, so the
     * queue's threads end after one request.
     */
    public void fetchFromServer(String API_URL) {
        StringRequest request = new StringRequest(Request.Method.GET, API_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {

                    getResponse(response);
                    Log.d("NoticeActivity", "response = " + response);
                } catch (Exception e) {
                    // Parse errors are handled inside getResponse; this only catches what escapes
                    // it and clears the spinner.
                    progressBar.setVisibility(View.GONE);
                    Log.d("NoticeActivity", "errorrrrrrrrrrr = " + e.getMessage());


                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The reload below passes false, because true with an empty database would start
                // another request after every failure.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                //a failed refresh shows the stored items again
                try {
                    getClassworkFromDb(ClassworkFragment.this, false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("NoticeActivity", "VolleyError = " + error.getMessage());
                Toast.makeText(getContext(), "Error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue queue = Volley.newRequestQueue(Objects.requireNonNull(getContext()));
        queue.addRequestFinishedListener(finished -> queue.stop());
        // 20 s first timeout, up to 2 retries, default backoff multiplier of 1: the attempts time
        // out after 20 s, 40 s and 80 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);


    }

    /**
     * Expects a JSON object whose keys, except "cw_count", each map to one entry holding every
     * field read below plus a "comments" array. A missing field makes getString throw, so the
     * whole reply is dropped before anything is inserted, and the catch shows the stored rows
     * instead.
     */
    private void getResponse(String response) {

        progressBar.setVisibility(View.GONE);
        classworkEntityList.clear();
        commentModelList.clear();
        classworkEntityListDb.clear();
        Log.d("AssignmentEx", "response = " + response);


        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String Node = keys.next();
                if (!Node.equalsIgnoreCase("cw_count")) {
                    JSONObject nodeJson = jsonObject.getJSONObject(Node);
                    String cw_nid = nodeJson.getString("cw_nid");
                    String title = nodeJson.getString("title");
                    String subject = nodeJson.getString("subject");
                    String assignmentType = nodeJson.getString("assignment_type");
                    String posted_on = nodeJson.getString("posted_on");
                    String body = nodeJson.getString("body");
                    String details = nodeJson.getString("details");
                    String assignmentDueDate = nodeJson.getString("assignment_due_date");
                    String attachment = nodeJson.getString("attachment");
                    String attachment_type = nodeJson.getString("attachment_type");
                    String child_nid = nodeJson.getString("child_nid");
                    String timestamp = nodeJson.getString("timestamp");
                    String assignment_status = nodeJson.getString("assignment_status");
                    String submit_status = nodeJson.getString("submit_status");
                    String resubmit_due_date = nodeJson.getString("resubmit_due_date");
                    String submitAttachment = nodeJson.getString("submit_attachment");
                    String submitAttachmentType = nodeJson.getString("submit_attachment_type");
                    String return_attachment = nodeJson.getString("return_attachment");
                    String return_attachment_type = nodeJson.getString("return_attachment_type");
                    String answer_key_attachment = nodeJson.getString("answer_key_attachment");
                    String answer_key_attachment_type = nodeJson.getString("answer_key_attachment_type");


                    // Collect the comments of this entry

                    JSONArray commentArray = nodeJson.getJSONArray("comments");

                    // Each comment records the cw_nid of its entry. Because commentModelList is
                    // shared, entry A with 2 comments and entry B with 1 both end up referring to
                    // the same 3-item list.
                    for (int j = 0; j < commentArray.length(); j++) {
                        JSONObject commentObject = commentArray.getJSONObject(j);
                        String posted_by_nid = commentObject.getString("posted_by_nid");
                        String comment_value = commentObject.getString("comment_value");
                        commentModel = new CommentModel(posted_by_nid, comment_value, cw_nid);
                        commentModelList.add(commentModel);

                    }

                    classworkEntity = new ClassworkEntity(uid, student_nid, cw_nid, title, subject, assignmentType, posted_on, body, details
                            , assignmentDueDate, attachment, attachment_type, child_nid, timestamp, assignment_status, submit_status, resubmit_due_date
                            , submitAttachment, return_attachment, return_attachment_type, answer_key_attachment, answer_key_attachment_type, commentModelList, submitAttachmentType);
                    classworkEntity.setCommentModelList(commentModelList);
                    classworkEntityList.add(classworkEntity);


                }

            }


            // The insert joins before returning, so the query in getClassworkFromDb already sees
            // the new rows. false stops an empty reply from causing another fetch.
            insertThreadSafe(classworkEntityList);
            Log.d("AssignmentEx", "Class Fragment Exception = Sam Porter");
            getClassworkFromDb(this, false);
            swipeRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
            // The stored rows are still loaded below, and they hide this label again when there
            // are any.
            noDataFound.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "Something went wrong. Please try after someTime", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            try {
                getClassworkFromDb(this, false);
            } catch (InterruptedException interrupted) {
                interrupted.printStackTrace();
            }
            Log.d("AssignmentEx", "Class Fragment Exception = " + e.getMessage());
        }

    }


    // Recycler view click handler
    @Override
    public void clickInterface(int position, int type) {

        // type 0 comes from the classwork list and type 1 from the assignment list; position
        // indexes that adapter's static onlyClassworkEntityList, not classworkEntityListDb.
        commonList.clear();

        if (type == 0) {
            for (ClassworkEntity classworkEntity1 : classworkEntityListDb) {
                if (classworkEntity1.getStatus().equalsIgnoreCase("0")) {
                    commonList.add(classworkEntity1);
                }
            }

            classworkEntity = ClassworkRecyclerAdapter.onlyClassworkEntityList.get(position);
            Intent intent = new Intent(getContext(), ClassworkViewActivity.class);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("body", classworkEntity.getBody());
            intent.putExtra("title", classworkEntity.getTitle());
            intent.putExtra("subject", classworkEntity.getSubject());
            intent.putExtra("assignment_type", classworkEntity.getAssignmentType());
            intent.putExtra("detail", classworkEntity.getDetails());
            intent.putExtra("posted_on", classworkEntity.getPosted_on());
            intent.putExtra("attachment", classworkEntity.getAttachment());
            intent.putExtra("attachment_type", classworkEntity.getAttachment_type());
            intent.putExtra("cw_nid", classworkEntity.getCw_nid());
            intent.putExtra("test", classworkEntity.getCommentValue());
            List<CommentModel> commentModelList = classworkEntity.getCommentModelList();
            // The cast needs the entity's comment list to be an ArrayList; any other List type
            // throws ClassCastException here.
            intent.putParcelableArrayListExtra("comment", (ArrayList<? extends Parcelable>) commentModelList);
            startActivity(intent);
        }

        if (type == 1) {
            for (ClassworkEntity classworkEntity1 : classworkEntityListDb) {
                if (classworkEntity1.getStatus().equalsIgnoreCase("1")) {
                    commonList.add(classworkEntity1);
                }
            }
            ClassworkEntity classworkEntity = AssignmentRecyclerAdapter.onlyClassworkEntityList.get(position);
            Intent intent = new Intent(getContext(), AssignmentViewActivity.class);
            intent.putExtra("body", classworkEntity.getBody());
            intent.putExtra("title", classworkEntity.getTitle());
            intent.putExtra("subject", classworkEntity.getSubject());
            intent.putExtra("assignment_type", classworkEntity.getAssignmentType());
            intent.putExtra("detail", classworkEntity.getDetails());
            intent.putExtra("posted_on", classworkEntity.getPosted_on());
            intent.putExtra("attachment", classworkEntity.getAttachment());
            intent.putExtra("attachment_type", classworkEntity.getAttachment_type());
            intent.putExtra("cw_nid", classworkEntity.getCw_nid());
            intent.putExtra("test", classworkEntity.getCommentValue());
            intent.putExtra("submit_status", classworkEntity.getSubmitStatus());
            List<CommentModel> commentModelList = classworkEntity.getCommentModelList();
            intent.putParcelableArrayListExtra("comment", (ArrayList<? extends Parcelable>) commentModelList);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("username", username);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("student_name", student_name);
            intent.putExtra("return_attachment", classworkEntity.getReturnAttachment());
            intent.putExtra("return_attachment_type", classworkEntity.getReturnAttachmentType());
            intent.putExtra("submit_attachment", classworkEntity.getSubmitAttachment());
            intent.putExtra("submit_attachment_type", classworkEntity.getSubmitAttachmentType());
            intent.putExtra("answer_key", classworkEntity.getAnswerKeyAttachment());
            intent.putExtra("answer_key_type", classworkEntity.getAnswerKeyAttachmentType());
            intent.putExtra("assignment_due_date", classworkEntity.getSubmission());
            intent.putExtra("resubmit_due_date", classworkEntity.getResubmitDueDate());
            // Request code 1 is matched in onActivityResult, which refetches when the assignment
            // screen returns RESULT_OK.
            startActivityForResult(intent, 1);
        }
    }

    // Inserts the given entries into the Room database


    private void insertClassworkToDb(List<ClassworkEntity> classworkEntityList) {

        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                classworkDao.insertClassworkData(classworkEntityList);

            }
        })
                .andThen(Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("METHODRUN", "JOB COMPLETED  = ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("METHODRUN", "Throwable = " + e.getMessage());
                    }
                });

    }


    /**
     * Despite the name, it replaces the stored table with the current classworkEntityList: delete,
     * then insert, in one action on the single scheduler.
     */
    private void deleteClassworkToDb() {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                classworkDao.deleteAllClasswork();
                classworkDao.insertClassworkData(classworkEntityList);
            }
        })
                .andThen(Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("METHODRUN", "JOB COMPLETED  = ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("METHODRUN", "Throwable = " + e.getMessage());
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // data is read without a null check, so a RESULT_OK result must carry an Intent.
                key = data.getStringExtra("key");
                // Reuses the current API_URL, so the request carries whatever timestamp was last
                // set.
                fetchFromServer(API_URL);
            }
        }
    }

    /**
     * Static, so it works only through the static adapters, which stay null until
     * getClassworkFromDb builds them. The assignment adapter is built only when there is at least
     * one assignment row, and the resulting exception is caught below.
     */
    public static void searchView(String querry, int type) {

        try {

            if (type == 0) {
                classworkRecyclerAdapter.getFilter().filter(querry);
                List<ClassworkEntity> allClassworkSearchList = classworkRecyclerAdapter.getAllClassworkSearchList();
                StringBuilder titleBuilder = new StringBuilder();
                StringBuilder bodyBuilder = new StringBuilder();
                StringBuilder dateBuilder = new StringBuilder();
                // Texts are joined with no separator, so titles "ab" and "cd" give "abcd", and the
                // query "bc" matches across the two entries.
                for (int i = 0; i < allClassworkSearchList.size(); i++) {
                    titleBuilder.append(allClassworkSearchList.get(i).getTitle());
                    bodyBuilder.append(allClassworkSearchList.get(i).getBody());
                    dateBuilder.append(allClassworkSearchList.get(i).getPosted_on());
                }

                String titleList = titleBuilder.toString().toLowerCase().trim();
                String bodyList = bodyBuilder.toString().toLowerCase().trim();
                String dateList = dateBuilder.toString().toLowerCase().trim();

                // The label shows related_search when any joined text holds the query, and
                // no_search_found otherwise; an empty query then hides it.
                if (titleList.contains(querry) || bodyList.contains(querry) || dateList.contains(querry)) {
                    noSearchFound.setText(R.string.related_search);
                    noSearchFound.setVisibility(View.VISIBLE);
                } else {
                    noSearchFound.setText(R.string.no_search_found);
                    noSearchFound.setVisibility(View.VISIBLE);
                }
                if (querry.isEmpty())
                    noSearchFound.setVisibility(View.GONE);
            } else {
                // Same steps as above, but against the assignment adapter and AssignmentFragment's
                // static label.
                assignmentRecyclerAdapter.getFilter().filter(querry);
                List<ClassworkEntity> allAssignmentSearchList = assignmentRecyclerAdapter.getAllAssignmentSearchList();
                StringBuilder titleBuilder = new StringBuilder();
                StringBuilder bodyBuilder = new StringBuilder();
                StringBuilder dateBuilder = new StringBuilder();
                for (int i = 0; i < allAssignmentSearchList.size(); i++) {
                    titleBuilder.append(allAssignmentSearchList.get(i).getTitle());
                    bodyBuilder.append(allAssignmentSearchList.get(i).getBody());
                    dateBuilder.append(allAssignmentSearchList.get(i).getPosted_on());
                }

                String titleList = titleBuilder.toString().toLowerCase().trim();
                String bodyList = bodyBuilder.toString().toLowerCase().trim();
                String dateList = dateBuilder.toString().toLowerCase().trim();

                if (titleList.contains(querry) || bodyList.contains(querry) || dateList.contains(querry)) {
                    AssignmentFragment.noSearchFound.setText(R.string.related_search);
                    AssignmentFragment.noSearchFound.setVisibility(View.VISIBLE);
                } else {
                    AssignmentFragment.noSearchFound.setText(R.string.no_search_found);
                    AssignmentFragment.noSearchFound.setVisibility(View.VISIBLE);
                }
                if (querry.isEmpty())
                    AssignmentFragment.noSearchFound.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized on the fragment; join keeps the caller waiting until every stored row is
     * deleted. The posted UI task does nothing.
     */
    private synchronized void deleteThreadSafe() throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                classworkDao.deleteAllClasswork();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
        thread.start();
        thread.join();

    }

    /**
     * The DAO exception is printed, not rethrown, so getResponse goes on to reload from the
     * database even when the insert failed.
     */
    private synchronized void insertThreadSafe(List<ClassworkEntity> classworkEntityList) throws InterruptedException {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        classworkDao.insertClassworkData(classworkEntityList);
                        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
            thread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //with none stored, fetches both tabs' items when fetchWhenEmpty
    private synchronized void getClassworkFromDb(RecyclerViewClickInterface clickInterface, boolean fetchWhenEmpty) throws InterruptedException {
        // synchronized plus join means only one of these database methods runs at a time, and each
        // returns only after its worker thread ends.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    classworkEntityListDb.clear();
                    if (classworkDao.getAllClassworkList(student_nid).size() != 0) {
                        // When rows exist, the DAO is queried twice: once for the size check and
                        // once for the list kept.
                        classworkEntityListDb = classworkDao.getAllClassworkList(student_nid);
                    }
                    // Posted from the worker, so it runs on the main thread only after the current
                    // main-thread work, including the join, has returned.
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first load after this classworkId value always fetches, then
                            // clears the id so later loads take the normal path. Stored rows are
                            // not shown until the reply arrives.
                            if (classworkId != null && classworkId.equalsIgnoreCase("classwork_notifications")) {
                                fetchFromServer(API_URL);
                                classworkId = null;
                            } else if (classworkEntityListDb.size() == 0) {
                                if (fetchWhenEmpty) {
                                    fetchFromServer(API_URL);
                                }
                                // The empty label is shown only if nothing was parsed from a reply
                                // either.
                                if (classworkEntityList.size() == 0) {
                                    noDataFound.setVisibility(View.VISIBLE);
                                }

                            } else {
                                noDataFound.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView.setNestedScrollingEnabled(false);
                                AssignmentFragment.recyclerView.setVisibility(View.VISIBLE);
                                // Example: statuses "0", "1", "2" put one row in the classwork
                                // list and two in the assignment list.
                                List<ClassworkEntity> cwList = new ArrayList<>();
                                List<ClassworkEntity> assList = new ArrayList<>();
                                for (ClassworkEntity list : classworkEntityListDb) {
                                    if (list.getStatus().equalsIgnoreCase("0")) {
                                        cwList.add(list);
                                    } else {
                                        assList.add(list);
                                    }
                                }
                                // The adapter also gets the static commentModelList, which is
                                // empty unless a reply was parsed during this view's life.
                                classworkRecyclerAdapter = new ClassworkRecyclerAdapter(cwList, clickInterface, commentModelList);
                                recyclerView.setAdapter(classworkRecyclerAdapter);
                                classworkRecyclerAdapter.notifyDataSetChanged();

                                AssignmentFragment.recyclerView.setNestedScrollingEnabled(false);
                                // With no assignment rows, only the empty label is shown; the
                                // adapter and list already set stay in place.
                                if (assList.size() == 0) {
                                    AssignmentFragment.noDataFound.setVisibility(View.VISIBLE);
                                } else {
                                    assignmentRecyclerAdapter = new AssignmentRecyclerAdapter(assList, clickInterface);
                                    AssignmentFragment.recyclerView.setAdapter(assignmentRecyclerAdapter);
                                    assignmentRecyclerAdapter.notifyDataSetChanged();
                                    Log.d("THESIZE", "list size = " + classworkEntityListDb.size());
                                }


                            }


                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        thread.start();
        thread.join();

    }

    /**
     * Runs the DAO read on a worker and joins it; the URL rebuild and the fetch are posted to the
     * main thread. Because timeStamp is static, a later onCreateView also builds its URL with this
     * value.
     */
    private synchronized void setTimeStampToApiUrl() throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ClassworkEntity latest = classworkDao.getTimeStamp();
                //with nothing stored, timestamp=null asks for everything
                timeStamp = latest == null ? null : latest.getTimestamp();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        API_URL = Cons.COMMUNITY_URL + "classwork/" + uid + "/" + student_nid + "?" + "username=" + username + "&" + "password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;
                        fetchFromServer(API_URL);
                    }
                });

            }
        });
        thread.start();
        thread.join();

    }

}
