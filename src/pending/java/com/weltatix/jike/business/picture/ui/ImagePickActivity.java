package com.weltatix.jike.business.picture.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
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
import com.weltatix.jike.business.picture.adapter.ImageAdapter;
import com.weltatix.jike.business.picture.adapter.PickAdapter;
import com.weltatix.jike.business.picture.event.PickEvent;
import com.weltatix.jike.business.picture.model.ImageItem;
import com.weltatix.jike.business.picture.model.ImagePickOption;
import com.weltatix.jike.business.picture.model.PickResult;
import com.weltatix.jike.business.picture.ui.folder.FolderAdapter;
import com.weltatix.jike.core.function.BiCallback;
import com.weltatix.jike.core.function.Callback;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.ui.DialogHelper;
import com.weltatix.jike.core.ui.ToastHelper;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.bus.BusHelper;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ActionHelper;
import com.weltatix.jike.util.ImageFileHelper;
import com.weltatix.jike.util.ViewUtils;

import io.reactivex.h_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.b_2;

public class ImagePickActivity extends JActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Column order matters: onLoadFinished reads these by index, and index 2 (DATE_MODIFIED) is
     * the sort key.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE
    };

    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.tv_toolbar_action)
    TextView mTvAction;
    @BindView(R.id.tv_folder)
    TextView mTvFolder;
    @BindView(R.id.list_folder)
    RecyclerView mListFolder;
    @BindView(R.id.lay_folder)
    View mLayFolder;

    private RecyclerView recyclerView;
    private PickAdapter pickAdapter;
    private FolderPopup folderPopup;
    private FolderAdapter folderAdapter;
    private ImagePickOption option;
    /**
     * Filled from the incoming selectedPaths; applied to the grid only after the media query
     * returns.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pick;
    }

    @Override
    public boolean initIntent(Intent intent) {
        // With no option supplied, a default built with a count of 3 is used and nothing starts
        // selected.
        this.option = intent.getParcelableExtra("imagePickOption");
        if (this.option == null) {
            this.option = ImagePickOption.create(null, 3);
        } else {
            if (!this.option.selectedPaths.isEmpty()) {
                h_2.a(this.option.selectedPaths)
                        .c(File::new)
                        .c(ImageItem::new)
                        .e(a_ -> {
                            this.selectedImages.add(a_);
                        });
            }
        }
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initRecyclerView();
        initFolder();
        updateActionButton();
        // Loader id 0 must match onCreateLoader and onDestroyLoader; any other id makes
        // onCreateLoader throw.
        getSupportLoaderManager().a(0, null, this);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        getSupportActionBar().a("");

        this.mTvAction.setText(this.option.actionText);
        RxUtil.clicks(this.mTvAction)
                .e(o -> {
                    finishWithSelection();
                });
    }

    private void initRecyclerView() {
        this.pickAdapter = new PickAdapter(option.maxCount);
        this.pickAdapter.setOnItemActionListener(new ImageAdapter.OnItemActionListener() {
            @Override
            public void onItemSelect(ImageItem item) {
                onImageClick(item);
            }

            @Override
            public void onItemClick(ImageView imageView, ImageItem item) {
                // A null item is the camera cell. The camera only opens while the selection still
                // has room.
                if (item == null) {
                    if (!pickAdapter.isSelectionFull()) {
                        IntentRouter.openCamera(getActivity());
                    }
                } else {
                    int index = pickAdapter.getItems().indexOf(item);
                    if (index >= 0) {
                        getPageAround(index, pickAdapter.getItems(), (integer, list) -> {
                            List<Picture> pictures = new ArrayList<>();
                            for (ImageItem i : list) {
                                pictures.add(new Picture(i.getFilePath()));
                            }
                            // selectedPaths is rebuilt from the current grid selection, so the
                            // preview opens with the selection as it is now.
                            option.selectedPaths.clear();
                            for (ImageItem i : pickAdapter.getSelectedItems()) {
                                option.selectedPaths.add(i.path);
                            }
                            PickResult result = new PickResult(integer, pictures, option);
                            IntentRouter.openImagePreview(getActivity(), result);
                        });
                    }
                }
            }
        });

        this.recyclerView = new RecyclerView(this);
        // Four columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.pickAdapter);
        this.mLayContainer.addView(this.recyclerView);
    }

    private void initFolder() {
        this.folderAdapter = new FolderAdapter(ActivityUtils.getContentView(this));
        this.folderPopup = new FolderPopup(this.mListFolder);
        this.folderPopup.setOnFolderSelectListener((f, selected) -> {
            if (selected) {
                // The camera cell is shown only in the folder whose id is "all".
                this.pickAdapter.setShowCamera(TextUtils.equals(f.id, "all"));
                this.mTvFolder.setText(f.name);
                this.pickAdapter.setItems(f.images);
                this.pickAdapter.notifyDataSetChanged();
                // The scroll to the top is delayed 200 ms so it runs after the adapter has rebound
                // the new folder's items.
                postDelayed(() -> this.recyclerView.c(0), 200);
            }
            // The popup is toggled whether or not the folder changed, so tapping the current
            // folder also closes it.
            folderAdapter.toggle(folderPopup.getView());
        });

        RxUtil.clicks(this.mLayFolder)
                .e(o -> {
                    folderAdapter.toggle(folderPopup.getView());
                });

    }

    private void addImage(ImageItem image) {
        if (image != null) {
            pickAdapter.toggleSelection(image);
        }
    }

    // 结束选择，将选中的文件传回去
    private void finishWithSelection() {
        Intent intent = new Intent();
        ArrayList<String> images = new ArrayList<>();
        h_2.a(this.pickAdapter.getSelectedItems())
                .e(a_ -> {
                    images.add(a_.path);
                });
        intent.putExtra("imageSelectedList", images);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 更新操作按钮
    private void updateActionButton() {
        // The action button stays disabled and grey until at least one image is selected.
        this.mTvAction.setEnabled(!this.pickAdapter.getSelectedItems().isEmpty());
        this.mTvAction.setTextColor(!this.pickAdapter.getSelectedItems().isEmpty() ? ResourceUtils.getColor(R.color.jike_dark_blue) : Color.GRAY);
    }

    // 图片被点击
    private void onImageClick(ImageItem item) {
        Callback<ImageItem> onItemLoaded = loaded -> {
            pickAdapter.toggleSelection(loaded);
            updateActionButton();
        };
        // 如果需要加载 GIF 信息
        if (item.isGif() && !item.gifInfoLoaded) {
            ActionHelper.showLoading(getActivity(), false);
            h_2.b(item)
                    .c(this::loadGifInfo)
                    .a(RxUtil.applySchedulers())
                    .b(onItemLoaded::call)
                    .b(() -> DialogHelper.dismissLoading(getActivity()))
                    .g();
        } else {
            onItemLoaded.call(item);
        }
    }

    @Override
    protected void onAfterViews() {
        super.onAfterViews();
        ViewUtils.applyInsets(this.mLayContainer);
        ViewUtils.applyInsets(this.mListFolder);
    }

    /**
     * 截取选中位置附近的数据，通过回调返回一个有序的新集合及选中图片在其中的位置
     */
    private void getPageAround(int index, List<ImageItem> list, BiCallback<Integer, List<ImageItem>> onPageGet) {
        List<ImageItem> preList = new ArrayList<>();
        List<ImageItem> afterList = new ArrayList<>();
        List<ImageItem> positionList = new ArrayList<>(list);
        int count = positionList.size();
        if (count <= 100) {
            onPageGet.call(index, positionList);
        } else {
            if (index + 50 < count) {
                boolean start = true;
                int i = index - 50;
                if (i < 0) {
                    start = false;
                }
                afterList = positionList.subList(index, index + 50 + (start ? 0 : Math.abs(i)));
                preList = positionList.subList(start ? i : 0, index);
            } else if (index + 50 >= count) {
                int i = index + 50 - count;
                afterList = positionList.subList(index, count);
                preList = positionList.subList(index - 50 - (i > 0 ? i : 0), index);
            }
            List<ImageItem> newList = new ArrayList<>();
            newList.addAll(preList);
            newList.addAll(afterList);
            onPageGet.call(preList.size(), newList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera result. The photo is added only on RESULT_OK and when a
        // capture URI was recorded.
        if (requestCode == 1 && resultCode == RESULT_OK && IntentRouter.cameraPhotoUri != null) {
            ImageFileHelper.fromUri(IntentRouter.cameraPhotoUri.toString(), false)
                    .a(RxUtil.bindToLifecycle(this))
                    .b(file -> {
                        ImageItem image = new ImageItem(file);
                        // Selecting a photo taken with the camera uses addImage, which never calls
                        // updateActionButton.
                        addImage(image);
                    })
                    .a(e -> {
                        ToastHelper.show(e.getMessage());
                    })
                    .g();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so preview events reach this activity for
        // its whole lifetime.
        BusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    @Subscribe
    public void onEvent(PickEvent event) {
        // A non-empty path toggles the matching grid item, found by ImageItem equality. An empty
        // path with finish set ends picking.
        if (!TextUtils.isEmpty(event.path)) {
            ImageItem temp = new ImageItem(event.path);
            int index = pickAdapter.getItems().indexOf(temp);
            temp = pickAdapter.getItems().get(index);
            if (temp != null) {
                pickAdapter.toggleSelection(temp);
                updateActionButton();
            }
        } else if (event.finish) {
            finishWithSelection();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            CursorLoader cursorLoader = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, this.option.allowGif ? null : "mime_type is not 'image/gif' ", null, PROJECTION[2] + " DESC");
            return cursorLoader;
        } else {
            throw new IllegalStateException("cant find the loader id");
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null && data.getCount() > 0) {
            List<ImageItem> imageItems = new ArrayList<>();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[0]));
                String name = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(PROJECTION[2]));
                long size = data.getLong(data.getColumnIndexOrThrow(PROJECTION[3]));
                // Rows with an empty path are skipped and never reach any folder.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    ImageItem item = new ImageItem(path, name, dateTime, size);
                    imageItems.add(item);
                    this.folderPopup.addToFolder(file, item);
                }
            } while (data.moveToNext());

            this.pickAdapter.setItems(imageItems);
            // toggleSelection flips the state, so each preselected path must be applied exactly
            // once.
            for (ImageItem i : this.selectedImages) {
                this.pickAdapter.toggleSelection(i);
            }
            this.updateActionButton();
            this.folderPopup.setAllImages(imageItems);
            this.pickAdapter.notifyDataSetChanged();

            // GIF info for every item is loaded in the background after the grid is shown, so
            // later taps skip the loading dialog.
            h_2.a(this.pickAdapter.getItems())
                    .c(this::loadGifInfo)
                    .a(RxUtil.applySchedulers())
                    .g();
        }
    }

    private ImageItem loadGifInfo(ImageItem item) {
        if (item.isGif()) {
            try {
                b_2 drawable = new b_2(item.getFilePath());
                item.gifWidth = drawable.c();
                item.gifHeight = drawable.a();
                item.gifFrameCount = drawable.b();
                item.gifInfoLoaded = true;
            } catch (IOException e) {
                Logger.log(e);
            }
        }
        return item;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // do nothing
    }

    @Override
    public void onDestroyLoader() {
        getSupportLoaderManager().b(0, null, this);
    }
}
