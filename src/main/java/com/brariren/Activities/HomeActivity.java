/*
 * Runs the app's main screen. The home layout has an auto-paging slider, song controls and a seek
 * bar. The fragment layout swaps in notification, favourite, mix and playlist lists. A full-screen
 * radio dialog streams one radio link through its own MediaPlayer. Startup wires the views, loads
 * an ad, restores the repeat and shuffle toggles, and requests a Firebase instance id token; when
 * the token arrives the device is registered, and that response loads the slider and the radio
 * link. Songs are driven through the MediaController singleton, whose NotificationManager events
 * redraw titles, times, seek bars and play icons here. BufferData holds the shared radio and song
 * players, the seek bars and one shared loading dialog, and static view fields let static helpers
 * such as setplayPause reach the UI.
 */
package com.brariren.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brariren.Adapter.Viewpager_adapter;
import com.brariren.Adapter.Viewpageradapter;
import com.brariren.Fragment.Djmixes_Fragment;
import com.brariren.Fragment.Favourite_Fragment;
import com.brariren.Fragment.Fragment_Notification;
import com.brariren.Fragment.Playlist_Fragment;
import com.brariren.Helper.BufferData;
import com.brariren.Helper.CheckNetwork;
import com.brariren.Helper.LogWriter;
import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPlayerReceiver;
import com.brariren.Manager.MusicPlayerService;
import com.brariren.Manager.MusicPreferance;
import com.brariren.Manager.NotificationManager;
import com.brariren.ModelClass.GetRadio;
import com.brariren.ModelClass.Get_All_Songs_Response;
import com.brariren.ModelClass.Get_Viewpager_Response;
import com.brariren.ModelClass.RadioDetail;
import com.brariren.ModelClass.SliderSong;
import com.brariren.ModelClass.SongDetail;
import com.brariren.ModelClass.Valid_User;
import com.brariren.ModelClass.Valid_UserData;
import com.brariren.ModelClass.View_Pager_Detail;
import com.brariren.ModelClass.Viewpager_Audio;
import com.brariren.PhoneMedia.PhoneMediaControl;
import com.brariren.R;
import com.brariren.Remote.APIService;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.Const;
import com.brariren.Utility.BrariRen;
import com.brariren.Utility.OnSwipeTouchListener;
import com.brariren.Utility.Prefs;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every button click lands in onClick's switch on the view id. MediaController events arrive
 * through didReceivedNotification and newSongLoaded. Audio focus changes reach onAudioFocusChange
 * only after the radio play handler requests focus with this activity as the listener.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, NotificationManager.NotificationCenterDelegate, AudioManager.OnAudioFocusChangeListener {
    /**
     * Held as an Object wrapping a string; getIntentData passes it to LogWriter.info as the log
     * tag.
     */
    private static final Object TAG = "ActivityHome";
    /**
     * pd is reused for several short-lived loaders (seek touch, slider fetch). Each assignment
     * replaces the earlier reference, so onDestroy can only dismiss the most recent one.
     */
    ProgressDialog pd, userpd;
    /**
     * Built in onCreate and published to BufferData as the universal loader. Later handlers
     * reassign it from BufferData.getUniversalProgressLoader, which hands back that same
     * registered dialog unless other code replaced it.
     */
    public ProgressDialog progressDialog;
    /**
     * These are static so the static helpers setplayPause and checkRadioButton can reach them.
     * iv_radio_gif is assigned only inside OpenRadioDialog.
     */
    public static GifImageView iv_homelayout_gif, iv_radio_gif;
    public ImageView mImg_frame_layout_logo;
    /**
     * Assigned on each Loadfragment call; being static, it exposes the activity's fragment manager
     * to code outside this instance.
     */
    public static FragmentManager supportfragmentManager;
    public FrameLayout fram_menu;
    /**
     * Holds only the result of the last entry checked in onRequestPermissionsResult; it stays null
     * until a permission result arrives.
     */
    Boolean isPermitted;
    SongDetail songDetail;
    /**
     * Filled only inside the instance id token callback. LoadAllSongs sends it as the user
     * identifier, so it is null if songs are requested before that callback has run.
     */
    String androidID;
    List<RadioDetail> getRadio;
    /**
     * link, image and name come from getRadioData and feed OpenRadioDialog and the radio stream.
     * isRepeat and isShuffel hold the "1"/"0" preference strings read in onCreate.
     */
    String link, image, name, slider_song_name, slider_song_image, slider_songurl, slider_songtime, isShuffel, isRepeat;
    public int progressbarValue = 0;
    ArrayList<SliderSong> slider_songs_data = new ArrayList<SliderSong>();
    /**
     * A static scratch reference that is repeatedly reloaded from BufferData.getRadioPlayer.
     * BufferData, not this field, is where other code finds the current radio player.
     */
    public static MediaPlayer radio_player;
    private ImageView iv_video_main;
    private AudioManager audioManager;
    public AdView adview;
    Context context;
    Viewpageradapter viewpageradapter;
    Viewpager_adapter viewpager_adapter;

    int radio_id;
    private TextView tv_radio;
    /**
     * Set true in the radio's onPrepared callback. It goes back to false when a play button pauses
     * the radio, when the radio is stopped, or when audio focus is lost.
     */
    public static boolean isRadioPlaying;
    private String token;
    ViewPager mpager;
    /**
     * progressTimerSync serialises cancelling and replacing progressTimer. sync wraps each timer
     * tick.
     */
    private final Object progressTimerSync = new Object();
    private final Object sync = new Object();
    /**
     * Shared by startImageSliderTimer and startRadioTimer, so starting either one cancels whatever
     * the other had scheduled.
     */
    private Timer progressTimer = null;
    /**
     * Drives the automatic paging of vp_homelayout. RegistreUser starts it and onDestroy cancels
     * it.
     */
    private Timer swipeTimer;
    private MusicPlayerReceiver musicPlayerReceiver;
    public static ImageView iv_notification, iv_homelayout_shuffle, iv_homelayout_repeat;
    public static LinearLayout rl_fragmentlayout_header;
    public static RelativeLayout rl_fragmentlayout, rl_homelayout, rl_bottom_player;
    public static LinearLayout rl_fragmentlayout_bottombar, rl_homelayout_header, ll_viewline, ll_bottom_layout;
    public static ImageView iv_radio, iv_radio_backimg, iv_radio_play, iv_image, iv_homelayout_next, iv_homelayout_previous;
    public ImageView iv_fragmentlayout_backimg;
    public static ImageView iv_fragmentlayout_insta, iv_fragmentlayout_botomshuffle, iv_fragmentlayout_botomnext, iv_fragmentlayout_botomprv, iv_fragmentlayout_botomplay, iv_fragmentlayout_botomrepeat, iv_homelayout_playlist_menu, iv_homelayout_fav, iv_homelayout_music, iv_homelayout_play;
    public static TextView tv_fragmentlayout_botomstarttime, tv_fragmentlayout_botomstoptime, tv_homelayout_starttime, tv_homelayout_stoptime, tv_homelayout_songname, tv_fragment_songname, tv_botom_stoptime;
    public static TextView tv_homelayout_artistname, tv_fragmentlayout_bottomartistname, tv_fragmentlayout_botomsongname;
    AppCompatSeekBar seek_homelayout, seek_framlayout;
    /**
     * audiodidntplay and isPlaying are set to 1 when the radio play handler pauses a song that was
     * playing.
     */
    int audiodidntplay = 0;
    private int isPlaying = 0;
    /**
     * Traced through the Update runnable in RegistreUser with NUM_PAGES 5: pages 0, 1, 2 and 3 are
     * shown in turn. When currentPage reaches 4 it resets to 0 before being used, so the cycle
     * restarts at page 0.
     */
    int currentPage = 0;
    int NUM_PAGES = 5;
    ViewPager vp_homelayout;
    ArrayList<SongDetail> songDetails = new ArrayList<>();
    /**
     * Created once per onCreate. It is static because the static offRadio and setplayPause look up
     * its play button directly.
     */
    private static AppCompatDialog radioDialog;
    private Valid_UserData valid_userData;
    List<View_Pager_Detail> view_pager_details = new ArrayList<>();
    List<Viewpager_Audio> viewpager_audios = new ArrayList<>();
    /**
     * Turns true once any list fragment is opened from onClick, and gates the swipe-up gesture on
     * the fragment bottom bar.
     */
    boolean isfragmentloaded = false;
    private SongDetail songdetail = null;
    /**
     * Receives a fresh tag from MediaController.generateObserverTag on each addObserver call.
     */
    private int TAG_Observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        context = this;
        // Used by the radio play handler to request audio focus for the stream.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Initialises the Mobile Ads SDK with the app's ad id before the AdView further down in
        // this method loads its request.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // From Android N on, CONNECTIVITY_ACTION only reaches receivers registered at runtime. The
        // receiver is registered on the application context, not on this activity, until onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Listens for connectivity changes; onDestroy unregisters it only when it was created,
            // which is why that call is null-checked.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            musicPlayerReceiver = new MusicPlayerReceiver();
            getApplicationContext().registerReceiver(musicPlayerReceiver, filter);
        }

        // The token arrives asynchronously. On success it is stored, the device id is read, and
        // RegistreUser runs; that call chain also fetches the slider and the radio link. If the
        // task fails, the listener returns and none of that data is requested.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                // Get new Instance ID token
                token = Objects.requireNonNull(task.getResult()).getToken();

                Log.d("mytag", "Refreshed token: " + token);
                // The token is persisted under the "gcm" key so other code can read it through
                // Prefs.
                Prefs.getPrefInstance().setValue(HomeActivity.this, "gcm", token);
                // The secure ANDROID_ID becomes the device identifier sent to the registration
                // endpoint. It is also kept in androidID for LoadAllSongs.
                androidID = Settings.Secure.getString(HomeActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.d("mytag", "deviceid is:" + androidID);
                RegistreUser(token, androidID);
            }
        });
        // This synchronous read can return null while no token exists yet. The completion listener
        // above overwrites token once a value is available.
        token = FirebaseInstanceId.getInstance().getToken();
        // Subscribes this install to a push messaging topic so broadcast messages reach it.
        FirebaseMessaging.getInstance().subscribeToTopic("djbigty");
        Log.d("mytag", "Refreshed token: " + token);
        // Asks for the phone permissions right away. onRequestPermissionsResult handles the
        // answer.
        checkRunTimePermission();
        Log.e("Device ID 228", Const.getDeviceId(context));

        // Created before setplayPause can run, because that static method reads
        // radioDialog.findViewById.
        radioDialog = new AppCompatDialog(this, R.style.dialogFullScreen);
        // The dialog's layout is set now, so offRadio and setplayPause can find its play button by
        // id before the dialog is ever shown.
        radioDialog.setContentView(R.layout.radio_popup);
        radioDialog.setTitle("");

        // Must run before the ad load, the preference restore and the listener wiring below,
        // because all of them use the view fields it fills.
        FindId();

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is sent before its listener is attached. Callbacks are delivered later on
        // the main thread, so the listener below is in place by then.
        adview.loadAd(adRequest);

        adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d("mytag", "ad closed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("mytag", "ad failed");
                // A failed ad collapses the AdView to GONE, so the empty slot takes no layout
                // space.
                adview.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d("mytag", "ad opened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("mytag", "ad loaded");
            }
        });

        // With no current song in the controller, cleanupPlayer resets its player state so
        // playback starts fresh.
        if (MediaController.getInstance().getPlayingSongDetail() == null) {

            MediaController.getInstance().cleanupPlayer(this, true, true);
        }

        // Handles a launch that carries a data URI.
        getIntentData();

        progressDialog = new ProgressDialog(HomeActivity.this);
        progressDialog.setMessage("Loading");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        // Publishing the dialog lets the next/previous handlers, UpdateSeekBar, the radio code and
        // other classes show and dismiss the same loader.
        BufferData.getInstance().setUniversalProgressLoader(progressDialog);

        // Stored values are "1" or "0". A missing key yields "", which leaves the toggle
        // unselected. The keys "isRepeat" and "isshuffle" must match the ones onClick writes. The
        // home gif is stopped afterwards because it should move only while a song plays.
        isRepeat = Prefs.getPrefInstance().getValue(HomeActivity.this, "isRepeat", "");
        isShuffel = Prefs.getPrefInstance().getValue(HomeActivity.this, "isshuffle", "");

        if (isRepeat.equals("1")) {
            iv_homelayout_repeat.setSelected(true);
            iv_fragmentlayout_botomrepeat.setSelected(true);
        } else {
            iv_homelayout_repeat.setSelected(false);
            iv_fragmentlayout_botomrepeat.setSelected(false);
        }
        if (isShuffel.equals("1")) {
            iv_homelayout_shuffle.setSelected(true);
            iv_fragmentlayout_botomshuffle.setSelected(true);
        } else {
            iv_homelayout_shuffle.setSelected(false);
            iv_fragmentlayout_botomshuffle.setSelected(false);
        }

        ((GifDrawable) iv_homelayout_gif.getBackground()).stop();

        // The home seek bar reacts only to touch start and release; onProgressChanged ignores
        // programmatic updates from UpdateSeekBar.
        seek_homelayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the seek bar shows a loader that is dismissed 5000 ms later, whatever
                // happens with the seek.
                pd = new ProgressDialog(HomeActivity.this);
                pd.setMessage("Loading");
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                    }
                }, 5000);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                Log.d("tag", progress + "");

                // Progress is divided by 100 to give the fraction seekToProgress takes. With a
                // seek bar max of 100, releasing at 37 seeks to 0.37 of the current song.
                MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), progress / 100.0f);

            }
        });

        seek_framlayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The fragment seek bar shows its loader on release instead of on touch, and hides
                // it after 2000 ms.
                pd = new ProgressDialog(HomeActivity.this);
                pd.setMessage("Loading");
                pd.show();
                int progress = seekBar.getProgress();
                Log.d("tag", progress + "");

                MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), progress / 100.0f);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                    }
                }, 2000);
            }
        });

        // All of these views share onClick as their listener, which dispatches on the view id.
        iv_notification.setOnClickListener(this);
        iv_homelayout_fav.setOnClickListener(this);
        iv_homelayout_music.setOnClickListener(this);
        iv_homelayout_playlist_menu.setOnClickListener(this);
        vp_homelayout.setOnClickListener(this);
        iv_homelayout_play.setOnClickListener(this);
        iv_homelayout_next.setOnClickListener(this);
        iv_homelayout_previous.setOnClickListener(this);
        iv_homelayout_repeat.setOnClickListener(this);
        iv_homelayout_shuffle.setOnClickListener(this);
        iv_radio.setOnClickListener(this);
        iv_fragmentlayout_botomnext.setOnClickListener(this);
        iv_fragmentlayout_botomplay.setOnClickListener(this);
        iv_fragmentlayout_botomprv.setOnClickListener(this);
        iv_fragmentlayout_botomrepeat.setOnClickListener(this);
        iv_fragmentlayout_botomshuffle.setOnClickListener(this);
        iv_fragmentlayout_insta.setOnClickListener(this);
        iv_video_main.setOnClickListener(this);
        iv_fragmentlayout_backimg.setOnClickListener(this);

        // Swipe up does nothing until a list fragment has been opened. Then the home layout slides
        // in from 2000 px below while the fragment layout leaves upward over 500 ms. When the
        // animation stops, the fragment layout is hidden and its translation animated back to 0 so
        // it sits in place for its next appearance.
        rl_fragmentlayout_bottombar.setOnTouchListener(new OnSwipeTouchListener(HomeActivity.this) {

            @Override
            public void onSwipeUp() {

                if (isfragmentloaded) {
                    super.onSwipeUp();

                    rl_homelayout.setVisibility(View.VISIBLE);

                    ViewAnimator.animate(rl_homelayout).duration(500).translationY(2000, 0).
                            andAnimate(rl_fragmentlayout).duration(500).translationY(0, -2000)
                            .onStop(new AnimationListener.Stop() {
                                @Override
                                public void onStop() {
                                    rl_fragmentlayout.setVisibility(View.GONE);
                                    ViewAnimator.animate(rl_fragmentlayout).duration(500).translationY(-2000, 0).start();
                                }
                            })
                            .start();

                    // The swipe-down listener is installed inside each swipe up, replacing the
                    // header's previous one. Swiping down brings the fragment layout in from above
                    // and sends the home layout down. The home layout is then hidden and its
                    // translation reset.
                    rl_homelayout_header.setOnTouchListener(new OnSwipeTouchListener(HomeActivity.this) {

                        @Override
                        public void onSwipeDown() {
                            super.onSwipeDown();

                            rl_fragmentlayout.setVisibility(View.VISIBLE);

                            ViewAnimator.animate(rl_fragmentlayout).duration(500).translationY(-2000, 0).
                                    andAnimate(rl_homelayout).translationY(0, 2000).duration(500)
                                    .onStop(new AnimationListener.Stop() {
                                        @Override
                                        public void onStop() {
                                            rl_homelayout.setVisibility(View.GONE);
                                            ViewAnimator.animate(rl_homelayout).duration(500).translationY(-2000, 0).start();
                                        }
                                    })
                                    .start();

                        }

                    });

                }

            }

        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * A file URI with a non-empty path resets the controller and plays
     * MusicPreferance.playingSongDetail; the path itself is not passed to the player. http and
     * content URIs are only logged. A URI with no scheme throws inside the try and is only
     * printed.
     */
    private void getIntentData() {
        try {
            Uri uri = this.getIntent().getData();
            if (uri != null) {
                if (uri.getScheme().equalsIgnoreCase("file")) {
                    String path = uri.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        MediaController.getInstance().cleanupPlayer(this, true, true);
                        MediaController.getInstance().playAudio(MusicPreferance.playingSongDetail);
                    }
                }
                if (uri.getScheme().equalsIgnoreCase("http")) {
                    String url = uri.getPath();
                    LogWriter.info(TAG, url);
                }
                if (uri.getScheme().equalsIgnoreCase("content")) {
                    String url = uri.getPath();
                    LogWriter.info(TAG, url);
                }
            }
        } catch (Exception el) {
            el.printStackTrace();
        }
    }

    /**
     * The request code 11111 must match the check in onRequestPermissionsResult. Below Android M,
     * permissions come from install time, so nothing is requested.
     */
    private void checkRunTimePermission() {
        String[] permissionArrays = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // runtime permissions exist only from Android M on
            requestPermissions(permissionArrays, 11111);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11111) {
            // The loop visits each permission in the result. isPermitted is overwritten each time:
            // if phone state is granted and call phone denied, it ends false. Each denial whose
            // rationale is still allowed opens its own alertView, so two denials can open two
            // dialogs.
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                isPermitted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

                // denied, but the system still allows asking again
                if (grantResults[i] == PackageManager.PERMISSION_DENIED && shouldShowRequestPermissionRationale(permission)) {
                    alertView();
                }
            }
            if (Boolean.TRUE.equals(isPermitted)) {
                // nothing further to do once the permissions are granted
            }
        }
    }

    /**
     * "I'M SURE" closes the dialog and finishes the activity. "RE-TRY" dismisses it and runs the
     * permission request again.
     */
    private void alertView() {
        new AlertDialog.Builder(this)
                .setTitle("Permission Denied")
                .setInverseBackgroundForced(true)
                .setMessage("Without this permission the app is unable to access your contacts. App needs to save your contacts.Are you sure you want to deny this permission?")
                .setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkRunTimePermission();
                    }
                }).show();
    }

    /**
     * Sends the device id and token to the registration endpoint. Whatever the status in the
     * response, androidID is stored, the slider is fetched and the radio link is requested; status
     * 1 also saves the returned user id. A failed call only logs. The slider timer below is
     * started even when no network is available.
     */
    private void RegistreUser(String token, final String androidID) {
        try {
            if (CheckNetwork.isInternetAvailable(HomeActivity.this)) {

                APIUtils.getAPIService().postValiduser(androidID, token).enqueue(new Callback<Valid_User>() {
                    @Override
                    public void onResponse(Call<Valid_User> call, Response<Valid_User> response) {
                        // A missing body is treated as status 0, which takes the else branch and
                        // skips the user id.
                        int status = response.body() != null ? response.body().getStatus() : 0;
                        Log.d("mytag", "status is" + "------------" + status);
                        if (status == 1) {
                            valid_userData = response.body().getData();
                            String UserId = valid_userData.getUserId();

                            Log.d("mytag", "user_id is" + "------------" + UserId);
                            Prefs.getPrefInstance().setValue(HomeActivity.this, "user_id", UserId);


                            Prefs.getPrefInstance().setValue(HomeActivity.this, "androidID", androidID);

                            viewPagerData();

                        } else {
                            Prefs.getPrefInstance().setValue(HomeActivity.this, "androidID", androidID);
                            viewPagerData();
                        }
                        getRadioData();
                    }

                    @Override
                    public void onFailure(Call<Valid_User> call, Throwable t) {
                        Log.d("RegistreUser", "Failed 545 : " + t.getMessage());
                    }
                });
            } else {
                Const.showToast(HomeActivity.this, "No Internet Connection");
            }

            // auto-advance the home view pager
            final Handler handler = new Handler();
            // Runs on the Handler's looper. The Handler was created on the thread that called
            // RegistreUser, which here is the main thread, since Task completion listeners without
            // an executor run there. That lets setCurrentItem touch the ViewPager.
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage == NUM_PAGES - 1) {
                        currentPage = 0;
                    }
                    vp_homelayout.setCurrentItem(currentPage++, true);
                }
            };

            // The Timer fires on its own background thread, first after 100 ms and then every 2500
            // ms. It only posts Update, leaving the page change to the main thread.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 100, 2500);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * pd is shown while the slider data loads. On status 1 the pager gets a new Viewpager_adapter
     * built from the fetched details and the viewpager_audios list. Any outcome, including network
     * failure, dismisses pd.
     */
    private void viewPagerData() {
        pd = new ProgressDialog(HomeActivity.this);
        pd.setMessage("loading");
        if (pd != null) {
            pd.show();
        }
        APIUtils.getAPIService().getViewpager_response().enqueue(new Callback<Get_Viewpager_Response>() {
            @Override
            public void onResponse(Call<Get_Viewpager_Response> call, Response<Get_Viewpager_Response> response) {
                if (response.body() != null) {

                    int status = response.body().getStatus();
                    // Dismissed as soon as a body arrives, before the status is checked, so a
                    // non-1 status still hides the loader.
                    pd.dismiss();

                    if (status == 1) {

                        view_pager_details = response.body().getData();

                        Log.d("mytag", "myimage" + status);

                        viewpager_adapter = new Viewpager_adapter(HomeActivity.this, view_pager_details, viewpager_audios, getSupportFragmentManager());
                        vp_homelayout.setAdapter(viewpager_adapter);
                    }

                } else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Get_Viewpager_Response> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * On each resume, the play icons are refreshed, the last stored song is shown and the
     * observers are added. removeObserver runs only in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.d("mytag", "on resume called");

        setplayPause();
        loadAlreadyPlayng();
        addObserver();
    }

    /**
     * Whether the controller reports paused or playing, a stored last song is copied into
     * songDetail and drawn. A null last song leaves the labels untouched.
     */
    private void loadAlreadyPlayng() {
        boolean isPaused = MediaController.getInstance().isAudioPaused();
        SongDetail songDetail = MusicPreferance.getLastSong(HomeActivity.this);
        if (songDetail != null && isPaused == false) {

            HomeActivity.this.songDetail = songDetail;
            loadSongsDetails(songDetail);
        } else if (songDetail != null && isPaused) {
            this.songDetail = songDetail;
            loadSongsDetails(songDetail);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d("mytag", "on pause called");
    }

    /**
     * Dismissing every dialog this activity may still show keeps windows from outliving it. The
     * radio player is stopped, released and cleared from BufferData, so no other screen reaches a
     * released player. Then the slider timer is cancelled, the receiver is unregistered and the
     * observers are removed, all before super.onDestroy.
     */
    @Override
    protected void onDestroy() {

        Log.d("mytag", "on destroy call");
        if (pd != null && pd.isShowing()) {

            Log.d("mytag", "pd cleared");
            pd.dismiss();
        }

        if (progressDialog != null && progressDialog.isShowing()) {

            Log.d("mytag", "progressdialog cleared");
            progressDialog.dismiss();
        }

        if (Viewpageradapter.pd != null && Viewpageradapter.pd.isShowing()) {

            Log.d("mytag", "adapter pd cleared");
            Viewpageradapter.pd.dismiss();
        }

        MediaPlayer radioPlayer = BufferData.getInstance().getRadioPlayer();

        if (radioPlayer != null) {

            radioPlayer.stop();
            radioPlayer.release();

            // A radio player exists only after the radio dialog has been opened and played, and
            // OpenRadioDialog assigns iv_radio_play and iv_radio_gif, so those fields are set on
            // this path.
            iv_radio_play.setSelected(false);
            ((GifDrawable) iv_radio_gif.getBackground()).stop();

            BufferData.getInstance().setRadioPlayer(null);
        }

        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (musicPlayerReceiver != null) {
            getApplicationContext().unregisterReceiver(musicPlayerReceiver);
        }
        removeObserver();
        super.onDestroy();
    }

    /**
     * Registers for five controller events. didReceivedNotification acts on four of them: reset,
     * play state change, start and progress.
     */
    public void addObserver() {
        TAG_Observer = MediaController.getInstance().generateObserverTag();

        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidReset);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.newaudioloaded);
    }

    public void removeObserver() {
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidReset);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.newaudioloaded);
    }

    @Override
    public void onBackPressed() {
        // on the home layout, ask before exiting the app
        if (rl_homelayout.getVisibility() == View.VISIBLE) {
            // While the home layout is showing, back asks before exiting. While the fragment
            // layout is showing, back first pops the fragment back stack and otherwise returns to
            // home.
            new AlertDialog.Builder(HomeActivity.this)
                    .setCancelable(true)
                    .setTitle(R.string.app_name)
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A song player in BufferData that is playing is stopped, released and
                            // cleared. The radio dialog's button and gif are reset through
                            // offRadio.
                            MediaPlayer audioplayer = BufferData.getInstance().getAudioplayer();

                            if (audioplayer != null && audioplayer.isPlaying()) {

                                audioplayer.stop();
                                audioplayer.release();

                                BufferData.getInstance().setAudioplayer(null);
                                offRadio();

                            }
                            // A loaded song that is paused, or was playing and stopped above, is
                            // cleaned up.
                            if (MediaController.getInstance().getPlayingSongDetail() != null && MediaController.getInstance().isAudioPaused() == true) {

                                // Resets the controller when it still holds a song marked as
                                // paused, before the activity finishes.
                                MediaController.getInstance().cleanupPlayer(HomeActivity.this, true, true);
                            }
                            HomeActivity.this.finish();
                            return;

                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            // Pops one entry. Loadfragment itself adds nothing to the back stack; any entries come
            // from code holding the manager passed to the fragments.
            getSupportFragmentManager().popBackStack();
        } else {
            // With an empty back stack, back simply swaps the visible layout back to home without
            // changing the loaded fragment.
            rl_fragmentlayout.setVisibility(View.GONE);
            rl_homelayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces whatever fragment sits in fram_menu, under the given tag. Before committing, the
     * whole back stack is popped (null name with POP_BACK_STACK_INCLUSIVE), so each list starts
     * from a clean stack. The addtobackstack argument is not consulted.
     */
    private void Loadfragment(Fragment fragment, String fragment_name, Boolean addtobackstack) {
        FragmentTransaction fragmentTransaction;
        supportfragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportfragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fram_menu, fragment, fragment_name);
        supportfragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.commit();
    }

    private void FindId() {

        adview = findViewById(R.id.adview);

        iv_notification = findViewById(R.id.iv_notification);

        rl_homelayout = findViewById(R.id.rl_homelayout);
        rl_homelayout_header = findViewById(R.id.rl_homelayout_header);

        rl_fragmentlayout = findViewById(R.id.rl_fragmentlayout);
        rl_fragmentlayout_bottombar = findViewById(R.id.rl_fragmentlayout_bottombar);
        ll_viewline = findViewById(R.id.ll_viewline);

        tv_fragmentlayout_bottomartistname = findViewById(R.id.tv_fragmentlayout_bottomartistname);
        // Selecting a TextView is what starts its marquee scrolling when the layout sets marquee
        // ellipsis.
        tv_fragmentlayout_bottomartistname.setSelected(true);

        iv_fragmentlayout_insta = findViewById(R.id.iv_fragmentlayout_insta);
        tv_fragmentlayout_botomstarttime = findViewById(R.id.tv_fragmentlayout_botomstarttime);

        tv_botom_stoptime = findViewById(R.id.tv_botom_stoptime);
        iv_fragmentlayout_botomrepeat = findViewById(R.id.iv_fragmentlayout_botomrepeat);
        iv_fragmentlayout_botomprv = findViewById(R.id.iv_fragmentlayout_botomprv);
        iv_fragmentlayout_botomplay = findViewById(R.id.iv_fragmentlayout_botomplay);
        iv_fragmentlayout_botomshuffle = findViewById(R.id.iv_fragmentlayout_botomshuffle);
        iv_fragmentlayout_botomnext = findViewById(R.id.iv_fragmentlayout_botomnext);
        iv_radio = findViewById(R.id.iv_radio);

        tv_homelayout_starttime = findViewById(R.id.tv_homelayout_starttime);
        tv_homelayout_stoptime = findViewById(R.id.tv_homelayout_stoptime);
        tv_homelayout_songname = findViewById(R.id.tv_homelayout_songname);

        tv_fragment_songname = findViewById(R.id.tv_fragment_songname);
        tv_fragment_songname.setSelected(true);

        tv_homelayout_artistname = findViewById(R.id.tv_homelayout_artistname);
        iv_homelayout_repeat = findViewById(R.id.iv_homelayout_repeat);
        iv_homelayout_next = findViewById(R.id.iv_homelayout_next);
        iv_homelayout_previous = findViewById(R.id.iv_homelayout_previous);
        iv_homelayout_shuffle = findViewById(R.id.iv_homelayout_shuffle);
        fram_menu = findViewById(R.id.fram_menu);
        // mpager and vp_homelayout are found from the same id, so both refer to one ViewPager.
        mpager = findViewById(R.id.vp_homelayout);
        iv_homelayout_music = findViewById(R.id.iv_homelayout_music);
        iv_homelayout_fav = findViewById(R.id.iv_homelayout_fav);
        iv_homelayout_play = findViewById(R.id.iv_homelayout_play);
        iv_homelayout_playlist_menu = findViewById(R.id.iv_homelayout_playlist_menu);

        rl_fragmentlayout_header = findViewById(R.id.rl_fragmentlayout_header);

        vp_homelayout = findViewById(R.id.vp_homelayout);

        seek_homelayout = findViewById(R.id.seek_homelayout);
        // Both seek bars are handed to BufferData so code outside this activity can update them.
        BufferData.getInstance().setSb_progress(seek_homelayout);
        seek_framlayout = findViewById(R.id.seek_framlayout);
        BufferData.getInstance().setSb_progress_single(seek_framlayout);

        iv_homelayout_gif = findViewById(R.id.iv_homelayout_gif);
        iv_video_main = findViewById(R.id.iv_video_main);
        ll_bottom_layout = findViewById(R.id.ll_bottom_layout);

        // The radio dialog's views are not found here; OpenRadioDialog looks them up each time the
        // dialog opens.
        iv_fragmentlayout_backimg = findViewById(R.id.iv_fragmentlayout_backimg);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_notification:
                // Each list tab marks a fragment as loaded, which enables swipe-up, then hides
                // home, shows the fragment layout and sets the divider line. The fragment receives
                // the activity, the fragment header and the fragment manager. The music tab alone
                // hides the divider.
                isfragmentloaded = true;

                rl_homelayout.setVisibility(View.GONE);
                rl_fragmentlayout.setVisibility(View.VISIBLE);
                ll_viewline.setVisibility(View.VISIBLE);
                Loadfragment(new Fragment_Notification(HomeActivity.this, rl_fragmentlayout_header, getSupportFragmentManager()), "notification", false);
                break;
            case R.id.iv_radio:

                // The radio dialog opens only with a connection. Without one, the user just sees a
                // toast.
                if (CheckNetwork.isInternetAvailable(HomeActivity.this)) {
                    OpenRadioDialog();
                } else {

                    Const.showToast(HomeActivity.this, "No Internet Connection");
                }

                break;
            case R.id.iv_homelayout_fav:
                isfragmentloaded = true;

                rl_homelayout.setVisibility(View.GONE);
                rl_fragmentlayout.setVisibility(View.VISIBLE);
                ll_viewline.setVisibility(View.VISIBLE);
                Loadfragment(new Favourite_Fragment(HomeActivity.this, rl_fragmentlayout_header, getSupportFragmentManager()), "mixes_fav", false);
                break;
            case R.id.iv_homelayout_music:
                isfragmentloaded = true;

                rl_homelayout.setVisibility(View.GONE);
                rl_fragmentlayout.setVisibility(View.VISIBLE);
                ll_viewline.setVisibility(View.GONE);
                Loadfragment(new Djmixes_Fragment(HomeActivity.this, rl_fragmentlayout_header, getSupportFragmentManager()), "mixes_music", false);
                break;
            case R.id.iv_fragmentlayout_backimg:

                // Only makes home visible. The fragment layout's own visibility is left unchanged.
                rl_homelayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_homelayout_playlist_menu:
                isfragmentloaded = true;

                rl_homelayout.setVisibility(View.GONE);
                rl_fragmentlayout.setVisibility(View.VISIBLE);
                ll_viewline.setVisibility(View.VISIBLE);
                Loadfragment(new Playlist_Fragment(HomeActivity.this, rl_fragmentlayout_header, getSupportFragmentManager()), "mixes_playlistmenu", false);
                break;
            case R.id.iv_homelayout_play:

                // With a song loaded, this toggles it: a playing radio is paused first, then a
                // paused song resumes and a playing one pauses. With no song loaded, any leftover
                // song player is released and the full song list is fetched to start its first
                // entry.
                if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
                    if (MediaController.getInstance().getPlayingSongDetail() != null) {

                        // pause the radio before the song plays
                        radio_player = BufferData.getInstance().getRadioPlayer();

                        // Only this local reference is dropped. BufferData still holds the paused
                        // radio player, which can later be resumed or released.
                        if (radio_player != null && radio_player.isPlaying()) {
                            radio_player.pause();
                            radio_player = null;
                            isRadioPlaying = false;
                            iv_radio_play.setSelected(false);
                            ((GifDrawable) iv_radio_gif.getBackground()).stop();
                        }

                        if (MediaController.getInstance().isAudioPaused()) {

                            // setplayPause runs after the state change because it reads the
                            // controller's paused flag to choose the icons.
                            MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                            Log.d("mytag", "audio is playing");
                            setplayPause();
                            loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                            ((GifDrawable) iv_homelayout_gif.getBackground()).start();
                        } else {
                            Log.d("mytag", "playaudio");
                            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                            setplayPause();
                            loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                            ((GifDrawable) iv_homelayout_gif.getBackground()).stop();
                        }

                    } else {
                        // Clears a song player that BufferData still holds while the controller
                        // has no song, and resets the radio dialog's icon and gif.
                        MediaPlayer audioplayer = BufferData.getInstance().getAudioplayer();
                        if (audioplayer != null) {

                            audioplayer.pause();
                            audioplayer.release();

                            BufferData.getInstance().setAudioplayer(null);
                            iv_radio_play.setSelected(false);
                            ((GifDrawable) iv_radio_gif.getBackground()).stop();
                        }

                        // nothing loaded yet: fetch all songs and start the first one
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            // If the loader is already showing, the tap does nothing, so repeated
                            // taps cannot start several fetches. The fetch is posted 100 ms after
                            // the loader is shown.
                            progressDialog.show();
                            progressDialog.setCanceledOnTouchOutside(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LoadAllSongs();
                                }
                            }, 100);

                        }
                    }
                } else {
                    Const.showToast(HomeActivity.this, "No Internet Connection");
                }

                break;
            case R.id.iv_homelayout_next:

                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    // Next and previous need a loaded song. The shared loader is shown, and 500 ms
                    // later the controller switches tracks and the labels and icons are redrawn.
                    // UpdateSeekBar hides the loader once the new track has played past its first
                    // seconds.
                    progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        progressDialog.show();
                        progressDialog.setCanceledOnTouchOutside(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("mytag", "next");
                                MediaController.getInstance().playNextSong();
                                loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                setplayPause();
                            }
                        }, 500);

                    }
                }
                break;
            case R.id.iv_homelayout_previous:
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        progressDialog.show();
                        progressDialog.setCanceledOnTouchOutside(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                MediaController.getInstance().playPreviousSong();
                                loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                setplayPause();
                            }
                        }, 500);

                    }
                }
                break;
            case R.id.iv_homelayout_shuffle:

                // Both branches flip the home and bottom-bar shuffle icons together so they stay
                // in step. They differ only in the "0" or "1" saved under "isshuffle".
                if (iv_homelayout_shuffle.isSelected()) {
                    iv_homelayout_shuffle.setSelected(!iv_homelayout_shuffle.isSelected());
                    iv_fragmentlayout_botomshuffle.setSelected(!iv_fragmentlayout_botomshuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this, "isshuffle", "0");
                } else {
                    iv_homelayout_shuffle.setSelected(!iv_homelayout_shuffle.isSelected());
                    iv_fragmentlayout_botomshuffle.setSelected(!iv_fragmentlayout_botomshuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this, "isshuffle", "1");
                }

                break;
            case R.id.iv_homelayout_repeat:
                // Same pattern as shuffle: both repeat icons flip together, and the new state is
                // saved as "1" or "0" under "isRepeat".
                if (iv_homelayout_repeat.isSelected()) {
                    iv_homelayout_repeat.setSelected(!iv_homelayout_repeat.isSelected());
                    iv_fragmentlayout_botomrepeat.setSelected(!iv_fragmentlayout_botomrepeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this, "isRepeat", "0");
                } else {
                    iv_homelayout_repeat.setSelected(!iv_homelayout_repeat.isSelected());
                    iv_fragmentlayout_botomrepeat.setSelected(!iv_fragmentlayout_botomrepeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this, "isRepeat", "1");
                }

                break;

            case R.id.iv_fragmentlayout_botomnext:

                // Same as the home next button, except setplayPause runs before the labels are
                // redrawn.
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        progressDialog.show();
                        progressDialog.setCanceledOnTouchOutside(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("mytag", "next");
                                MediaController.getInstance().playNextSong();
                                setplayPause();
                                loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                            }
                        }, 500);

                    }
                }
                break;
            case R.id.iv_fragmentlayout_botomplay:

                Log.d("mytag", "bottom play clicked");

                // Mirrors the home play button: toggles a loaded song, pausing a playing radio
                // first. With no song loaded, it releases a leftover song player and fetches the
                // song list.
                if (CheckNetwork.isInternetAvailable(getApplicationContext())) {

                    if (MediaController.getInstance().getPlayingSongDetail() != null) {

                        // pause the radio before the song plays
                        radio_player = BufferData.getInstance().getRadioPlayer();
                        // The radio is paused, not released; only the local reference is cleared,
                        // and BufferData keeps the player.
                        if (radio_player != null && radio_player.isPlaying()) {
                            radio_player.pause();
                            radio_player = null;
                            isRadioPlaying = false;
                            iv_radio_play.setSelected(false);
                            ((GifDrawable) iv_radio_gif.getBackground()).stop();
                        }

                        if (MediaController.getInstance().isAudioPaused()) {
                            MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                            Log.d("mytag", "audio is playing");
                            setplayPause();
                            loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                            ((GifDrawable) iv_homelayout_gif.getBackground()).start();
                        } else {

                            Log.d("mytag", "playaudio");
                            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());

                            setplayPause();
                            loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                            ((GifDrawable) iv_homelayout_gif.getBackground()).stop();
                        }
                    } else {

                        MediaPlayer audioplayer = BufferData.getInstance().getAudioplayer();
                        if (audioplayer != null) {

                            audioplayer.pause();
                            audioplayer.release();

                            BufferData.getInstance().setAudioplayer(null);
                            iv_radio_play.setSelected(false);
                            ((GifDrawable) iv_radio_gif.getBackground()).stop();
                        }

                        // nothing loaded yet: fetch all songs and start the first one
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            // The loader's showing state again guards against starting a second
                            // fetch while one is pending.
                            progressDialog.show();
                            progressDialog.setCanceledOnTouchOutside(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LoadAllSongs();
                                }
                            }, 100);

                        }
                    }
                } else {
                    Const.showToast(HomeActivity.this, "No Internet Connection");
                }

                break;
            case R.id.iv_fragmentlayout_botomprv:

                // Same as the home previous button, with setplayPause before the label refresh.
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        progressDialog.show();
                        progressDialog.setCanceledOnTouchOutside(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MediaController.getInstance().playPreviousSong();
                                setplayPause();
                                loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                            }
                        }, 500);

                    }
                }
                break;
            case R.id.iv_fragmentlayout_botomrepeat:

                // The bottom-bar repeat button flips both repeat icons and saves the same
                // "isRepeat" key as the home button.
                if (iv_fragmentlayout_botomrepeat.isSelected()) {
                    iv_fragmentlayout_botomrepeat.setSelected(!iv_fragmentlayout_botomrepeat.isSelected());
                    iv_homelayout_repeat.setSelected(!iv_homelayout_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this, "isRepeat", "0");
                } else {
                    iv_fragmentlayout_botomrepeat.setSelected(!iv_fragmentlayout_botomrepeat.isSelected());
                    iv_homelayout_repeat.setSelected(!iv_homelayout_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this, "isRepeat", "1");
                }

                break;
            case R.id.iv_fragmentlayout_botomshuffle:

                // The bottom-bar shuffle button flips both shuffle icons and saves the same
                // "isshuffle" key as the home button.
                if (iv_fragmentlayout_botomshuffle.isSelected()) {
                    iv_fragmentlayout_botomshuffle.setSelected(!iv_fragmentlayout_botomshuffle.isSelected());
                    iv_homelayout_shuffle.setSelected(!iv_homelayout_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this, "isshuffle", "0");
                } else {
                    iv_fragmentlayout_botomshuffle.setSelected(!iv_fragmentlayout_botomshuffle.isSelected());
                    iv_homelayout_shuffle.setSelected(!iv_homelayout_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this, "isshuffle", "1");
                }

                break;

            case R.id.iv_video_main:

                ll_bottom_layout.setVisibility(View.GONE);
                Intent intent = new Intent(context, EmbededVideoActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task before the video
                // activity starts, so this activity is finished and its onDestroy cleanup runs.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                break;
        }
    }

    /**
     * Under progressTimerSync, any running progressTimer is cancelled and replaced. The new timer
     * fires at once and then every 3000 ms, and it advances mpager on the UI thread by way of
     * EmbededVideoActivity.runOnUIThread. It wraps at the end: with a count of 5, position 4 gives
     * 5, which equals the count, so the pager returns to 0.
     */
    private void startImageSliderTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {

                        EmbededVideoActivity.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                int newPosition = mpager.getCurrentItem() + 1;
                                if (newPosition == viewpageradapter.getCount()) {
                                    mpager.setCurrentItem(0);
                                } else {
                                    mpager.setCurrentItem(newPosition);
                                }
                            }
                        });
                    }
                }
            }, 0, 3000);
        }
    }

    /**
     * On status 1, the link, image and name are stored for the radio dialog. If the HTTP response
     * is not successful, a "Response null" toast is shown. A network failure is silent, which
     * leaves link, image and name at their previous values.
     */
    private void getRadioData() {

        if (CheckNetwork.isInternetAvailable(HomeActivity.this)) {

            APIUtils.getAPIService().get_Radio_Link().enqueue(new Callback<GetRadio>() {
                @Override
                public void onResponse(Call<GetRadio> call, Response<GetRadio> response) {
                    GetRadio getRadio = response.body();
                    Log.d("mytag", " radio response is--" + response);

                    if (response != null && response.isSuccessful()) {
                        if (getRadio != null && getRadio.getStatus() == 1) {
                            link = getRadio.getLink();
                            image = getRadio.getImage();
                            name = getRadio.getName();

                            Const.showLog("link 1257", link);
                            Const.showLog("image 1258", image);
                            Const.showLog("name 1259", name);

                        } else {

                            Toast.makeText(HomeActivity.this, getRadio.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Any status other than 1 shows the server's message as a toast. The 422,
                        // 404 and 500 branch behaves the same as the final else.
                        int status = response.body().getStatus();
                        String message = response.body().getMessage();
                        Log.d("mytag", "my radio api status is--" + status);
                        if (status == 1) {

                        } else if (status == 422 || status == 404 || status == 500) {
                            Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "Response null", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<GetRadio> call, Throwable t) {

                }
            });
        } else {

            Const.showToast(HomeActivity.this, "No Internet Connection");
        }

    }

    /**
     * Image options show the app logo while loading, for an empty URI and on failure. They cache
     * both in memory and on disk, honour EXIF orientation, and decode as RGB_565, which takes two
     * bytes per pixel instead of four.
     */
    private void OpenRadioDialog() {
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.app_logo).showImageForEmptyUri(R.drawable.app_logo).showImageOnFail(R.drawable.app_logo).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        radioDialog.show();

        // The dialog's views are looked up again on each open and stored in the static fields that
        // checkRadioButton and onAudioFocusChange use.
        iv_radio_play = radioDialog.findViewById(R.id.iv_radio_play);

        // The gif is stopped on every open. It starts again only when the play handler or
        // checkRadioButton sees the radio playing.
        iv_radio_gif = radioDialog.findViewById(R.id.iv_radio_gif);
        ((GifDrawable) iv_radio_gif.getBackground()).stop();

        iv_radio_backimg = radioDialog.findViewById(R.id.iv_radio_backimg);
        iv_image = radioDialog.findViewById(R.id.iv_image);
        tv_radio = radioDialog.findViewById(R.id.tv_radio);

        tv_radio.setText(name);

        Log.d("mytag", "my radio name iss--" + name);
        Log.d("mytag", "my radio link iss--" + link);
        Log.d("mytag", "my radio link image--" + image);

        ImageLoader.getInstance().displayImage(image, iv_image, options);

        // The back image only dismisses the dialog. The radio keeps playing.
        iv_radio_backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioDialog.dismiss();
            }
        });

        // The play button toggles the radio. A radio that is playing is stopped, released and
        // cleared from BufferData, and the handler returns. A radio that is absent or paused is
        // replaced by a new stream. Any song playing through the controller is paused first so the
        // two do not play together.
        iv_radio_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CheckNetwork.isInternetAvailable(HomeActivity.this)) {
                    Log.d("mytag", "my radio play clicked");

                    if (MediaController.getInstance().getPlayingSongDetail() != null) {

                        Log.d("mytag", "song is playing");
                        if (MediaController.getInstance().isAudioPaused() == false) {
                            Log.d("mytag", "song not paused");
                            audiodidntplay = 1;
                            isPlaying = 1;
                            // The song is paused directly on MediaController.audioPlayer. Setting
                            // MediaController.isPaused keeps the controller's paused flag in line
                            // with that, and the play icons are cleared by hand.
                            MediaController.audioPlayer.pause();
                            iv_homelayout_play.setSelected(false);

                            ((GifDrawable) iv_homelayout_gif.getBackground()).stop();

                            iv_fragmentlayout_botomplay.setSelected(false);
                            MediaController.isPaused = true;
                        }
                    }

                    radio_player = BufferData.getInstance().getRadioPlayer();

                    // First syncs the radio button and gif with the current player's state, before
                    // deciding whether to stop it.
                    if (radio_player != null) {

                        if (radio_player.isPlaying()) {

                            iv_radio_play.setSelected(true);
                            ((GifDrawable) iv_radio_gif.getBackground()).start();
                        } else {

                            iv_radio_play.setSelected(false);
                            ((GifDrawable) iv_radio_gif.getBackground()).stop();
                        }
                    }

                    try {

                        radio_player = BufferData.getInstance().getRadioPlayer();

                        if (radio_player != null) {

                            Log.d("mytag", "audioPlayer != null");
                            if (radio_player != null && radio_player.isPlaying()) {
                                Log.d("mytag", "play radio value" + isRadioPlaying);
                                Log.d("mytag", "audioPlayer.isPlaying()");
                                radio_player.stop();
                                isRadioPlaying = false;
                                Log.d("mytag", "radio player value" + isRadioPlaying);
                                iv_radio_play.setSelected(false);
                                ((GifDrawable) iv_radio_gif.getBackground()).stop();

                                radio_player.release();
                                radio_player = null;
                                BufferData.getInstance().setRadioPlayer(radio_player);
                                // The shared loader is dismissed after stopping, in case a
                                // previous start left it showing.
                                ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();

                                if (universalProgressLoader != null && universalProgressLoader.isShowing()) {
                                    universalProgressLoader.dismiss();
                                }
                                return;
                            }
                        }

                        // The shared loader is shown while the stream connects. onPrepared, the
                        // catch block or the focus-loss handler dismisses it.
                        final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                        }

                        radio_player = new MediaPlayer();
                        radio_player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        // Asks for lasting focus on the music stream with this activity as the
                        // listener, so calls and other players reach onAudioFocusChange.
                        audioManager.requestAudioFocus(HomeActivity.this,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN);

                        // The service is started through the application context so that it does
                        // not depend on this activity.
                        Intent intent = new Intent(BrariRen.applicationContext, MusicPlayerService.class);
                        BrariRen.applicationContext.startService(intent);

                        radio_player.setDataSource(link);
                        // Preparation finishes asynchronously, and its result is delivered through
                        // the main looper. The listeners set just below are therefore in place
                        // before onPrepared or onCompletion can fire.
                        radio_player.prepareAsync();
                        // When the stream ends, the player is released and cleared from
                        // BufferData, so the next tap starts a fresh stream.
                        radio_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (radio_player != null) {
                                    radio_player.release();
                                    radio_player = null;
                                    BufferData.getInstance().setRadioPlayer(null);
                                }

                            }
                        });
                        radio_player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                            @Override
                            public void onBufferingUpdate(MediaPlayer mp, int percent) {

                            }
                        });

                        // Playback starts only once prepared. The player is published to
                        // BufferData only at this point, so other screens see it once it can play.
                        // A song that started in the meantime is paused here as well.
                        radio_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {

                                // Starts the 17 ms polling that dismisses the shared loader. See
                                // startRadioTimer.
                                startRadioTimer();

                                radio_player.start();
                                iv_radio_play.setSelected(true);
                                ((GifDrawable) iv_radio_gif.getBackground()).start();
                                isRadioPlaying = true;
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                                }

                                BufferData.getInstance().setRadioPlayer(radio_player);
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when setDataSource, prepareAsync or the listener setup throws,
                        // for example on a null or malformed link. The loader is hidden and the
                        // partly built player is released.
                        BufferData.getInstance().getUniversalProgressLoader().dismiss();

                        if (radio_player != null) {
                            radio_player.stop();
                            radio_player.release();
                            radio_player = null;
                            iv_radio_play.setSelected(false);
                            ((GifDrawable) iv_radio_gif.getBackground()).stop();
                        }

                    }
                } else {
                    Const.showToast(HomeActivity.this, "No Internet Connection");
                }

            }
        });

    }

    /**
     * Under progressTimerSync, any running progressTimer is cancelled and a new one ticks every 17
     * ms. Each tick runs on the UI thread and checks BufferData's song player, not the radio. Once
     * that player is more than 2 ms in and the shared loader is showing, the loader is dismissed
     * and the timer stopped 100 ms later. While no song player exists, the timer keeps ticking.
     */
    private void startRadioTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                }
            }

            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {

                        EmbededVideoActivity.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                MediaPlayer audioplayer = BufferData.getInstance().getAudioplayer();
                                if (audioplayer != null && audioplayer.getCurrentPosition() > 2) {
                                    final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                // Several ticks can each post this before the first
                                                // one runs. Extra calls have no effect: dismissing a
                                                // dialog that is not showing does nothing, and
                                                // stopRadioTimer skips a null timer.
                                                stopRadioTimer();
                                            }
                                        }, 100);
                                    }
                                }

                            }
                        });

                    }
                }
            }, 0, 17);
        }
    }

    /**
     * Cancels and clears progressTimer under the same lock that startRadioTimer and
     * startImageSliderTimer use to replace it.
     */
    private void stopRadioTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    Const.showLog("tmessages", e.toString());
                }
            }
        }
    }

    /**
     * A song without a name leaves every label untouched. Otherwise both layouts get the name,
     * artist and song time, and the seek bars are then updated.
     */
    private void loadSongsDetails(SongDetail songDetail) {
        if (songDetail.getSongName() != null) {
            tv_homelayout_songname.setText(songDetail.getSongName());
            tv_homelayout_songname.setSelected(true);
            tv_homelayout_artistname.setText(songDetail.getArtistName());
            tv_homelayout_artistname.setSelected(true);

            Log.d("mytag", "stoptime is:::" + songDetail.getSongTime());
            tv_homelayout_stoptime.setText(songDetail.getSongTime());
            tv_botom_stoptime.setText(songDetail.getSongTime());

            tv_fragment_songname.setText(songDetail.getSongName());
            tv_fragmentlayout_bottomartistname.setText(songDetail.getArtistName());
            // The artist name written here into the start-time label is replaced at once by the
            // mm:ss text from UpdateSeekBar, which runs next.
            tv_fragmentlayout_botomstarttime.setText(songDetail.getArtistName());

            UpdateSeekBar(songDetail);
        }
    }

    /*
     * Get all songs and start playing the first one
     */
    private void LoadAllSongs() {
        // Requests every song for androidID. On status 1, the list goes to the controller as the
        // playlist with its first entry selected, and the UI is drawn for that song. pd is
        // dismissed, but progressDialog stays up until UpdateSeekBar sees playback pass the first
        // seconds. Any other outcome dismisses progressDialog.
        APIService apiService = APIUtils.getAPIService();
        Log.d("mytag", "userid:::::" + androidID);
        apiService.getAllsongs(androidID).enqueue(new Callback<Get_All_Songs_Response>() {
            @Override
            public void onResponse(Call<Get_All_Songs_Response> call, Response<Get_All_Songs_Response> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                    if (status == 1) {

                        songDetails = response.body().getData();
                        SongDetail selectedSong = songDetails.get(0);

                        progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                        // setPlaylist receives the whole list, the first song as the one to play,
                        // and the All ordinal of SonLoadFor.
                        MediaController.getInstance().setPlaylist(songDetails, selectedSong, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                        setplayPause();
                        loadSongsDetails(selectedSong);
                        UpdateSeekBar(selectedSong);
                        ((GifDrawable) iv_homelayout_gif.getBackground()).start();
                    } else if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Get_All_Songs_Response> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Start, play state change and reset redraw the labels, icons and seek bars. A progress
        // event only moves the seek bars and times. Other event ids are ignored.
        if (id == NotificationManager.audioDidStarted
                || id == NotificationManager.audioPlayStateChanged
                || id == NotificationManager.audioDidReset) {
            Log.d("mytag", "id is:::" + id);
            loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
            setplayPause();
            UpdateSeekBar(MediaController.getInstance().getPlayingSongDetail());

        } else if (id == NotificationManager.audioProgressDidChanged) {

            UpdateSeekBar(MediaController.getInstance().getPlayingSongDetail());

        }
    }

    /**
     * Works through radioDialog's own views rather than the static fields, so it runs even before
     * OpenRadioDialog has assigned iv_radio_play.
     */
    private static void offRadio() {
        radioDialog.findViewById(R.id.iv_radio_play).setSelected(false);
        ((GifDrawable) radioDialog.findViewById(R.id.iv_radio_gif).getBackground()).stop();
    }

    /**
     * When the song is not paused, the radio is paused too, so only one of them plays. radioDialog
     * must already exist; it is created in onCreate.
     */
    public static void setplayPause() {
        // A paused song clears both play icons and stops the home gif.
        if (MediaController.getInstance().isAudioPaused()) {

            iv_homelayout_play.setSelected(false);
            ((GifDrawable) iv_homelayout_gif.getBackground()).stop();
            iv_fragmentlayout_botomplay.setSelected(false);
        } else {
            // A playing song pauses a radio that is playing. The player stays in BufferData. Then
            // both play icons are set and the home gif is started.
            MediaPlayer radioPlayer = BufferData.getInstance().getRadioPlayer();
            if (radioPlayer != null) {
                if (radioPlayer.isPlaying()) {
                    pauseRadio();
                }
            }
            // Looked up through radioDialog, so it works even if the dialog was never opened.
            radioDialog.findViewById(R.id.iv_radio_play).setSelected(false);

            iv_homelayout_play.setSelected(true);
            ((GifDrawable) iv_homelayout_gif.getBackground()).start();
            iv_fragmentlayout_botomplay.setSelected(true);
        }
    }

    /**
     * Pauses without releasing, so the player stays in BufferData, and then refreshes the dialog's
     * button and gif.
     */
    private static void pauseRadio() {
        radio_player = BufferData.getInstance().getRadioPlayer();
        if (radio_player != null && radio_player.isPlaying()) {
            radio_player.pause();
            checkRadioButton();
        }
    }

    /**
     * Mirrors the radio player's state into the dialog button and gif. It does nothing when no
     * radio player exists.
     */
    public static void checkRadioButton() {
        radio_player = BufferData.getInstance().getRadioPlayer();
        if (radio_player != null) {
            if (radio_player.isPlaying()) {
                iv_radio_play.setSelected(true);
                ((GifDrawable) iv_radio_gif.getBackground()).start();
            } else {
                iv_radio_play.setSelected(false);
                ((GifDrawable) iv_radio_gif.getBackground()).stop();
            }
        }
    }

    /*
     * Update the home and fragment layout seekbars and time labels
     */
    private void UpdateSeekBar(SongDetail songDetail) {

        // Both seek bars get the song's progress fraction times 100, truncated: 0.425 becomes 42.
        // The elapsed time is written as minutes and seconds, and the home and bottom labels are
        // updated.
        if (seek_homelayout != null && seek_framlayout != null) {
            progressbarValue = (int) (songDetail.audioProgress * 100);

            Log.e("ProgressValue 1506:", String.valueOf(progressbarValue));

            seek_homelayout.setProgress(progressbarValue);
            seek_framlayout.setProgress(progressbarValue);

            // Hours are dropped from the elapsed time. For 3725 s, 3725 % 3600 / 60 gives 2 and
            // 3725 % 60 gives 5, so the text is "02:05".
            String duration = String.format(
                    "%02d:%02d",
                    songDetail.audioProgressSec % 3600 / 60,
                    songDetail.audioProgressSec % 60);

            tv_homelayout_starttime.setText(duration);
            tv_fragmentlayout_botomstarttime.setText(duration);
            tv_botom_stoptime.setText(songDetail.getSongTime());
            progressDialog = BufferData.getInstance().getUniversalProgressLoader();
            // While the shared loader is showing, a check runs 500 ms later. It reads the last two
            // characters of the label as seconds and dismisses only when both they and the song's
            // seconds exceed 1. "02:05" passes; "00:01", and also "01:00" at the top of each
            // minute, do not.
            if (progressDialog != null && progressDialog.isShowing()) {
                // hide the loader once playback has moved past the first second
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String tmp = tv_fragmentlayout_botomstarttime.getText().toString();
                        tmp = tmp.substring(tmp.length() - 2);
                        int secs = songDetail.audioProgressSec % 60;
                        if (Integer.parseInt(tmp) > 1 && secs > 1) {
                            progressDialog.dismiss();
                        }
                    }
                }, 500);

            }
        }
    }

    /**
     * args[0] must be a SongDetail. Its id is passed as a string to whichever of the three list
     * fragments is in fram_menu, so that list can mark the song. The notification fragment or an
     * empty container gets nothing.
     */
    @Override
    public void newSongLoaded(Object... args) {
        songdetail = (SongDetail) args[0];
        Log.d("mytag", "new song loaded");
        Log.d("mytag", "progress dialog +done" + progressDialog);
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.fram_menu);
        if (fragmentById instanceof Djmixes_Fragment) {
            Log.d("mytg", "new song loaded url : " + songdetail.getSongId() + "song name is" + songdetail.getSongName());
            Djmixes_Fragment fragment = (Djmixes_Fragment) fragmentById;
            fragment.onLoadSong(String.valueOf(songdetail.getSongId()));
        } else if (fragmentById instanceof Favourite_Fragment) {
            Log.d("mytg", "new song loaded url : " + songdetail.getSongId() + songdetail.getSongName());
            Favourite_Fragment fragment = (Favourite_Fragment) fragmentById;
            fragment.onLoadSong(String.valueOf(songdetail.getSongId()));
        } else if (fragmentById instanceof Playlist_Fragment) {
            Playlist_Fragment fragment = (Playlist_Fragment) fragmentById;
            fragment.onLoadSong(String.valueOf(songdetail.getSongId()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Uses ACTION_UP and ACTION_MOVE when a non-webkit EditText has focus. The touch is mapped
        // into the view's parent coordinates: raw x 100, left 20 and screen x 120 give 100 + 20 -
        // 120 = 0. That is left of 20, so the keyboard is hidden. Every event still reaches super
        // for normal dispatch.
        View v = getCurrentFocus();
        // hide the keyboard when touching outside the focused EditText
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
                    || y > v.getBottom()) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the radio is handled here; the song player is not touched. Either kind of loss stops
     * and releases the radio and clears it from BufferData instead of pausing it. A full loss also
     * hides the loader. A gain refreshes the icon when the radio is still playing and hides the
     * loader. A transient gain is only logged.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        MediaPlayer radioPlayer = BufferData.getInstance().getRadioPlayer();

        Log.d("mytag", " here audio focus out");
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

            Log.d("mytag", " here audio focus loss trans out");
            if (radioPlayer != null) {
                radioPlayer.stop();
                radioPlayer.release();
                BufferData.getInstance().setRadioPlayer(null);
                isRadioPlaying = false;
                iv_radio_play.setSelected(false);
                ((GifDrawable) iv_radio_gif.getBackground()).stop();
            }

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

            Log.d("mytag", " here audio focus loss out");
            if (radioPlayer != null) {
                radioPlayer.stop();
                radioPlayer.release();
                BufferData.getInstance().setRadioPlayer(null);
                iv_radio_play.setSelected(false);
                ((GifDrawable) iv_radio_gif.getBackground()).stop();
                isRadioPlaying = false;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

            Log.d("mytag", " here audio focus gain ");
            radio_player = BufferData.getInstance().getRadioPlayer();
            if (radio_player != null && radio_player.isPlaying()) {
                // Reached only when isPlaying() is already true, so this start only reasserts
                // playback before the icon and gif are set to playing.
                radio_player.start();
                iv_radio_play.setSelected(true);
                ((GifDrawable) iv_radio_gif.getBackground()).start();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            Log.d("mytag", " here audio focus gain trans out");
        }
    }
}
