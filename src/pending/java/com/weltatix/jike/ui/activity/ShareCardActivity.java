/*
 * Renders a message as a share card, either with a picture (the first picture or the video
 * thumbnail) or as text only, plus the topic line and a QR code for the message URL. The
 * mLaySnapshot layout is drawn into bitmaps, and each bitmap is written as a PNG file into the
 * cache directory through writeBitmapAsync. saveCard prepares two such writes from two snapshots,
 * the first possibly rescaled and stamped with a QR code. shareCard prepares one write. shareFiles
 * passes two stored paths with the message to Router.startShare. Captures use the layout's current
 * width and height, so they only make sense after layout.
 */
package com.weltatix.jike.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.share.ShareHelper;
import com.weltatix.jike.util.ActivityStatusHelper;
import com.weltatix.jike.util.IconLoader;
import com.weltatix.jike.util.ShareTracker;
import com.weltatix.jike.util.qrcode.QrCodeGenerator;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.util.BitmapUtils;
import com.weltatix.jike.lib.util.DisplayUtils;
import com.weltatix.jike.lib.util.IoUtils;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.lib.common.DialogUtils;
import com.weltatix.jike.lib.common.EmptySubscriber;
import com.weltatix.jike.lib.common.ToastUtils;
import com.weltatix.jike.lib.common.image.ImageLoader;
import com.weltatix.jike.lib.common.image.ImageOptions;
import com.weltatix.jike.lib.common.image.transform.ImageTransformation;
import com.weltatix.jike.model.data.ImageSizeHelper;
import com.weltatix.jike.model.bean.MessageBean;
import com.weltatix.jike.model.bean.PictureUrlsBean;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.view.widget.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareCardActivity extends BaseActivity {

	@BindView(R.id.tv_text_topic_content) TextView mTvTextTopicContent;
	@BindView(R.id.iv_text_topic_avatar) ImageView mIvTextTopicAvatar;
	@BindView(R.id.tv_pic_content) TextView mTvPicContent;
	@BindView(R.id.tv_pic_topic_content) TextView mTvPicTopicContent;
	@BindView(R.id.iv_pic_topic_avatar) ImageView mIvPicTopicAvatar;
	@BindView(R.id.tv_content) TextView mTvContent;
	@BindView(R.id.iv_qr_code) ImageView mIvQRCode;

	@BindView(R.id.iv_pic) CropImageView mIvPic;
	@BindView(R.id.lay_save) View mLaySave;
	@BindView(R.id.lay_share) View mLayShare;
	@BindView(R.id.lay_snapshot) View mLaySnapshot;
	@BindView(R.id.lay_pic) View mLayPic;
	@BindView(R.id.lay_no_pic) View mLayNoPic;

	private MessageBean message;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_share_card;
	}

	@Override
	public void parseIntent(Intent intent) {
		message = Router.getMessage(intent);
	}

	@Override
	public void initViews() {
		ActivityStatusHelper.setup(this);

		// A message counts as having a picture when it has any picture URL or a video. A message
		// with only a video uses the video's thumbnail.
		boolean hasPic = !message.pictureUrls.isEmpty() || message.video != null;
		if (hasPic) {
			showPictureCard();
		} else {
			showTextCard();
		}

		// The dimension is truncated to whole pixels and used for both sides of the square QR
		// bitmap.
		int size = (int) getResources().getDimension(R.dimen.share_qr_code_size);
		mIvQRCode.setImageBitmap(QrCodeGenerator.generate(ShareHelper.getMessageUrl(message.id), size, size));

		mTvContent.setText(message.getContent());

		bindShareButtons();
	}

	private void showTextCard() {
		mLayPic.setVisibility(View.GONE);
		mTvContent.setText(message.getContent());

		loadTopicInfo(mTvTextTopicContent, mIvTextTopicAvatar);
	}

	private void showPictureCard() {
		mLayNoPic.setVisibility(View.GONE);
		mTvPicContent.setText(message.getContent());

		loadTopicInfo(mTvPicTopicContent, mIvPicTopicAvatar);

		float ratio;
		String imageUrl;
		if (!message.pictureUrls.isEmpty()) {
			PictureUrlsBean picture = message.pictureUrls.get(0);
			mIvPic.setCropPosition(picture.cropperPosX, picture.cropperPosY);
			// Only the first picture is used. Large pictures load the middle-size URL instead of
			// the full one.
			ratio = (float) picture.height / (float) picture.width;
			if (ImageSizeHelper.isLargeImage(picture.width, picture.height)) {
				imageUrl = picture.middlePicUrl;
			} else {
				imageUrl = picture.picUrl;
			}
		} else {
			ratio = 0.5625f;
			imageUrl = message.video.thumbnailUrl;
		}
		ViewGroup.LayoutParams params = mIvPic.getLayoutParams();
		float maxWidth = DisplayUtils.getScreenWidth();
		// Height is screen width times the height-to-width ratio, capped at a square. On a
		// 1080-wide screen, a picture 800 wide and 600 high gives 0.75 and 810. A picture 600 wide
		// and 1200 high gives 2, capped to 1, so 1080.
		params.height = (int) (maxWidth * Math.min(ratio, 1));
		mIvPic.requestLayout();

		ImageLoader.load(mIvPic,
				imageUrl,
				ImageOptions.builder()
						.placeholder(R.color.image_place_holder)
						.crossFade(true)
						.build());
	}

	private void loadTopicInfo(TextView tvTopicContent, ImageView ivTopicAvatar) {
		// Both card variants call this with their own text and avatar views. The avatar goes
		// through ImageTransformation with a placeholder colour.
		tvTopicContent.setText(message.topic.getContent());
		ImageLoader.load(ivTopicAvatar,
				message.topic.thumbnailUrl,
				ImageOptions.builder()
						.transform(new BitmapTransformation[]{new ImageTransformation(getContext())})
						.placeholder(R.color.image_place_holder)
						.build());
	}

	private void bindShareButtons() {
		// Both buttons are decorated by IconLoader before the chains below are attached to them.
		IconLoader.decorate(mLaySave);
		IconLoader.decorate(mLayShare);
		// 点击保存图片
		com.c.a.b.a_2.c(mLaySave)
				.b(ep.a(this))
				.c(er.a(this))
				.c(es.a())
				.b(et.a())
				.b(new EmptySubscriber<>());

		// 点击分享
		com.c.a.b.a_2.c(mLayShare)
				.c(eu.a(this))
				.b(ev.a())
				.a(ew.a())
				.b(ex.a(this))
				.b(new EmptySubscriber<>());
	}

	private void closeAfterSave(Void v) {
		finish();
	}

	private rx.l shareCard(Void v) {
		// Captures without the QR stamp, so the shared file keeps the layout's own pixel size.
		Bitmap bitmap = captureSnapshot(false);
		return writeBitmapAsync(bitmap);
	}

	private static void showSaveSuccess(File f) {
		// The File argument is ignored, and only a fixed success message is shown.
		ToastUtils.showSuccessText("保存成功");
	}

	private rx.l saveCard(Void v) {
		ShareTracker.track(getContext());

		// The stamped snapshot is captured first and the plain one second, and each bitmap goes to
		// its own write.
		Bitmap bitmap = captureSnapshot(true);
		rx.l<File> saveWithQrCode = writeBitmapAsync(bitmap);

		bitmap = captureSnapshot(false);
		rx.l<File> saveWithoutQrCode = writeBitmapAsync(bitmap);

		return saveWithQrCode.a(saveWithoutQrCode, eq.a());
	}

	private static List buildFilePaths(File f1, File f2) {
		// Paths keep argument order: f1 becomes index 0 and f2 index 1, which is the order
		// shareFiles reads them.
		List<String> f = new ArrayList<>();
		f.add(f1.getAbsolutePath());
		f.add(f2.getAbsolutePath());
		return f;
	}

	private static Boolean isTwoFiles(List list) {
		// True only for exactly two entries, the count shareFiles reads.
		return list.size() == 2;
	}

	private static void dismissLoading(Throwable t) {
		// The Throwable is ignored, and only DialogUtils.dismiss is called.
		DialogUtils.dismiss();
	}

	private void shareFiles(List files) {
		// Reads indexes 0 and 1, so a list with fewer than two entries throws
		// IndexOutOfBoundsException.
		Router.startShare(getContext(), message, (String) files.get(0), (String) files.get(1));
	}

	// 写入一个bitmap到文件系统中
	private rx.l<File> writeBitmapAsync(Bitmap bitmap) {
		return rx.l.a(ey.a(bitmap)).a(RxTransformers.applyDefault());
	}

	private static void writeBitmapToFile(Bitmap bitmap, rx.v subscriber) {
		File folder = new File(DisplayUtils.getCacheDirPath());
		// mkdirs creates missing parent folders. If the folder still does not exist, opening the
		// stream fails with the IOException handled below.
		folder.mkdirs();
		File cachePicFile = new File(folder,
				String.format(Locale.US, "tmp_share_card_%d_pic.png", System.currentTimeMillis()));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so a quality of 0 does not lower image quality. The whole image is
		// encoded into memory before the file is opened.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(cachePicFile);
			fout.write(baos.toByteArray());
			fout.flush();
			// Both streams are closed before either subscriber call.
			IoUtils.closeQuietly(fout);
			IoUtils.closeQuietly(baos);
			subscriber.a(cachePicFile);
			subscriber.i_();
		} catch (IOException e) {
			// fout is still null when the FileOutputStream constructor itself failed, so only an
			// opened stream is closed before the exception goes to the subscriber.
			if (fout != null) {
				IoUtils.closeQuietly(fout);
			}
			subscriber.a(e);
		}
	}

	// 截取分享布局的快照
	private Bitmap captureSnapshot(boolean withQrCode) {
		int w = mLaySnapshot.getWidth();
		int h = mLaySnapshot.getHeight();
		// The snapshot has the layout's current size and is drawn in ARGB_8888.
		Bitmap b = BitmapUtils.create(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		mLaySnapshot.draw(c);
		// Plain snapshots, and stamped ones whose longer side is at most 1280, are returned as
		// drawn with no added QR stamp.
		if (!withQrCode || Math.max(w, h) <= 1280) {
			return b;
		}

		// 长边缩放到 1280
		float scale;
		if (w > h) {
			scale = 1280.0f / w;
			w = 1280;
			h *= scale;
		} else {
			// Example: a 1440x2560 layout gives a scale of 1280/2560 = 0.5 and a result of
			// 720x1280. The compound assignments truncate to int.
			scale = 1280.0f / h;
			w *= scale;
			h = 1280;
		}

		// QR size and margin use the same scale factor, so the stamp keeps its on-screen
		// proportion.
		float qrCodeSize = mIvQRCode.getWidth() * scale;
		float qrCodeMargin = getResources().getDimension(R.dimen.share_qr_code_margin) * scale;
		Bitmap scaled = BitmapUtils.scale(b, w, h);
		// The full-size bitmap is recycled only after the scaled copy exists. The canvas is
		// rebound to the new bitmap before anything is drawn.
		b.recycle();
		b = scaled;
		c.setBitmap(b);
		Bitmap qrCode = QrCodeGenerator.generate(ShareHelper.getMessageUrl(message.id),
				(int) qrCodeSize, (int) qrCodeSize);
		// If generation returns null, the scaled snapshot is returned without the stamp.
		if (qrCode != null) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			// The stamp goes in the bottom-left corner, inset by the margin from the left and
			// bottom edges. The QR bitmap is recycled once drawn.
			c.drawBitmap(qrCode, qrCodeMargin, h - qrCodeMargin - qrCodeSize, paint);
			qrCode.recycle();
		}
		return b;
	}
}
