/*
 * Shows a three-column grid of the device's gallery images, lets the user pick up to a maximum
 * count and returns the chosen file paths to the caller. Paths pre-selected by the caller are read
 * in handleIntent, and the MediaStore query is delivered to onLoadFinished, which fills the grid
 * adapter and the folder picker. mSelectedPictures is the one selection list. Each reload or
 * folder switch copies it into the adapter's selected list, and finishWithResult turns it back
 * into paths. GIF entries get their size and duration read lazily by loadGifInfo before they can
 * be selected.
 */
package com.weltatix.jike.business.picture.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import app.talrolia.MediaViewHolder;
import app.talrolia.TalroLiaAdapter;
import app.media4.MediaFile;
import com.weltatix.jike.library.data.server.meta.Picture;
import feed.media.PictureFolderController;
import picture2.MediaFolderPicker;
import com.weltatix.jike.business.picture.ui.widget.PictureBottomBar;
import java.util.function.Consumer;
import com.weltatix.jike.core.util.RxUtil;
import app.media2.PictureNavigator;
import app.toast.ToastAlert;
import app.util.ContextUtils;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.LoadingDialogHelper;
import app.init.ServiceRegistry;
import app.share10.ShareHost;
import com.weltatix.jike.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;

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
    TalroLiaAdapter mPictureAdapter;
    PictureFolderController mFolderAdapter;
    /**
     * The column order matters: index 0 is the file path, 1 the display name, 2 the modified date
     * used for sorting, 3 the size. onCreateLoader and onLoadFinished address the columns by these
     * indexes.
     */
    private final String[] mProjection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID};
    MediaFolderPicker mFolderController;
    PictureBottomBar mBottomBar;
    // 选中图片列表
    ArrayList<MediaFile> mSelectedPictures = new ArrayList<>();
    /**
     * Defaults to 9 when the intent carries no "image_max_count". isSelectionFull compares against
     * it with ==.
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
        // The Observable has no scheduler, so the paths are turned into MediaFile objects
        // synchronously and the list is complete before handleIntent returns.
        if (selectedPictures != null) {
            Observable.fromIterable(selectedPictures).map(File::new).map(MediaFile::new).subscribe(item -> mSelectedPictures.add(item));
        }
        mMaxCount = intent.getIntExtra("image_max_count", 9);
        return true;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);
        // 初始化图片列表
        setupAdapter();
        // 初始化文件夹
        setupFolder();
        // 初始化按钮状态
        updateActionButton();
        // Loader id 0 queries every image. The result arrives in onLoadFinished.
        LoaderManager.getInstance(this).initLoader(0, null, this);

        mBottomBar = new PictureBottomBar(this);
        // Inserted at index 0, so the bottom bar comes before the grid that setupAdapter already
        // appended to the container.
        mLayContainer.addView(mBottomBar.getView(), 0);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        getSupportActionBar().setTitle("");
        // 创建动作
        mTvAction.setText("确定");
        RxUtil.clicks(mTvAction).subscribe(ignored -> finishWithResult());
    }

    private void setupAdapter() {
        // The adapter is built with mMaxCount, so that value must be set before this runs.
        mPictureAdapter = new TalroLiaAdapter(mMaxCount);
        mPictureAdapter.setOnCheckClickListener(new MediaViewHolder.OnMediaActionListener() {
            @Override
            public void onLongPress(MediaFile item) {
            }

            @Override
            public void onCheck(MediaFile item) {
                // Despite its name, removePicture toggles: it deselects a chosen item or tries to
                // select an unchosen one.
                removePicture(item);
            }

            @Override
            public void onPreview(MediaFile item) {
                // A null item is the camera cell. isSelectionFull already shows the limit toast,
                // so returning is enough when the selection is full.
                if (item == null) {
                    // camera
                    if (isSelectionFull()) {
                        return;
                    }
                    PictureNavigator.INSTANCE.finishHost(getActivity());
                } else {
                    // picture
                    String path = item.getPath();
                    PictureNavigator.INSTANCE.startSinglePicture(getActivity(), new Picture(path), null, null, null);
                }
            }
        });

        // The grid is created in code rather than in the layout, and it is appended after any
        // views the container already holds.
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mPictureAdapter);
        mLayContainer.addView(mRecyclerView);
    }

    // 文件夹选择
    private void setupFolder() {
        mFolderAdapter = new PictureFolderController(ContextUtils.getContentView(this));
        mFolderController = new MediaFolderPicker(mListFolder);
        // selected is false when the folder list is toggled without choosing a folder. In that
        // case only the panel is toggled.
        mFolderController.setOnFolderClickListener((folder, selected) -> {
            if (selected) {
                // Only the folder with id "all" makes the adapter's extra cell visible and keeps
                // the bottom bar running. Every other folder pauses the bar.
                boolean visible = TextUtils.equals(folder.id, "all");
                mPictureAdapter.updateData(visible, folder.items);
                {
                    if (visible) {
                        mBottomBar.resume();
                    } else {
                        mBottomBar.pause();
                    }
                }
                mTvFolder.setText(folder.title);
                setPictures(folder.items);
                mPictureAdapter.notifyDataSetChanged();
                // The scroll to the top is posted 200 ms later, after the adapter has handled
                // notifyDataSetChanged.
                mRecyclerView.postDelayed(() -> mRecyclerView.scrollToPosition(0), 200L);
            }
            mFolderAdapter.toggleFolder(mFolderController.getCount());
            // The listener is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        });
        RxUtil.clicks(mLayFolder).subscribe(ignored -> mFolderAdapter.toggleFolder(mFolderController.getCount()));
    }

    // 更新所有列表元素
    private void setPictures(List<MediaFile> pictures) {
        mPictureAdapter.setMediaList(pictures);

        // An empty mSelectedPictures leaves the adapter's own selected list untouched. Otherwise
        // the activity's list replaces it.
        if (!mSelectedPictures.isEmpty()) {
            mPictureAdapter.getSelectedList().clear();
            mPictureAdapter.getSelectedList().addAll(mSelectedPictures);
            updateActionButton();
        }
    }

    // 完成选择关闭页面
    final void finishWithResult() {
        Intent data = new Intent();
        ArrayList<String> selectedPaths = new ArrayList<>();
        // The result uses the same extra key as the input, so a caller can pass the returned list
        // straight back in as the pre-selection.
        Observable.fromIterable(mSelectedPictures).subscribe(item -> selectedPaths.add(item.path));
        data.putExtra("image_selected_list", selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    // 更新下一步按钮的状态
    final void updateActionButton() {
        // The button is disabled and gray while nothing is selected, and enabled in the theme blue
        // once at least one picture is chosen.
        mTvAction.setEnabled(!mSelectedPictures.isEmpty());
        mTvAction.setTextColor(mSelectedPictures.isEmpty() ? Color.GRAY
                : ContextCompat.getColor(this, R.color.moderate_blue_37));
    }

    // 添加图片
    private void addPicture(MediaFile picture) {
        if (picture != null) {
            mSelectedPictures.add(picture);
            // A picture returned from the camera is appended and the page closes at once, so
            // earlier selections are returned with it.
            finishWithResult();
        }
    }

    // 切换图片的选中状态
    private void removePicture(MediaFile picture) {
        // If remove returns true, the consumer below only refreshes the button and the adapter. If
        // it returns false, the item was not selected and the consumer tries to add it.
        boolean removed = mSelectedPictures.remove(picture);
        Consumer<MediaFile> updateActionButton = item -> {
            // Adding is refused when the count limit is reached, or when isOutOfLimits reports the
            // file as too large. Both cases show a toast and leave the adapter unchanged.
            if (!removed) {
                if (isSelectionFull()) {
                    return;
                }
                if (item.isOutOfLimits(null)) { // an image: its limits need no option
                    ToastAlert.showMessage("图片过大");
                    return;
                }
                mSelectedPictures.add(item);
            }
            updateActionButton();
            mPictureAdapter.toggleSelect(item);
        };
        // A GIF whose metadata has not been read yet is decoded first, behind a loading dialog, so
        // isOutOfLimits sees its width, height and duration.
        if (picture.isGif() && !picture.hasMeta) {
            LoadingDialogHelper.INSTANCE.showLoading(getActivity(), "请稍候", false);
            // With no subscribeOn, the decode runs on the calling thread. The consumer then runs
            // on the main thread, and doFinally closes the dialog on success or error.
            Observable.just(picture)
                    .map(this::loadGifInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(updateActionButton::accept)
                    .doFinally(() -> LoadingDialogHelper.INSTANCE.dismissLoading(getActivity()))
                    .subscribe();
        } else {
            updateActionButton.accept(picture);
        }
    }

    // 判断是否达到数量限制
    final boolean isSelectionFull() {
        // Calling this has a side effect: reaching the limit shows a toast. For example, with a
        // maximum of 9 and 9 selected, it returns true and the toast appears.
        boolean selectionFull = mMaxCount == mSelectedPictures.size();
        if (selectionFull) {
            ToastAlert.showMessage("超过数量限制");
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
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewUtils.fitStatusBar(mLayContainer);
        ViewUtils.fitStatusBar(mListFolder);
    }


    // 处理拍照结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with a non-null camera URI is the photo-capture result. Any other result
        // is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && PictureNavigator.INSTANCE.getCameraUri() != null) {
            // Failures only show the error text. The empty onError in subscribe keeps RxJava from
            // raising an unhandled-error exception after doOnError has run.
            ServiceRegistry.serviceOf(ShareHost.class).downloadImage(PictureNavigator.INSTANCE.getCameraUri().toString(), false)
                    .doOnNext((File file) -> addPicture(new MediaFile(file)))
                    .doOnError((Throwable e) -> ToastAlert.showMessage(e.getMessage()))
                    .subscribe(file -> { }, e -> { });
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Id 0 lists all external images, newest modification first. Id 1 filters to paths
        // containing args' "path" through a LIKE pattern, so args must not be null for id 1.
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
        // A null or empty cursor leaves the current grid and folders unchanged.
        if (data != null && data.getCount() > 0) {
            List<MediaFile> pictures = new ArrayList<>();
            //指针移动到开头
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(mProjection[0]));
                String name = data.getString(data.getColumnIndexOrThrow(mProjection[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(mProjection[2]));
                long size = data.getLong(data.getColumnIndexOrThrow(mProjection[3]));
                // In a do-while loop, continue still goes to moveToNext, so rows without a path
                // are skipped and do not end the loop.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }

                // The MIME type is guessed from the extension without regard to case, so "a.GIF"
                // becomes "image/gif". Every other file is just "image".
                File file = new File(path);
                // gif 在此处无法获取
                MediaFile item = new MediaFile(path, path.toLowerCase().endsWith(".gif") ? "image/gif" : "image", size);

                pictures.add(item);

                // Each file is also handed to the folder picker, which groups it by its File.
                mFolderController.addMediaFile(file, item);

            } while (data.moveToNext());


            mPictureAdapter.setMediaList(pictures);

            // Repeats setPictures' selection copy, so the pre-selected paths appear checked after
            // the first load.
            if (!mSelectedPictures.isEmpty()) {
                mPictureAdapter.getSelectedList().clear();
                mPictureAdapter.getSelectedList().addAll(mSelectedPictures);
                updateActionButton();
            }
            mFolderController.setImages(pictures);

            mPictureAdapter.notifyDataSetChanged();

            // No subscribeOn is set, so GIF headers are read for the whole list on the thread
            // calling onLoadFinished. Each GIF's hasMeta is set here, and removePicture can then
            // skip the loading dialog.
            Observable.fromIterable(mPictureAdapter.getMediaList())
                    .map(this::loadGifInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    // 获取 GIF 图像信息 width/height/duration
    final MediaFile loadGifInfo(MediaFile picture) {
        // 判断图片的类型
        if (picture.isGif()) {
            try {
                // Only GIFs are opened. Other files come back unchanged with hasMeta left as it
                // was.
                pl.droidsonroids.gif.GifDrawable gifFile = new pl.droidsonroids.gif.GifDrawable(picture.getPath());
                picture.width = gifFile.getIntrinsicWidth();
                picture.height = gifFile.getIntrinsicHeight();
                picture.duration = gifFile.getDuration();
                // recycle releases the drawable's bitmap once the three values have been copied.
                gifFile.recycle();
                // Set only after a successful read. After an IOException hasMeta stays false, so a
                // later selection tries to decode again.
                picture.hasMeta = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return picture;
    }

    @Override
    public void refreshContent() {
        // Restarting loader 0 runs the query again, and its result replaces the grid and folder
        // data through onLoadFinished.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }
}
