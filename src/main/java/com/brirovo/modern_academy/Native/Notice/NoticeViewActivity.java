/*
 * Shows one notice passed in through the starting Intent: the date, the title, the HTML body in a
 * WebView and a list of attachments that download when tapped. onCreate reads the extras, hides
 * the cards whose extra is the literal text "null", splits the comma-separated attachment and type
 * strings into two lists and gives both to NoticeViewRecyclerAdapter, which calls clickInterface
 * back with a row position. The toolbar's speak item opens a language picker: English text goes
 * straight to TextToSpeech, and Hindi or Kannada text first goes through an ML Kit translator. The
 * utterance listener swaps the speak and speak-off items back once reading ends.
 */
package com.brirovo.modern_academy.Native.Notice;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginDao;
import com.brirovo.modern_academy.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.modern_academy.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.RoomDB.CoolgRoomDB;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class NoticeViewActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    /**
     * Raw Intent extras; each may hold the literal text "null" when the notice has no such part.
     */
    String nid, attachment, nTitle, attachmentType, body, postedOn;
    private Toolbar toolbar;
    private WebView webView;
    RecyclerView recyclerView;
    TextView date, title, description;
    private CardView attached_file_card, description_card;
    private TextToSpeech textToSpeech;
    private HashMap<String, String> myHash;
    private  MenuItem menuItemSpeak, menuItemSpeakOff;
    /**
     * Created lazily on the first Hindi or Kannada request, reused after that, and closed in
     * onDestroy.
     */
    private Translator englishHindiTranslator, englishKannadaTranslator;
    /**
     * These two lists are paired by index: the attachment at position n has the type at position
     * n. The adapter holds these same list objects.
     */
    List<String> attachmentList;
    List<String> attachmentTypeList;

    String username, userpwd, uid,student_nid,student_name;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;

    private List<LoginEntityParent> loginEntityParentList;
    private String studentName, studentClass,studentSchool,studentPhoto,schoolBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_view);
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

        toolbar = findViewById(R.id.notice_view_activity_toolbar);
        toolbar.setTitle("Notice");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The up arrow has no matching id in onOptionsItemSelected, so it falls to the final else
        // and finishes the activity.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        recyclerView = findViewById(R.id.notice_view_recycler_view);

        date = findViewById(R.id.posted_on_tv);
        title = findViewById(R.id.title_tv);
        description = findViewById(R.id.description_tv);
        webView = findViewById(R.id.webView);
        attached_file_card = findViewById(R.id.attached_file_card);
        description_card = findViewById(R.id.description_card);

        attachmentList = new ArrayList<>();
        attachmentTypeList = new ArrayList<>();


        Intent i = getIntent();
        nid = i.getStringExtra("nid");
        attachment = i.getStringExtra("attachment");
        nTitle = i.getStringExtra("title");
        attachmentType = i.getStringExtra("attachmentType");
        body = i.getStringExtra("body");
        postedOn = i.getStringExtra("postedOn");
        // The sender passes the text "null", not a Java null, for a notice without attachments, so
        // this compares against the string.
        if (attachment.equalsIgnoreCase("null")){
            attached_file_card.setVisibility(View.GONE);
        }

        if (body.equalsIgnoreCase("null")){
            description_card.setVisibility(View.GONE);
        }

        username = i.getStringExtra("username");
        userpwd = i.getStringExtra("userpwd");
        uid = i.getStringExtra("uid");

        student_nid = i.getStringExtra("student_nid");
        student_name = i.getStringExtra("student_name");

        // join waits only for the database read. The student fields are assigned in the runnable
        // posted to the main thread, and that runs after onCreate returns.
        try {
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try{
            date.setText(postedOn);
            title.setText(GetSentenceCase.capitalizeWords(nTitle));
            // The initial scale is a percentage, so the body renders at 165% before the user
            // zooms.
            webView.setInitialScale(165);
            if (!body.equalsIgnoreCase("null")){
                webView.loadDataWithBaseURL("", body,"text/html", "UTF-8", null);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(true);
            } else {
                webView.setVisibility(View.GONE);
            }
            // Attachments and their types arrive as comma-separated lists
            String[] myAttachmentList = attachment.split(",");
            String[] myAttachmentTypeList = attachmentType.split(",");


            for (String s : myAttachmentList) {
                attachmentList.add(s);
                Log.d("NoticeViewActivitys","attachment = " + attachmentList.size());
            }

            for (String s : myAttachmentTypeList) {
                Log.d("NoticeViewActivitys","myAttachmentList = " + s);
                attachmentTypeList.add(s);
                Log.d("NoticeViewActivitys","attachmentType = " + attachmentTypeList.size());
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        // The adapter is built only after both lists are filled, so its first layout pass already
        // sees every row.
        setDataToAdapter();
        // TextToSpeech starts up asynchronously, so it is created here, well before the user can
        // tap speak.
        ttsFunction();
    }

    private void setDataToAdapter(){
        NoticeViewRecyclerAdapter adapter = new NoticeViewRecyclerAdapter(attachmentTypeList,attachmentList, this,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void clickInterface(int position, int flag) {
        // The entries still carry JSON array punctuation from splitting. For example, '["a.pdf"'
        // becomes 'a.pdf' after the replacements below.
        String nameOfAttachment = attachmentList.get(position);
        Log.d("clickInterface"," nameOfAttachment " + nameOfAttachment);

      String attachmentUrl =  nameOfAttachment.replace("\"", "").replace("[", "").replace("]", "");

      Log.d("clickInterface"," nameOfAttachment 22 " + attachmentUrl);
          // Takes the part between the last slash and the last dot; "a/b/My%20File.pdf" gives
          // "My%20File" and ext ".pdf". Without a dot after the last slash, the ext is empty.
          int dot = attachmentUrl.lastIndexOf(".") > attachmentUrl.lastIndexOf("/") ? attachmentUrl.lastIndexOf(".") : attachmentUrl.length();
          String fileName=  attachmentUrl.substring(attachmentUrl.lastIndexOf("/")+1, dot);

       String ext = attachmentUrl.substring(dot);
        String fileNameWithExt = null;
        try {
            // The name is percent-decoded and then cut down to its last path segment. For example,
            // "a%2Fb.pdf" decodes to "a/b.pdf", and fileNameOnly returns "b.pdf".
            fileNameWithExt = fileNameOnly(URLDecoder.decode(fileName+ext, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If decoding failed, fileNameWithExt is still null and becomes the title and file name.
        downloadFiles(attachmentUrl, fileNameWithExt);
        Log.d("clickInterface"," nameOfAttachment " + fileName + "  position =  " + position );
    }

    /**
     * Keeps only the text after the last '/' or '\'. A result of "." becomes "_" and ".." becomes
     * "__", so the name can never refer to the current or parent directory.
     */
    private static String fileNameOnly(String name) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return base.equals(".") || base.equals("..") ? base.replace('.', '_') : base;
    }

    private void downloadFiles(String url, String name) {
        // Removes backslashes that were left from JSON escaping, so "a\/b.pdf" becomes "a/b.pdf"
        // before parsing.
        Uri downloadUri = Uri.parse(url.replace("\\",""));
        DownloadManager.Request downloadManagerRequest = new DownloadManager.Request(downloadUri)
                .setTitle(name);
        downloadManagerRequest.allowScanningByMediaScanner();
        downloadManagerRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved under the public Downloads folder with the decoded name, and the
        // system notification stays up after it finishes.
        downloadManagerRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManagerRequest.allowScanningByMediaScanner();
        downloadManagerRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                DownloadManager.Request.NETWORK_WIFI);
        // enqueue hands the request to the system DownloadManager and returns at once. Progress
        // and completion show only through the notification.
        downloadManager.enqueue(downloadManagerRequest);

        Log.d("clickInterface"," fileName " + name);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home_button menu is inflated straight into the toolbar. The lookups below take their
        // items from the menu argument.
        toolbar.inflateMenu(R.menu.home_button);

        MenuItem menuItem = menu.findItem(R.id.menu_comment);
        menuItem.setVisible(false);

        menuItemSpeak = menu.findItem(R.id.speak);
        menuItemSpeak.setVisible(true);

        menuItemSpeakOff = menu.findItem(R.id.speak_off);


        // While speech is possible, only one of speak and speak-off is visible at a time. This
        // listener and the utterance listener keep that pairing.
        menuItemSpeak.setOnMenuItemClickListener(item -> {
            selectLanguageToSpeak();
            menuItemSpeak.setVisible(false);
            menuItemSpeakOff.setVisible(true);

            return true;
        });

        menuItemSpeakOff.setOnMenuItemClickListener(item -> {
            textToSpeech.stop();
            menuItemSpeakOff.setVisible(false);
            menuItemSpeak.setVisible(true);
            return true;
        });



        // Toolbar item clicks go through the same handler as action bar item clicks.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home){
            // CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK.
            Intent notifyIntent = new Intent(this, StudentDashboardActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the
            // dashboard becomes its only screen. The extras rebuild the dashboard from the student
            // fields loaded in getDashboardThreadSafe.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notifyIntent.putExtra("student_nid", student_nid);
            notifyIntent.putExtra("student_name", studentName);
            notifyIntent.putExtra("student_class", studentClass);
            notifyIntent.putExtra("student_school", studentSchool);
            notifyIntent.putExtra("student_photo", studentPhoto);
            notifyIntent.putExtra("school_cover", schoolBanner);
            startActivity(notifyIntent);
            finish();
        } else if(item.getItemId() == R.id.menu_comment){
            Intent notifyIntent = new Intent(this, StudentDashboardActivity.class);
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(notifyIntent);
            finish();
        }  else if (item.getItemId() == R.id.speak){
            selectLanguageToSpeak();
        } else if (item.getItemId() == R.id.speak_off){
            textToSpeech.stop();
        } else
           finish();
        return true;

    }

    // Loads the selected child's details from the local database for the home navigation
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread LoginThread = new Thread(() -> {
            List<OnlyChildEntity> childDetails = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
                if (childDetails.size()!= 0){
                    studentName = childDetails.get(0).getName();
                    studentClass = childDetails.get(0).getStudentClass();
                    studentSchool = childDetails.get(0).getSchoolName();
                    studentPhoto = childDetails.get(0).getPhoto();
                    schoolBanner = childDetails.get(0).getSchool_profile_cover();
                }
            });
        });
        LoginThread.start();
        LoginThread.join();
    }

    private void speakEnglish(){
        myHash = new HashMap<String, String>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");

        // Html.fromHtml turns the HTML body into styled text, and String.valueOf drops the markup,
        // so tags are not read aloud.
        String htmlAsString = String.valueOf(Html.fromHtml(body));

        // The utterance id "done" makes the progress listener report this utterance. QUEUE_FLUSH
        // cuts off any speech already playing. speak returns SUCCESS or ERROR, which is only
        // logged here.
        int i = textToSpeech.speak(htmlAsString,  TextToSpeech.QUEUE_FLUSH, myHash);
        Log.d("SPEECHTTTT", " i = "+ i );
    }

    private void translateToHindi(){
        TranslatorOptions englishHindiOptions =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(TranslateLanguage.ENGLISH)
                        .setTargetLanguage(TranslateLanguage.HINDI)
                        .build();
        // A client made for one language pair can be reused, so it is created only once.
        if (englishHindiTranslator == null) {
            englishHindiTranslator = Translation.getClient(englishHindiOptions);
        }

        // The first call may download the Hindi model. Translation starts only after the model is
        // present, and a failed download shows a toast.
        englishHindiTranslator.downloadModelIfNeeded()
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                translateLanguageToHindi();
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(NoticeViewActivity.this, "Fail to download module.", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    private void translateLanguageToHindi(){
        String htmlAsString = String.valueOf(Html.fromHtml(body));
        myHash = new HashMap<String, String>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");

        englishHindiTranslator.translate(htmlAsString).addOnSuccessListener(
                new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(@NonNull String translatedText) {
                        // The Task success listener runs on the main thread, and QUEUE_FLUSH
                        // replaces any speech in progress.
                        textToSpeech.speak(translatedText,  TextToSpeech.QUEUE_FLUSH, myHash);
                    }
                }).addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(NoticeViewActivity.this, "Fail to translate.", Toast.LENGTH_SHORT).show();
                        // When translation fails, nothing is spoken, so the menu goes back to
                        // showing speak.
                        menuItemSpeakOff.setVisible(false);
                        menuItemSpeak.setVisible(true);
                    }
                });

    }

    private void translateToKannada(){
        TranslatorOptions kannadaOptions =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(TranslateLanguage.ENGLISH)
                        .setTargetLanguage(TranslateLanguage.KANNADA)
                        .build();
        if (englishKannadaTranslator == null) {
            englishKannadaTranslator = Translation.getClient(kannadaOptions);
        }

        // This does the same as the Hindi path, with the Kannada model and client.
        englishKannadaTranslator.downloadModelIfNeeded()
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                translateLanguageToKannada();
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(NoticeViewActivity.this, "Fail to download module.", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    private void translateLanguageToKannada(){
        myHash = new HashMap<String, String>();
        myHash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");

        String htmlAsString = String.valueOf(Html.fromHtml(body));
        englishKannadaTranslator.translate(htmlAsString).addOnSuccessListener(
                new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(@NonNull String translatedText) {
                        textToSpeech.speak(translatedText,  TextToSpeech.QUEUE_FLUSH, myHash);
                    }
                }).addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(NoticeViewActivity.this, "Fail to translate.", Toast.LENGTH_SHORT).show();
                        // On a failed translation, the speak item comes back.
                        menuItemSpeakOff.setVisible(false);
                        menuItemSpeak.setVisible(true);
                    }
                });
    }

    private void ttsFunction(){
        // The init callback can arrive after the user has already tapped speak. Language and rate
        // are set only when the engine reports SUCCESS.
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(new Locale("en", "IN"));
                // 0.9 is slightly slower than the normal rate of 1.0.
                textToSpeech.setSpeechRate(0.9f);

                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        Log.d("setOnUtteranceProgress", "onStart = " + utteranceId);
                    }
                    @Override
                    public void onDone(String utteranceId) {
                        Log.d("setOnUtteranceProgress", "onDone = " + utteranceId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                menuItemSpeakOff.setVisible(false);
                                menuItemSpeak.setVisible(true);
                            }
                        });
                    }

                    @Override
                    public void onError(String utteranceId) {
                        Log.d("setOnUtteranceProgress", "onError = " + utteranceId);
                    }
                });
            }
        });

    }

    private void selectLanguageToSpeak(){
        final CharSequence[] items = {"English", "Hindi", "Kannada", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(NoticeViewActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Tap to Listen in Desired Language");
        // The choice is matched by its label, so the strings here must stay the same as the
        // entries in items.
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("English")) {
                speakEnglish();
                dialog.dismiss();
            } else if (items[item].equals("Hindi")) {
                // The worker thread only starts the download and translation Tasks. join returns
                // once they are queued, and their listeners run later on the main thread.
                Thread translateToHindiThread = new Thread(this::translateToHindi);
                translateToHindiThread.start();
                try{
                    translateToHindiThread.join();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else if (items[item].equals("Kannada")) {
                Thread translateToKannadaThread = new Thread(this::translateToKannada);
                translateToKannadaThread.start();
                try{
                    translateToKannadaThread.join();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else {
                dialog.dismiss();
                menuItemSpeak.setVisible(true);
                menuItemSpeakOff.setVisible(false);
            }

        });
        // With the dialog not cancelable, a tap outside it cannot leave the menu stuck on
        // speak-off.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops when the screen leaves view; the engine is shut down when it is destroyed.
        textToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown releases the TextToSpeech engine. The translators are closed only if one of the
        // language paths created them.
        textToSpeech.shutdown();
        if (englishHindiTranslator != null) {
            englishHindiTranslator.close();
        }
        if (englishKannadaTranslator != null) {
            englishKannadaTranslator.close();
        }
    }
}
