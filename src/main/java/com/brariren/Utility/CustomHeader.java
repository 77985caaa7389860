/*
 * Wires the back arrow, the view with id iv_fragmentlayout_backimg inside a fragment's header, in
 * one of three ways, and tags the header "Outer" or "Inner" to record which way was used. The
 * header must contain that view; otherwise findViewById yields null and setting the listener
 * fails. Each call replaces any earlier listener on the arrow.
 */
package com.brariren.Utility;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brariren.Activities.HomeActivity;
import com.brariren.R;

public class CustomHeader {

    public static void setOuterFragment(final Activity activity, LinearLayout l_header) {
        ImageView iv_backimg = l_header.findViewById(R.id.iv_fragmentlayout_backimg);
        l_header.setTag("Outer");
        iv_backimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("mytag", "back click");
                // An outer back tap pops nothing; it only reveals HomeActivity's static
                // rl_homelayout, which must already be assigned when the tap happens.
                HomeActivity.rl_homelayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void setInnerFragment(final Activity reference, final RelativeLayout l_header) {
        final ImageView iv_backimg = l_header.findViewById(R.id.iv_fragmentlayout_backimg);
        l_header.setTag("Inner");
        iv_backimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The tag is read again at tap time, so if the same header was retagged after this
                // call, the tap is ignored.
                if (l_header.getTag().equals("Inner")) {
                    reference.onBackPressed();
                }
            }
        });

    }

    public static void setOuterFragment_more(final Activity activity, RelativeLayout l_header) {


        ImageView iv_backimg = l_header.findViewById(R.id.iv_fragmentlayout_backimg);
        l_header.setTag("Outer");
        iv_backimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

    }

}
