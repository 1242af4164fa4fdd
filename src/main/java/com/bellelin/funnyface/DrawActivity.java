/*
 * Runs a photo editor where hair images from the app's "img" asset folder are placed as stickers
 * over a background bitmap, recolored or faded, and the composed layout is saved as a JPEG.
 * onCreate stores the display size in EditorState and calls initViews, which wires the menu
 * controls to onClick and adds the first asset as a default sticker. Every sticker added here
 * appends its drawable to drawables and its opacity to drawableProgress in the same step, and the
 * opacity panel looks the value up by EditorState.selectedStickerIndex. Picking a photo passes
 * through a permission check, a camera or gallery screen and CropActivity; onResume then shows
 * EditorState.overlayBitmap and adds any sticker flagged by EditorState.isStickerPicked.
 */
package com.bellelin.funnyface;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelin.funnyface.StickerView.StickerView;
import com.bellelin.funnyface.StickerView.DrawableSticker;
import com.bellelin.funnyface.util.EditorState;
import com.bellelin.funnyface.util.ScreenUtils;
import com.bellelin.funnyface.model.AdModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Editor screen for placing hair stickers on a photo, changing their color and opacity and saving the result.
 */
public class DrawActivity extends AppCompatActivity implements OnClickListener {
    StickerView stickerView;
    private AssetManager assets;
    private ImageView frameBgView, galleryView, hairstyleView, colorView, opacityView, saveView, saveImagesView, morePicsView,
            hairThumb;
    private LinearLayout menuLayout, hairRow, colorRow, opacityRow;
    private Animation animation;
    private RelativeLayout mainLayout, backgroundLayout, cancelLayout, rvMain;
    private HorizontalScrollView hairScroll, colorScroll;
    private LayoutInflater inflater;
    static String TAG = DrawActivity.class.getSimpleName();
    /**
     * Request code for every runtime-permission request made here; onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    int requestCode = 23;
    private int permissionRequestCode = 101;
    /**
     * Records which action a permission request was made for ("camera", "gallery" or "my_photos"),
     * so onRequestPermissionsResult can carry it out once the permissions are granted.
     */
    String pendingAction = "";
    private FirebaseAnalytics analytics;
    private Button retryButton;
    /**
     * Static, so the list is shared through the class rather than one activity instance; the save
     * button checks its size to refuse saving when no sticker was added.
     */
    public static List<Drawable> drawables = new ArrayList<>();
    /**
     * Opacity (seek bar progress) of each sticker, appended alongside drawables, so entry n here
     * belongs to drawable n there.
     */
    public static List<Integer> drawableProgress = new ArrayList<>();
    /**
     * Static, together with the two progress text views, so other classes can reach them through
     * DrawActivity without holding this activity.
     */
    public static SeekBar opacitySeekBar;
    public static TextView progressText, progressPercentText;
    /**
     * Filled by hasPermissions with only the permissions still missing; the request calls pass its
     * contents, so hasPermissions must run just before each request.
     */
    List<String> permissionsNeeded = new ArrayList<>();
    /**
     * Loaded from R.array.al_color; each entry goes through Color.parseColor, so entries must use
     * a form it accepts, such as "#RRGGBB".
     */
    public String[] colorNames;
    private boolean isResumed;
    private ArrayList<AdModel> ads = new ArrayList<>();

    /**
     * Views are looked up before addDefaultSticker runs, because that method reads opacitySeekBar
     * and adds to stickerView; assets is also set first, since both asset readers use it.
     */
    private void initViews() {
        new StickerView(this);
        assets = getAssets();
        retryButton = (Button) findViewById(R.id.btn_retry);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressPercentText = (TextView) findViewById(R.id.tv_display_progress);
        frameBgView = (ImageView) findViewById(R.id.img_frame_bg);
        galleryView = (ImageView) findViewById(R.id.iv_gallery);
        hairstyleView = (ImageView) findViewById(R.id.iv_hairstyle);
        colorView = (ImageView) findViewById(R.id.iv_color);
        opacityView = (ImageView) findViewById(R.id.iv_opesity);
        saveView = (ImageView) findViewById(R.id.iv_save);
        saveImagesView = (ImageView) findViewById(R.id.iv_save_images);
        morePicsView = (ImageView) findViewById(R.id.iv_more_pics);

        menuLayout = (LinearLayout) findViewById(R.id.ll_menu);

        hairRow = (LinearLayout) findViewById(R.id.ll_row_hair);
        colorRow = (LinearLayout) findViewById(R.id.ll_row_color);
        opacityRow = (LinearLayout) findViewById(R.id.ll_opesity);

        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_background);

        cancelLayout = (RelativeLayout) findViewById(R.id.iv_cancel);

        rvMain = (RelativeLayout) findViewById(R.id.rv_main);

        hairScroll = (HorizontalScrollView) findViewById(R.id.hv_scroll_hair);
        colorScroll = (HorizontalScrollView) findViewById(R.id.hv_scroll_color);

        opacitySeekBar = (SeekBar) findViewById(R.id.sb_opesity);



        // Sticker View
        stickerView = (StickerView) findViewById(R.id.sticker_view);

        galleryView.setOnClickListener(this);
        hairstyleView.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        colorView.setOnClickListener(this);
        opacityView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        saveImagesView.setOnClickListener(this);
        morePicsView.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // Starts the editor with one sticker, which also makes drawables non-empty, so an
        // untouched image can still be saved.
        addDefaultSticker();

        // Read once here; loadColorOptions builds its row from this array each time the color
        // panel opens.
        colorNames = getApplicationContext().getResources().getStringArray(R.array.al_color);

    }

    /**
     * Returns true only when both storage and camera permissions are granted; every action that
     * calls it needs both, even gallery and My Photos. As a side effect it refills
     * permissionsNeeded with just the missing ones, so a later request asks only for those.
     */
    final boolean hasPermissions() {
        permissionsNeeded.clear();
        int permissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);


        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.CAMERA);
        }


        Log.e("TAG", "listPermissionsNeeded===>" + permissionsNeeded);
        return permissionsNeeded.isEmpty();

    }

    // Add default Sticker
    private void addDefaultSticker() {
        // Takes the first name from the "img" asset listing; if the folder is empty or unreadable,
        // the outer catch swallows the failure and the editor starts with no sticker and an empty
        // drawables list.
        try {
            String[] imgPath = assets.list("img");
            InputStream hairStream = assets.open("img/" + imgPath[0]);
            Bitmap hairBitmap = BitmapFactory.decodeStream(hairStream);
            hairStream.close();
            hairThumb = new ImageView(this);
            hairThumb.setImageBitmap(hairBitmap);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(10, 0, 0, 0);
            hairThumb.setLayoutParams(params);

            try {
                // The asset is opened a second time because the first stream was used up by
                // decoding the bitmap; the Drawable built here is what the sticker draws.
                InputStream inputStream = getAssets().open("img/" + imgPath[0]);
                if (inputStream != null) {
                    Drawable d = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                    drawables.add(d);
                    // The default sticker's opacity is whatever the seek bar shows at startup,
                    // recorded at the same index as its drawable.
                    drawableProgress.add(opacitySeekBar.getProgress());
                    stickerView.addSticker(new DrawableSticker(d));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the row first, so opening the hairstyle panel again rebuilds the thumbnails instead
     * of appending duplicates.
     */
    private void loadHairImages() {
        hairRow.removeAllViews();
        try {
            String[] imgPath = assets.list("img");
            Log.e(TAG, "imgPath :" + imgPath);
            for (int i = 0; i < imgPath.length; i++) {

                // Thumbnail width is 8% of the screen height, for example 0.08 × 1920 px = 153 px
                // after the int cast.
                int height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.08);
                InputStream hairStream = assets.open("img/" + imgPath[i]);
                Bitmap hairBitmap = BitmapFactory.decodeStream(hairStream);
                hairStream.close();
                hairThumb = new ImageView(this);
                hairThumb.setImageBitmap(hairBitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                params.setMargins(10, 0, 10, 0);
                hairThumb.setLayoutParams(params);

                // The array and index are copied into final locals so the click listener built on
                // each loop pass keeps its own asset name; the loop variable itself cannot be
                // captured.
                final String[] finalImgPath = imgPath;
                final int finalI = i;
                hairThumb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Each tap opens the asset again and builds a fresh Drawable, so
                            // tapping the same style twice adds two independent stickers.
                            InputStream inputStream = getAssets().open("img/" + finalImgPath[finalI]);
                            if (inputStream != null) {
                                Drawable d = Drawable.createFromStream(inputStream, null);
                                inputStream.close();
                                drawables.add(d);
                                stickerView.addSticker(new DrawableSticker(d));
                                // Appended after the drawable, keeping both lists the same length;
                                // the new sticker takes the seek bar's current progress as its
                                // opacity.
                                drawableProgress.add(opacitySeekBar.getProgress());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                hairRow.addView(hairThumb);
            }
        } catch (Exception e) {
            // An exception on one asset ends the loop, so only the thumbnails built before it
            // appear.
            e.printStackTrace();
        }
    }

    /**
     * One row per entry of colorNames; its index i is the position highlightColor later uses to
     * mark the selection.
     */
    private void loadColorOptions() {
        colorRow.removeAllViews();

        for (int i = 0; i < colorNames.length; i++) {

            addColorOption(colorNames[i], i);
        }

    }

    /**
     * If parsing the color or casting the shape background fails, the catch leaves the circle
     * untinted but the row is still added and clickable.
     */
    private void addColorOption(final String color, final int i) {
        inflater = LayoutInflater.from(getApplicationContext());
        View addView = inflater.inflate(R.layout.background_color_row, null);
        try {
            final ImageView selectCircle = (ImageView) addView.findViewById(R.id.iv_color_select);

            final ImageView circle = (ImageView) addView.findViewById(R.id.iv_color_circle);
            circle.setBackgroundColor(Color.parseColor(color));
            // Replaces the flat color set on the line above with the circle shape, which is then
            // tinted through its GradientDrawable so the swatch stays round.
            circle.setBackgroundResource(R.drawable.custom_circle);
            GradientDrawable drawable = (GradientDrawable) circle.getBackground().getCurrent();
            drawable.setColor(Color.parseColor(color));
        } catch (Exception e) {
        }
        addView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is raised before the sticker is recolored.
                EditorState.skipOpacityChange = true;

                stickerView.setCurrentColor(Color.parseColor(color));
                highlightColor(i);
            }
        });
        colorRow.addView(addView);
    }

    /**
     * Relies on every child of colorRow being an inflated color row containing iv_color_select;
     * the ring is shown only at position and hidden on the others.
     */
    void highlightColor(int position) {
        for (int i = 0; i < colorRow.getChildCount(); i++) {
            ImageView selectCircle = (ImageView) colorRow.getChildAt(i)
                    .findViewById(R.id.iv_color_select);
            if (i == position) {
                selectCircle.setVisibility(View.VISIBLE);
            } else {
                selectCircle.setVisibility(View.GONE);
            }
        }
    }

    //Capture Image and Save.
    private void captureAndSave() {
        mainLayout.setDrawingCacheEnabled(true);
        // The cache is copied before caching is switched off, since disabling the drawing cache
        // releases the cached bitmap.
        Bitmap bm = Bitmap.createBitmap(mainLayout.getDrawingCache());
        mainLayout.setDrawingCacheEnabled(false);
        saveBitmap(bm);
    }
    private void saveBitmap(Bitmap bitmap) {

        // Images go to <external storage>/<app name>/Images; mkdirs creates any missing parent
        // folders.
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + getApplicationContext().getResources().getString(R.string.app_name) + File.separator + "Images");
        if (!folder.exists()) {
            folder.mkdirs();
        }


        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name has one-second resolution, so two saves within the same second reuse one file
        // and the second save overwrites the first.
        String filename = timeStampFormat.format(new Date());
        File imageFile = null;


        try {


            if (bitmap == null) {
                Log.e("TAG", "Not Saved Image------------------------------------------------------->");
                return;
            }
            // createNewFile runs only for a new name; an existing file is left as is and then
            // truncated when the output stream opens it.
            imageFile = new File(folder, filename + ".jpeg");
            Log.e("TAG", "imageFile=>" + imageFile);
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(DrawActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }

        FileOutputStream fos = null;

        // Also catches failures of the cleanup in the finally block
        try {
            try {
                // JPEG quality is 50 on the 0–100 scale; any failure while writing lands in the
                // catch below and skips the viewer launch.
                fos = new FileOutputStream(imageFile);

                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.close();

                // Asks the media scanner to index the new file so it shows up in media queries;
                // the completion callback does nothing.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });


                // Opens the viewer only after the file has been written and closed, on the saved
                // photos whichever tab of My Photos was last open.
                EditorState.currentScreen = "MyPhotosFragment";
                // The empty "avairy" extra is handed to FullScreenImageActivity as is.
                Intent intent = new Intent(DrawActivity.this, FullScreenImageActivity.class);
                intent.putExtra("avairy","" + "");
                startActivity(intent);


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                    }
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        Log.e(TAG, "onActivityResult");
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {

            // CameraPicker turns the result into an image uri; a null uri means nothing usable was
            // picked and the editor stays as it is.
            Uri imageUri = com.photopicker.camera.CameraPicker.getPickedImageUri(DrawActivity.this, requestCode, resultCode,
                    imageReturnedIntent);

            if (imageUri != null) {
                // Reset
                EditorState.outputUri = null;

                EditorState.outputUri = imageUri;
                // The uri is stored in EditorState before CropActivity starts, so it is in place
                // when that screen opens.
                startActivity(new Intent(DrawActivity.this, CropActivity.class));


            }
        }
    }

    /**
     * Both choices check permissions first; when some are missing they record pendingAction and
     * request only the missing ones, and the action resumes in onRequestPermissionsResult. The
     * dialog closes either way.
     */
    private void showImageSourceDialog() {
        final Dialog dialog = new Dialog(DrawActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dlg_camera_gallery);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.tv_camera).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasPermissions()) {
                    com.photopicker.camera.CameraPicker.openCamera(DrawActivity.this,
                            "Select your image:");
                } else {
                    pendingAction = "camera";
                    ActivityCompat.requestPermissions(DrawActivity.this,
                            permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                            requestCode);
                }


                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_gallery).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasPermissions()) {
                    startActivity(new Intent(DrawActivity.this, PhotoPickupActivity.class));
                } else {
                    pendingAction = "gallery";
                    ActivityCompat.requestPermissions(DrawActivity.this,
                            permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                            requestCode);
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does not call super, so Back alone never leaves; only the Yes button's finish closes the
     * screen.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(d);
        // The dialog is 50 px narrower than the screen and as tall as its content.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView dlgTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        final TextView dlgMessage = (TextView) dialog.findViewById(R.id.dlg_message);
        final TextView rate = (TextView) dialog.findViewById(R.id.tv_rate);
        final TextView yes = (TextView) dialog.findViewById(R.id.tv_yes);
        final TextView no = (TextView) dialog.findViewById(R.id.tv_no);


        dlgTitle.setText("Confirm");
        dlgMessage.setText("Are you sure to leave this page?");
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();


            }
        });

        rate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final String packageName = getPackageName();

                try {
                    // Opens the store app's listing for this package; when no app handles market
                    // links, the ActivityNotFoundException falls back to the same listing on the
                    // web.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }

            }
        });


        dialog.show();

    }

    /**
     * The hairstyle, color and opacity buttons share one pattern: show one panel and hide the
     * other two, slide the panel in, slide the menu out and show the cancel control. The cancel
     * control reverses this.
     */
    @Override
    public void onClick(View view) {
        Log.e(TAG, "onClick");
        if (view == galleryView) {
            showImageSourceDialog();
        } else if (view == hairstyleView) {

            hairScroll.setVisibility(View.VISIBLE);
            colorScroll.setVisibility(View.GONE);
            opacityRow.setVisibility(View.GONE);

            loadHairImages();
            backgroundLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottom_up);
            backgroundLayout.startAnimation(animation);

            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottom_down);
            menuLayout.startAnimation(animation);
            menuLayout.setVisibility(View.GONE);

            cancelLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottom_up);
            cancelLayout.startAnimation(animation);

        } else if (view == colorView) {





                // Color and opacity panels open only while a sticker is selected; otherwise
                // noStickerAdded picks which hint toast is shown.
                if (EditorState.isStickerSelected) {
                    colorScroll.setVisibility(View.VISIBLE);
                    hairScroll.setVisibility(View.GONE);
                    opacityRow.setVisibility(View.GONE);
                    loadColorOptions();
                    backgroundLayout.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_up);
                    backgroundLayout.startAnimation(animation);

                    animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_down);
                    menuLayout.startAnimation(animation);
                    menuLayout.setVisibility(View.GONE);

                    cancelLayout.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_up);
                    cancelLayout.startAnimation(animation);

                } else {

                    if(EditorState.noStickerAdded) {
                        Toast.makeText(DrawActivity.this, "Add sticker to change color", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(DrawActivity.this, "Touch sticker to change color", Toast.LENGTH_SHORT).show();
                    }

                }



        } else if (view == opacityView) {

                if (EditorState.isStickerSelected) {
                    opacityRow.setVisibility(View.VISIBLE);
                    hairScroll.setVisibility(View.GONE);
                    colorScroll.setVisibility(View.GONE);
                    backgroundLayout.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_up);
                    backgroundLayout.startAnimation(animation);
                    animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_down);
                    menuLayout.startAnimation(animation);
                    menuLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_up);
                    cancelLayout.startAnimation(animation);
                    // The slider starts at the selected sticker's own opacity, and no earlier reset
                    // may swallow the first change the user makes.
                    opacitySeekBar.setProgress(drawableProgress.get(EditorState.selectedStickerIndex));
                    EditorState.skipOpacityChange = false;
                    progressText.setText(opacitySeekBar.getProgress() + "");
                    progressPercentText.setText(opacitySeekBar.getProgress() + "");
                    // A new listener is set each time the panel opens, replacing the previous one.
                    opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));


                } else  {
                    if(EditorState.noStickerAdded) {
                        // Both branches reset the slider to 100 with the skip flag raised.
                        EditorState.skipOpacityChange = true;

                        opacitySeekBar.setProgress(100);
                        Toast.makeText(DrawActivity.this, "Add sticker to change opacity", Toast.LENGTH_SHORT).show();
                    }else{
                        EditorState.skipOpacityChange = true;

                        opacitySeekBar.setProgress(100);
                        Toast.makeText(DrawActivity.this, "Touch sticker to change opacity", Toast.LENGTH_SHORT).show();

                    }

                }


        } else if (view == saveView) {
            // Selection is cleared before capturing, so the saved image shows the stickers without
            // their selected state.
            stickerView.clearSelection();

            // An empty drawables list means no sticker was ever added, so saving is refused with a
            // toast.
            if (DrawActivity.drawables.size() != 0) {


                captureAndSave();
                menuLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(DrawActivity.this, "Blank image not save", Toast.LENGTH_SHORT).show();
            }
        } else if (view == saveImagesView) {

            if (hasPermissions()) {
                // pendingAction is set in both branches, but only the permission callback reads
                // it.
                pendingAction = "my_photos";
                startActivity(new Intent(DrawActivity.this, MyPhotosActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                pendingAction = "my_photos";
                ActivityCompat.requestPermissions(DrawActivity.this,
                        permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        requestCode);
            }


        } else if (view == morePicsView) {
            startActivity(new Intent(DrawActivity.this, MorePicsActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (view == cancelLayout) {

            menuLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottom_up);
            menuLayout.startAnimation(animation);
            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottom_down);
            backgroundLayout.startAnimation(animation);
            backgroundLayout.setVisibility(View.GONE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottom_down);
            cancelLayout.startAnimation(animation);
            cancelLayout.setVisibility(View.INVISIBLE);



        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        Log.e(TAG, "onCreate");
        analytics = FirebaseAnalytics.getInstance(this);

        // The full display size is stored before initViews runs and before any sticker is added.
        EditorState.canvasWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        EditorState.canvasHeight = this.getWindowManager().getDefaultDisplay().getHeight();


        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isResumed = false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult");
        // grantResults[0] is the result for the first permission in the request, which is storage
        // whenever storage was missing.
        if (requestCode == this.requestCode) {
            // The camera goes on only once both permissions are held; the other actions need the
            // first one granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && (pendingAction != "camera" || hasPermissions()))
            {
                if(pendingAction == "camera"){
                    com.photopicker.camera.CameraPicker.openCamera(DrawActivity.this,
                            "Select your image:");
                }else if (pendingAction == "gallery")
                {
                    startActivity(new Intent(DrawActivity.this, PhotoPickupActivity.class));
                }else if (pendingAction == "my_photos")
                {
                    startActivity(new Intent(DrawActivity.this, MyPhotosActivity.class));
                }
            }else{
                // Also reached when grantResults is empty, which happens when the permission
                // request is interrupted.
                Toast.makeText(this,"Oops you just denied the permission",Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Asks MainApplication to load ads again whenever its interstitial is not yet loaded.
        if (!MainApplication.getInstance().isInterstitialLoaded()) {
            MainApplication.getInstance().initAds();
        }
        Log.e(TAG, "onResume");
        // Shows the picked or cropped photo stored in EditorState each time the screen comes back
        // to the foreground.
        if (EditorState.overlayBitmap != null) {
            frameBgView.setImageBitmap(EditorState.overlayBitmap);
        }
        if (EditorState.isStickerPicked) {
            Log.e(TAG, "LoadAds");
            // The flag is cleared before the sticker is added, so a later resume does not add the
            // same sticker again; like the other paths, it appends to drawables and
            // drawableProgress together, here with progress 100.
            EditorState.isStickerPicked = false;
            EditorState.skipOpacityChange = true;
            opacitySeekBar.setProgress(100);
            drawableProgress.add(opacitySeekBar.getProgress());
            drawables.add(EditorState.pickedSticker);
            stickerView.addSticker(new DrawableSticker(EditorState.pickedSticker));
        }

    }



    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }





}
