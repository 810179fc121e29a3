/*
 * Lets the user pick images from the device's media store in a four-column grid, filtered by
 * folder, and returns the chosen file paths to the caller. handleIntent reads the pick option and
 * any preselected paths before onCreateWithLayout builds the grid and folder list and starts a
 * CursorLoader. onLoadFinished turns the cursor rows into MediaFile items, reapplies the
 * preselection and reads GIF metadata in the background. Checking an item toggles it in the
 * adapter, previewing opens a detail screen over a window of at most 100 items, and events from
 * that screen or the toolbar action end the pick through setResult.
 */
package com.weltatix.jike.business.picture.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.loader.app.LoaderManager;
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
import com.weltatix.jike.business.picture.event.TalroLiaEvent;
import app.media4.MediaFile;
import app.media2.MediaFormatType;
import app.media2.TalroLiaOption;
import app.media2.PictureHighlight;
import feed.media.PictureFolderController;
import picture2.MediaFolderPicker;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.util.LoadingDialogHelper;
import app.toast.ToastAlert;
import app.util.ContextUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.library.data.server.meta.Picture;
import app.media2.PictureNavigator;
import app.init.ServiceRegistry;
import app.share10.ShareHost;
import com.weltatix.jike.ui.activity.JActivity;
import app.util.RxUtils;
import com.weltatix.jike.util.ViewUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;
import pl.droidsonroids.gif.GifDrawable;

public class ImagePickActivity extends JActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Column order matters: onLoadFinished and onCreateLoader read these by index (0 path, 1 name,
     * 2 modified date used for sorting, 3 size).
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
    private TalroLiaAdapter pickAdapter;
    private MediaFolderPicker folderPopup;
    private PictureFolderController folderController;
    private TalroLiaOption option;
    /**
     * Paths passed in by the caller; they are only applied to the adapter once the media list has
     * loaded, since toggleSelect needs the loaded items.
     */
    private ArrayList<MediaFile> selectedImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pick;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Without an option, the positional arguments (matching the rebuild in onPreview) give
        // maxCount 3, image formats, no picked paths, unlimited duration, no dark theme and a null
        // action text.
        this.option = intent.getParcelableExtra("imagePickOption");
        if (this.option == null) {
            this.option = new TalroLiaOption(3, MediaFormatType.FACTORY.getImageType(), new ArrayList<>(), app.media2.VideoDurationLimit.Companion.getUNLIMITED(), false, null);
        } else {
            if (!this.option.picked.isEmpty()) {
                // Each preselected path becomes a MediaFile held until onLoadFinished can mark it
                // selected.
                Observable.fromIterable(this.option.picked)
                        .map(File::new)
                        .map(MediaFile::new)
                        .subscribe(a_ -> {
                            this.selectedImages.add(a_);
                        });
            }
        }
        return true;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);

        initRecyclerView();
        initFolder();
        updateActionButton();
        // Loader id 0 is the only id onCreateLoader accepts; any other id throws.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        // The empty title leaves the toolbar showing only the action text set below.
        getSupportActionBar().setTitle("");

        this.mTvAction.setText(this.option.actionContent);
        RxUtil.clicks(this.mTvAction)
                .subscribe(o -> {
                    finishWithSelection();
                });
    }

    private void initRecyclerView() {
        // The adapter enforces the selection limit itself, so onCheck only toggles and never
        // counts.
        this.pickAdapter = new TalroLiaAdapter(option.maxCount);
        this.pickAdapter.setOnCheckClickListener(new MediaViewHolder.OnMediaActionListener() {
            @Override
            public void onLongPress(MediaFile item) {
            }

            @Override
            public void onCheck(MediaFile item) {
                onImageClick(item);
            }

            @Override
            public void onPreview(MediaFile item) {
                // A null item is handled apart from grid items: the host is finished only while
                // the selection is below the limit.
                if (item == null) {
                    if (!pickAdapter.isFull()) {
                        PictureNavigator.INSTANCE.finishHost(getActivity());
                    }
                } else {
                    // The preview needs the item's position; an item no longer in the list opens
                    // nothing.
                    int index = pickAdapter.getMediaList().indexOf(item);
                    if (index >= 0) {
                        getPageAround(index, pickAdapter.getMediaList(), (integer, list) -> {
                            List<Picture> pictures = new ArrayList<>();
                            for (MediaFile i : list) {
                                pictures.add(new Picture(i.getPath()));
                            }
                            List<String> selectedPaths = new ArrayList<>();
                            for (MediaFile i : pickAdapter.getSelectedList()) {
                                selectedPaths.add(i.path);
                            }
                            // The option is rebuilt with the current selection as its picked list,
                            // so the detail screen starts with the same checks as the grid.
                            option = new TalroLiaOption(option.maxCount, option.formats, selectedPaths, option.durationLimit, option.darkTheme, option.actionContent);
                            PictureHighlight result = new PictureHighlight(integer, pictures, option);
                            PictureNavigator.INSTANCE.startImagePickDetail(getActivity(), result);
                        });
                    }
                }
            }
        });

        this.recyclerView = new RecyclerView(this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.pickAdapter);
        this.mLayContainer.addView(this.recyclerView);
    }

    private void initFolder() {
        this.folderController = new PictureFolderController(ContextUtils.getContentView(this));
        this.folderPopup = new MediaFolderPicker(this.mListFolder);
        // When a folder is chosen the grid shows its items, and the "all" id tells the adapter
        // this is the full list; the folder panel is toggled whether or not the choice changed.
        this.folderPopup.setOnFolderClickListener((f, selected) -> {
            if (selected) {
                this.pickAdapter.updateData(TextUtils.equals(f.id, "all"), f.items);
                this.mTvFolder.setText(f.title);
                this.pickAdapter.notifyDataSetChanged();
                // The scroll back to the top is delayed 200 ms so it runs after the grid has laid
                // out the new data.
                this.recyclerView.postDelayed(() -> this.recyclerView.scrollToPosition(0), 200);
            }
            folderController.toggleFolder(folderPopup.getCount());
            return Unit.INSTANCE;
        });

        RxUtil.clicks(this.mLayFolder)
                .subscribe(o -> {
                    folderController.toggleFolder(folderPopup.getCount());
                });

    }

    private void addImage(MediaFile image) {
        if (image != null) {
            pickAdapter.toggleSelect(image);
        }
    }

    // 结束选择，将选中的文件传回去
    private void finishWithSelection() {
        // The result extra holds the selected paths in adapter selection order; an empty selection
        // still returns RESULT_OK with an empty list.
        Intent intent = new Intent();
        ArrayList<String> images = new ArrayList<>();
        Observable.fromIterable(this.pickAdapter.getSelectedList())
                .subscribe(a_ -> {
                    images.add(a_.path);
                });
        intent.putExtra("imageSelectedList", images);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 更新操作按钮
    private void updateActionButton() {
        // Enabled state and colour share one condition: blue and clickable with at least one
        // selection, grey and disabled with none.
        this.mTvAction.setEnabled(!this.pickAdapter.getSelectedList().isEmpty());
        this.mTvAction.setTextColor(!this.pickAdapter.getSelectedList().isEmpty() ? ResourceUtils.getColor(R.color.jike_dark_blue) : Color.GRAY);
    }

    // 图片被点击
    private void onImageClick(MediaFile item) {
        Consumer<MediaFile> onItemLoaded = loaded -> {
            pickAdapter.toggleSelect(loaded);
            updateActionButton();
        };
        // 如果需要加载 GIF 信息
        if (item.isGif() && !item.hasMeta) {
            LoadingDialogHelper.INSTANCE.showLoading(getActivity(), "请稍候", false);
            // The read runs on the IO scheduler, and doFinally dismisses the dialog on success or
            // error.
            Observable.just(item)
                    .map(this::loadGifInfo)
                    .compose(RxUtils.ioTransformer())
                    .doOnNext(onItemLoaded::accept)
                    .doFinally(() -> LoadingDialogHelper.INSTANCE.dismissLoading(getActivity()))
                    .subscribe();
        } else {
            onItemLoaded.accept(item);
        }
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        // Both the grid container and the folder list are padded for the status bar.
        ViewUtils.fitStatusBar(this.mLayContainer);
        ViewUtils.fitStatusBar(this.mListFolder);
    }

    /**
     * 截取选中位置附近的数据，通过回调返回一个有序的新集合及选中图片在其中的位置
     */
    private void getPageAround(int index, List<MediaFile> list, BiConsumer<Integer, List<MediaFile>> onPageGet) {
        // With more than 100 items the window is 100 long, about 50 either side of index and
        // shifted inward at the ends. For 300 items: index 120 gives 70..170 with new position 50;
        // index 10 gives 0..100 with position 10; index 280 gives 200..300 with position 80.
        List<MediaFile> preList = new ArrayList<>();
        List<MediaFile> afterList = new ArrayList<>();
        List<MediaFile> positionList = new ArrayList<>(list);
        int count = positionList.size();
        if (count <= 100) {
            onPageGet.accept(index, positionList);
        } else {
            if (index + 50 < count) {
                boolean start = true;
                int i = index - 50;
                if (i < 0) {
                    start = false;
                }
                // When fewer than 50 items precede index, the missing |i| items are added after it
                // instead.
                afterList = positionList.subList(index, index + 50 + (start ? 0 : Math.abs(i)));
                preList = positionList.subList(start ? i : 0, index);
            } else if (index + 50 >= count) {
                int i = index + 50 - count;
                afterList = positionList.subList(index, count);
                // Near the end, the i items missing after index are taken from before it; since
                // count exceeds 100 the start stays at least 1.
                preList = positionList.subList(index - 50 - (i > 0 ? i : 0), index);
            }
            List<MediaFile> newList = new ArrayList<>();
            newList.addAll(preList);
            newList.addAll(afterList);
            // The reported position is the preList size, the index of the tapped item inside
            // newList.
            onPageGet.accept(preList.size(), newList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with a camera URI is treated as a returning camera shot; the file is
        // fetched through ShareHost before it is added.
        if (requestCode == 1 && resultCode == RESULT_OK && PictureNavigator.INSTANCE.getCameraUri() != null) {
            ServiceRegistry.serviceOf(ShareHost.class).downloadImage(PictureNavigator.INSTANCE.getCameraUri().toString(), false)
                    .doOnNext(file -> {
                        MediaFile image = new MediaFile(file);
                        // Selecting a photo taken with the camera uses addImage, then the action
                        // button is refreshed.
                        addImage(image);
                        updateActionButton();
                    })
                    .doOnError(e -> {
                        ToastAlert.showMessage(e.getMessage());
                    })
                    .subscribe(file -> { }, e -> { });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // JActivity registers this activity on the event bus in onCreate and unregisters it in
        // onDestroy, so preview events reach it for its whole lifetime.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TalroLiaEvent event) {
        // A non-empty path toggles the matching grid item; MediaFile.fromPath only serves as a
        // lookup key, and the adapter's own instance is toggled so selection state stays on the
        // listed object.
        if (!TextUtils.isEmpty(event.getPath())) {
            MediaFile temp = MediaFile.fromPath(event.getPath());
            int index = pickAdapter.getMediaList().indexOf(temp);
            temp = index >= 0 ? pickAdapter.getMediaList().get(index) : null;
            if (temp != null) {
                pickAdapter.toggleSelect(temp);
                updateActionButton();
            }
        } else if (event.getSend()) {
            finishWithSelection();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            // GIFs are excluded in SQL unless the option's formats allow them; rows are
            // newest-modified first.
            CursorLoader cursorLoader = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, this.option.formats.isGif() ? null : "mime_type is not 'image/gif' ", null, PROJECTION[2] + " DESC");
            return cursorLoader;
        } else {
            throw new IllegalStateException("cant find the loader id");
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty or null cursor leaves the grid and folders unchanged.
        if (data != null && data.getCount() > 0) {
            List<MediaFile> imageItems = new ArrayList<>();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[0]));
                String name = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(PROJECTION[2]));
                long size = data.getLong(data.getColumnIndexOrThrow(PROJECTION[3]));
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    // GIF type is decided from the file extension alone, not the store's mime
                    // type.
                    MediaFile item = new MediaFile(path, path.toLowerCase().endsWith(".gif") ? "image/gif" : "image", size);
                    imageItems.add(item);
                    this.folderPopup.addMediaFile(file, item);
                }
            } while (data.moveToNext());

            this.pickAdapter.setMediaList(imageItems);
            // Preselected paths are toggled on only after setMediaList, so each can be matched
            // against the loaded items.
            for (MediaFile i : this.selectedImages) {
                this.pickAdapter.toggleSelect(i);
            }
            this.updateActionButton();
            this.folderPopup.setImages(imageItems);
            this.pickAdapter.notifyDataSetChanged();

            // Reads GIF metadata for every loaded item in the background so later clicks can skip
            // the loading dialog; non-GIF items pass through untouched.
            Observable.fromIterable(this.pickAdapter.getMediaList())
                    .map(this::loadGifInfo)
                    .compose(RxUtils.ioTransformer())
                    .subscribe();
        }
    }

    /**
     * Fills width, height and frame count from the GIF decoder and marks hasMeta; on IOException
     * the error is logged and the item is returned without metadata, so a later click tries again.
     */
    private MediaFile loadGifInfo(MediaFile item) {
        if (item.isGif()) {
            try {
                GifDrawable drawable = new GifDrawable(item.getPath());
                item.width = drawable.getIntrinsicWidth();
                item.height = drawable.getIntrinsicHeight();
                item.framesNumber = drawable.getNumberOfFrames();
                // Only the measurements are kept, so the decoder's bitmap memory is released
                // straight away.
                drawable.recycle();
                item.hasMeta = true;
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

    public void onDestroyLoader() {
        // Restarting loader 0 queries the media store again and feeds the result back through
        // onLoadFinished.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }
}
