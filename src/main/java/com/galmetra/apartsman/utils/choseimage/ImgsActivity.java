/*
 * Second step of image picking: shows one folder's images in a grid and lets the user toggle up to
 * AppPreferences.getCanChooseImageCount of them. Each selection lives in three places that must
 * stay in step: the adapter's selectedPositions for checkbox state, selectedFiles for the returned
 * paths, and a thumbnail in selectedLayout. A click on that thumbnail undoes the selection. The
 * title bar's right button returns selectedFiles under "files" with result code 203, which
 * ImgFileListActivity forwards to its caller.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.session.AppPreferences;

import app.catalog.AppUtils;

public class ImgsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Bundle extras;
    private FileTraversal traversal;
    LinearLayout selectedLayout;
    private Button confirmButton;
    private RelativeLayout relativeLayout;
    ArrayList<String> selectedFiles;
    ImageGridAdapter imageAdapter;
    /**
     * Maps each grid position to the thumbnail created for it, so deselecting from the grid can
     * remove that thumbnail.
     */
    private HashMap<Integer, ImageView> selectedViews;
    private GridView gridView;
    private ImageChooser fileHelper;
    private TitleBar titleBar;

    public static void start(Activity context, FileTraversal fileTraversal) {
        Intent intent = new Intent(context, ImgsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", fileTraversal);
        intent.putExtras(bundle);
        // ImgFileListActivity does not check request code 1000; it reacts only to result code 203.
        context.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photogrally);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        gridView = (GridView) findViewById(R.id.gridView1);
        extras = getIntent().getExtras();
        // Requires the "data" parcelable that start puts in, so launching without it fails here.
        traversal = extras.getParcelable("data");
        imageAdapter = new ImageGridAdapter(this, traversal.paths);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(this);
        selectedLayout = (LinearLayout) findViewById(R.id.selected_image_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);
        confirmButton = (Button) findViewById(R.id.button3);
        selectedViews = new HashMap<Integer, ImageView>();
        selectedFiles = new ArrayList<String>();
        fileHelper = new ImageChooser(this);
        titleBar.setOnClickHomeListener(this);
        titleBar.setOnClickRightListener(this);
        // Must run after selectedFiles and confirmButton are set, since it reads both.
        updateCounter();
    }

    @Override
    protected void onDestroy() {
        imageAdapter.release();
        imageAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            case R.id.title_bar_right:
                // An empty selection shows a toast and keeps the screen open instead of returning.
                if (null != selectedFiles && selectedFiles.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("files", selectedFiles);
                    setResult(203, intent);
                    finish();
                } else {
                    AppUtils.showToast(getString(R.string.choose_no_pic));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        ArrayList<Integer> selectItems = imageAdapter.getSelectedPositions();
        String imageFilePath = (String) imageAdapter.getItem(arg2);
        // A selected position is removed from all three selection stores. new Integer makes remove
        // work by value instead of by index.
        if (selectItems.contains(arg2)) {
            selectItems.remove(new Integer(arg2));
            ImageView v = selectedViews.get(arg2);
            if (arg1 != null)
                selectedLayout.removeView(v);
            selectedFiles.remove(imageFilePath);
        } else {
            // The limit is checked against the number of thumbnails shown. With a limit of 9 and 9
            // thumbnails, a tenth tap only shows a toast.
            if (selectedLayout.getChildCount() >= AppPreferences.getInstance().getCanChooseImageCount()) {
                AppUtils.showToast(getApplicationContext(),
                        String.format(getString(R.string.alter_choose_image_more), AppPreferences.getInstance().getCanChooseImageCount()));
                return;
            }
            selectItems.add(arg2);
            ImageView view = createThumbView(imageFilePath, arg2, null);
            if (view != null) {
                selectedViews.put(arg2, view);
                selectedFiles.add(imageFilePath);
                selectedLayout.addView(view);
            }
        }
        updateCounter();
        // Redraws the grid so the toggled cell's checkbox matches selectedPositions.
        imageAdapter.notifyDataSetChanged();
    }

    public ImageView createThumbView(String imageFilePath, int position,
                                     CheckBox checkBox) {
        // Thumbnails are square and 10 pixels smaller than relativeLayout's measured height, so a
        // height of 120 gives 110 by 110, with a 10 dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(relativeLayout.getMeasuredHeight() - 10, relativeLayout.getMeasuredHeight() - 10);
        params.setMargins(AppUtils.dp(this, 10.0f), 0, 0, 0);
        ImageView thumbView = new ImageView(this);
        thumbView.setLayoutParams(params);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbView.setImageBitmap(AppUtils.loadBitmap(imageFilePath, 300, 200));
        // Tapping the thumbnail deselects this image through SelectedImageClickListener.
        SelectedImageClickListener listener = new SelectedImageClickListener(
                this, position, imageFilePath);
        thumbView.setOnClickListener(listener);
        return thumbView;
    }

    public void updateCounter() {
        // Shows the selected count over the limit, for example "3/9".
        confirmButton.setText(selectedFiles.size() + "/" + AppPreferences.getInstance().getCanChooseImageCount());
    }

    /**
     * Returns the selection with code 203, like the confirm button, but without the empty check.
     */
    public void sendfiles(View v) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("files", selectedFiles);
        setResult(203, intent);
        finish();
    }
}
