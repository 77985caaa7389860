/*
 * Shows a web page full-screen in a WebView, hiding HomeActivity's shared header, divider line and
 * bottom bar. The link comes through the constructor and is also saved in the arguments Bundle.
 * When the system recreates the fragment with the no-argument constructor, onCreateView reads the
 * link back from there. init must run before listener because listener uses the back image that
 * init looks up, and MyBrowser makes links the page follows load in the same WebView.
 */
package com.brariren.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brariren.Activities.HomeActivity;
import com.brariren.R;

public class Insta_Fragment extends Fragment {
    public Insta_Fragment(Activity activity, LinearLayout rl_fragmentlayout_header, FragmentManager supportFragmentManager,String insta_url) {
        this.activity=activity;
        this.rl_fragmentlayout_header=rl_fragmentlayout_header;
        this.supportFragmentManager=supportFragmentManager;
        this.insta_url=insta_url;
        // Arguments survive re-creation while plain fields do not, which is why the link is stored
        // in both places.
        Bundle args = new Bundle();
        args.putString("insta_url", insta_url);
        setArguments(args);
    }
    public Insta_Fragment() {
    }
    Activity activity;
    FragmentManager supportFragmentManager;
    LinearLayout rl_fragmentlayout_header;
    View rootview;
    ImageView iv_instaback,iv_close;
    WebView webvw;
    ProgressDialog pd;
    String insta_url;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (activity == null) { // restored by the system, with the link it was given
            activity = getActivity();
            insta_url = getArguments().getString("insta_url");
        }
        rootview=inflater.inflate(R.layout.insta_fragment,container,false);

        init();
        listener();
        return rootview;
    }

    private void listener() {
        iv_instaback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Defers to the activity's back handling, so the back-stack entry added when this
                // screen was opened is popped.
                activity.onBackPressed();
            }
        });
    }

    private void init() {
        HomeActivity.ll_viewline.setVisibility(View.GONE);
        HomeActivity.rl_fragmentlayout_header.setVisibility(View.GONE);
        HomeActivity.rl_fragmentlayout_bottombar.setVisibility(View.GONE);
        iv_instaback=rootview.findViewById(R.id.iv_instaback);
        webvw=rootview.findViewById(R.id.wv_webvw);
        // Without a custom client, link taps would be handed to another app instead of loading
        // here.
        webvw.setWebViewClient(new MyBrowser());

        webvw.getSettings().setLoadsImagesAutomatically(true);
        webvw.getSettings().setJavaScriptEnabled(true);
        webvw.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        webvw.loadUrl(insta_url);
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true tells the WebView the navigation is handled,
            // so it stays in this view.
            view.loadUrl(url);
            return true;
        }
    }
}
