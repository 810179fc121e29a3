/*
 * Full-screen picture viewer. It reads picture URLs, optional source rectangles, a start index and
 * a host message id from the launching intent, then builds one inflated page per picture in a
 * pager. It binds the selected page and preloads its neighbours. When there is one source
 * rectangle per picture, the start picture grows out of its rectangle through the shared animation
 * view, and on finish it shrinks back into the current page's rectangle while the black background
 * fades. Pictures more than twice as tall as wide switch to a scrolling long-picture list. When a
 * host message id is present, load progress is written into the picture objects and posted on the
 * event bus.
 */
package com.weltatix.jike.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.event.message.PicturesChangedEvent;
import com.weltatix.jike.model.api.ImageLoader;
import com.weltatix.jike.model.bean.PictureUrls;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.ui.adapter.HeaderPagerAdapter;
import com.weltatix.jike.util.CategoryPictureCache;
import com.weltatix.jike.util.DialogUtils;
import com.weltatix.jike.util.FileUtils;
import com.weltatix.jike.util.GifDisplayer;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.view.widget.CropImageView;
import com.weltatix.jike.view.widget.JikeViewPager;
import com.weltatix.jike.view.widget.LongPicListView;
import com.weltatix.jikelib.anim.AnimationCallback;
import com.weltatix.jikelib.framework.EventBus;
import com.weltatix.jikelib.util.BitmapUtils;
import com.weltatix.jikelib.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.util.Logger;
import pl.droidsonroids.gif.GifDrawable;
import uk.co.senab.photoview.PhotoView;

public class PictureActivity extends JikeActivity {

	@Bind(R.id.tv_pic_index)
	TextView mTvPicIndex;
	@Bind(R.id.pager)
	JikeViewPager mPager;
	@Bind(R.id.civ_animation)
	CropImageView mAnimView;

	/**
	 * Set only in onCreate, so it stays the start index; the enter animation and the first-bind
	 * path in bindPageContent apply only to that page.
	 */
	private int currentIndex;
	private ArrayList<PictureUrls> pictures;
	private HeaderPagerAdapter adapter;
	/**
	 * One screen rectangle per picture, in the same order; it is used only when its size matches
	 * pictures, as hasSourceRects checks.
	 */
	private ArrayList<Rect> pictureSrcRects;
	/**
	 * Holds the last transition set; while it runs, finishIfNotAnimating ignores exit requests.
	 */
	private AnimatorSet animatorSet;
	/**
	 * Set by the first enter transition and never cleared, so later enter calls return at once.
	 */
	private boolean transitioning;
	/**
	 * When this is missing or empty, updateHasLoaded does nothing and posts no events.
	 */
	private String hostMsgId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_picture;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing index opens the first picture.
		currentIndex = this.getIntent().getIntExtra("index", 0);
		pictures = getIntent().getParcelableArrayListExtra("pictures");
		pictureSrcRects = this.getIntent().getParcelableArrayListExtra("pictureSrcRects");
		hostMsgId = getIntent().getStringExtra("pictureHostMsgId");

		// With no pictures the activity leaves at once; finish then takes the plain path because
		// hasSourceRects is false.
		if (pictures == null || pictures.isEmpty()) {
			finishIfNotAnimating();
			return;
		}

		// Without source rectangles no background fade will run, so the pager turns black right
		// away.
		if (!hasSourceRects()) {
			mPager.setBackgroundColor(Color.BLACK);
		}

		final int count = pictures.size();
		List<View> headers = new ArrayList<>(count);
		// Each picture gets a fresh inflation of the same page layout that fills the pager, and a
		// tap on the page exits.
		for (int i = 0; i < count; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.page_picture, null);
			view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			view.setOnClickListener(v -> exitIfIdle(v));
			headers.add(view);
		}
		adapter = new HeaderPagerAdapter(headers);

		mPager.setAdapter(adapter);
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				updateIndexText(position, count);
				onPageChanged(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Setting the pager to the item it already shows fires no page-selected callback, so index
		// 0 updates the text and binds the page directly.
		if (currentIndex == 0) {
			// 确保更新页面
			updateIndexText(currentIndex, count);
			onPageChanged(currentIndex);
		} else {
			// Moving to another index fires onPageSelected, which does the text update and
			// binding.
			mPager.setCurrentItem(currentIndex);
		}
	}

	private void exitIfIdle(View v) {
		finishIfNotAnimating();
	}

	/**
	 * A single picture sets no text; for example, position 2 of 5 shows "3 / 5".
	 */
	private void updateIndexText(int position, int count) {
		if (count > 1) {
			mTvPicIndex.setText(String.format("%d / %d", position + 1, count));
		}
	}

	/**
	 * Binds the selected page and preloads only its direct neighbours; for example, with 3
	 * pictures, position 0 loads page 1 and position 2 loads page 1.
	 */
	private void onPageChanged(int position) {
		bindPageContent(position);
		bindPhotoViewListeners(position);
		if (position - 1 >= 0) {
			loadPicture(position - 1);
		}
		if (position + 1 < adapter.getCount()) {
			loadPicture(position + 1);
		}
	}

	/**
	 * Loads a neighbour's full picture; the progress bar is hidden when the file arrives and again
	 * when the bitmap does.
	 */
	private void loadPicture(int index) {
		View picView = adapter.getPage(index).findViewById(R.id.pic);
		View progressView = adapter.getPage(index).findViewById(R.id.progress_bar);
		String url = pictures.get(index).picUrl;
		ImageLoader.getInstance().display(picView, url, file -> hideView(progressView, file), false,
				bitmap -> onPictureLoaded(progressView, picView, index, bitmap));
	}

	private static void hideView(View view, File file) {
		view.setVisibility(View.GONE);
	}

	/**
	 * A long picture replaces the page view with the long-picture list. Otherwise the bitmap is
	 * set only when the view is still empty, so a picture already bound stays.
	 */
	private void onPictureLoaded(View progressView, View picView, int index, Object bitmap) {
		progressView.setVisibility(View.GONE);
		Bitmap bmp = ((Bitmap) bitmap);
		if (picView instanceof ImageView) {
			if (isLongPicture(index, bmp)) {
				showLongPic(index, progressView);
			} else if (((ImageView) picView).getDrawable() == null) {
				((ImageView) picView).setImageBitmap(bmp);
			}
		}
	}

	/**
	 * Two paths. The start page, the first time its middle URL is bound (tracked in the
	 * container's tag), loads the preferred URL and then animates in. Every other call centres the
	 * progress bar and loads the original URL into the animation view.
	 */
	private void bindPageContent(int index) {
		View container = adapter.getPage(index);
		RelativeLayout imgContainer = (RelativeLayout) container.findViewById(R.id.lay_pic_container);
		View progressView = container.findViewById(R.id.progress_bar);

		PictureUrls url = pictures.get(index);
		// No bitmap is known yet, so this only checks for an existing long-picture list; long
		// pictures pin the vertical offset to 0.
		mAnimView.translate(url.cropperPosX, isLongPic(index) ? 0 : url.cropperPosY);
		if (!url.middlePicUrl.equals(imgContainer.getTag(R.id.picture_refresh)) && currentIndex == index) {
			// 图片屏幕宽度未知，需要在测量完成后再确定进度条位置
			imgContainer.setTag(R.id.picture_refresh, url.middlePicUrl);
			layoutAfterMeasure(progressView);
			//动画显示中等图片
			ImageLoadUtils.loadBitmap(url.getPreferUrl(), null,
					bitmap -> onMiddlePicLoaded(url, progressView, index, imgContainer, container, bitmap));
		} else {
			//滑动加载界面
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressView.requestLayout();
			ImageLoadUtils.loadBitmap(url.picUrl, mAnimView, bitmap -> onOriginalPicLoaded(index, imgContainer, url, bitmap));
		}
	}

	private void onMiddlePicLoaded(PictureUrls url, View progressView, int index, RelativeLayout imgContainer, View container,
	                               Bitmap bitmap) {
		if (url.isLargePicShowed) {
			progressView.setVisibility(View.GONE); // 小图加载后立即隐藏进度条，但需保证大图已显示
		}

		mAnimView.translate(url.cropperPosX, isLongPicture(index, bitmap) ? 0 : url.cropperPosY);
		showBitmapInAnim(index, bitmap);

		ImageView preImageView = (ImageView) imgContainer.findViewById(R.id.pic);
		setCroppedBitmap(preImageView, index, bitmap);
		showBitmapForPage(bitmap, index, container);

		// Until the large picture has shown, only the placeholder flag is recorded.
		if (!url.isLargePicShowed) {
			updateHasLoaded(index, false);
		}
	}

	private void onOriginalPicLoaded(int index, RelativeLayout imgContainer, PictureUrls url, Bitmap originalBmp) {
		// animation view show bitmap
		showBitmapInAnim(index, originalBmp);

		// middle image view sync shape, size and position
		if (isLongPicture(index, originalBmp) && originalBmp.getHeight() > ScreenUtil.getScreenHeight()) {
			// 超高长图片初始化时，预留下半部空间
			CategoryPictureCache.resizeByRatio(mAnimView, (float) ScreenUtil.getScreenWidth() / ScreenUtil.getScreenHeight(), null);
		} else {
			// Otherwise the animation view takes the bitmap's own ratio, and the photo view is
			// refitted around cropperPosY; a long picture taller than the screen instead takes the
			// screen's ratio.
			CategoryPictureCache.resizeByRatio(mAnimView, (float) originalBmp.getWidth() / originalBmp.getHeight(), null);
			View picView = imgContainer.findViewById(R.id.pic);
			applyPhotoScale(picView, url.cropperPosY);
		}
		markLoaded(index);
	}

	private void layoutAfterMeasure(final View view) {
		view.post(() -> positionAtSourceRect(view));
	}

	/**
	 * Centres the progress bar on the start page's source rectangle, shifted up by the status bar.
	 * For example, rect (100,400)-(300,600), a 40 px bar and a 24 px status bar give leftMargin
	 * 180 and topMargin 456.
	 */
	private void positionAtSourceRect(View progressView) {
		if (!hasSourceRects()) {
			return;
		}
		Rect r = pictureSrcRects.get(currentIndex);
		int innerRectMid = r.left + r.width() / 2;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
		params.leftMargin = innerRectMid - progressView.getWidth() / 2;
		int innerRectBottom = r.top + r.height() / 2;
		params.topMargin = innerRectBottom - progressView.getHeight() / 2 - ScreenUtil.getStatusBarHeight();
		progressView.requestLayout();
	}

	/**
	 * Only a PhotoView that already has a drawable is refitted; anything else is left unchanged.
	 */
	private void applyPhotoScale(View v, float focusY) {
		if (v instanceof PhotoView) {
			Drawable drawable = ((PhotoView) v).getDrawable();
			if (drawable != null) {
				CategoryPictureCache.fitPhoto((PhotoView) v, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), focusY);
			}
		}
	}

	private void showBitmapInAnim(int index, Bitmap bitmap) {
		setCroppedBitmap(mAnimView, index, bitmap);
	}

	/**
	 * A long picture is cropped to the top part that fills one screen at full width. For example,
	 * a 1000x5000 bitmap on a 1080x1920 screen gives scale 1.08 and height min(5000, 1777) = 1777.
	 */
	private void setCroppedBitmap(ImageView iv, int index, Bitmap bitmap) {
		if (isLongPicture(index, bitmap)) {
			float scale = (float) ScreenUtil.getScreenWidth() / bitmap.getWidth();
			int height = Math.min(bitmap.getHeight(), (int) (ScreenUtil.getScreenHeight() / scale));
			bitmap = BitmapUtils.crop(bitmap, 0, 0, bitmap.getWidth(), height);
		}
		iv.setImageBitmap(bitmap);
	}

	/**
	 * A GIF or a normal picture loads the full file into the page's photo view, while a non-GIF
	 * long picture switches to the list. Either way the animation view is then sized for this
	 * page.
	 */
	private void showBitmapForPage(Bitmap bitmap, int index, View container) {
		View progressView = container.findViewById(R.id.progress_bar);
		RelativeLayout imgContainer = (RelativeLayout) container.findViewById(R.id.lay_pic_container);
		PictureUrls url = pictures.get(index);
		String picUrl = url.picUrl;
		ImageView mPreImageView = (ImageView) imgContainer.findViewById(R.id.pic);

		if (FileUtils.isGif(picUrl) || !isLongPicture(index, bitmap)) {
			ImageLoader.getInstance().display(mPreImageView, picUrl,
					file -> onGifLoaded(progressView, mPreImageView, url, picUrl, index, file), false,
					loaded -> onFullPicLoaded(index, bitmap, mPreImageView, progressView, url, loaded));
		} else {
			showLongPic(index, progressView);
		}

		animateToPage(index, bitmap, container);
	}

	/**
	 * The decoded GIF sets the photo view's fit and plays in the animation view. A decode error is
	 * only logged, and the page is marked loaded either way.
	 */
	private void onGifLoaded(View progressView, ImageView photoView, PictureUrls url, String picUrl, int index, File file) {
		progressView.setVisibility(View.GONE);
		try {
			GifDrawable gif = new GifDrawable(file);
			CategoryPictureCache.fitPhoto((PhotoView) photoView, gif.getIntrinsicWidth(), gif.getIntrinsicHeight(), url.cropperPosY);
			GifDisplayer.show(mAnimView, file, picUrl);
		} catch (IOException e) {
			Logger.log(e, e.toString());
		}
		markLoaded(index);
	}

	/**
	 * When the middle bitmap counts as long, the full bitmap is not shown here, but the page is
	 * still marked loaded.
	 */
	private void onFullPicLoaded(int index, Bitmap bitmap, ImageView mPhotoView, View progressView, PictureUrls url, Object loaded) {
		Bitmap originBmp = (Bitmap) loaded;
		if (!isLongPicture(index, bitmap)) {
			mAnimView.setImageBitmap((Bitmap) loaded);
			mPhotoView.setImageBitmap(originBmp);
			progressView.setVisibility(View.GONE);

			CategoryPictureCache.fitPhoto((PhotoView) mPhotoView, originBmp.getWidth(), originBmp.getHeight(), url.cropperPosY);
		}

		markLoaded(index);
	}

	/**
	 * The list takes the pic id, so later lookups and isLongPicture find it in place of the old
	 * view.
	 */
	private void showLongPic(int index, View progressView) {
		View container = adapter.getPage(index);
		RelativeLayout imgContainer = (RelativeLayout) container.findViewById(R.id.lay_pic_container);
		imgContainer.removeAllViews();
		imgContainer.addView(createLongPicView(index, progressView), new RelativeLayout.LayoutParams(-1, -1));
	}

	/**
	 * Long pictures use the screen's ratio and others the bitmap's; for example, 800x600 gives
	 * 1.33. On the start page with source rectangles, the real views are hidden and the enter
	 * animation is passed as the resize callback. Other pages are only resized.
	 */
	private void animateToPage(int index, Bitmap originalBmp, View container) {
		int iw = originalBmp.getWidth();
		int ih = originalBmp.getHeight();

		float scaleRatio;
		if (isLongPicture(index, originalBmp)) {
			scaleRatio = (float) ScreenUtil.getScreenWidth() / ScreenUtil.getScreenHeight();
		} else {
			scaleRatio = (float) iw / ih;
		}

		if (currentIndex == index) {
			if (hasSourceRects()) {
				final View imageView = container.findViewById(R.id.pic);
				imageView.setVisibility(View.INVISIBLE);
				mAnimView.setVisibility(View.INVISIBLE);
				mTvPicIndex.setVisibility(View.INVISIBLE);
				Runnable animCallback = () -> startEnterAnimation(imageView, container);
				CategoryPictureCache.resizeByRatio(mAnimView, scaleRatio, animCallback);
			}
		} else {
			//当滑动到其他页之后
			CategoryPictureCache.resizeByRatio(mAnimView, scaleRatio, null);
		}
	}

	/**
	 * 首次显示图片调用
	 */
	private void startEnterAnimation(View imageView, View container) {
		Runnable endAction = () -> onEnterAnimationEnd(imageView, container);
		// The black background fades in together with the grow animation.
		Animator bgAnim = createBackgroundFade(true);
		// fade in
		runTransition(mAnimView, true, () -> showAnimView(), endAction, bgAnim);
	}

	final void showAnimView() {
		mAnimView.setVisibility(View.VISIBLE);
	}

	/**
	 * The real page view takes over from the animation view, and the progress bar returns to
	 * centre. The index text shows only when there is more than one picture.
	 */
	private void onEnterAnimationEnd(View picView, View container) {
		mAnimView.setVisibility(View.INVISIBLE);
		picView.setVisibility(View.VISIBLE);

		View progressView = container.findViewById(R.id.progress_bar);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressView.requestLayout();

		if (pictures.size() > 1) {
			mTvPicIndex.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A tap on the photo exits, and a long press opens the picture options and consumes the event.
	 */
	private void bindPhotoViewListeners(int index) {
		View picView = adapter.getPage(index).findViewById(R.id.pic);
		if (picView != null && picView instanceof PhotoView) {
			PhotoView photoView = (PhotoView) picView;
			photoView.setOnViewTapListener((view, x, y) -> onPhotoDragged(view, x, y));
			photoView.setOnLongClickListener(v -> onPicLongPressed(index, v));
		}
	}

	private void onPhotoDragged(View v, float percentX, float percentY) {
		finishIfNotAnimating();
	}

	private boolean onPicLongPressed(int index, View v) {
		String picUrl = pictures.get(index).picUrl;
		DialogUtils.showPictureOptions(this, picUrl);
		return true;
	}

	/**
	 * The list is returned at once and fills only after the file download finishes. Taps exit, and
	 * long presses show options for this picture's URL.
	 */
	private View createLongPicView(int index, View progressView) {
		LongPicListView view = new LongPicListView(this);
		final String longPicUrl = pictures.get(index).picUrl;
		view.setId(R.id.pic);
		ImageLoadUtils.downloadFile(longPicUrl, file -> loadLongPic(view, index, progressView, file));
		view.setOnItemClickListener((parent, itemView, position, id) -> onLongPicClick(parent, itemView, position, id));
		view.setOnItemLongClickListener(
				(parent, itemView, position, id) -> onLongPicLongClick(longPicUrl, parent, itemView, position, id));
		return view;
	}

	private void loadLongPic(LongPicListView view, int index, View progressView, File file) {
		view.loadImage(file, new LongPicListView.DecodeCallback() {
			@Override
			public void onLoaded(Bitmap bitmap) {
				// Only the page on screen updates the animation view and the load flags; a decode
				// failure closes the viewer.
				if (index == mPager.getCurrentItem()) {
					showBitmapInAnim(index, bitmap);
					markLoaded(index);
				}
				progressView.setVisibility(View.GONE);
			}

			@Override
			public void onFailed(Throwable e) {
				finishIfNotAnimating();
			}
		});

	}

	private void onLongPicClick(AdapterView<?> adapterView, View view, int i, long l) {
		finishIfNotAnimating();
	}

	private boolean onLongPicLongClick(String longPicUrl, AdapterView<?> adapterView, View view, int i, long l) {
		DialogUtils.showPictureOptions(this, longPicUrl);
		return true;
	}

	@Override
	public void finish() {
		// With source rectangles, the animation view shrinks into the current page's rectangle
		// while the background fades out. The activity closes only when that ends.
		if (hasSourceRects()) {
			mTvPicIndex.setVisibility(View.GONE);
			View imageView = adapter.getPage(mPager.getCurrentItem()).findViewById(R.id.pic);
			mAnimView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.INVISIBLE);
			runTransition(mAnimView, false, null, () -> finishWithoutAnimation(), createBackgroundFade(false));
		} else {
			super.finish();
		}
	}

	/**
	 * Calls the base finish directly, skipping this class's exit transition, and turns off the
	 * window transition.
	 */
	final void finishWithoutAnimation() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Any mismatch in size disables every transition and the progress-bar placement.
	 */
	private boolean hasSourceRects() {
		return pictures != null && !pictures.isEmpty() && pictureSrcRects != null
				&& pictureSrcRects.size() == pictures.size();
	}

	/**
	 * Runs the translate and resize animation of the view between its screen bounds and the source rect
	 * of the current page, together with animatorExtra. onStart runs when the animation starts, onEnd when it ends.
	 * An enter transition runs only once.
	 */
	private void runTransition(View imageView, final boolean enter, Runnable onStart, Runnable onEnd, Animator animatorExtra) {
		if (enter) {
			if (transitioning) {
				return;
			}

			transitioning = true;
		}

		int[] values = new int[2];
		imageView.getLocationOnScreen(values);

		Rect thumbBounds = new Rect(values[0], values[1], values[0] + imageView.getWidth(), values[1] + imageView.getHeight());
		// The target is the current page's rectangle, which on exit can differ from the start
		// page's.
		Rect imageBounds = pictureSrcRects.get(mPager.getCurrentItem());

		// Enter starts offset by the distance between the two centres and moves to 0, and exit
		// does the reverse. For example, source centre x 200 and view centre x 540 start the enter
		// at -340.
		ObjectAnimator animateX = ObjectAnimator
				.ofFloat(imageView, "translationX", enter ? imageBounds.exactCenterX() - thumbBounds.exactCenterX() : 0f,
						enter ? 0f : imageBounds.exactCenterX() - thumbBounds.exactCenterX());
		ObjectAnimator animateY = ObjectAnimator
				.ofFloat(imageView, "translationY", enter ? imageBounds.exactCenterY() - thumbBounds.exactCenterY() : 0f,
						enter ? 0f : imageBounds.exactCenterY() - thumbBounds.exactCenterY());

		// Size is animated through layout params between the two rectangles' widths and heights,
		// not by scaling.
		ValueAnimator animateWidth = ValueAnimator
				.ofInt(enter ? imageBounds.width() : thumbBounds.width(), enter ? thumbBounds.width() : imageBounds.width());
		animateWidth.addUpdateListener(animation -> setWidthFromAnim(imageView, animation));

		ValueAnimator animateHeight = ValueAnimator
				.ofInt(enter ? imageBounds.height() : thumbBounds.height(), enter ? thumbBounds.height() : imageBounds.height());
		animateHeight.addUpdateListener(animation -> setHeightFromAnim(imageView, animation));

		animatorSet = new AnimatorSet();
		animatorSet.addListener(new AnimationCallback() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (onStart != null) {
					onStart.run();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (onEnd != null) {
					onEnd.run();
				}
			}
		});

		// All parts, including the background fade, run together for 250 ms.
		animatorSet.playTogether(animateX, animateY, animateWidth, animateHeight, animatorExtra);
		animatorSet.setDuration(250);
		animatorSet.start();
	}

	static void setWidthFromAnim(View v, ValueAnimator animation) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.width = (Integer) animation.getAnimatedValue();
		v.requestLayout();
	}

	private static void setHeightFromAnim(View v, ValueAnimator animation) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.height = (Integer) animation.getAnimatedValue();
		v.requestLayout();
	}

	private Animator createBackgroundFade(boolean in) {
		// Fading in runs from 0 to 1, fading out from 1 to 0.
		ValueAnimator anim = ValueAnimator.ofFloat(in ? 0 : 1, in ? 1 : 0);
		anim.addUpdateListener(animation -> onBackgroundFade(animation));
		return anim;
	}

	private void onBackgroundFade(ValueAnimator animation) {
		float f = (float) animation.getAnimatedValue();
		// The fraction becomes black alpha out of 255; for example, 0.5 gives 127.
		int color = Color.argb((int) (f * 255), 0, 0, 0);
		mPager.setBackgroundColor(color);
	}

	private boolean isLongPic(int index) {
		return isLongPicture(index, null);
	}

	/**
	 * A page already holding a long-picture list always counts as long. Otherwise a bitmap counts
	 * when its height exceeds twice its width: 500x1001 is long and 500x1000 is not. A null bitmap
	 * is not long.
	 */
	private boolean isLongPicture(int index, Bitmap bitmap) {
		if (adapter != null) {
			View container = adapter.getPage(index);
			if (container != null) {
				if (container.findViewById(R.id.pic) instanceof LongPicListView) {
					return true;
				}
			}
		}

		return bitmap != null ? bitmap.getHeight() > bitmap.getWidth() * 2 : false;
	}

	/**
	 * Exit requests arriving while a transition runs are dropped.
	 */
	private void finishIfNotAnimating() {
		if (animatorSet == null || !animatorSet.isRunning()) {
			finish();
		}
	}

	private void markLoaded(int index) {
		updateHasLoaded(index, true);
	}

	/**
	 * Flags the shared picture object. The placeholder flag is always set, and the large-picture
	 * flag is set when largePicLoaded. The whole list is posted only when a flag actually changed,
	 * so repeat calls post nothing.
	 */
	private void updateHasLoaded(int index, boolean largePicLoaded) {
		if (TextUtils.isEmpty(hostMsgId)) {
			return;
		}

		boolean changed = false;
		PictureUrls url = pictures.get(index);
		if (!url.ignorePlaceHolder) {
			changed = true;
			url.ignorePlaceHolder = true;
		}

		if (largePicLoaded && !url.isLargePicShowed) {
			changed = true;
			url.isLargePicShowed = true;
		}

		if (changed) {
			EventBus.getInstance().post(new PicturesChangedEvent(hostMsgId, pictures));
		}
	}
}
