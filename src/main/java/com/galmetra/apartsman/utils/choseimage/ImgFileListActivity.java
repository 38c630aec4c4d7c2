/*
 * First step of image picking: lists every image folder that ImageChooser.groupImagesByFolder
 * finds, one row per folder with its image count, cover path and name. Tapping a row opens
 * ImgsActivity for that folder. When ImgsActivity returns result code 203 with the chosen files,
 * this activity passes the same code and intent back to its own caller and finishes. The caller of
 * start therefore receives the selection directly.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件夹图片文件列表
 *
 */
public class ImgFileListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private List<FileTraversal> folders;

    private FileListAdapter adapter;
    private ListView listView;
    private ImageChooser fileScanner;

    private TitleBar titleBar;

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, ImgFileListActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgfilelist);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.listView1);
        fileScanner = new ImageChooser(this);
        // A null result leaves fileList empty, so the list shows no rows and no item click can
        // happen.
        folders = fileScanner.groupImagesByFolder();
        List<HashMap<String, String>> fileList = new ArrayList<HashMap<String, String>>();
        if (folders != null) {
            for (int i = 0; i < folders.size(); i++) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // Each folder must have at least one path, since the first path is the cover and
                // paths.get(0) fails on an empty list.
                hashMap.put("filecount", folders.get(i).paths.size() + getString(R.string.zhang));
                hashMap.put("imgpath", folders.get(i).paths.get(0) == null ? null : folders.get(i).paths.get(0));
                hashMap.put("filename", folders.get(i).folderName);
                fileList.add(hashMap);
            }
        }
        titleBar.setOnClickHomeListener(this);
        adapter = new FileListAdapter(this, fileList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears Universal Image Loader's shared memory cache when the folder list closes.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 indexes folders directly, which holds because fileList was built with one entry per
        // folder, in the same order.
        ImgsActivity.start(this, folders.get(arg2));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, such as a back press in ImgsActivity, leave this list open.
        if (resultCode == 203) {
            this.setResult(203, data);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_home:
                finish();
                break;
            default:
                break;
        }
    }
}
