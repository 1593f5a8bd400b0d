/*
 * Fills the shared native ad layout for one loaded ad. createView inflates the layout once and
 * detaches it from any parent before handing it out. renderAdView places the icon, choice logo,
 * media or main image, texts and buttons. The static Style, set by the plugin before each show,
 * picks the plain layout (0) or the variant with the second description and the separate install
 * button (any other value). Template ads put their media in the fill area and hide the text and
 * button views, while other ads use the content image area.
 */
package cn.cymezo.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelor.answer.tip.resources.R;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

class TopOnNativeRender implements ATNativeAdRenderer<CustomNativeAd> {
    /**
     * Used to create the icon and main image views. The plugin passes the activity stored by Init.
     */
    Context mContext;

    View mDevelopView; //开发者需要自己添加到窗口的view
    int mNetworkType;
    List<View> mClickView = new ArrayList<>(); //可点击view
    /**
     * Shared by every renderer instance. The plugin writes it in ShowNativeAD before rendering.
     */
    public static int Style = 0;

    public TopOnNativeRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkType) {
        // Inflated only once, so every ad this renderer serves reuses the same view tree.
        if (mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        mNetworkType = networkType;
        //需要removeView保证当前mDevelopView一定没有parent
        if(mDevelopView.getParent() != null){
            ((ViewGroup)mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView desc2View = view.findViewById(R.id.native_ad_desc2);
        TextView ctaView = view.findViewById(R.id.native_ad_install_btn2);
        TextView adFromView = view.findViewById(R.id.native_ad_from);
        TextView titleView = view.findViewById(R.id.native_ad_title);

        FrameLayout contentImageView = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout contentImageFill = view.findViewById(R.id.native_ad_content_image_Fill);
        // The media view is first requested for the content area. For template ads it is requested
        // again for the fill area, and that second result replaces the first.
        View videoView = customNativeAd.getAdMediaView(contentImageView, contentImageView.getWidth());
        if (customNativeAd.isNativeExpress()) {
            videoView = customNativeAd.getAdMediaView(contentImageFill, contentImageFill.getWidth());
        }
        View iconLayout = customNativeAd.getAdIconView();

        FrameLayout imageAreaView = view.findViewById(R.id.native_ad_image);
        TextView callToActionBtnView = view.findViewById(R.id.native_ad_install_btn);
        ImageView callToActionBtn_BG = view.findViewById(R.id.native_ad_install_btnBG);

        ImageView adLogo=view.findViewById(R.id.native_self_adlogo);

        if (Style == 0) {
            descView.setVisibility(View.VISIBLE);
            desc2View.setVisibility(View.INVISIBLE);
        } else {
            desc2View.setVisibility(View.VISIBLE);
            descView.setVisibility(View.INVISIBLE);
        }
        // A new icon view is made on each render but is added only when the ad has no icon view of
        // its own. The last ad's icon is removed first.
        SimpleDraweeView mIconView = new SimpleDraweeView(mContext);
        mIconView.setImageDrawable(null);
        imageAreaView.removeAllViews();
        if(iconLayout == null){ //没有Icon View，使用Icon图片地址
            imageAreaView.addView(mIconView);
            mIconView.setImageURI(customNativeAd.getIconImageUrl());
        }else{
            imageAreaView.addView(iconLayout);
        }

        SimpleDraweeView logoView = view.findViewById(R.id.native_ad_logo);
        // An empty or missing choice icon URL sets the logo to GONE, so it leaves no blank gap.
        if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageURI(customNativeAd.getAdChoiceIconUrl());
        } else {
            logoView.setVisibility(View.GONE);
        }

        //移除掉videoview之外的其它View
        if (customNativeAd.isNativeExpress()) {
            contentImageFill.removeAllViews();
        } else {
            contentImageView.removeAllViews();
        }
        if (videoView != null) {
            if (customNativeAd.isNativeExpress()) {
                contentImageFill.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                contentImageView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } else { //没有视频videoView就添加一张大图
            SimpleDraweeView mainImageView = new SimpleDraweeView(mContext);
            mainImageView.setImageURI(customNativeAd.getMainImageUrl());
            FrameLayout.LayoutParams mainImageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mainImageView.setLayoutParams(mainImageLayoutParams);
            if (customNativeAd.isNativeExpress()) {
                contentImageFill.addView(mainImageView, mainImageLayoutParams);
            } else {
                contentImageView.addView(mainImageView, mainImageLayoutParams);
            }
        }
        titleView.setText(customNativeAd.getTitle());
        descView.setText(customNativeAd.getDescriptionText());
        desc2View.setText(customNativeAd.getDescriptionText());
        ctaView.setText(customNativeAd.getCallToActionText());
        // The source label appears only in style 0. In other styles a non-empty source keeps its
        // space but stays hidden, and an empty one is GONE.
        if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
            adFromView.setText(customNativeAd.getAdFrom());
            if (Style == 0) {
                adFromView.setVisibility(View.VISIBLE);
            } else {
                adFromView.setVisibility(View.INVISIBLE);
            }
        } else {
            adFromView.setVisibility(View.GONE);
        }

        // These button visibilities are final only for non-template ads, because the template
        // branch below hides them all again.
        if (Style == 0) {
            ctaView.setVisibility(View.VISIBLE);
            callToActionBtnView.setVisibility(View.INVISIBLE);
            callToActionBtn_BG.setVisibility(View.INVISIBLE);
        } else {
            ctaView.setVisibility(View.INVISIBLE);
            callToActionBtn_BG.setVisibility(View.VISIBLE);
            callToActionBtnView.setVisibility(View.VISIBLE);
        }
        // For template ads the fill area is shown and the text, button and logo views listed here
        // are hidden. The title and choice logo keep the state set above.
        if (customNativeAd.isNativeExpress()) {
            contentImageFill.setVisibility(View.VISIBLE);
            contentImageView.setVisibility(View.INVISIBLE);
            adFromView.setVisibility(View.INVISIBLE);
            ctaView.setVisibility(View.INVISIBLE);
            callToActionBtnView.setVisibility(View.INVISIBLE);
            callToActionBtn_BG.setVisibility(View.INVISIBLE);

            descView.setVisibility(View.INVISIBLE);
            desc2View.setVisibility(View.INVISIBLE);
            adLogo.setVisibility(View.INVISIBLE);
        } else {
            contentImageFill.setVisibility(View.INVISIBLE);
            contentImageView.setVisibility(View.VISIBLE);
            adLogo.setVisibility(View.VISIBLE);
        }

        // The list is rebuilt on each render, so getClickView returns only the two button views of
        // the current ad.
        mClickView.clear();
        mClickView.add(callToActionBtnView);
        mClickView.add(ctaView);
    }

    /**
     * Returns the live list, which the next renderAdView clears and refills.
     */
    public List<View> getClickView() {
        return mClickView;
    }
}
