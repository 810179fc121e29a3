/*
 * Extends the user card binding with a content text and a row of three pictures, all taken from
 * the same source view after the super call.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class BigUserCardRecommendViewHolder_ViewBinding extends UserCardRecommendViewHolder_ViewBinding {

  private BigUserCardRecommendViewHolder target;

  public BigUserCardRecommendViewHolder_ViewBinding(BigUserCardRecommendViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // Each lookup is required and throws rather than returning null, so the filtered ivPics array
    // always holds ivPic1, ivPic2 and ivPic3 in that order.
    target.ivPics = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivPic1, "field 'ivPics'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivPic2, "field 'ivPics'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivPic3, "field 'ivPics'", ImageView.class));
  }
}
