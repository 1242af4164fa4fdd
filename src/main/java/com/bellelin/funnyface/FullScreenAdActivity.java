/*
 * Shows a full-screen promotional image for the entry at AppData.selectedIndex in AppData.adModels
 * and sends the user to a store listing for that entry's package. onCreate removes the title and
 * makes the window full screen before setContentView, then finds the views, binds the button
 * clicks and loads the content. The shake animation on the download button starts the image's zoom
 * cycle when it ends, and the zoom-in and zoom-out listeners then start each other in turn.
 * Touching the image or pressing download builds a market uri from the entry's package, with a
 * fixed package used instead if building or starting it throws.
 */
package com.bellelin.funnyface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellelin.funnyface.state.AppData;

public class FullScreenAdActivity extends Activity implements OnClickListener {

    private RelativeLayout rootLayout;
    private Button cancelButton;
    Button downloadButton;
    Animation zoomInAnimation, zoomOutAnimation, shakeAnimation;
    ImageView adImage;
    Intent marketIntent;

    private void initViews() {
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        downloadButton = (Button) findViewById(R.id.btn_download);
        adImage = (ImageView) findViewById(R.id.cock);
        rootLayout  = (RelativeLayout) findViewById(R.id.relative);
    }

    private void bindListeners() {
        downloadButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Any exception here, such as an out-of-range selectedIndex, is only printed, and then the
     * animations and the image's touch handler are not set up.
     */
    private void loadAdContent() {
        Log.e("init","init");
        try {

            // An empty base64 string leaves the layout's own image in place; otherwise the decoded
            // bytes become the bitmap shown.
            if (!AppData.adModels.get(AppData.selectedIndex).getImageBase64().equalsIgnoreCase("")) {
                byte[] decodedString = Base64.decode(AppData.adModels.get(AppData.selectedIndex).getImageBase64(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                adImage.setImageBitmap(decodedByte);

            }



            zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
            zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
             shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
           // setAnimation only attaches the shake; it plays when the button is next drawn, and its
           // end starts the zoom loop below.
           downloadButton.setAnimation(shakeAnimation);

           shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {

               }

               @Override
               public void onAnimationEnd(Animation animation) {
                   adImage.startAnimation(zoomInAnimation);
               }

               @Override
               public void onAnimationRepeat(Animation animation) {

               }
           });

            zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    adImage.startAnimation(zoomOutAnimation);
                    }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    adImage.startAnimation(zoomInAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Runs on every touch event the image receives; returning false leaves the event
            // unconsumed.
            adImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
                                .format("market://details?id=%1$s", AppData.adModels.get(AppData.selectedIndex).getAppPackage())));
                        startActivity(marketIntent);
                    } catch (Exception ex) {
                        marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
                                .format("market://details?id=%1$s", "com.example.otherapp")));
                        startActivity(marketIntent);
                    }
                    return false;
                }
            });

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Cancel closes the screen; download opens the same store target as touching the image.
     */
    @Override
    public void onClick(View v) {
        if(v == cancelButton){
            finish();
        }else if( v== downloadButton){
            try {
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
                        .format("market://details?id=%1$s", AppData.adModels.get(AppData.selectedIndex).getAppPackage())));
                startActivity(marketIntent);
            } catch (Exception ex) {
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
                        .format("market://details?id=%1$s", "com.example.otherapp")));
                startActivity(marketIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and full-screen flags must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_screen_ad);

        initViews();
        bindListeners();
        loadAdContent();
    }
}
