package com.weltatix.jike.business.picture.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.adapter.BasePictureAdapter;
import com.weltatix.jike.business.picture.adapter.PictureAdapter;
import com.weltatix.jike.business.picture.model.PictureBrowseIntent;
import com.weltatix.jike.business.picture.model.PictureItem;
import com.weltatix.jike.business.picture.ui.widget.FolderAdapter;
import com.weltatix.jike.business.picture.ui.widget.PictureBottomBar;
import com.weltatix.jike.core.function.Consumer;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.toast.ToastUtil;
import com.weltatix.jike.lib.util.ContextUtils;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.DialogHelper;
import com.weltatix.jike.util.ImageApi;
import com.weltatix.jike.util.StatusBarUtil;

import io.reactivex.h_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
========= 图片选择页面 =========
*/

public class ImageSelectorActivity extends JActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    // 布局控件
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.tv_toolbar_action)
    TextView mTvAction;
    @BindView(R.id.list_folder)
    RecyclerView mListFolder;
    @BindView(R.id.tv_folder)
    TextView mTvFolder;
    @BindView(R.id.lay_folder)
    View mLayFolder;
    // 适配器
    PictureAdapter mPictureAdapter;
    FolderAdapter mFolderAdapter;
    /**
     * Column order is relied on by index elsewhere: 0 is the file path, 1 the name, 2 the modified
     * date, 3 the size. Reordering breaks the queries and the cursor reads.
     */
    private final String[] mProjection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID};
    FolderListController mFolderController;
    PictureBottomBar mBottomBar;
    // 选中图片列表
    ArrayList<PictureItem> mSelectedPictures = new ArrayList<>();
    /**
     * Selection limit; 9 when the intent has no "image_max_count".
     */
    private int mMaxCount;
    // 图库图片列表
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // get pre selected paths
        ArrayList<String> selectedPictures = intent.getStringArrayListExtra("image_selected_list");
        // The preselected list is optional; without it the selection starts empty.
        if (selectedPictures != null) {
            h_2.a(selectedPictures).c(File::new).c(PictureItem::new).e(item -> mSelectedPictures.add(item));
        }
        mMaxCount = intent.getIntExtra("image_max_count", 9);
        return true;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // 初始化图片列表
        setupAdapter();
        // 初始化文件夹
        setupFolder();
        // 初始化按钮状态
        updateActionButton();
        // Loader id 0 is the unfiltered query in onCreateLoader.
        getSupportLoaderManager().a(0, null, this);

        mBottomBar = new PictureBottomBar(this);
        // Index 0 places the bar ahead of the grid added in setupAdapter among the container's
        // children.
        mLayContainer.addView(mBottomBar.getView(), 0);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        getSupportActionBar().a("");
        // 创建动作
        mTvAction.setText("确定");
        RxViews.clicks(mTvAction).e(ignored -> finishWithResult());
    }

    private void setupAdapter() {
        mPictureAdapter = new PictureAdapter();
        mPictureAdapter.setActionListener(new BasePictureAdapter.PictureActionListener() {
            @Override
            public void onItemRemove(PictureItem item) {
                removePicture(item);
            }

            @Override
            public void onPreview(ImageView image, PictureItem item) {
                // A null item is the camera cell; the camera is refused once the selection is
                // full.
                if (item == null) {
                    // camera
                    if (isSelectionFull()) {
                        return;
                    }
                    Navigator.openCamera(getActivity());
                } else {
                    // picture
                    String path = item.getPath();
                    PictureBrowseIntent preview = new PictureBrowseIntent(new PictureUrlsDto(path), image, false);
                    preview.setTransitionView(image);
                    Navigator.openPictureBrowse(getActivity(), preview);
                }
            }
        });

        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mPictureAdapter);
        mLayContainer.addView(mRecyclerView);
    }

    // 文件夹选择
    private void setupFolder() {
        mFolderAdapter = new FolderAdapter(ContextUtils.getContentView(this));
        mFolderController = new FolderListController(mListFolder);
        mFolderController.setOnFolderSelectListener((folder, selected) -> {
            if (selected) {
                // The camera cell is shown only in the folder whose path is "all", and the bottom
                // bar runs only while that cell is visible.
                mPictureAdapter.setShowCamera(TextUtils.equals(folder.path, "all"), visible -> {
                    if (visible) {
                        mBottomBar.resume();
                    } else {
                        mBottomBar.pause();
                    }
                });
                mTvFolder.setText(folder.name);
                setPictures(folder.pictures);
                mPictureAdapter.refresh();
                postDelayed(() -> mRecyclerView.c(0), 200L);
            }
            // Runs whether or not the folder was selected, so every pick also toggles the folder
            // list.
            mFolderAdapter.setExpanded(mFolderController.toggle());
        });
        RxViews.clicks(mLayFolder).e(ignored -> mFolderAdapter.setExpanded(mFolderController.toggle()));
    }

    // 更新所有列表元素
    private void setPictures(List<PictureItem> pictures) {
        mPictureAdapter.setItems(pictures);

        // When something is already selected, mSelectedPictures is passed to setItems after the
        // folder's pictures, and the button is refreshed.
        if (!mSelectedPictures.isEmpty()) {
            mPictureAdapter.setItems(mSelectedPictures);
            updateActionButton();
        }
    }

    // 完成选择关闭页面
    final void finishWithResult() {
        Intent data = new Intent();
        ArrayList<String> selectedPaths = new ArrayList<>();
        // Paths go back under the same "image_selected_list" key the intent reads, so a caller can
        // pass them in again to restore the selection.
        h_2.a(mSelectedPictures).e(item -> selectedPaths.add(item.path));
        data.putExtra("image_selected_list", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    // 更新下一步按钮的状态
    final void updateActionButton() {
        // Disabled and grey while nothing is selected.
        mTvAction.setEnabled(!mSelectedPictures.isEmpty());
        mTvAction.setTextColor(mSelectedPictures.isEmpty() ? Color.GRAY
                : ContextCompat.getColor(this, R.color.moderate_blue_37));
    }

    // 添加图片
    private void addPicture(PictureItem picture) {
        if (picture != null) {
            mSelectedPictures.add(picture);
            // A new camera photo ends the page at once with it added to the selection.
            finishWithResult();
        }
    }

    // 切换图片的选中状态
    private void removePicture(PictureItem picture) {
        // Toggles: a selected picture is removed. Otherwise it is added unless the limit is
        // reached or it is too large, and in those cases nothing is refreshed.
        boolean removed = mSelectedPictures.remove(picture);
        Consumer<PictureItem> updateActionButton = item -> {
            if (!removed) {
                if (isSelectionFull()) {
                    return;
                }
                if (item.isTooLarge()) {
                    ToastUtil.show("图片过大");
                    return;
                }
                mSelectedPictures.add(item);
            }
            updateActionButton();
            mPictureAdapter.updateItem(item);
        };
        // A GIF whose info is not loaded yet first goes through loadGifInfo behind a loading
        // dialog, and the result is handled on the main thread.
        if (picture.isGif() && !picture.gifLoaded) {
            DialogHelper.showLoading(getActivity(), false);
            h_2.b(picture)
                    .c(this::loadGifInfo)
                    .a(RxViews.mainThread())
                    .b(updateActionButton::accept)
                    .b(DialogHelper::dismissLoading)
                    .e();
        } else {
            updateActionButton.accept(picture);
        }
    }

    // 判断是否达到数量限制
    final boolean isSelectionFull() {
        // The limit is reached only when the count equals mMaxCount exactly. Every true result
        // also shows a toast, so call this only where that message belongs.
        boolean selectionFull = mMaxCount == mSelectedPictures.size();
        if (selectionFull) {
            ToastUtil.show("超过数量限制");
        }
        return selectionFull;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBottomBar.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBottomBar.pause();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        StatusBarUtil.resetPadding(mLayContainer);
        StatusBarUtil.resetPadding(mListFolder);
    }


    // 处理拍照结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request (code 1) with a pending URI is handled here. Upload errors are
        // shown as a toast.
        if (requestCode == 1 && resultCode == RESULT_OK && Navigator.pendingUri != null) {
            ImageApi.upload(Navigator.pendingUri.toString(), false)
                    .a(RxViews.bindToLifecycle(this))
                    .b((File file) -> addPicture(new PictureItem(file)))
                    .a((Throwable e) -> ToastUtil.show(e.getMessage()))
                    .e();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Id 0 lists every image, newest first. Id 1 filters by path and needs args holding
        // "path"; any other id gets null.
        if (id == 0) {
            // 无限定条件查询所有图片
            return new CursorLoader(this,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    mProjection,
                    null,
                    null,
                    mProjection[2] + " DESC");
        } else if (id == 1) {
            // 限定路径查询某个文件夹下的图片
            String path = args.getString("path");
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    mProjection,
                    mProjection[0] + " like ?",
                    new String[]{"%" + path + "%"},
                    mProjection[2] + " DESC");
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the grid and the folders unchanged.
        if (data != null && data.getCount() > 0) {
            List<PictureItem> pictures = new ArrayList<>();
            //指针移动到开头
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(mProjection[0]));
                String name = data.getString(data.getColumnIndexOrThrow(mProjection[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(mProjection[2]));
                long size = data.getLong(data.getColumnIndexOrThrow(mProjection[3]));
                // Rows without a path are skipped; in a do-while, continue still reaches
                // moveToNext.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }

                File file = new File(path);
                // gif 在此处无法获取
                PictureItem item = new PictureItem(path, name, dateTime, size);

                pictures.add(item);

                mFolderController.addItem(file, item);

            } while (data.moveToNext());


            mPictureAdapter.setItems(pictures);

            if (!mSelectedPictures.isEmpty()) {
                mPictureAdapter.setItems(mSelectedPictures);
                updateActionButton();
            }
            mFolderController.setItems(pictures);

            mPictureAdapter.refresh();

            // GIF info is loaded for every adapter item once the grid is filled.
            h_2.a(mPictureAdapter.getItems())
                    .c(this::loadGifInfo)
                    .a(RxViews.mainThread())
                    .e();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    // 获取 GIF 图像信息 width/height/duration
    final PictureItem loadGifInfo(PictureItem picture) {
        // 判断图片的类型
        if (picture.isGif()) {
            try {
                pl.droidsonroids.gif.b_2 gifFile = new pl.droidsonroids.gif.b_2(picture.getPath());
                picture.gifWidth = gifFile.c();
                picture.gifHeight = gifFile.a();
                picture.gifDuration = gifFile.b();
                picture.gifLoaded = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return picture;
    }

    @Override
    public void refresh() {
        // Uses loader id 0, the unfiltered query.
        getSupportLoaderManager().b(0, null, this);
    }
}
