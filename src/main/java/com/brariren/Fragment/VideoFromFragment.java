/*
 * Shows one embedded video inside the home activity's content container. The screen plays the
 * video with ExoPlayer and adds a paged comment board, like and dislike buttons, a share action
 * and a rotating sponsor image slider. onCreateView reads user_id and video_id from Prefs, binds
 * views in init, then, when online, runs getVideoApi, sliderData and listener. getVideoApi writes
 * the video id and link back to Prefs before initializePlayer reads the link and before the first
 * comment page is requested. Comment paging state, the comment adapter, the RecyclerView, the
 * context and the progress dialog are static, so every instance and the static updateChat share
 * them.
 */
package com.brariren.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.EmbededVideoActivity;
import com.brariren.Activities.HomeActivity;
import com.brariren.Adapter.AdapterUserComment;
import com.brariren.Adapter.AdapterViewPager;
import com.brariren.Adapter.RecyclerViewPositionHelper;
import com.brariren.Helper.CheckNetwork;
import com.brariren.ModelClass.ImageSliderModel;
import com.brariren.ModelClass.MessageBoard;
import com.brariren.ModelClass.MessageBoardData;
import com.brariren.ModelClass.Video;
import com.brariren.ModelClass.VideoData;
import com.brariren.R;
import com.brariren.Remote.APIUtils;
import com.brariren.Remote.CustomViewPager;
import com.brariren.Remote.Utils;
import com.brariren.Utility.Const;
import com.brariren.Utility.CustomHeader;
import com.brariren.Utility.BrariRen;
import com.brariren.Utility.Prefs;
import com.brariren.Utility.WebInterface;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has two constructors. The three-argument one is for creating the fragment in code. The
 * no-argument one is used when the system re-creates the fragment; onCreateView then fills the
 * context, manager and header itself.
 */
public class VideoFromFragment extends Fragment
{

    /**
     * onCreateView sets this to true and sets EmbededVideoActivity.isfromEmbededVideoActivity to
     * false at the same moment, so the two flags record which of the two screens last built its
     * view.
     */
    public static boolean isfromvideoFromFragment = true;
    /**
     * Starts as the Prefs value read in onCreateView and is then replaced by the first record's id
     * in getVideoApi. The comment, like, dislike and send requests all send this value, so they
     * act on whichever video the latest load chose.
     */
    static String video_id;
    static AdapterUserComment adapterUserComment;
    /**
     * Each reset and each comment page response reassigns this to a fresh list, so it holds at
     * most the page received last, not the whole board.
     */
    static ArrayList<MessageBoardData> messageBoardData = new ArrayList<>();
    static RecyclerView.LayoutManager layoutManager;
    /**
     * Set by the constructor, or by getActivity when the system restores the fragment. It is
     * static so the static comment methods can show toasts without an instance.
     */
    static Activity context;
    private RelativeLayout rl_video_view;
    static RecyclerView rv_message_board;
    /**
     * One shared slot for every progress dialog. getVideoApi, callLikeApi, callDisLikeApi and
     * sendMessage each create a new dialog and store it here. A later dismiss() closes only the
     * dialog stored most recently.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Lock held while startImageSliderTimer cancels and replaces progressTimer.
     */
    private final Object progressTimerSync = new Object();
    View rootview;
    /**
     * Lock held by each slider timer tick while it posts its page change to the main thread.
     */
    private final Object sync = new Object();
    ArrayList<VideoData> videoData = new ArrayList<>();
    String user_id;
    LinearLayout rl_fragmentlayout_header;
    private ExoPlayer player;
    private boolean playWhenReady = true;
    /**
     * Created by startImageSliderTimer. It is cancelled there before being replaced, and cancelled
     * again in onDestroy.
     */
    private Timer progressTimer = null;
    private LinearLayout btn_back;
    private Button btn_send;
    private AdapterViewPager adapterViewPager;
    private EditText edt_msg;
    private ImageView iv_like, iv_dislike;
    /**
     * Last comment page reported by the server. It is set to 0 when a page response has a status
     * other than 1, which stops scroll paging.
     */
    private static int totalPage;
    /**
     * 1-based number of the last comment page requested. Example: with totalPage 3, downward
     * scrolls raise it 1→2→3, and then page < totalPage fails and paging stops.
     */
    private static int page = 1;
    int like_count;
    int dislike_count;
    private TextView tv_like, tv_dislike;
    String video_like_status, embedded_video_link;
    PlayerView video_player;
    private RelativeLayout rl_share;
    private CustomViewPager customViewPager;
    private ArrayList<ImageSliderModel> imageArraylist;
    private static RecyclerViewPositionHelper recyclerViewPositionHelper;
    /**
     * Set to true by the scroll listener before a page request. getMessageDataApi clears it on
     * response, on failure and when offline, so only one scroll-triggered page is in flight at a
     * time.
     */
    private static boolean isLoading = false;
    FragmentManager supportfragmentManager;

    public VideoFromFragment(Activity activity,LinearLayout ll_fragmentlayout_header,FragmentManager fragmentManager)
    {
        // Kept in the static field so the static comment methods can reach the activity for
        // toasts.
        context=activity;
        supportfragmentManager = fragmentManager;
        rl_fragmentlayout_header=ll_fragmentlayout_header;

    }

    public VideoFromFragment()
    {
    }

    /**
     * Posts the runnable to the application's main-thread handler with no delay. It is still
     * queued, not run inline.
     */
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * A delay of 0 uses post. Any other value uses postDelayed with that many milliseconds.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            BrariRen.applicationHandler.post(runnable);
        } else {
            BrariRen.applicationHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Public static entry that reloads the comment board from page 1. The work is posted to the
     * main thread because it touches the adapter. It expects getVideoApi to have created
     * adapterUserComment first.
     */
    public static void updateChat()
    {
        runOnUIThread(() ->
        {

            page = 1;
            messageBoardData = new ArrayList<>();
            adapterUserComment.clear();
            // Clearing the adapter before requesting page 1 makes the reloaded page replace the
            // old list instead of being appended after it.
            getMessageDataApi(page);
        });
    }

    /**
     * Fetches one comment page for the static video_id through Retrofit. The page's items are
     * appended to the adapter, so pages accumulate in request order, and totalPage is updated.
     */
    private static void getMessageDataApi(int page)
    {
        if (CheckNetwork.isInternetAvailable(BrariRen.applicationContext))
        {
            APIUtils.getAPIService().GetMessageFromApi(page,video_id).enqueue(new Callback<MessageBoard>()
            {
                @Override
                public void onResponse(Call<MessageBoard> call, Response<MessageBoard> response)
                {
                    // Cleared before any check, so even an unsuccessful HTTP response lets the
                    // next downward scroll try again.
                    isLoading = false;
                    if (response.isSuccessful())
                    {
                        if (response != null)
                        {
                            int status = response.body().getStatus();
                            // ArrayList.addAll throws on a null collection. The empty catch
                            // absorbs that or any other error, so the status branch below still
                            // runs.
                            try {
                                messageBoardData = new ArrayList<>();
                                messageBoardData.addAll(response.body().getData());
                            }
                            catch (Exception e)
                            {
                            }

                            // Status 1 appends the page and takes the last-page number from the
                            // body. Any other status sets totalPage to 0, which blocks further
                            // scroll requests.
                            if (status == 1)
                            {
                                adapterUserComment.add(response.body().getData());
                                totalPage = response.body().getLastPage();
                            }
                            else
                            {
                                totalPage = 0;
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<MessageBoard> call, Throwable t)
                {
                    isLoading = false;
                    // Every transport failure shows the same message as the offline branch,
                    // whatever the cause.
                    Const.showToast(context, "No Internet Connection");
                }
            });
        }

        else
        {
            isLoading = false;
            Const.showToast(context, "No Internet Connection");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A null manager means the no-argument constructor was used. In that case the context and
        // manager come from the host, and the header comes from HomeActivity's static field.
        if (supportfragmentManager == null) // restored by the system
        {
            context = getActivity();
            supportfragmentManager = getFragmentManager();
            rl_fragmentlayout_header = HomeActivity.rl_fragmentlayout_header;
        }
        rootview = inflater.inflate(R.layout.activity_embeded_video, container, false);
        // The shared header is configured first and then hidden, because this layout has its own
        // back button.
        CustomHeader.setOuterFragment(context,rl_fragmentlayout_header);
        rl_fragmentlayout_header.setVisibility(View.GONE);
        isfromvideoFromFragment=true;
        EmbededVideoActivity.isfromEmbededVideoActivity=false;
        // Defaults to null when no user id was stored; that value is sent as-is in the video, like
        // and comment requests.
        user_id = Prefs.getPrefInstance().getValue(context, "user_id", null);
        Log.d("mytag", "in video activity USERID is----" + user_id);
        // This stored id is only provisional. getVideoApi overwrites both the field and the Prefs
        // entry with the first returned video.
        video_id = Prefs.getPrefInstance().getValue(context, "video_id", "");
        Log.d("mytag", "video id is in video Login activity is---" + video_id);

        // init must run before listener and the API calls, because they all use views that are
        // bound there.
        init();
        // The overlay stays visible until initializePlayer hides it, and onPlayerError shows it
        // again.
        rl_video_view.setVisibility(View.VISIBLE);
        // When offline, no data is loaded and no listeners are attached, so the buttons do nothing
        // until the view is created again.
        if (CheckNetwork.isInternetAvailable(context))
        {
            getVideoApi();
            sliderData();
            listener();
        } else {
            Const.showToast(context, "No Internet Connection");
        }

        return rootview;
    }

    /**
     * Binds the views and installs a LinearLayoutManager on the comment list. The scroll listener
     * casts the layout manager back to LinearLayoutManager, so the two must stay in step.
     */
    private void init()
    {
        video_player = rootview.findViewById(R.id.video_player);
        iv_like = rootview.findViewById(R.id.iv_like);
        iv_dislike = rootview.findViewById(R.id.iv_dislike);
        tv_like = rootview.findViewById(R.id.tv_like);
        tv_dislike = rootview.findViewById(R.id.tv_dislike);
        rl_share = rootview.findViewById(R.id.rl_share);
        btn_back = rootview.findViewById(R.id.btn_back);
        btn_send = rootview.findViewById(R.id.btn_send);
        edt_msg = rootview.findViewById(R.id.edt_msg);
        rv_message_board = rootview.findViewById(R.id.rv_message_board);

        customViewPager = rootview.findViewById(R.id.customViewPager);

        rl_video_view = rootview.findViewById(R.id.rl_video_view);

        layoutManager = new LinearLayoutManager(context);
        rv_message_board.setLayoutManager(layoutManager);
        recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(rv_message_board);

    }

    private void listener()
    {
        rv_message_board.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (positive dy) can trigger loading the next page.
                if (dy > 0 ) // check for scroll down
                {
                    LinearLayoutManager layoutAdapter = (LinearLayoutManager) rv_message_board.getLayoutManager();
                    int total = layoutAdapter.getItemCount();
                    // total and currentLastItem only feed the log lines. Whether to load depends
                    // solely on isLoading and page, so any downward scroll can fetch the next page
                    // however far the list is from its end.
                    int currentLastItem = recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition() + 1;

                    Log.d("mytag", "firstVisibleItemPosition:- " + layoutAdapter.findFirstCompletelyVisibleItemPosition());
                    Log.d("mytag", "currentLastItem :- " + currentLastItem);
                    Log.d("mytag", "total :- " + total);
                    Log.d("mytag", "totalPage :- " + totalPage);
                    Log.d("mytag", "page :- " + page);
                    // isLoading is set before page++ and the request, so scroll events that arrive
                    // during the request cannot ask for the same page again.
                    if (!isLoading && page < totalPage)
                    {
                        isLoading = true;
                        page++;
                        getMessageDataApi(page);
                    }
                }
            }
        });


        iv_like.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // callLikeApi always sends the value "1". The icons and counts shown afterwards
                // come from the server's reply.
                callLikeApi(video_like_status);
            }
        });


        iv_dislike.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // callDisLikeApi always sends the value "0". Its reply drives the icons and counts
                // in the same way.
                callDisLikeApi(video_like_status);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The player is released before leaving so playback stops. The screen is then
                // replaced by Djmixes_Fragment without a back stack entry, and the home bottom bar
                // is shown again.
                releasePlayer();
                HomeActivity.ll_bottom_layout.setVisibility(View.VISIBLE);
                Djmixes_Fragment djmixes_fragment=new Djmixes_Fragment(context,rl_fragmentlayout_header,supportfragmentManager);

                Loadfragment(djmixes_fragment, "mixes_music", false);
            }
        });

        rl_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds a plain-text share intent holding the current embedded_video_link and the
                // app name, and opens it through a chooser from the host activity.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBodyText = "Embedded Video Link : " + embedded_video_link + "\n\nApp Name :" + getResources().getString(R.string.app_name);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The text is trimmed, so whitespace-only input counts as empty and shows the
                // prompt toast instead of sending.
                String msg = edt_msg.getText().toString().trim();
                if (!TextUtils.isEmpty(msg))
                {
                    if (Utils.getInstance().isConnectivity(context))
                    {

                        sendMessage(msg);
                    }
                    else
                    {
                        Const.showToast(context,"No Internet Connection");
                    }
                }
                else
                {
                    Const.showToast(context,"Please Enter Some Text");
                }
            }
        });
    }
    /**
     * Replaces the content of fram_menu. popBackStack with a null name and
     * POP_BACK_STACK_INCLUSIVE pops every back stack entry before the commit, so the new fragment
     * becomes the root screen. Pressing Back will not return here even when addtobackstack is
     * true.
     */
    private void Loadfragment(Fragment fragment, String fragment_name, Boolean addtobackstack)
    {
        FragmentTransaction transaction = supportfragmentManager.beginTransaction();
        transaction.replace(R.id.fram_menu, fragment,fragment_name);
        if (addtobackstack) transaction.addToBackStack(fragment_name);
        supportfragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.commit();

    }

    /**
     * Builds a new ExoPlayer each time it is called. It is called from the successful getVideoApi
     * response, after that response has stored the link in Prefs, so the link read below is the
     * newly fetched one.
     */
    private void initializePlayer()
    {
        // The overlay is hidden as soon as the player is created, before any media is known to be
        // playable.
        rl_video_view.setVisibility(View.GONE);
        player = ExoPlayerFactory.newSimpleInstance(context);
        // Clears the selected state of HomeActivity's two play icons when video playback starts
        // here.
        HomeActivity.iv_homelayout_play.setSelected(false);
        HomeActivity.iv_fragmentlayout_botomplay.setSelected(false);
        video_player.setPlayer(player);
        video_player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // The on-screen controller is hidden. With playWhenReady true and position 0, playback
        // starts from the beginning as soon as the source is prepared.
        video_player.setUseController(false);
        player.setPlayWhenReady(true);
        player.seekTo(0);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();
        if (player.getAudioComponent() != null)
        {
            // Passing true for handleAudioFocus lets ExoPlayer request and respond to audio focus
            // for this movie-type media.
            player.getAudioComponent().setAudioAttributes(audioAttributes, true);
        }
        embedded_video_link = Prefs.getPrefInstance().getValue(context, "embedded_video_link", "");
        Log.d("mytag", "video link isssssssssssssss----------" + embedded_video_link);
        try
        {
            // With an empty link nothing is prepared, and the player stays idle with the overlay
            // hidden. Parse or build errors, including buildMediaSource's IllegalStateException,
            // are swallowed by the empty catch.
            if (!embedded_video_link.equals("")) {
                MediaSource mediaSource = buildMediaSource(Uri.parse(embedded_video_link), null);
                player.prepare(mediaSource, true, true);
            }
        }
        catch (Exception e)
        {
        }


        // The state callback is empty; only errors are handled below.
        player.addListener(new Player.EventListener()
        {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
            {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error)
            {
                // Any playback error shows the overlay again. Source errors add a Snackbar;
                // renderer and unexpected errors call retry. Other error types only show the
                // overlay.
                rl_video_view.setVisibility(View.VISIBLE);

                switch (error.type)
                {
                    case ExoPlaybackException.TYPE_SOURCE:
                        try
                        {
                            Snackbar.make(rootview, "This video can't be played right now. Please try again later.", Snackbar
                                    .LENGTH_SHORT).show();
                        }
                        catch (Exception e)
                        {

                        }

                        break;
                    case ExoPlaybackException.TYPE_RENDERER:
                        player.retry();
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        player.retry();
                        break;
                }
            }
        });
    }
    /**
     * Chooses a source class from Util.inferContentType, which looks at the URI's extension unless
     * overrideExtension is given. For example, a path ending in .mpd gives DASH, .m3u8 gives HLS,
     * a Smooth Streaming .ism path gives SS, and an ordinary .mp4 file gives TYPE_OTHER. Every
     * branch sends a user agent built from the app name.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension)
    {
        int type = Util.inferContentType(uri, overrideExtension);
        switch (type)
        {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDataSourceFactory(context, new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name))))).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultDataSourceFactory(context, new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name))))).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(
                        new DefaultDataSourceFactory(context, new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name))))).createMediaSource(uri);
            case C.TYPE_OTHER:
                // Constant-bitrate seeking lets progressive files without a seek index still be
                // seeked, by estimating byte positions from an assumed constant bitrate.
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);
                // The progressive branch uses the HTTP data source factory directly, so it only
                // reads network URIs. The three streaming branches wrap it in
                // DefaultDataSourceFactory, which also accepts local and content URIs.
                return new ExtractorMediaSource.Factory(
                        new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name)))).setExtractorsFactory(extractorsFactory).createMediaSource(uri);
            default:
            {
                // Any other type value ends up here. initializePlayer's catch absorbs the
                // exception, and the player stays unprepared.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Setting the field to null makes a second call a no-op. This matters because the back button
     * and onDestroy both call it.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Only playWhenReady is written to the bundle; nothing here reads it back.
        outState.putBoolean("playWhenReady", playWhenReady);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Keeps the host window's screen on while the video screen is started. The flag is added
        // again in onResume.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // PlayerView.onResume is called here only above API 23. At API 23 or below, or when no
        // player exists yet, onResume calls it instead.
        if (Util.SDK_INT > Build.VERSION_CODES.M)
        {
            if (video_player != null)
            {
                video_player.onResume();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hideSystemUi();
        // This covers older devices, and newer ones where no player has been built yet, for
        // example while the video request is still pending.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || player == null))
        {
            if (video_player != null)
            {
                video_player.onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Puts the host activity back into portrait before the player is released and the slider
        // timer is cancelled.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        releasePlayer();
        if (progressTimer != null) progressTimer.cancel();
        super.onDestroy();
    }

    /**
     * In landscape, sets immersive-sticky fullscreen flags on the player view, which hide both the
     * status bar and the navigation bar. In portrait only LAYOUT_STABLE is set, so the bars stay
     * visible.
     */
    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            video_player.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            video_player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Requests the video list for user_id and uses only the first record. Its id, link and like
     * status drive the player, the comment board and the like buttons.
     */
    private void getVideoApi()
    {
        if (CheckNetwork.isInternetAvailable(BrariRen.applicationContext))
        {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("loading");
            mProgressDialog.show();
            APIUtils.getAPIService().GetVideoApi(user_id).enqueue(new Callback<Video>()
            {
                @Override
                public void onResponse(Call<Video> call, Response<Video> response)
                {
                    if (response.isSuccessful())
                    {
                        if (response != null)
                        {
                            if (response.body().getStatus() == 1)
                            {
                                videoData = response.body().getData();
                                // Status 1 needs at least one record, because get(0) is read
                                // without a size check.
                                video_id = videoData.get(0).getEmbeddedVideoId();
                                // The id and link are written to Prefs so initializePlayer and a
                                // later onCreateView read the same video.
                                Prefs.getPrefInstance().setValue(context, "video_id", video_id);
                                embedded_video_link = videoData.get(0).getEmbeddedVideoLink();
                                Prefs.getPrefInstance().setValue(context, "embedded_video_link", embedded_video_link);
                                video_like_status = videoData.get(0).getLikeStatus();
                                // Connectivity is checked again because the response arrives some
                                // time after the first check.
                                if (Utils.getInstance().isConnectivity(context))
                                {
                                    initializePlayer();
                                }
                                else
                                {
                                    Const.showToast(context, "No Internet Connection");
                                }
                                // Paging is reset and a new adapter is created here, before the
                                // first page request. Every later getMessageDataApi and updateChat
                                // call relies on this adapter existing.
                                page = 1;
                                messageBoardData = new ArrayList<>();
                                adapterUserComment = new AdapterUserComment(context, messageBoardData);
                                rv_message_board.setAdapter(adapterUserComment);
                                adapterUserComment.notifyDataSetChanged();
                                getMessageDataApi(page);

                                // "1" marks the like icon red and "0" marks the dislike icon red.
                                // Any other value leaves both icons at their layout defaults.
                                if (video_like_status.equals("1")) {
                                    iv_like.setImageResource(R.drawable.like_red);
                                } else if (video_like_status.equals("0")) {
                                    iv_dislike.setImageResource(R.drawable.dislike_red);
                                }

                                like_count = videoData.get(0).getLikeCount();
                                dislike_count = videoData.get(0).getDislikeCount();
                                tv_like.setText(String.valueOf(like_count));
                                tv_dislike.setText(String.valueOf(dislike_count));

                            }
                            else
                            {
                                // The dialog is dismissed here for a non-1 status, below for an
                                // unsuccessful response, and in onFailure. The success branch
                                // leaves it open.
                                mProgressDialog.dismiss();
                            }
                        }
                    }
                    else
                    {

                        mProgressDialog.dismiss();
                    }


                }

                @Override
                public void onFailure(Call<Video> call, Throwable t)
                {
                    mProgressDialog.dismiss();
                }
            });
        }
        else
        {
            Const.showToast(context, "No Internet Connection");
        }
    }


    /**
     * Posts user_id, video_id and a fixed status "1" as JSON to Const.VIDEO_lIKE on a background
     * thread. onPostExecute then sets both icons and both counts from the server's reply.
     */
    private void callLikeApi(String video_like_status)
    {
        if (Utils.getInstance().isConnectivity(context))
        {
            new AsyncTask<Void, Void, String>()
            {
                @Override
                protected void onPreExecute()
                {
                    super.onPreExecute();
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setMessage("Loading");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                }

                @Override
                protected String doInBackground(Void... params)
                {
                    JSONObject object = new JSONObject();
                    String response = null;
                    try
                    {
                        object.put("user_id", user_id);
                        object.put("embedded_video_id", video_id);
                        object.put("video_like_status", "1");
                        // Any exception leaves response null. onPostExecute turns a null response
                        // into the "Response is null" toast.
                        response = WebInterface.getInstance().doPostRequest(Const.VIDEO_lIKE, object.toString());
                    }
                    catch (Exception e)
                    {
                    }
                    Utils.getInstance().d("Like Video REsponse : " + response);
                    return response;
                }

                @Override
                protected void onPostExecute(String result)
                {
                    super.onPostExecute(result);

                    mProgressDialog.dismiss();
                    if (result == null)
                    {
                        Toast.makeText(context, "Response is null", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try
                    {
                        JSONObject jsonObject = new JSONObject(result);

                        // getInt and getString throw JSONException when a key is missing, so a
                        // reply without status or message changes no view.
                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");

                        if (status == 1)
                        {
                            String user_id = jsonObject.getString("user_id");
                            int embedded_video_id = jsonObject.getInt("embedded_video_id");
                            int like_status = jsonObject.getInt("like_status");
                            int unlike_status = jsonObject.getInt("unlike_status");
                            int like_count = jsonObject.getInt("like_count");

                            Log.d("mytag", "total likes " + like_count);
                            int unlike_count = jsonObject.getInt("unlike_count");

                            // like_status 0 shows the plain like icon and any other value the red
                            // one. The dislike icon is reset to plain after every successful like
                            // call.
                            if (like_status == 0)
                            {
                                iv_like.setImageResource(R.drawable.video_like);
                            }
                            else
                            {
                                iv_like.setImageResource(R.drawable.like_red);
                            }

                            iv_dislike.setImageResource(R.drawable.video_dislike);
                            // The counts are taken from the reply rather than adjusted locally, so
                            // they always show the server's totals; unlike_count fills the dislike
                            // counter.
                            tv_like.setText(String.valueOf(like_count));
                            tv_dislike.setText(String.valueOf(unlike_count));
                        }
                        else
                        {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }
        else
        {
            Const.showToast(context, "No Internet Connection");
        }

    }




    /**
     * Mirrors callLikeApi with the fixed status "0". The reply's unlike_status picks the dislike
     * icon, and the like icon is reset to plain.
     */
    private void callDisLikeApi(String video_like_status)
    {
        if (Utils.getInstance().isConnectivity(context))
        {
            new AsyncTask<Void, Void, String>()
            {
                @Override
                protected void onPreExecute()
                {
                    super.onPreExecute();
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setMessage("Loading");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                }

                @Override
                protected String doInBackground(Void... params)
                {
                    JSONObject object = new JSONObject();
                    String response = null;
                    try
                    {
                        object.put("user_id", user_id);
                        object.put("embedded_video_id", video_id);
                        object.put("video_like_status", "0");
                        // Uses the same endpoint as a like; only the video_like_status value in
                        // the body tells the two apart.
                        response = WebInterface.getInstance().doPostRequest(Const.VIDEO_lIKE, object.toString());
                    }
                    catch (Exception e)
                    {
                    }
                    Utils.getInstance().d("Like Video REsponse : " + response);
                    return response;
                }

                @Override
                protected void onPostExecute(String result)
                {
                    super.onPostExecute(result);

                    mProgressDialog.dismiss();
                    if (result == null)
                    {
                        Toast.makeText(context, "Response is null", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try
                    {
                        JSONObject jsonObject = new JSONObject(result);

                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");

                        if (status == 1)
                        {
                            String user_id = jsonObject.getString("user_id");
                            int embedded_video_id = jsonObject.getInt("embedded_video_id");
                            int like_status = jsonObject.getInt("like_status");
                            int unlike_status = jsonObject.getInt("unlike_status");
                            int like_count = jsonObject.getInt("like_count");

                            Log.d("mytag", "total likes " + like_count);
                            int unlike_count = jsonObject.getInt("unlike_count");

                            // unlike_status 0 shows the plain dislike icon; any other value shows
                            // the red one.
                            if (unlike_status == 0) {
                                iv_dislike.setImageResource(R.drawable.video_dislike);
                            } else {
                                iv_dislike.setImageResource(R.drawable.dislike_red);
                            }

                            iv_like.setImageResource(R.drawable.video_like);
                            tv_like.setText(String.valueOf(like_count));
                            tv_dislike.setText(String.valueOf(unlike_count));
                        }
                        else
                        {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }.execute();
        }
        else
        {
            Const.showToast(context, "No Internet Connection");
        }

    }

    /**
     * Cancels any earlier timer while holding progressTimerSync, then schedules a new one that
     * fires at once and every 4000 ms on the Timer's own thread. Each tick posts one page advance
     * to the main thread, because the ViewPager may only be changed there.
     */
    private void startImageSliderTimer()
    {
        synchronized (progressTimerSync)
        {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {

                }
            }
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    synchronized (sync)
                    {
                        runOnUIThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {

                                // Moves one page forward and wraps to the start after the last
                                // page. Example: with 3 pages the slider goes 0→1→2→0.
                                int newPosition = customViewPager.getCurrentItem() + 1;
                                if (newPosition == adapterViewPager.getCount())
                                {
                                    customViewPager.setCurrentItem(0);
                                }
                                else
                                {
                                    customViewPager.setCurrentItem(newPosition);
                                }
                            }
                        });
                    }
                }
            }, 0, 4000);
        }
    }



    /**
     * Posts the comment text, passed in as call, with user_id and video_id to Const.ADDCOMMENT on
     * a background thread. On status 1 it clears the input and reloads the board from page 1 so
     * the new comment appears; otherwise it shows the server's message.
     */
    private void sendMessage(String call)
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params)
            {
                JSONObject object = new JSONObject();
                String response = null;
                try
                {
                    object.put("user_id", user_id);
                    object.put("embedded_video_id", video_id);
                    object.put("user_comment", call);
                    Utils.getInstance().d("mytag put is -------" + object.toString());
                    response = WebInterface.getInstance().doPostRequest(Const.ADDCOMMENT, object.toString());
                }
                catch (Exception e)
                {
                    // On an exception response stays null, and onPostExecute shows the
                    // null-response toast.
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                Utils.getInstance().d("mytag" + result);
                mProgressDialog.dismiss();
                if (result == null)
                {

                    Toast.makeText(context, "Response is null", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");

                        if (status == 1) {

                            String user_id = jsonObject.getString("user_id");
                            String embedded_video_id = jsonObject.getString("embedded_video_id");
                            String user_comment = jsonObject.getString("user_comment");
                            // The input is cleared only after the server confirms, so failed sends
                            // keep the typed text.
                            edt_msg.getText().clear();
                            Log.d("mytag", "response is------------" + result);
                            Log.d("mytag", "page is in send message api --------------" + page);
                            // Repeats updateChat's reset directly, because onPostExecute already
                            // runs on the main thread.
                            page = 1;
                            messageBoardData = new ArrayList<>();
                            adapterUserComment.clear();
                            getMessageDataApi(page);

                        }
                        else
                        {
                            mProgressDialog.dismiss();
                            Toast.makeText(context,  message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Fetches the sponsor slider list with a GET to Const.SLIDER and builds an ImageSliderModel
     * per entry. It then installs the ViewPager adapter and starts the rotation timer; this setup
     * runs after the status check whatever the status was.
     */
    private void sliderData()
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params)
            {
                String response = null;
                try
                {
                    response = WebInterface.getInstance().doGet(Const.SLIDER);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                Utils.getInstance().d("mytag" + result);
                // getVideoApi creates its dialog synchronously before sliderData starts. So this
                // dismiss closes that dialog, or whichever one was stored in mProgressDialog after
                // it.
                mProgressDialog.dismiss();
                if (result == null)
                {

                    Toast.makeText(context, "Response null", Toast.LENGTH_LONG).show();
                    Log.d("Slider Response is:", "null");

                } else {
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");


                        if (status == 1) {
                            mProgressDialog.dismiss();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            imageArraylist = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each entry must carry all four keys; otherwise getInt or
                                // getString throws JSONException, and the catch skips the adapter
                                // and timer setup entirely.
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                int sponsor_slider_id = jsonObject1.getInt("sponsor_slider_id");
                                String sponsor_slider_name = jsonObject1.getString("sponsor_slider_name");
                                String sponsor_slider_image = jsonObject1.getString("sponsor_slider_image");
                                String sponsor_slider_link = jsonObject1.getString("sponsor_slider_link");
                                imageArraylist.add(new ImageSliderModel(sponsor_slider_id, sponsor_slider_name, sponsor_slider_image, sponsor_slider_link));
                                Log.d("mainActivity", "Size is:" + sponsor_slider_image);

                            }

                        }
                        // The adapter is rebuilt from the newly filled list, and
                        // startImageSliderTimer replaces any timer that is already running.
                        adapterViewPager = new AdapterViewPager(imageArraylist, context);
                        customViewPager.setAdapter(adapterViewPager);
                        startImageSliderTimer();
                        System.out.println(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }



}
